/*
 * Runs a background check for new messages from four sources, woken by a broadcast or a scheduled
 * start. Each start schedules the next run, then sends one HTTP request per source carrying the
 * newest stored date from that source's internal text file. The reply arrives in _jobdone as JSON:
 * "ok" posts a notification and hands the job name to main's ImpostaUpdate, while "correction"
 * runs a supplied SQL statement on the message database and rewrites the stored newest dates.
 * Static state (processBA, mostCurrent, _sql1, _notifica) is shared by all of it, and onCreate
 * must run before any event, because every event is raised through processBA.
 */
package messaggi.mariani;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class checkupdates extends  android.app.Service{
	/**
	 * Turns any matching broadcast into a service start, keeping the original broadcast under the
	 * "b4a_internal_intent" extra so handleStart can pass it on instead of the wrapper intent.
	 */
	public static class checkupdates_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, checkupdates.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs read mostCurrent._main for
     * database paths, file names and the phone id, so they need a live instance.
     */
    static checkupdates mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return checkupdates.class;
	}
    @Override
	public void onCreate() {
        mostCurrent = this;
		// The process-wide BA is built only once, so the global setup below runs only on the first
		// creation in a process, not on every restart of the service.
		if (processBA == null) {
			processBA = new BA(this, null, null, "messaggi.mariani", "messaggi.mariani.checkupdates");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Main's globals are set up by reflection before any sub runs; any failure there
                // stops creation with a RuntimeException.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's subs by name so that raiseEvent and the htSubs lookup in
            // handleStart can find them.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "messaggi.mariani.checkupdates", processBA, _service);
        // When the starter helper holds back service_create here, onStartCommand later queues both
        // the create and the start in waitForLayout instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true))
            {
			BA.LogInfo("** Service (checkupdates) Create **");
			processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// Legacy entry point, passed to onStartCommand with zero flags and start id.
			onStartCommand(intent, 0, 0);
		}
		@Override
   		public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
			if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
				handleStart(intent);
			}
			else {
                ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
					@Override
					public void run() {
						BA.LogInfo("** Service (checkupdates) Create **");
						processBA.raiseEvent(null, "service_create");
						handleStart(intent);
					}
				};
            }
			processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
			// Not sticky, so a killed service is not restarted by the system; the next run depends
			// only on the StartServiceAt call in _service_start.
			return android.app.Service.START_NOT_STICKY;
        }
        private void handleStart(android.content.Intent intent) {
        	BA.LogInfo("** Service (checkupdates) Start **");
        	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        	if (startEvent != null) {
        		// The intent is wrapped only when service_start declares a parameter; a null
        		// intent leaves the wrapper empty.
        		if (startEvent.getParameterTypes().length > 0) {
        			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        			if (intent != null) {
        				if (intent.hasExtra("b4a_internal_intent"))
        					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
        				else
        					iw.setObject(intent);
        			}
        			processBA.raiseEvent(null, "service_start", iw);
        		}
        		else {
        			processBA.raiseEvent(null, "service_start");
        		}
        	}
        }
		
	    @Override
		public android.os.IBinder onBind(android.content.Intent intent) {
			return null;
		}
		@Override 
		public void onDestroy() {
			BA.LogInfo("** Service (checkupdates) Destroy **");
		    processBA.raiseEvent(null, "service_destroy");
            // Clears the service references and marks the BA paused so later events are not
            // delivered to this destroyed instance.
            processBA.service = null;
			mostCurrent = null;
			processBA.setActivityPaused(true);
            processBA.runHook("ondestroy", this, null);
		}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public messaggi.mariani.main _main = null;
public messaggi.mariani.menu _menu = null;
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
 * Created in _process_globals and initialized in _service_create, so _sendnotify relies on the
 * create event having run.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _notifica = null;
public static String _linkupdate = "";
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static String  _correzione(String _sql) throws Exception{
// Nothing happens when the database file is missing; the flag passed to Initialize allows the
// database to be created.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._dirdb,mostCurrent._main._filedb)==anywheresoftware.b4a.keywords.Common.True) { 
_sql1.Initialize(mostCurrent._main._dirdb,mostCurrent._main._filedb,anywheresoftware.b4a.keywords.Common.True);
// The statement comes unchanged from the server's "sql" field.
_sql1.ExecNonQuery(_sql);
// Store the latest message date of each source
String _ultimadata = _sql1.ExecQuerySingleResult("select max(data) from anguera");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._fileanguero,_ultimadata);
_ultimadata = _sql1.ExecQuerySingleResult("select max(data) from medjugorje");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._filemedj,_ultimadata);
_ultimadata = _sql1.ExecQuerySingleResult("select max(data) from mariadeluz");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._fileluz,_ultimadata);
_ultimadata = _sql1.ExecQuerySingleResult("select max(data) from zaro");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._filezaro,_ultimadata);
 };
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _mainparser = null;
anywheresoftware.b4a.objects.collections.Map _currentmap = null;
// A failed download is ignored and the next scheduled run tries again.
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
_mainparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_currentmap = new anywheresoftware.b4a.objects.collections.Map();
_mainparser.Initialize(_job._getstring());
// Unparsable JSON is recorded as the last exception and the reply is dropped without notifying.
try { _currentmap = _mainparser.NextObject();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
if (true) return "";
 };
// The "msg" value picks the case by position: "ok" gives 0 and "correction" gives 1, while any
// other value gives -1 and neither case runs.
switch (BA.switchObjectToInt(_currentmap.Get((Object)("msg")),"ok","correction")) {
case 0: {
_sendnotify(BA.ObjectToString(_currentmap.Get((Object)("testo"))));
// Passes the job name, which _sendjob set to the source name, so main learns which source changed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"ImpostaUpdate",(Object)(_job._jobname));
 break;}
case 1: {
_correzione(BA.ObjectToString(_currentmap.Get((Object)("sql"))));
 break;}
}
;
 };
return "";
}
public static String  _process_globals() throws Exception{
_notifica = new anywheresoftware.b4a.objects.NotificationWrapper();
_linkupdate = "http://updates.example/messaggi/update.php";
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _sendjob(String _name) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
String _ult = "";
// A source is skipped when its date file is missing, so no request is sent until that file exists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name+".txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log("File non trovato in update: "+anywheresoftware.b4a.keywords.Common.File.getDirInternal()+_name);
 }else {
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_ult = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_name+".txt");
// The source name is used as the job name, and this class is the target that receives _jobdone.
_job._initialize(processBA,_name,getObject());
_job._jobname = _name;
// The device id, source name and stored date are sent as request parameters; a failure here is
// only logged.
try { _job._download2(_linkupdate,new String[]{"id",mostCurrent._main._phoneid,"origine",_name,"data",_ult});
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
 };
return "";
}
public static String  _sendnotify(String _luogo) throws Exception{
_notifica.setIcon("icon");
_notifica.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_notifica.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_notifica.setSound(anywheresoftware.b4a.keywords.Common.True);
// Only "luzdemaria" gets a display name; the server's "testo" value is shown unchanged for every
// other source.
if (_luogo.equals("luzdemaria")==anywheresoftware.b4a.keywords.Common.True) { 
_luogo = "Luz de Maria";
 };
_notifica.SetInfo(processBA,"Messaggi Mariani","Nuovo Messaggio da "+_luogo,mostCurrent._main.getObject());
// A fixed id of 1 means a newer notification replaces the one still shown instead of adding a
// second.
_notifica.Notify((int) (1));
return "";
}
public static String  _service_create() throws Exception{
_notifica.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Schedule the next check in one hour
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+3600*1000,anywheresoftware.b4a.keywords.Common.True);
// Requests for the four sources are sent one after another without waiting, so their replies can
// reach _jobdone in any order.
_sendjob("anguera");
_sendjob("zaro");
_sendjob("medjugorje");
_sendjob("luzdemaria");
return "";
}
}
