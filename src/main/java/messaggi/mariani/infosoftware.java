/*
 * Lists the program version and, for each of four sources, how many records main._loaddb returns,
 * one ListView line per item. Creation waits in WaitForLayout until the layout has a width.
 * afterFirstLayout then raises globals, activity_create and activity_resume on the shared
 * processBA, and these reach the static underscore methods. The views are reached through
 * mostCurrent, which onPause clears and onResume sets again.
 */
package messaggi.mariani;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.*;

public class infosoftware extends android.app.Activity {
	public static infosoftware mostCurrent;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public ListViewWrapper _listviewinfo = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "messaggi.mariani", "messaggi.mariani.infosoftware");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		// The 5 ms delay lets the first layout pass run before any view is sized from the layout's
		// dimensions.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (mostCurrent == null || mostCurrent.activityBA != null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "messaggi.mariani", "messaggi.mariani.infosoftware");
		_activity = new ActivityWrapper(activityBA, "activity");
		main.initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(_activity, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		// isFinishing() tells the pause handler whether the activity is closing for good or only
		// going to the background.
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// activityBA stays null until afterFirstLayout runs, and that method sends the first
		// resume itself, so this branch only handles later resumes.
		if (activityBA != null)
			BA.handler.post(() -> {
				if (mostCurrent != this)
					return;
				processBA.setActivityPaused(false);
				processBA.raiseEvent(_activity, "activity_resume");
			});
	}
	public static Class<?> getObject() {
		return infosoftware.class;
	}

public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("infosoftwarelayout",mostCurrent.activityBA);
mostCurrent._listviewinfo.AddSingleLine("Versione: "+main._version);
// Each line calls main._loaddb again and uses only the size of the returned list. The keys are the
// same ones the list screens pass.
mostCurrent._listviewinfo.AddSingleLine("Anguera: "+main._loaddb("anguera").getSize()+" messaggi");
mostCurrent._listviewinfo.AddSingleLine("Zaro: "+main._loaddb("zaro").getSize()+" messaggi");
mostCurrent._listviewinfo.AddSingleLine("Medjugorje: "+main._loaddb("medjugorje").getSize()+" messaggi");
mostCurrent._listviewinfo.AddSingleLine("Luz de Maria: "+main._loaddb("mariadeluz").getSize()+" messaggi");
return "";
}
public static String _buttonback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String _process_globals() throws Exception{
return "";
}
}
