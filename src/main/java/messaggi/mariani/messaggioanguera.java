/*
 * Shows stored messages one at a time, reading the static _messaggi list at the static _indice,
 * with the text in a white label inside a scroll view tinted with main._sfondomessaggio. onCreate
 * sets up the content layout and polls until it has a width. Only then does afterFirstLayout raise
 * _globals and then _activity_create, which loads the layout, places the label and calls _mostra.
 * The prev and next handlers move _indice within the list's bounds and redraw through _mostra, and
 * the back handler closes the screen.
 */
package messaggi.mariani;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.Map;

public class messaggioanguera extends android.app.Activity {
	public static messaggioanguera mostCurrent;
	/**
	 * Stays true until the first afterFirstLayout, so processBA is built once per process and
	 * _activity_create receives true only on that run.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public static anywheresoftware.b4a.objects.collections.List _messaggi = null;
public static int _indice = 0;
public LabelWrapper _lbldata = null;
public LabelWrapper _lblnum = null;
public ScrollViewWrapper _scrollviewmessaggio = null;
public LabelWrapper _lbltesto = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "messaggi.mariani", "messaggi.mariani.messaggioanguera");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls every 5 ms because _activity_create sizes the text label from the scroll view's width,
	 * and that width is zero before the first layout pass.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Polling ends once the activity is paused or once afterFirstLayout has already run.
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
		activityBA = new BA(this, layout, processBA, "messaggi.mariani", "messaggi.mariani.messaggioanguera");
		_activity = new ActivityWrapper(activityBA, "activity");
		main.initializeProcessGlobals();
		// _globals must be raised before _activity_create, because it creates the label wrapper
		// that _activity_create initializes.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(_activity, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		// If the pause comes before the first layout, nothing has been raised yet, so there is
		// nothing to report.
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
		// Later resumes are posted and then dropped if another pause replaced mostCurrent in the
		// meantime; the first resume comes from afterFirstLayout.
		if (activityBA != null)
			BA.handler.post(() -> {
				if (mostCurrent != this)
					return;
				processBA.setActivityPaused(false);
				processBA.raiseEvent(_activity, "activity_resume");
			});
	}
	public static Class<?> getObject() {
		return messaggioanguera.class;
	}

public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("messaggioanguerolayout",mostCurrent.activityBA);
mostCurrent._lbltesto.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltesto.setTextColor(Common.Colors.White);
mostCurrent._scrollviewmessaggio.setColor(main._sfondomessaggio);
// The label takes the scroll view's width, and height -2 is Android's wrap-content, so the label
// grows with its text and the panel scrolls it.
mostCurrent._scrollviewmessaggio.getPanel().AddView((android.view.View)(mostCurrent._lbltesto.getObject()),0,0,mostCurrent._scrollviewmessaggio.getWidth(),-2);
_mostra();
return "";
}
public static String _globals() throws Exception{
mostCurrent._lbltesto = new LabelWrapper();
return "";
}
public static String _mostra() throws Exception{
Map _rec = null;
_rec = new Map();
// Needs _messaggi to hold maps with "data" and "testo" keys, with 0 <= _indice < size; nothing in
// this class fills the list.
_rec.setObject((Map.MyMap)(_messaggi.Get(_indice)));
mostCurrent._lbldata.setText(BA.ObjectToString(_rec.Get((Object)("data"))));
// The position is shown one-based: _indice 1 in a list of 3 reads "2 / 3".
mostCurrent._lblnum.setText((_indice+1)+" / "+_messaggi.getSize());
mostCurrent._lbltesto.setText(BA.ObjectToString(_rec.Get((Object)("testo"))));
return "";
}
public static String _buttonprevanguera_click() throws Exception{
// The ends do not wrap: at index 2 of 3 the next button does nothing, and at index 0 the prev
// button does nothing.
if (_indice>0) {
_indice = (int) (_indice-1);
_mostra();
}
return "";
}
public static String _buttonpostanguera_click() throws Exception{
if (_indice<_messaggi.getSize()-1) {
_indice = (int) (_indice+1);
_mostra();
}
return "";
}
public static String _btritornalista_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String _process_globals() throws Exception{
return "";
}
}
