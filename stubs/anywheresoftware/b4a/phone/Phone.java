// Stand-in for the B4A Phone library: the device's id and number from TelephonyManager.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Phone {
	public static class PhoneId {
		private static TelephonyManager telephony() {
			return (TelephonyManager) anywheresoftware.b4a.BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		}

		@SuppressWarnings("deprecation")
		public static String GetDeviceId() {
			return telephony().getDeviceId();
		}

		@SuppressWarnings("MissingPermission")
		public static String GetLine1Number() {
			return telephony().getLine1Number();
		}
	}
}
