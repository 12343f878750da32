// Stand-in for the B4A runtime's ServiceHelper. The app has no starter service, so start-up goes on at once.
package anywheresoftware.b4a.objects;

public class ServiceHelper {
	public ServiceHelper(android.app.Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		public static Runnable waitForLayout;

		public static boolean startFromActivity(anywheresoftware.b4a.BA ba, Runnable waitForLayout, boolean dontWait) {
			return true;
		}

		public static boolean startFromServiceCreate(anywheresoftware.b4a.BA ba, boolean dontWait) {
			return true;
		}

		public static boolean onStartCommand(anywheresoftware.b4a.BA ba) {
			return true;
		}
	}
}
