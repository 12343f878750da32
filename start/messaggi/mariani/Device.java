/*
 * Acts for Android and the user in Robolectric tests. Every action (launch, tap, item, back,
 * passTime, tapNotification) makes one change and then calls settle. Robolectric only records the
 * intents the app starts, so settle turns them into real activity and service lifecycles and runs
 * the main looper until nothing is left to do. stack and services hold those lifecycles, and top,
 * view, screen and png all read the last activity of stack. kill and newProcess undo everything a
 * process held except its files, so restart starts cold.
 */
package messaggi.mariani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * The device the app runs on, under Robolectric: it starts activities and services as Android would,
 * fires alarms, opens notifications, and restarts the app as a new process (its files stay).
 */
public class Device {
	public final Application app;
	/**
	 * In start order: the last one is the top and is resumed, and those below it are paused.
	 */
	public final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * One controller per service class, so a second start of the same service calls startCommand
	 * on the instance already created.
	 */
	private final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
	/**
	 * toastsSeen counts the shown toasts that screen has already printed.
	 */
	private int startId, toastsSeen;

	public Device(Application app) {
		this.app = app;
		dalvik.system.CloseGuard.setEnabled(false);
		shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.READ_PHONE_STATE);
	}

	public Device launch() {
		// This only queues the intent; settle builds main when it takes the intent from
		// Robolectric's list of started activities.
		app.startActivity(new Intent(Intent.ACTION_MAIN).setClass(app, main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return settle();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the main thread until the app waits on nothing: posted work, HTTP jobs, started activities and services. */
	@SuppressWarnings("unchecked")
	public Device settle() {
		// A pass can make new work, such as a service starting an activity, so passes repeat until
		// one of them finds nothing to do.
		for (boolean busy = true; busy;) {
			// Moves the main looper's clock on by 100 ms and runs what falls due in that time;
			// work posted for later waits for another pass.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			busy = false;
			// HTTP jobs run on other threads, so while any is counted as running, the loop waits
			// 10 ms and goes round again.
			if (httputils2service.running.get() > 0) {
				busy = true;
				java.util.concurrent.locks.LockSupport.parkNanos(10000000);
			}
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedService()) != null) {
				busy = true;
				Class<? extends Service> c = (Class<? extends Service>) load(intent);
				ServiceController<? extends Service> s = services.get(c);
				if (s == null)
					services.put(c, s = Robolectric.buildService(c, intent).create());
				s.withIntent(intent).startCommand(0, ++startId);
			}
			while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
				busy = true;
				if (top() != null)
					stack.get(stack.size() - 1).pause();
				// setup creates, starts and resumes the new activity, while the old top was only
				// paused.
				stack.add(Robolectric.buildActivity((Class<? extends Activity>) load(intent), intent).setup());
			}
			// Walks down from the top, so removing index i leaves the indices still to visit in
			// place.
			for (int i = stack.size() - 1; i >= 0; i--)
				if (stack.get(i).get().isFinishing()) {
					busy = true;
					boolean wasTop = i == stack.size() - 1;
					stack.remove(i).pause().stop().destroy();
					// Only removing the top uncovers another activity, which is then resumed.
					if (wasTop && top() != null)
						stack.get(stack.size() - 1).resume();
				}
		}
		return this;
	}

	private Class<?> load(Intent intent) {
		return org.robolectric.util.ReflectionHelpers.loadClass(getClass().getClassLoader(), intent.getComponent().getClassName());
	}

	public <T extends View> T view(String name) {
		// The tags are the view names that LayoutBuilder sets from the layout file; a name that
		// matches no view gives null.
		return top().getWindow().getDecorView().findViewWithTag(name);
	}

	public Device tap(String name) {
		View v = view(name);
		if (v == null)
			throw new IllegalArgumentException("No view " + name + " on " + top().getLocalClassName());
		v.performClick();
		return settle();
	}

	public Device item(int position) {
		ListView list = find(top().getWindow().getDecorView(), ListView.class);
		// Uses the first ListView found depth-first. The position also serves as the id, and
		// getChildAt counts rows from the first one on screen.
		list.performItemClick(list.getChildAt(position), position, position);
		return settle();
	}

	public Device back() {
		top().onBackPressed();
		return settle();
	}

	/** Lets time pass until the next alarm, and fires it. */
	public Device passTime() {
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
		// Sends the PendingIntent of the alarm that is due first, without moving the clock; a
		// StartServiceAt alarm reaches the service's _BR receiver.
		shadowOf(am).fireAlarm(alarm);
		return settle();
	}

	public Device tapNotification() throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
		// Clears every notification, not just the tapped one, so the next screen lists none.
		nm.cancelAll();
		return settle();
	}

	/** Starts the app again as a new process would: its files stay. */
	public Device restart() throws Exception {
		return kill().launch();
	}

	/** Ends every activity, service and toast of the app's process. */
	public Device kill() throws Exception {
		while (!stack.isEmpty())
			stack.remove(stack.size() - 1).pause().stop().destroy();
		for (ServiceController<? extends Service> s : services.values())
			s.destroy();
		services.clear();
		org.robolectric.shadows.ShadowToast.reset();
		toastsSeen = 0;
		newProcess();
		return this;
	}

	/** Gives the classes of the app and of the B4A runtime their state of a new process. */
	public static void newProcess() throws Exception {
		// The path is relative to the working directory, which must hold target/classes.
		java.nio.file.Path classes = java.nio.file.Paths.get("target/classes");
		for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) java.nio.file.Files.walk(classes)::iterator)
			if (f.toString().endsWith(".class")) {
				// For example, target/classes/messaggi/mariani/main.class gives
				// messaggi.mariani.main; Class.forName also runs a class's static initializer if
				// it has not run yet.
				String name = classes.relativize(f).toString().replace('/', '.').replace(".class", "");
				for (Field field : Class.forName(name).getDeclaredFields()) {
					int m = field.getModifiers();
					// Final statics, such as BA.handler, keep their values.
					if (!Modifier.isStatic(m) || Modifier.isFinal(m))
						continue;
					field.setAccessible(true);
					Class<?> t = field.getType();
					// A boolean named isFirst becomes true and other booleans false; ints become
					// 0, floats 1 (Common.Density, BALayout.deviceScale), doubles 0 and references
					// null, which drops for example BA.applicationContext and BA.waiting.
					field.set(null, t == boolean.class ? field.getName().equals("isFirst") : t == int.class ? 0 : t == float.class ? (Object) 1f : t == double.class ? 0d : null);
				}
			}
	}

	/** The screen: the activity, each named view's text and bounds, new toasts and the notifications. */
	public String screen() {
		StringBuilder s = new StringBuilder("== " + (top() == null ? "(no activity)" : top().getLocalClassName()) + "\n");
		if (top() != null)
			describe(top().getWindow().getDecorView(), s);
		java.util.List<Toast> toasts = shadowOf(app).getShownToasts();
		// Only toasts shown since the last call are printed.
		for (Toast t : toasts.subList(toastsSeen, toasts.size()))
			s.append("toast: ").append(toastText(t)).append('\n');
		toastsSeen = toasts.size();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (android.app.Notification n : shadowOf(nm).getAllNotifications())
			s.append("notification: ").append(n.extras.get("android.title")).append(" / ").append(n.extras.get("android.text")).append('\n');
		return s.toString();
	}

	public static String toastText(Toast t) {
		// The text is read from a private field of the toast's shadow.
		return "" + org.robolectric.util.ReflectionHelpers.getField(shadowOf(t), "text");
	}

	private static void describe(View v, StringBuilder s) {
		// Lists only shown views with a String tag, as name [10,50 300x40] followed by a
		// TextView's quoted text; a ListView adds one line per item.
		if (v.getTag() instanceof String && v.isShown()) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			s.append(String.format("%s [%d,%d %dx%d]", v.getTag(), at[0], at[1], v.getWidth(), v.getHeight()));
			if (v instanceof TextView)
				s.append(" \"").append(((TextView) v).getText()).append('"');
			if (v instanceof ListView)
				for (int i = 0; i < ((ListView) v).getCount(); i++)
					s.append("\n    ").append(i).append(": ").append(((ListView) v).getItemAtPosition(i));
			s.append('\n');
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				describe(((ViewGroup) v).getChildAt(i), s);
		else if (v instanceof TextView && v.getTag() == null && v.isShown() && v.getParent().getParent() instanceof android.widget.ScrollView)
			s.append("    \"").append(((TextView) v).getText()).append("\"\n");
	}

	public void png(File file) throws Exception {
		View decor = top().getWindow().getDecorView();
		// The decor must be laid out, because Bitmap.createBitmap throws on a zero width or
		// height.
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	public static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
