/*
 * Lists every Anguera message by date and opens messaggioanguera for the tapped one.
 * _activity_create loads the records with main._loaddb("anguera"), stores the list in
 * messaggioanguera._messaggi, sorts it newest first, and writes one date line per record into
 * listamesview. The item-click handler passes the position through messaggioanguera._indice. The
 * lifecycle code defers that work until the layout has a width.
 */
package messaggi.mariani;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.Map;

public class listamessaggianguera extends android.app.Activity {
	public static listamessaggianguera mostCurrent;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public ListViewWrapper _listamesview = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "messaggi.mariani", "messaggi.mariani.listamessaggianguera");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		// Without the delay, views from the layout would report zero sizes when _activity_create
		// runs.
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
		activityBA = new BA(this, layout, processBA, "messaggi.mariani", "messaggi.mariani.listamessaggianguera");
		_activity = new ActivityWrapper(activityBA, "activity");
		main.initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		// activity_create receives isFirst, which is true only for the first instance created in
		// this process.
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
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
		// Pause events leave mostCurrent null, so static handlers must not run until onResume sets
		// it again.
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
		return listamessaggianguera.class;
	}

public static String _activity_create(boolean _firsttime) throws Exception{
Map _rec = null;
mostCurrent._activity.LoadLayout("listamessaggilayout",mostCurrent.activityBA);
messaggioanguera._messaggi = main._loaddb("anguera");
// The list is sorted in place on the shared static field, so the detail screen sees the same order
// as the ListView.
messaggioanguera._messaggi.SortType("data",Common.False);
for (int _x = 0; _x < messaggioanguera._messaggi.getSize(); _x++) {
_rec = new Map();
_rec.setObject((Map.MyMap)(messaggioanguera._messaggi.Get(_x)));
// One line is added per record. The line text is the "data" field converted with
// BA.ObjectToString.
mostCurrent._listamesview.AddSingleLine(BA.ObjectToString(_rec.Get((Object)("data"))));
}
return "";
}
public static String _buttonback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String _listamesview_itemclick(int _position,Object _value) throws Exception{
// A tapped position k selects element k of messaggioanguera._messaggi. For example, the top line
// is index 0, the newest message.
messaggioanguera._indice = _position;
Common.StartActivity(mostCurrent.activityBA,(Object)(messaggioanguera.getObject()));
return "";
}
public static String _process_globals() throws Exception{
return "";
}
}
