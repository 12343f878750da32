/*
 * Runs the app's launch screen as an Android activity tied to the B4A runtime. onCreate builds the
 * process-wide BA once and installs an empty layout; WaitForLayout then waits until that layout
 * has a size, and afterFirstLayout raises the globals, activity_create and activity_resume events
 * in that order. The static underscore methods are those event handlers and their helpers. On the
 * first creation they open the SQL database, create and prune four message tables and load them
 * into in-memory lists. _verificafiles starts one HTTP job per table asking for newer messages,
 * and _jobdone parses each JSON reply, writes a marker file and inserts the rows.
 */
package messaggi.mariani;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;

/**
 * Static fields hold what must outlive a single activity instance: the process BA, the message
 * lists, the database handle and the flags. Instance fields hold only this instance's BA, layout
 * and wrappers.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers reach the live
	 * activity through it, and queued runnables compare against it so a stale instance is ignored.
	 */
	public static main mostCurrent;
	/**
	 * Lets WaitForLayout run the create sequence only once per onCreate; onCreate sets it back to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. It decides
	 * whether onCreate builds processBA, and it is passed to activity_create as the first-time
	 * flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. A later non-first onCreate
     * finishes it, so two copies of this screen never stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public static String _linkmessaggi = "";
public static String _phoneid = "";
public static String _phonenum = "";
/**
 * Each list holds one map per message, keyed data and testo, or data, testo_angela and
 * testo_simona for zaro. _loaddb fills these lists, and _jobdone replaces them with the parsed
 * server reply.
 */
public static anywheresoftware.b4a.objects.collections.List _anguero = null;
public static anywheresoftware.b4a.objects.collections.List _medj = null;
public static anywheresoftware.b4a.objects.collections.List _luz = null;
public static anywheresoftware.b4a.objects.collections.List _zaro = null;
/**
 * Names of files in the internal directory. For each table, _jobdone writes today's date and the
 * first received message's data into its file, joined by #.
 */
public static String _fileanguero = "";
public static String _filemedj = "";
public static String _fileluz = "";
public static String _filezaro = "";
public static anywheresoftware.b4a.objects.collections.Map _ultimomessaggio = null;
public static int _version = 0;
/**
 * Created in _process_globals but opened only by _creadb. The other helpers check IsInitialized
 * before they query.
 */
public static anywheresoftware.b4a.sql.SQL _sqlmessaggi = null;
public static String _filedb = "";
public static String _dirdb = "";
/**
 * True from _verificafiles until any job reaches _jobdone. While it is true, the image click shows
 * a toast instead of leaving the screen.
 */
public static boolean _baggiornamento = false;
public static int _sfondomessaggio = 0;
/**
 * When true, the next activity_resume starts a download. _impostaupdate sets it; _verificafiles
 * and _globals clear it.
 */
public static boolean _bupdatedafare = false;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public messaggi.mariani.menu _menu = null;
public messaggi.mariani.checkupdates _checkupdates = null;
public messaggi.mariani.infosoftware _infosoftware = null;
public messaggi.mariani.notamessaggi _notamessaggi = null;
public messaggi.mariani.messaggiomedj _messaggiomedj = null;
public messaggi.mariani.messaggioanguera _messaggioanguera = null;
public messaggi.mariani.infomedjugorje _infomedjugorje = null;
public messaggi.mariani.infozaro _infozaro = null;
public messaggi.mariani.messaggiozaro _messaggiozaro = null;
public messaggi.mariani.listamessaggianguera _listamessaggianguera = null;
public messaggi.mariani.listazaro _listazaro = null;
public messaggi.mariani.listamedj _listamedj = null;
public messaggi.mariani.listaluzdemaria _listaluzdemaria = null;
public messaggi.mariani.luzdemaria _luzdemaria = null;
public messaggi.mariani.lastmessage _lastmessage = null;

/**
 * Runs every module's _process_globals once per process. The flag is set before the calls, so a
 * second call does nothing even if the first one threw. Any exception is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
			try {
		        		httputils2service._process_globals();
messaggi.mariani.main._process_globals();
menu._process_globals();
checkupdates._process_globals();
infosoftware._process_globals();
notamessaggi._process_globals();
messaggiomedj._process_globals();
messaggioanguera._process_globals();
infomedjugorje._process_globals();
infozaro._process_globals();
messaggiozaro._process_globals();
listamessaggianguera._process_globals();
listazaro._process_globals();
listamedj._process_globals();
listaluzdemaria._process_globals();
luzdemaria._process_globals();
lastmessage._process_globals();
			
            } catch (Exception e) {
			throw new RuntimeException(e);
		}
        }
    }
       /**
        * Only the first creation in the process builds processBA and sets the device scale; later
        * creations reuse them and finish a paused earlier instance. The real setup waits for
        * WaitForLayout, because the layout must be measured before views are loaded into it.
        */
       @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "messaggi.mariani", "messaggi.mariani.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		
        mostCurrent = this;
        // Drops the old instance's activity BA so nothing uses it before afterFirstLayout builds a
        // new one for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is posted here with a 5 ms delay, but only when startFromActivity
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms until the layout reports a non-zero width. It then fixes the
	 * measured width and height into the layout params and runs afterFirstLayout once. It stops
	 * early if the activity was paused, which leaves mostCurrent null, or if the sequence has
	 * already run.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper, then raises the events in a fixed order.
	 * isFirst is cleared only after activity_create, so _activity_create sees true once per
	 * process. The second mostCurrent check skips the resume if the instance was paused while
	 * create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "messaggi.mariani", "messaggi.mariani.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "messaggi.mariani.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must be in place before the instance globals and activity_create,
        // because the handlers read the lists, file names and SQL object they set.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection and only from Honeycomb on. It rebuilds the options menu, so
        // items added during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Only collects items; onCreateOptionsMenu turns them into platform menu items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick. Other items go to default handling,
        // since their own listeners already raise the click events.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Asked once per instance on the first key event; null means not checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
	    if (onKeySubExist) {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && 
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
	    }
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A handler result of true or null counts as consumed. For back, a false result makes this
         * method finish the activity itself, so default back handling is never used. For other
         * keys, false lets the caller pass the key on.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
            
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
	    if (onKeyUpSubExist) {
            // Same rule as key down: true or null consumes the key, and false passes it to the
            // default handling.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
	    }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, a pending WaitForLayout or ResumeMessage returns without effect.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activity_resume is raised through the handler queue rather than inline.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly so a queued message does not keep a destroyed activity alive. It
     * runs only if the captured instance is still mostCurrent when the message is handled.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA gets the result before the hook runs.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which resets the image view wrapper and the
	 * pending-update flag for each new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * ORs the mostCurrent of every activity module. Each one is null after its onPause, so the result
 * is true only if some screen has been created or resumed and not paused since.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (menu.mostCurrent != null);
vis = vis | (infosoftware.mostCurrent != null);
vis = vis | (notamessaggi.mostCurrent != null);
vis = vis | (messaggiomedj.mostCurrent != null);
vis = vis | (messaggioanguera.mostCurrent != null);
vis = vis | (infomedjugorje.mostCurrent != null);
vis = vis | (infozaro.mostCurrent != null);
vis = vis | (messaggiozaro.mostCurrent != null);
vis = vis | (listamessaggianguera.mostCurrent != null);
vis = vis | (listazaro.mostCurrent != null);
vis = vis | (listamedj.mostCurrent != null);
vis = vis | (listaluzdemaria.mostCurrent != null);
vis = vis | (luzdemaria.mostCurrent != null);
vis = vis | (lastmessage.mostCurrent != null);
return vis;}

/**
 * Picks the external default directory when it is writable, otherwise the internal one, on every
 * creation. Only the first creation opens the database and loads the four tables. The empty zaro
 * list is the only sign checked for an empty store.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
_dirdb = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else {
_dirdb = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 };
if (_firsttime) { 
_anguero.Initialize();
_medj.Initialize();
_luz.Initialize();
_zaro.Initialize();
_creadb();
_anguero = _loaddb("anguera");
_medj = _loaddb("medjugorje");
_luz = _loaddb("mariadeluz");
_zaro = _loaddb("zaro");
 };
// Schedules the checkupdates service 1000*60*6 = 360000 ms, that is six minutes, after now.
anywheresoftware.b4a.keywords.Common.StartServiceAt(mostCurrent.activityBA,(Object)(messaggi.mariani.checkupdates.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(long)(1000*60*6),anywheresoftware.b4a.keywords.Common.True);
// _startjob joins these two values with a dash into the id parameter of every request.
_phoneid = anywheresoftware.b4a.phone.Phone.PhoneId.GetDeviceId();
_phonenum = anywheresoftware.b4a.phone.Phone.PhoneId.GetLine1Number();
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
// nothing stored locally yet: download the messages
if (_zaro.IsInitialized() && _zaro.getSize()<1) { 
_verificafiles();};
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
// The layout is loaded again on every resume. A flag set by _impostaupdate starts the download
// here.
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
if (_bupdatedafare) { 
_verificafiles();};
return "";
}
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Inserts each map of _datida into _tabella, one parameterized statement per row. zaro gets both
 * of its text columns and the other tables get testo. visto is left out, so it stays NULL. Nothing
 * is inserted if the database is not open. With 3 maps, limit4 = 2 and x runs 0, 1, 2; an empty
 * list gives limit4 = -1 and no inserts.
 */
public static String _aggiornadb(String _tabella,anywheresoftware.b4a.objects.collections.List _datida) throws Exception{
String _sql = "";
int _x = 0;
anywheresoftware.b4a.objects.collections.Map _rec = null;
if (_sqlmessaggi.IsInitialized()) { 
{
final int step4 = 1;
final int limit4 = (int) (_datida.getSize()-1);
_x = (int) (0) ;
// Generic counted loop; step4 is fixed at 1, so only the first condition ever applies.
for (;(step4 > 0 && _x <= limit4) || (step4 < 0 && _x >= limit4) ;_x = ((int)(0 + _x + step4))  ) {
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_datida.Get(_x)));
if ((_tabella).equals("zaro")) { 
_sql = "insert into "+_tabella+" (data, testo_angela, testo_simona) values (?, ?, ?)";
_sqlmessaggi.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_rec.Get((Object)("data"))),BA.ObjectToString(_rec.Get((Object)("testo_angela"))),BA.ObjectToString(_rec.Get((Object)("testo_simona")))}));
 }else {
_sql = "insert into "+_tabella+" (data, testo) values (?, ?)";
_sqlmessaggi.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_rec.Get((Object)("data"))),BA.ObjectToString(_rec.Get((Object)("testo")))}));
 };
 }
};
 };
return "";
}
/**
 * Opens the database at _dirdb/_filedb, with True allowing it to be created, and makes sure the
 * four tables exist. It then deletes rows dated after today. Dates are fixed-width yyyy-MM-dd
 * text, so the string comparison > follows calendar order. The date format set here is global and
 * also shapes the dates _jobdone writes into the marker files.
 */
public static String _creadb() throws Exception{
String _oggi = "";
String _stringasql = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirdb,_filedb)==anywheresoftware.b4a.keywords.Common.False) { 
_sqlmessaggi.Initialize(_dirdb,_filedb,anywheresoftware.b4a.keywords.Common.True);
 }else {
_sqlmessaggi.Initialize(_dirdb,_filedb,anywheresoftware.b4a.keywords.Common.True);
 };
_sqlmessaggi.ExecNonQuery("create table if not exists anguera(data text, testo text, visto integer)");
_sqlmessaggi.ExecNonQuery("create table if not exists zaro(data text, testo_angela text, testo_simona text, visto integer)");
_sqlmessaggi.ExecNonQuery("create table if not exists medjugorje(data text, testo text, visto integer)");
_sqlmessaggi.ExecNonQuery("create table if not exists mariadeluz(data text, testo text, visto integer)");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_oggi = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// drop messages dated after today
_stringasql = "delete from anguera where data>'"+_oggi+"'";
_sqlmessaggi.ExecNonQuery(_stringasql);
_stringasql = "delete from zaro where data>'"+_oggi+"'";
_sqlmessaggi.ExecNonQuery(_stringasql);
_stringasql = "delete from medjugorje where data>'"+_oggi+"'";
_sqlmessaggi.ExecNonQuery(_stringasql);
_stringasql = "delete from mariadeluz where data>'"+_oggi+"'";
_sqlmessaggi.ExecNonQuery(_stringasql);
return "";
}
public static String _globals() throws Exception{
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
// A new instance starts with no pending update, even if _impostaupdate set one earlier.
_bupdatedafare = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * While a download is running, navigation is refused with a toast. Otherwise the menu activity
 * starts and this one finishes, so going back from the menu does not return here.
 */
public static String _imageview1_click() throws Exception{
if (_baggiornamento) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Attendere fine aggiornamento",anywheresoftware.b4a.keywords.Common.False);}
else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(messaggi.mariani.menu.getObject()));
mostCurrent._activity.Finish();};
return "";
}
/**
 * Only sets the flag; the download waits for the next activity_resume.
 */
public static String _impostaupdate(String _dato) throws Exception{
_bupdatedafare = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Runs when each HTTP job ends, and the job name given in _startjob picks the branch. Each reply
 * is a JSON object with msg, testo and dati, where dati is JSON text holding the array of
 * messages. msg equal to nok ends the branch, and only the anguera branch shows testo as a toast.
 * Otherwise the array replaces the in-memory list, the marker file is written and the rows are
 * appended to the table.
 */
public static String _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
String _jsstring = "";
anywheresoftware.b4a.objects.collections.Map _datimessaggi = null;
anywheresoftware.b4a.objects.collections.Map _primomessaggio = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// Any finished job clears the busy flag, whether it succeeded or not, so the image click works
// again after the first reply.
_baggiornamento = anywheresoftware.b4a.keywords.Common.False;
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Aggiornamento non riuscito: "+_job._errormessage,anywheresoftware.b4a.keywords.Common.True);
 }else {
// switchObjectToInt returns the index of the matching name. Index 3, luzdemaria, writes to the
// table mariadeluz; this is the only case where the job name and the table name differ.
switch (BA.switchObjectToInt(_job._jobname,"anguera","zaro","medjugorje","luzdemaria")) {
case 0: {
_parser.Initialize(_job._getstring());
_jsstring = _job._getstring();
try { 
_datimessaggi = new anywheresoftware.b4a.objects.collections.Map();
_datimessaggi = _parser.NextObject();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Errore da lettura dati.",anywheresoftware.b4a.keywords.Common.True);
return "";
 };
if (BA.ObjectToString(_datimessaggi.Get((Object)("msg"))).equals("nok")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_datimessaggi.Get((Object)("testo"))),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// dati holds text, so it is parsed again as its own JSON document.
_parser.Initialize(BA.ObjectToString(_datimessaggi.Get((Object)("dati"))));
if (_anguero.getSize()>0) { 
_anguero.Clear();};
try { 
_anguero = _parser.NextArray();
 } 
       catch (Exception e33) {
			processBA.setLastException(e33);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Errore: "+_jsstring,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_primomessaggio = new anywheresoftware.b4a.objects.collections.Map();
// The first element of the array provides the data value written to the marker file as today#data.
_primomessaggio.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_anguero.Get((int) (0))));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fileanguero,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"#"+BA.ObjectToString(_primomessaggio.Get((Object)("data"))));
_aggiornadb("anguera",_anguero);
 break; }
case 1: {
// The zaro, medjugorje and luzdemaria branches read the reply body as UTF-8; the anguera branch
// uses _getstring.
_parser.Initialize(_job._getstring2("UTF-8"));
_jsstring = _job._getstring2("UTF-8");
try { 
_datimessaggi = new anywheresoftware.b4a.objects.collections.Map();
_datimessaggi = _parser.NextObject();
 } 
       catch (Exception e64) {
			processBA.setLastException(e64);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Errore da lettura dati.",anywheresoftware.b4a.keywords.Common.True);
return "";
 };
if (BA.ObjectToString(_datimessaggi.Get((Object)("msg"))).equals("nok")) { 
return "";
 };
_parser.Initialize(BA.ObjectToString(_datimessaggi.Get((Object)("dati"))));
if (_zaro.getSize()>0) { 
_zaro.Clear();};
try { 
_zaro = _parser.NextArray();
 } 
       catch (Exception e80) {
			processBA.setLastException(e80);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Errore: "+_jsstring,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_primomessaggio = new anywheresoftware.b4a.objects.collections.Map();
_primomessaggio.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_zaro.Get((int) (0))));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filezaro,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"#"+BA.ObjectToString(_primomessaggio.Get((Object)("data"))));
_aggiornadb("zaro",_zaro);
 break; }
case 2: {
_parser.Initialize(_job._getstring2("UTF-8"));
_jsstring = _job._getstring2("UTF-8");
try { 
_datimessaggi = new anywheresoftware.b4a.objects.collections.Map();
_datimessaggi = _parser.NextObject();
 } 
       catch (Exception e95) {
			processBA.setLastException(e95);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Errore da lettura dati.",anywheresoftware.b4a.keywords.Common.True);
return "";
 };
if (BA.ObjectToString(_datimessaggi.Get((Object)("msg"))).equals("nok")) { 
return "";
 };
_parser.Initialize(BA.ObjectToString(_datimessaggi.Get((Object)("dati"))));
if (_medj.getSize()>0) { 
_medj.Clear();};
try { 
_medj = _parser.NextArray();
 } 
       catch (Exception e111) {
			processBA.setLastException(e111);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Errore: "+_jsstring,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_primomessaggio = new anywheresoftware.b4a.objects.collections.Map();
_primomessaggio.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_medj.Get((int) (0))));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filemedj,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"#"+BA.ObjectToString(_primomessaggio.Get((Object)("data"))));
_aggiornadb("medjugorje",_medj);
 break; }
case 3: {
_parser.Initialize(_job._getstring2("UTF-8"));
_jsstring = _job._getstring2("UTF-8");
try { 
_datimessaggi = new anywheresoftware.b4a.objects.collections.Map();
_datimessaggi = _parser.NextObject();
 } 
       catch (Exception e126) {
			processBA.setLastException(e126);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Errore da lettura dati.",anywheresoftware.b4a.keywords.Common.True);
return "";
 };
if (BA.ObjectToString(_datimessaggi.Get((Object)("msg"))).equals("nok")) { 
return "";
 };
_parser.Initialize(BA.ObjectToString(_datimessaggi.Get((Object)("dati"))));
if (_luz.getSize()>0) { 
_luz.Clear();};
try { 
_luz = _parser.NextArray();
 } 
       catch (Exception e142) {
			processBA.setLastException(e142);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Errore: "+_jsstring,anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_primomessaggio = new anywheresoftware.b4a.objects.collections.Map();
_primomessaggio.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_luz.Get((int) (0))));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fileluz,anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"#"+BA.ObjectToString(_primomessaggio.Get((Object)("data"))));
_aggiornadb("mariadeluz",_luz);
 break; }
}
;
 };
return "";
}
/**
 * Reads every row of _tabella into a new list of maps, using the keys _aggiornadb writes; visto is
 * not read. If the database is not open it returns an empty initialized list, so callers always
 * get a usable list. A row count of 0 gives limit6 = -1 and an empty result.
 */
public static anywheresoftware.b4a.objects.collections.List  _loaddb(String _tabella) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
int _x = 0;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.objects.collections.List _da = null;
_da = new anywheresoftware.b4a.objects.collections.List();
_da.Initialize();
if (_sqlmessaggi.IsInitialized()) { 
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cr.setObject(_sqlmessaggi.ExecQuery("select * from "+_tabella));
{
final int step6 = 1;
final int limit6 = (int) (_cr.getRowCount()-1);
_x = (int) (0) ;
for (;(step6 > 0 && _x <= limit6) || (step6 < 0 && _x >= limit6) ;_x = ((int)(0 + _x + step6))  ) {
_cr.setPosition(_x);
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_rec.Put((Object)("data"),(Object)(_cr.GetString("data")));
if ((_tabella).equals("zaro")) { 
_rec.Put((Object)("testo_angela"),(Object)(_cr.GetString("testo_angela")));
_rec.Put((Object)("testo_simona"),(Object)(_cr.GetString("testo_simona")));
 }else {
_rec.Put((Object)("testo"),(Object)(_cr.GetString("testo")));
 };
_da.Add((Object)(_rec.getObject()));
 }
};
// The cursor is closed before returning. The last return only serves the case where the database
// is not open.
_cr.Close();
return _da;
 };
return _da;
}
/**
 * Reached once per process through initializeProcessGlobals. _dirdb stays empty until
 * _activity_create picks a directory.
 */
public static String _process_globals() throws Exception{
_linkmessaggi = "http://server.example/messaggi/rispondi.php";
_phoneid = "";
_phonenum = "";
_anguero = new anywheresoftware.b4a.objects.collections.List();
_medj = new anywheresoftware.b4a.objects.collections.List();
_luz = new anywheresoftware.b4a.objects.collections.List();
_zaro = new anywheresoftware.b4a.objects.collections.List();
_fileanguero = "anguera.txt";
_filemedj = "medjugorje.txt";
_fileluz = "luzdemaria.txt";
_filezaro = "zaro.txt";
_ultimomessaggio = new anywheresoftware.b4a.objects.collections.Map();
// The app's version code is read once per process.
_version = anywheresoftware.b4a.keywords.Common.Application.getVersionCode();
_sqlmessaggi = new anywheresoftware.b4a.sql.SQL();
_filedb = "messaggimariani.db";
_dirdb = "";
_baggiornamento = anywheresoftware.b4a.keywords.Common.False;
_sfondomessaggio = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (150));
return "";
}
/**
 * The job is named after _tabella and reports back to this module, so the switch in _jobdone sees
 * the same name. download2 sends three query parameters: id = phoneid-phonenum, t = table plus
 * -list, and r = the date. For example, table zaro gives t = zaro-list.
 */
public static String _startjob(String _tabella,String _data) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,_tabella,main.getObject());
_job._download2(_linkmessaggi,new String[]{"id",_phoneid+"-"+_phonenum,"t",_tabella+"-list","r",_data});
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Aggiornamento in corso",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Every date starts as 0000-00-00 and is replaced by the table's max(data) when the database is
 * open; that date is sent as r. The busy flag is set and the pending flag cleared before four
 * separate jobs start, and their replies can reach _jobdone in any order.
 */
public static String _verificafiles() throws Exception{
String _dataanguera = "";
String _dataluz = "";
String _datamedj = "";
String _datazaro = "";
_dataanguera = "0000-00-00";
_dataluz = "0000-00-00";
_datamedj = "0000-00-00";
_datazaro = "0000-00-00";
// ask only for messages newer than the latest stored date
if (_sqlmessaggi.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_dataanguera = _sqlmessaggi.ExecQuerySingleResult("select max(data) from anguera");
_datazaro = _sqlmessaggi.ExecQuerySingleResult("select max(data) from zaro");
_datamedj = _sqlmessaggi.ExecQuerySingleResult("select max(data) from medjugorje");
_dataluz = _sqlmessaggi.ExecQuerySingleResult("select max(data) from mariadeluz");
 };
_baggiornamento = anywheresoftware.b4a.keywords.Common.True;
_bupdatedafare = anywheresoftware.b4a.keywords.Common.False;
_startjob("anguera",_dataanguera);
_startjob("zaro",_datazaro);
_startjob("medjugorje",_datamedj);
_startjob("luzdemaria",_dataluz);
return "";
}
}
