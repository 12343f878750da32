// Stand-in for the B4A runtime's BA: it finds a module's subs by name, raises events on them and keeps
// the calls that wait for an activity to resume (CallSubDelayed2, an HTTP job's JobDone).
package anywheresoftware.b4a;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	public static final java.util.Locale cul = java.util.Locale.US;
	public static android.content.Context applicationContext;
	static HashMap<String, ArrayList<Runnable>> waiting;
	public final android.content.Context context;
	public final android.app.Activity activity;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	public android.app.Service service;
	private final BA processBA;
	private boolean paused = true;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public BA(android.content.Context context, BALayout layout, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof android.app.Activity ? (android.app.Activity) context : null;
		this.processBA = processBA == null ? this : processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.className = className;
		applicationContext = context.getApplicationContext();
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1), m);
	}

	public boolean subExists(String sub) {
		return processBA.htSubs.containsKey(sub);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * In this stub, sender is not kept and throwErrorIfMissing is ignored, so a missing sub always
	 * gives null; B4A's BA keeps sender for the Sender keyword.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = processBA.htSubs.get(event.toLowerCase(cul));
		if (m == null || (processBA.paused && !allowDuringPause))
			return null;
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("Error in sub " + event, e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs sub with args now when the module is running, else right before it next resumes. */
	public static void callSubDelayed(Class<?> module, String sub, Object... args) {
		BA target = processBAOf(module);
		Runnable call = () -> processBAOf(module).raiseEvent2(null, true, sub, false, args);
		// In this stub, a service call is always posted as if the service were running; B4A's
		// CallSubDelayed first starts a service that is not running.
		if (android.app.Service.class.isAssignableFrom(module) || (target != null && !target.paused)) {
			handler.post(call);
			return;
		}
		if (waiting == null)
			waiting = new HashMap<String, ArrayList<Runnable>>();
		waiting.computeIfAbsent(module.getName(), k -> new ArrayList<Runnable>()).add(call);
		try {
			Class<?> main = Class.forName(applicationContext.getPackageName() + ".main");
			if ((Boolean) main.getMethod("isAnyActivityVisible").invoke(null))
				applicationContext.startActivity(new android.content.Intent(applicationContext, module)
						.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static BA processBAOf(Class<?> module) {
		try {
			return (BA) module.getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean paused) {
		this.paused = paused;
		ArrayList<Runnable> calls = paused || waiting == null ? null : waiting.remove(className);
		if (calls != null)
			for (Runnable call : calls)
				call.run();
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}
}
