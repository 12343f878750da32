/*
 * Main menu with nine ListView entries. Each entry stores the class of the activity it opens as
 * its item value. A tap passes that value to StartActivity, and the close button finishes the
 * menu. The lifecycle code creates processBA once per process, waits for the first measured
 * layout, then raises globals, activity_create and activity_resume. The static handlers reach the
 * list through mostCurrent.
 */
package messaggi.mariani;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;

public class menu extends android.app.Activity {
	public static menu mostCurrent;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public ListViewWrapper _listviewmenu = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "messaggi.mariani", "messaggi.mariani.menu");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		// _activity_create runs only after the layout has a width, so views loaded from
		// "menulayout" are already sized.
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
		activityBA = new BA(this, layout, processBA, "messaggi.mariani", "messaggi.mariani.menu");
		_activity = new ActivityWrapper(activityBA, "activity");
		main.initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Later menu instances receive false in _activity_create, though this menu does not read
		// the flag.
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
		// Once paused, the static handlers cannot reach this instance until onResume sets
		// mostCurrent again.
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
		return menu.class;
	}

public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("menulayout",mostCurrent.activityBA);
// AddSingleLine2 stores each target's Class as the item value. The click handler therefore needs
// no position-to-screen mapping, and the order of lines can change freely.
mostCurrent._listviewmenu.AddSingleLine2("Messaggi di Anguera",(Object)(listamessaggianguera.getObject()));
mostCurrent._listviewmenu.AddSingleLine2("Messaggi di Zaro",(Object)(listazaro.getObject()));
mostCurrent._listviewmenu.AddSingleLine2("Messaggi di Medjugorje",(Object)(listamedj.getObject()));
mostCurrent._listviewmenu.AddSingleLine2("Messaggi di Luz de Maria",(Object)(listaluzdemaria.getObject()));
mostCurrent._listviewmenu.AddSingleLine2("Ultimo messaggio",(Object)(lastmessage.getObject()));
mostCurrent._listviewmenu.AddSingleLine2("Info Medjugorje",(Object)(infomedjugorje.getObject()));
mostCurrent._listviewmenu.AddSingleLine2("Info Zaro",(Object)(infozaro.getObject()));
mostCurrent._listviewmenu.AddSingleLine2("Nota sui messaggi",(Object)(notamessaggi.getObject()));
// A new screen needs only a line here with its class from getObject(). The handler below needs no
// change.
mostCurrent._listviewmenu.AddSingleLine2("Info software",(Object)(infosoftware.getObject()));
return "";
}
public static String _buttonclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String _listviewmenu_itemclick(int _position,Object _value) throws Exception{
// _value is the Class stored with the tapped line, and StartActivity opens that activity.
Common.StartActivity(mostCurrent.activityBA,_value);
return "";
}
public static String _process_globals() throws Exception{
return "";
}
}
