/*
 * Finds the single most recent message across four SQL tables and shows its date and text in a
 * scroll view with a white label. The query runs once in _activity_create on main._sqlmessaggi.
 * The first row, if any, fills the date label and the text label. The lifecycle code is the same
 * as on the other screens: it waits for a measured layout, then raises globals, activity_create
 * and activity_resume through processBA.
 */
package messaggi.mariani;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.*;

public class lastmessage extends android.app.Activity {
	public static lastmessage mostCurrent;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
public LabelWrapper _lblmessaggiodel = null;
public ScrollViewWrapper _scrollviewmessaggiotesto = null;
public LabelWrapper _lbltesto = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "messaggi.mariani", "messaggi.mariani.lastmessage");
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
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "messaggi.mariani", "messaggi.mariani.lastmessage");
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
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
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
		return lastmessage.class;
	}

public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
// The layout file is named "2". It must define lblmessaggiodel and scrollviewmessaggiotesto, which
// the code below uses.
mostCurrent._activity.LoadLayout("2",mostCurrent.activityBA);
mostCurrent._lbltesto.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltesto.setTextColor(Common.Colors.White);
// The background colour comes from main._sfondomessaggio, the same value the Luz de Maria detail
// screen uses.
mostCurrent._scrollviewmessaggiotesto.setColor(main._sfondomessaggio);
mostCurrent._scrollviewmessaggiotesto.getPanel().AddView((android.view.View)(mostCurrent._lbltesto.getObject()),0,0,mostCurrent._scrollviewmessaggiotesto.getWidth(),-2);
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// UNION ALL lines up the four tables on the columns data and testo. The Zaro rows join
// testo_angela and testo_simona with char(10), a newline, so both texts show in one label. ORDER
// BY and LIMIT apply to the whole union, so the result is one row with the largest data value.
_cr.setObject(main._sqlmessaggi.ExecQuery("select data, testo from anguera union all select data, testo_angela || char(10) || testo_simona from zaro union all select data, testo from medjugorje union all select data, testo from mariadeluz order by data desc limit 1"));
// When all four tables are empty, the cursor has no rows and both labels keep the text from the
// layout file.
if (_cr.getRowCount()>0) {
_cr.setPosition((int) (0));
// The date column is shown as text, just as it is stored.
mostCurrent._lblmessaggiodel.setText("Messaggio del "+_cr.GetString("data"));
mostCurrent._lbltesto.setText(_cr.GetString("testo"));
}
return "";
}
public static String _globals() throws Exception{
mostCurrent._lbltesto = new LabelWrapper();
return "";
}
public static String _process_globals() throws Exception{
return "";
}
}
