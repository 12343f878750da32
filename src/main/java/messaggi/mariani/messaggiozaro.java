/*
 * Shows stored messages one at a time, but splits each record's text over two tabs, each with its
 * own white label in a scroll view tinted with main._sfondomessaggio. After the first layout,
 * _globals creates both label wrappers. _activity_create then loads the main layout, adds the two
 * tabs from their own layouts, places each label in its tab's scroll view and calls _mostra. The
 * prev and next handlers move the static _indice within the list's bounds and redraw the date and
 * both tabs at once.
 */
package messaggi.mariani;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.Map;

public class messaggiozaro extends android.app.Activity {
	public static messaggiozaro mostCurrent;
	/**
	 * Static: it stays true only until the first afterFirstLayout of the process, which is when
	 * processBA is created and _firsttime is true.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public static anywheresoftware.b4a.objects.collections.List _messaggi = null;
public static int _indice = 0;
public LabelWrapper _lbldata = null;
public TabHostWrapper _tbmessaggi = null;
public ScrollViewWrapper _svmessaggio = null;
public ScrollViewWrapper _svmessaggiosimona = null;
public LabelWrapper _lblangela = null;
public LabelWrapper _lblsimona = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "messaggi.mariani", "messaggi.mariani.messaggiozaro");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls every 5 ms until the layout has a width, because both labels take their widths from
	 * the scroll views.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Polling stops once the activity is paused or has already been set up.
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
		activityBA = new BA(this, layout, processBA, "messaggi.mariani", "messaggi.mariani.messaggiozaro");
		_activity = new ActivityWrapper(activityBA, "activity");
		main.initializeProcessGlobals();
		// Must come before activity_create, which initializes the two labels that _globals
		// creates.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(_activity, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		// If the pause comes before the first layout, there is nothing to report.
		if (_activity == null)
			return;
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Resume is forwarded only after setup, and each posted resume is dropped if another pause
		// cleared or replaced mostCurrent first.
		if (activityBA != null)
			BA.handler.post(() -> {
				if (mostCurrent != this)
					return;
				processBA.setActivityPaused(false);
				processBA.raiseEvent(_activity, "activity_resume");
			});
	}
	public static Class<?> getObject() {
		return messaggiozaro.class;
	}

public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("messaggiozarolayout",mostCurrent.activityBA);
// The tabs are added before either scroll view is used, so views that come from the tab layouts
// exist when they are touched.
mostCurrent._tbmessaggi.AddTab(mostCurrent.activityBA,"Angela","angelalayout");
mostCurrent._tbmessaggi.AddTab(mostCurrent.activityBA,"Simona","simonalayout");
mostCurrent._lblangela.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblangela.setTextColor(Common.Colors.White);
mostCurrent._svmessaggio.setColor(main._sfondomessaggio);
// Height -2 is wrap-content, so the label grows with its text inside the scrolling panel; the
// second tab repeats the same steps.
mostCurrent._svmessaggio.getPanel().AddView((android.view.View)(mostCurrent._lblangela.getObject()),0,0,mostCurrent._svmessaggio.getWidth(),-2);
mostCurrent._lblsimona.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsimona.setTextColor(Common.Colors.White);
mostCurrent._svmessaggiosimona.setColor(main._sfondomessaggio);
mostCurrent._svmessaggiosimona.getPanel().AddView((android.view.View)(mostCurrent._lblsimona.getObject()),0,0,mostCurrent._svmessaggiosimona.getWidth(),-2);
_mostra();
return "";
}
public static String _globals() throws Exception{
mostCurrent._lblangela = new LabelWrapper();
mostCurrent._lblsimona = new LabelWrapper();
return "";
}
public static String _mostra() throws Exception{
Map _rec = null;
_rec = new Map();
// One record fills the date label and both tabs, so it needs 0 <= _indice < size and a map at that
// position.
_rec.setObject((Map.MyMap)(_messaggi.Get(_indice)));
mostCurrent._lbldata.setText(BA.ObjectToString(_rec.Get((Object)("data"))));
// Each tab reads its own text key from the same record, so switching tabs never changes the
// position.
mostCurrent._lblangela.setText(BA.ObjectToString(_rec.Get((Object)("testo_angela"))));
mostCurrent._lblsimona.setText(BA.ObjectToString(_rec.Get((Object)("testo_simona"))));
return "";
}
public static String _buttonprev_click() throws Exception{
// The bounds stop at the first and last record instead of wrapping: with two records, next at
// index 1 is ignored.
if (_indice>0) {
_indice = (int) (_indice-1);
_mostra();
}
return "";
}
public static String _buttonpost_click() throws Exception{
if (_indice<_messaggi.getSize()-1) {
_indice = (int) (_indice+1);
_mostra();
}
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
