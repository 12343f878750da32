/*
 * Shows a fixed Italian text about Medjugorje in a scroll view and closes when the back button is
 * pressed. onCreate installs a layout and posts a WaitForLayout poll. Once the layout has a width,
 * afterFirstLayout raises the "globals", "activity_create" and "activity_resume" events through
 * the shared processBA, and these reach the static underscore methods below. Those methods reach
 * the views only through mostCurrent, so they work only while an instance is current.
 */
package messaggi.mariani;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.*;

public class infomedjugorje extends android.app.Activity {
	public static infomedjugorje mostCurrent;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public ScrollViewWrapper _scrollviewinfo = null;
public LabelWrapper _lbltesto = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// processBA is static and is built only while isFirst is still true, so later instances in
		// the same process reuse it.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "messaggi.mariani", "messaggi.mariani.infomedjugorje");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (mostCurrent == null || mostCurrent.activityBA != null)
				return;
			// A zero width means the first layout pass has not run yet. Polling every 5 ms holds
			// off afterFirstLayout until the views can be sized.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "messaggi.mariani", "messaggi.mariani.infomedjugorje");
		_activity = new ActivityWrapper(activityBA, "activity");
		main.initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create, so that call still receives true the
		// first time.
		isFirst = false;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(_activity, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
		// Clearing mostCurrent makes a pending WaitForLayout return without initialising a paused
		// instance.
		mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		if (activityBA != null)
			BA.handler.post(() -> {
				if (mostCurrent != this)
					return;
				processBA.setActivityPaused(false);
				processBA.raiseEvent(_activity, "activity_resume");
			});
	}
	public static Class<?> getObject() {
		return infomedjugorje.class;
	}

public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("infomedlayout",mostCurrent.activityBA);
mostCurrent._lbltesto.Initialize(mostCurrent.activityBA,"");
// The label takes the scroll panel's full width and a height of -2, Android's WRAP_CONTENT, so its
// height follows the text length.
mostCurrent._scrollviewinfo.getPanel().AddView((android.view.View)(mostCurrent._lbltesto.getObject()),0,0,mostCurrent._scrollviewinfo.getWidth(),-2);
mostCurrent._lbltesto.setText("Medjugorje è un paese della Bosnia ed Erzegovina dove dal 1981 sei veggenti dicono di vedere la Madonna, Regina della Pace. I messaggi chiamano alla preghiera, al digiuno e alla conversione.");
return "";
}
public static String _globals() throws Exception{
// _globals is raised before _activity_create, so the label object exists when Initialize is called
// on it.
mostCurrent._lbltesto = new LabelWrapper();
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
