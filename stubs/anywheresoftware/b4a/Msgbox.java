// Stand-in for the B4A runtime's message box state; the app shows no message boxes.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean force) {
	}
}
