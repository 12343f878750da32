// Stand-in for the B4A runtime's keywords (Common): files, dates, toasts, alarms, activities and delayed calls,
// each handed on to Android or the JDK.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Common {
	public static final boolean True = true, False = false;
	/**
	 * Fixed at 1 in this stub unless set, whereas B4A's Density is the device's scale, its dpi
	 * divided by 160.
	 */
	public static float Density = 1;
	public static final FileKeywords File = new FileKeywords();
	public static final DateTimeKeywords DateTime = new DateTimeKeywords();
	public static final ApplicationKeywords Application = new ApplicationKeywords();
	public static final ColorKeywords Colors = new ColorKeywords();

	public static class FileKeywords {
		public boolean getExternalWritable() {
			return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
		}

		public String getDirDefaultExternal() {
			return BA.applicationContext.getExternalFilesDir(null).getPath();
		}

		public String getDirInternal() {
			return BA.applicationContext.getFilesDir().getPath();
		}

		public boolean Exists(String dir, String name) {
			return new java.io.File(dir, name).exists();
		}

		public void WriteString(String dir, String name, String text) throws IOException {
			Files.write(new java.io.File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
		}

		public String ReadString(String dir, String name) throws IOException {
			return new String(Files.readAllBytes(new java.io.File(dir, name).toPath()), StandardCharsets.UTF_8);
		}
	}

	public static class DateTimeKeywords {
		private static String dateFormat;

		public long getNow() {
			return System.currentTimeMillis();
		}

		public void setDateFormat(String format) {
			dateFormat = format;
		}

		public String Date(long ticks) {
			return new java.text.SimpleDateFormat(dateFormat == null ? "MM/dd/yyyy" : dateFormat).format(ticks);
		}
	}

	public static class ApplicationKeywords {
		public int getVersionCode() throws Exception {
			Context c = BA.applicationContext;
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
		}
	}

	public static class ColorKeywords {
		public final int White = android.graphics.Color.WHITE;

		public int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		list.setObject(java.util.Arrays.asList(array));
		return list;
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		android.widget.Toast.makeText(BA.applicationContext, text, longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
	}

	public static void Log(String text) {
		BA.LogInfo(text);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void StartActivity(BA ba, Object activity) {
		// Only a module class works in this stub; B4A's StartActivity also takes the activity's
		// name as a string, or an Intent.
		Intent intent = new Intent(ba.context, (Class<?>) activity);
		if (ba.activity == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(intent);
	}

	/** Wakes the service at the given time: the alarm's broadcast reaches its receiver <service>_BR, which starts it. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		Class<?> c = (Class<?>) service;
		Intent intent = new Intent().setClassName(ba.context, c.getName() + "$" + c.getSimpleName() + "_BR");
		PendingIntent pi = PendingIntent.getBroadcast(ba.context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		BA.callSubDelayed((Class<?>) component, sub, argument);
	}
}
