/*
 * Runs as an Android service that builds the process-wide BA, holds the global state every screen
 * reads, syncs a signed-in user's notes, bookmarks, highlights and sources with Firebase storage,
 * and runs the letter-skip word search. Sign-in starts a chain: the server's check file is
 * downloaded, and its timestamp decides per file whether data goes up or comes down. A
 * shared-notes version file then decides whether the public notes archive is fetched and unzipped.
 * Each download finishes in the completion handler of the storage object that started it, so
 * choosing _storage or _storage1 chooses how the chain continues. The search is a resumable state
 * machine that yields once per verse and collects complete hits in a shared rich-text builder.
 */
package zaltavia.hewbrewbibletools;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4x.objects.FirebaseStorageWrapper;

import b4a.example.dateutils;
import b4a.example.ttsid;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.reflect.Method;
import java.util.Arrays;

public class starter extends Service {
    /**
     * Broadcast receiver that restarts this service: each broadcast it gets is wrapped in a fresh
     * intent aimed at starter and handed to the starter helper.
     */
    public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent in = new Intent(context, starter.class);
            // A null broadcast intent is passed on without the extra; otherwise the received
            // intent travels inside the new one under the b4a_internal_intent key.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }

    /**
     * Latest created instance. _service_start reaches the ServiceHelper through it, so it must be
     * set before any start is handled, which onCreate does on its first line after the superclass
     * call.
     */
    static starter mostCurrent;
    /**
     * Process-wide BA, created by the first onCreate in a process and reused by later service
     * instances; every static sub below raises events, logs and posts calls through it.
     */
    public static BA processBA;
    /**
     * Helper tied to this instance, rebuilt on every create and used by _service_start and by the
     * start intent handling.
     */
    private ServiceHelper _service;

    /**
     * Returns starter.class as the module handle, for example as the event target given to the
     * text-to-speech object in _service_create.
     */
    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first create in a process builds the BA and runs the global initialisation; a
        // service recreated later in the same process keeps the existing statics untouched.
        if (processBA == null) {
            processBA = new BA(this, null, null, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main's static initializeProcessGlobals by reflection, using the runtime
                // package name; any failure, such as a missing class or method, is rethrown
                // unchecked and aborts the create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-Method table of this class's subs that raiseEvent and handleStart
            // look up, so service_start resolves to _service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Every new instance gets a fresh helper and becomes the BA's service, even when processBA
        // already existed from an earlier instance.
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "zaltavia.hewbrewbibletools.starter", processBA, _service, Common.Density);
        }

        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // service_create is raised on every create. A start that comes before the layouts are
        // ready is deferred by onStartCommand, whose runnable raises it once more before the start.
        processBA.raiseEvent(null, "service_create");
        // Runs any registered oncreate hook after service_create has been raised, passing this
        // instance and no arguments.
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The legacy start callback routes into onStartCommand with zero flags and start id, so
        // both entry points share one start path.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The helper either runs handleStart through the first runnable or returns false; only on
        // false is the deferred runnable queued.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        })) {
            // The service is started before the layouts are ready; defer creation and start.
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    // The wait entry is removed only after the start sub returns, so an exception
                    // thrown by handleStart leaves it in place.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        // The hook gets the intent, flags and start id the system passed, whether the start ran at
        // once or was deferred.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY: if the process is killed, Android does not recreate the service until
        // a new start request arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Raised when the app's task is removed; _service_taskremoved returns without doing
        // anything.
        processBA.raiseEvent(null, "service_taskremoved");
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // Looks the start sub up in the table built by loadHtSubs; if none is registered, the
        // start is only logged.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The sub's parameter count decides the call: with a parameter the intent is wrapped
            // first; _service_start takes one, so that branch applies here.
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // service_destroy is not raised, so _service_destroy never runs from this callback and the
        // static state stays in place.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start this service.
        return null;
    }

    public Common __c = null;
    /**
     * Text-to-speech object, set up in _service_create with the TTS prefix, so its done event
     * reaches _tts_done.
     */
    public static ttsid _tts = null;
    /**
     * Supplies the app's external directory through GetSafeDirDefaultExternal; every user data
     * path below is relative to it.
     */
    public static RuntimePermissions _rp = null;
    /**
     * Firebase authentication with event prefix auth, so a sign-in arrives at _auth_signedin.
     */
    public static FirebaseAuthWrapper _auth = null;
    /**
     * Storage with prefix storage: all uploads, the user data downloads and the public notes
     * archive, completing in _storage_downloadcompleted and _storage_uploadcompleted.
     */
    public static FirebaseStorageWrapper _storage = null;
    /**
     * Second storage on the same bucket with prefix storage1, used for the server check file and
     * the shared notes version file, so their completions go to _storage1_downloadcompleted and
     * drive the comparisons.
     */
    public static FirebaseStorageWrapper _storage1 = null;
    /**
     * Bucket address given to both storage objects in _service_create.
     */
    public static String _bucket = "";
    public static String _appurlgoogle = "";
    /**
     * Display name; Guest until _signedin replaces it with the user's name.
     */
    public static String _username = "";
    /**
     * Per-user subfolder, the uid plus a slash after sign-in and empty for a guest; it sits
     * between the app folder and each data folder in every path.
     */
    public static String _userdir = "";
    /**
     * App root folder; every folder name here ends with a slash so the parts join by plain
     * concatenation.
     */
    public static String _folderdir = "";
    public static String _bookmarkdir = "";
    public static String _notedir = "";
    public static String _highlightdir = "";
    public static String _sharednotedir = "";
    public static String _sourcedir = "";
    public static String _logdir = "";
    /**
     * Per-book verse tables, one row of seven strings per entry, all allocated and emptied in
     * _process_globals.
     */
    public static String[][] _genesisverses = null;
    public static String[][] _exodusverses = null;
    public static String[][] _leviticusverses = null;
    public static String[][] _numbersverses = null;
    public static String[][] _deuteronomyverses = null;
    public static String[][] _joshuaverses = null;
    public static String[][] _judgesverses = null;
    public static String[][] _samuel1verses = null;
    public static String[][] _samuel2verses = null;
    public static String[][] _kings1verses = null;
    public static String[][] _kings2verses = null;
    public static String[][] _isaiahverses = null;
    public static String[][] _jeremiahverses = null;
    public static String[][] _ezekielverses = null;
    public static String[][] _hoseaverses = null;
    public static String[][] _joelverses = null;
    public static String[][] _amosverses = null;
    public static String[][] _obadiahverses = null;
    public static String[][] _jonahverses = null;
    public static String[][] _micahverses = null;
    public static String[][] _nahumverses = null;
    public static String[][] _habakkukverses = null;
    public static String[][] _zephaniahverses = null;
    public static String[][] _haggaiverses = null;
    public static String[][] _zechariahverses = null;
    public static String[][] _malachiverses = null;
    public static String[][] _psalmsverses = null;
    public static String[][] _proverbsverses = null;
    public static String[][] _jobverses = null;
    public static String[][] _songofsongsverses = null;
    public static String[][] _ruthverses = null;
    public static String[][] _lamentationsverses = null;
    public static String[][] _ecclesiastesverses = null;
    public static String[][] _estherverses = null;
    public static String[][] _danielverses = null;
    public static String[][] _ezraverses = null;
    public static String[][] _nehemiahverses = null;
    public static String[][] _chronicles1verses = null;
    public static String[][] _chronicles2verses = null;
    public static String[][] _matthewverses = null;
    public static String[][] _markverses = null;
    public static String[][] _lukeverses = null;
    public static String[][] _johnverses = null;
    public static String[][] _actsverses = null;
    public static String[][] _romansverses = null;
    public static String[][] _corinthians1verses = null;
    public static String[][] _corinthians2verses = null;
    public static String[][] _galatiansverses = null;
    public static String[][] _ephesiansverses = null;
    public static String[][] _philippiansverses = null;
    public static String[][] _colossiansverses = null;
    public static String[][] _thessalonians1verses = null;
    public static String[][] _thessalonians2verses = null;
    public static String[][] _timothy1verses = null;
    public static String[][] _timothy2verses = null;
    public static String[][] _titusverses = null;
    public static String[][] _philmonverses = null;
    public static String[][] _hebrewsverses = null;
    public static String[][] _jamesverses = null;
    public static String[][] _peter1verses = null;
    public static String[][] _peter2verses = null;
    public static String[][] _john1verses = null;
    public static String[][] _john2verses = null;
    public static String[][] _john3verses = null;
    public static String[][] _judeverses = null;
    public static String[][] _revelationverses = null;
    /**
     * Per-book int arrays, each as long as that book's verse table; from the matthew entries on,
     * the same role is held by String arrays of matching length.
     */
    public static int[] _genesisactualverses = null;
    public static int[] _exodusactualverses = null;
    public static int[] _leviticusactualverses = null;
    public static int[] _numbersactualverses = null;
    public static int[] _deuteronomyactualverses = null;
    public static int[] _joshuaactualverses = null;
    public static int[] _judgesactualverses = null;
    public static int[] _samuel1actualverses = null;
    public static int[] _samuel2actualverses = null;
    public static int[] _kings1actualverses = null;
    public static int[] _kings2actualverses = null;
    public static int[] _isaiahactualverses = null;
    public static int[] _jeremiahactualverses = null;
    public static int[] _ezekielactualverses = null;
    public static int[] _hoseaactualverses = null;
    public static int[] _joelactualverses = null;
    public static int[] _amosactualverses = null;
    public static int[] _obadiahactualverses = null;
    public static int[] _jonahactualverses = null;
    public static int[] _micahactualverses = null;
    public static int[] _nahumactualverses = null;
    public static int[] _habakkukactualverses = null;
    public static int[] _zephaniahactualverses = null;
    public static int[] _haggaiactualverses = null;
    public static int[] _zechariahactualverses = null;
    public static int[] _malachiactualverses = null;
    public static int[] _psalmsactualverses = null;
    public static int[] _proverbsactualverses = null;
    public static int[] _jobactualverses = null;
    public static int[] _songofsongsactualverses = null;
    public static int[] _ruthactualverses = null;
    public static int[] _lamentationsactualverses = null;
    public static int[] _ecclesiastesactualverses = null;
    public static int[] _estheractualverses = null;
    public static int[] _danielactualverses = null;
    public static int[] _ezraactualverses = null;
    public static int[] _nehemiahactualverses = null;
    public static int[] _chronicles1actualverses = null;
    public static int[] _chronicles2actualverses = null;
    public static String[] _matthewactualverses = null;
    public static String[] _markactualverses = null;
    public static String[] _lukeactualverses = null;
    public static String[] _johnactualverses = null;
    public static String[] _actsactualverses = null;
    public static String[] _romansactualverses = null;
    public static String[] _corinthians1actualverses = null;
    public static String[] _corinthians2actualverses = null;
    public static String[] _galatiansactualverses = null;
    public static String[] _ephesiansactualverses = null;
    public static String[] _philippiansactualverses = null;
    public static String[] _colossiansactualverses = null;
    public static String[] _thessalonians1actualverses = null;
    public static String[] _thessalonians2actualverses = null;
    public static String[] _timothy1actualverses = null;
    public static String[] _timothy2actualverses = null;
    public static String[] _titusactualverses = null;
    public static String[] _philmonactualverses = null;
    public static String[] _hebrewsactualverses = null;
    public static String[] _jamesactualverses = null;
    public static String[] _peter1actualverses = null;
    public static String[] _peter2actualverses = null;
    public static String[] _john1actualverses = null;
    public static String[] _john2actualverses = null;
    public static String[] _john3actualverses = null;
    public static String[] _judeactualverses = null;
    public static String[] _revelationactualverses = null;
    /**
     * Chapter arrays mirror the actualverses arrays in length and in element type, book by book.
     */
    public static int[] _genesisactualchapters = null;
    public static int[] _exodusactualchapters = null;
    public static int[] _leviticusactualchapters = null;
    public static int[] _numbersactualchapters = null;
    public static int[] _deuteronomyactualchapters = null;
    public static int[] _joshuaactualchapters = null;
    public static int[] _judgesactualchapters = null;
    public static int[] _samuel1actualchapters = null;
    public static int[] _samuel2actualchapters = null;
    public static int[] _kings1actualchapters = null;
    public static int[] _kings2actualchapters = null;
    public static int[] _isaiahactualchapters = null;
    public static int[] _jeremiahactualchapters = null;
    public static int[] _ezekielactualchapters = null;
    public static int[] _hoseaactualchapters = null;
    public static int[] _joelactualchapters = null;
    public static int[] _amosactualchapters = null;
    public static int[] _obadiahactualchapters = null;
    public static int[] _jonahactualchapters = null;
    public static int[] _micahactualchapters = null;
    public static int[] _nahumactualchapters = null;
    public static int[] _habakkukactualchapters = null;
    public static int[] _zephaniahactualchapters = null;
    public static int[] _haggaiactualchapters = null;
    public static int[] _zechariahactualchapters = null;
    public static int[] _malachiactualchapters = null;
    public static int[] _psalmsactualchapters = null;
    public static int[] _proverbsactualchapters = null;
    public static int[] _jobactualchapters = null;
    public static int[] _songofsongsactualchapters = null;
    public static int[] _ruthactualchapters = null;
    public static int[] _lamentationsactualchapters = null;
    public static int[] _ecclesiastesactualchapters = null;
    public static int[] _estheractualchapters = null;
    public static int[] _danielactualchapters = null;
    public static int[] _ezraactualchapters = null;
    public static int[] _nehemiahactualchapters = null;
    public static int[] _chronicles1actualchapters = null;
    public static int[] _chronicles2actualchapters = null;
    public static String[] _matthewactualchapters = null;
    public static String[] _markactualchapters = null;
    public static String[] _lukeactualchapters = null;
    public static String[] _johnactualchapters = null;
    public static String[] _actsactualchapters = null;
    public static String[] _romansactualchapters = null;
    public static String[] _corinthians1actualchapters = null;
    public static String[] _corinthians2actualchapters = null;
    public static String[] _galatiansactualchapters = null;
    public static String[] _ephesiansactualchapters = null;
    public static String[] _philippiansactualchapters = null;
    public static String[] _colossiansactualchapters = null;
    public static String[] _thessalonians1actualchapters = null;
    public static String[] _thessalonians2actualchapters = null;
    public static String[] _timothy1actualchapters = null;
    public static String[] _timothy2actualchapters = null;
    public static String[] _titusactualchapters = null;
    public static String[] _philmonactualchapters = null;
    public static String[] _hebrewsactualchapters = null;
    public static String[] _jamesactualchapters = null;
    public static String[] _peter1actualchapters = null;
    public static String[] _peter2actualchapters = null;
    public static String[] _john1actualchapters = null;
    public static String[] _john2actualchapters = null;
    public static String[] _john3actualchapters = null;
    public static String[] _judeactualchapters = null;
    public static String[] _revelationactualchapters = null;
    /**
     * Table of 67 rows of 151 ints, all zero after _process_globals.
     */
    public static int[][] _bibleversesindex = null;
    public static int _bibleformat = 0;
    public static int _startversesforinitbible = 0;
    /**
     * Cancel flag read by the search after each verse and after each book; a new search clears it
     * at its start and the wrap-up clears it again.
     */
    public static boolean _blncancelsearch = false;
    /**
     * Collects every complete search hit as styled text; it is reinitialised in _service_create
     * and at the start of each search, and only the hit count is passed to search.
     */
    public static CSBuilder _viewbuilder = null;
    public static CSBuilder _viewbuilderstamp = null;
    /**
     * First and last letter skips tried, both inclusive; 2 and 4 run three passes with skips 2, 3
     * and 4.
     */
    public static long _strgridstep = 0L;
    public static long _strgridstep2 = 0L;
    /**
     * Word to look for; spaces are removed from it unless _blnunfiltered is set.
     */
    public static String _strgridword = "";
    /**
     * When set, the word's letters are matched from its last to its first.
     */
    public static boolean _blnreverse = false;
    /**
     * Also passed to the line filter, and picks gray rather than light gray for the context text
     * of hits.
     */
    public static boolean _blnunfiltered = false;
    /**
     * Inclusive range of book indexes searched; _loopbook is the book being read and stays visible
     * to other code.
     */
    public static int _frombook = 0;
    public static int _tobook = 0;
    public static int _loopbook = 0;
    /**
     * Skip of the running pass; left at the last skip searched when a search runs to its end.
     */
    public static int _stepat = 0;
    /**
     * Selects the text source used for lines, filtering and book names.
     */
    public static int _whatindexbible = 0;
    /**
     * Start and stop times, formatted h:mm.ss a.
     */
    public static String _starttime = "";
    public static String _stoptime = "";
    /**
     * Running hit count over all passes of one search, reset at its start.
     */
    public static long _totalwordfound = 0L;
    /**
     * Chooses the plain hit layout with no colours or sizes.
     */
    public static boolean _blnblackwhite = false;
    /**
     * These prefixed string groups are only reset to empty in _process_globals within this class.
     */
    public static String _vodmessageunparsed = "";
    public static String _vodday = "";
    public static String _vodmonth = "";
    public static String _vodyear = "";
    public static String _vodbook = "";
    public static String _vodchapter = "";
    public static String _vodverse = "";
    public static String _vodmessage = "";
    public static String _vodidbook = "";
    public static String _bmbook = "";
    public static String _bmchapter = "";
    public static String _bmverse = "";
    public static String _bmmessage = "";
    public static String _bmidbook = "";
    public static String _brbook = "";
    public static String _brchapter = "";
    public static String _brverse = "";
    public static String _brmessage = "";
    public static String _bridbook = "";
    public static String _bnbook = "";
    public static String _bnchapter = "";
    public static String _bnverse = "";
    public static String _bnmessage = "";
    public static String _bnidbook = "";
    public static String _bhbook = "";
    public static String _bhchapter = "";
    public static String _bhverse = "";
    public static String _bhidbook = "";
    public static String _bhr_book = "";
    public static String _bhr_chapter = "";
    public static String _bhr_verse = "";
    public static String _bhr_idbook = "";
    public static String _bnr_book = "";
    public static String _bnr_chapter = "";
    public static String _bnr_verse = "";
    public static String _bnr_idbook = "";
    public static String _bmr_book = "";
    public static String _bmr_chapter = "";
    public static String _bmr_verse = "";
    public static String _bmr_idbook = "";
    /**
     * Holder of three strings, created in _process_globals and initialised in _service_create.
     */
    public static _typebibleformvalues _setbibleformvalues = null;
    /**
     * Notification icon, loaded at 24dip in _service_create and set as the small icon of both
     * notification builders.
     */
    public static CanvasWrapper.BitmapWrapper _icon1 = null;
    /**
     * Instance references to the other modules, never assigned here; the static subs reach those
     * modules through their classes.
     */
    public dateutils _dateutils = null;
    public main _main = null;
    public bible _bible = null;
    public biblesays _biblesays = null;
    public search _search = null;
    public noteviewer _noteviewer = null;
    public logviewer _logviewer = null;
    public highlight _highlight = null;
    public comparison _comparison = null;
    public about _about = null;
    public deciphering _deciphering = null;
    public statemanager _statemanager = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Returns true for every uncaught error and does nothing else.
     */
    public static boolean _application_error(B4AException _error, String _stacktrace) throws Exception {
        return true;
    }

    /**
     * Raised by _auth once a user signs in; logs the user and continues in _signedin, which starts
     * the sync chain.
     */
    public static String _auth_signedin(FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception {
        Common.LogImpl("249545217", "Signed in: " + Common.SmartStringFormatter("", _user.getObject()), 0);
        _signedin();
        return "";
    }

    /**
     * Picks the sync direction by comparing the TimeStamp key of the local check file, under the
     * user folder on external storage, with the server copy that _checkfilesversion placed in the
     * internal dir. A missing file counts as 0. Equal text goes straight to the shared notes
     * check; otherwise the values are compared as numbers, so local 20 against server 15 takes the
     * upload branch and local 0 against server 15 downloads everything.
     */
    public static String _checkfilescomparison() throws Exception {
        String _timestamp;
        String _tscheck;
        if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + "check.txt")) {
            _timestamp = statemanager._readini(processBA, "TimeStamp", _rp.GetSafeDirDefaultExternal(""),
                    _folderdir + _userdir + "check.txt", BA.NumberToString(0));
        } else {
            Common.LogImpl("250135047", "Local - TimeStamp unavailable setting it to 0", 0);
            _timestamp = BA.NumberToString(0);
        }
        if (File.Exists(File.getDirInternal(), "check.txt")) {
            _tscheck = statemanager._readini(processBA, "TimeStamp", File.getDirInternal(), "check.txt",
                    BA.NumberToString(0));
        } else {
            Common.LogImpl("250135055", "Server - TimeStamp unavailable setting it to 0", 0);
            _tscheck = BA.NumberToString(0);
        }
        if (_tscheck.equals(_timestamp)) {
            Common.LogImpl("250135061", "Both local and server Timestamp (check.txt) files are the same", 0);
            _checksharednotesversion();
        } else if (Double.parseDouble(_timestamp) > Double.parseDouble(_tscheck)) {
            Common.LogImpl("250135064", "Local Timestamp is greater then server", 0);
            _checkfilesuploaddownload();
        } else {
            Common.LogImpl("250135067", "Server Timestamp is greater then local", 0);
            _checkfilesdownloadonly();
        }
        return "";
    }

    /**
     * Server is newer: every user data file and the check file are fetched into their local paths,
     * then the shared notes check follows. Each download only starts here and completes later in
     * _storage_downloadcompleted.
     */
    public static String _checkfilesdownloadonly() throws Exception {
        Common.LogImpl("250266113", "Using CheckFilesDownloadOnly", 0);
        _downloaduser_data("MyNotes");
        _downloaduser_data("MyBookmark");
        _downloaduser_data("MyDSource");
        _downloaduser_data("MyHighlight");
        // The check file comes through _storage, so its completion refreshes the open screens
        // instead of starting another comparison.
        _downloaduser_data("check");
        _checksharednotesversion();
        return "";
    }

    /**
     * Local is newer: each file is decided on its own, uploaded when it exists locally and
     * downloaded when it doesn't, so a file missing on the device is restored from the server
     * rather than removed there.
     */
    public static String _checkfilesuploaddownload() throws Exception {
        Common.LogImpl("250200577", "Using CheckFilesUploadDownload", 0);
        if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _notedir + "Notes.dat")) {
            _uploaduser_data("MyNotes");
        } else {
            _downloaduser_data("MyNotes");
        }
        if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _bookmarkdir + "bookmark.dat")) {
            _uploaduser_data("MyBookmark");
        } else {
            _downloaduser_data("MyBookmark");
        }
        if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _sourcedir + "Source.dat")) {
            _uploaduser_data("MyDSource");
        } else {
            _downloaduser_data("MyDSource");
        }
        if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _highlightdir + "Highlight.dat")) {
            _uploaduser_data("MyHighlight");
        } else {
            _downloaduser_data("MyHighlight");
        }
        // Uploading the local check file puts the local timestamp on the server, so the next
        // comparison takes the equal branch.
        if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + "check.txt")) {
            _uploaduser_data("check");
        } else {
            _downloaduser_data("check");
        }
        _checksharednotesversion();
        return "";
    }

    /**
     * First link of the sync chain: asks storage1 for the server check file, whose completion runs
     * _checkfilescomparison.
     */
    public static String _checkfilesversion() throws Exception {
        Common.LogImpl("250069506", " ", 0);
        Common.LogImpl("250069507", "Checking Files Version", 0);
        _downloaduser_data("checkFilesVer");
        return "";
    }

    /**
     * Decides whether to fetch the public notes archive. The local version comes from the copy
     * _copysharedtolocal keeps under the user folder in the internal dir, the server version from
     * the file just downloaded; a missing file counts as 0. A higher server version downloads,
     * such as 3 against 2; otherwise a download still happens when the external shared folder is
     * missing or empty.
     */
    public static String _checksharednotescomparison() throws Exception {
        String _version;
        String _versioncheck;
        if (File.Exists(File.getDirInternal(), _folderdir + _userdir + _sharednotedir + "NotesVersion.txt")) {
            _version = statemanager._readini(processBA, "Version", File.getDirInternal(),
                    _folderdir + _userdir + _sharednotedir + "NotesVersion.txt", "0");
        } else {
            _version = BA.NumberToString(0);
        }
        if (File.Exists(File.getDirInternal(), "NotesVersion.txt")) {
            _versioncheck = statemanager._readini(processBA, "Version", File.getDirInternal(), "NotesVersion.txt", "0");
        } else {
            _versioncheck = BA.NumberToString(0);
        }
        if (Double.parseDouble(_versioncheck) > Double.parseDouble(_version)) {
            _downloaduser_data("SharedNotes");
        } else {
            if (!File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _sharednotedir)) {
                _downloaduser_data("SharedNotes");
            } else {
                List _dircontents = new List();
                _dircontents.Initialize();
                // ListFiles takes one full path, so the external dir and the relative folder are
                // joined with a slash here, while File.Exists takes them as two arguments.
                _dircontents.AddAll(File.ListFiles(_rp.GetSafeDirDefaultExternal("") + "/" + _folderdir + _userdir
                        + _sharednotedir));
                if (_dircontents.getSize() == 0) {
                    _downloaduser_data("SharedNotes");
                }
            }
        }
        return "";
    }

    /**
     * Asks storage1 for the public version file; the rest happens in _storage1_downloadcompleted.
     */
    public static String _checksharednotesversion() throws Exception {
        Common.LogImpl("250331650", "Checking Shared Notes Version", 0);
        _downloaduser_data("checkSharedNotesVer");
        return "";
    }

    /**
     * Runs after Notes.zip arrived: empties or creates the external shared folder, records the
     * server version locally, unzips the archive into that folder and asks an active note viewer
     * to reload its list. Any error is logged and the remaining steps are skipped.
     */
    public static String _copysharedtolocal() throws Exception {
        try {
            if (!File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _sharednotedir)) {
                File.MakeDir(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _sharednotedir);
            } else {
                try {
                    List _dircontents = new List();
                    _dircontents.Initialize();
                    _dircontents.AddAll(File.ListFiles(_rp.GetSafeDirDefaultExternal("") + "/" + _folderdir + _userdir
                            + _sharednotedir));
                    if (_dircontents.getSize() > 0) {
                        // Each listed name is deleted under the shared folder, from the last entry
                        // back to the first.
                        for (int i = _dircontents.getSize() - 1; i >= 0; i--) {
                            File.Delete(_rp.GetSafeDirDefaultExternal(""),
                                    _folderdir + _userdir + _sharednotedir + BA.ObjectToString(_dircontents.Get(i)));
                        }
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.LogImpl("250462737", Common.LastException(processBA).getMessage(), 0);
                }
            }
            if (!File.Exists(File.getDirInternal(), _folderdir + _userdir + _sharednotedir)) {
                File.MakeDir(File.getDirInternal(), _folderdir + _userdir + _sharednotedir);
            }
            // Nothing is copied or unzipped unless both the archive and the version file are
            // present in the internal dir.
            if (File.Exists(File.getDirInternal(), "Notes.zip")) {
                if (File.Exists(File.getDirInternal(), "NotesVersion.txt")) {
                    // Copying the version file makes the next _checksharednotescomparison read
                    // this version as the local one.
                    File.Copy(File.getDirInternal(), "NotesVersion.txt", File.getDirInternal(),
                            _folderdir + _userdir + _sharednotedir + "NotesVersion.txt");
                    ArchiverForB4A _archiver = new ArchiverForB4A();
                    // The UnZip prefix sends progress events to _unzip_unzipprogression.
                    _archiver.UnZip(processBA, File.getDirInternal(), "Notes.zip",
                            _rp.GetSafeDirDefaultExternal("") + "/" + _folderdir + _userdir + _sharednotedir, "UnZip");
                }
            }
            // Only an active note viewer is asked to reload; a paused one gets no call.
            if (!Common.IsPaused(processBA, noteviewer.getObject())) {
                Common.CallSubDelayed(processBA, noteviewer.getObject(), "GetSharedFileList");
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("250462767", Common.LastException(processBA).getMessage(), 0);
        }
        return "";
    }

    /**
     * Posts a notification at DEFAULT importance on the "default" channel, with sound. It uses the
     * same id, 4, as _createnotifications2, so each call replaces the notification shown before.
     */
    public static String _createnotifications(String _stitle, String _sctext) throws Exception {
        nb6 _n = new nb6();
        // The notification auto-cancels when tapped and shows _icon1 as its small icon.
        _n._initialize(processBA, "default", B4AApplication.getLabelName(), "DEFAULT")._autocancel(true)
                ._smallicon(_icon1);
        _n._setdefaults(true, false, false);
        _n._build(_stitle, _sctext, "$534##", search.getObject()).Notify(4);
        return "";
    }

    /**
     * Progress variant at MIN importance on the same channel, with sound, light and vibration off,
     * so that repeated updates during a search stay quiet.
     */
    public static String _createnotifications2(String _stitle, String _sctext) throws Exception {
        nb6 _n = new nb6();
        // Same builder chain as _createnotifications, differing only in importance and defaults,
        // so both share channel and id.
        _n._initialize(processBA, "default", B4AApplication.getLabelName(), "MIN")._autocancel(true)
                ._smallicon(_icon1);
        _n._setdefaults(false, false, false);
        _n._build(_stitle, _sctext, "$534##", search.getObject()).Notify(4);
        return "";
    }

    /**
     * Starts the wrap-up resumable with no parent; this call returns at its first sleep and the
     * report follows about 200 ms later.
     */
    public static void _displayresult() throws Exception {
        ResumableSub_DisplayResult rsub = new ResumableSub_DisplayResult(null);
        rsub.resume(processBA, null);
    }

    /**
     * Two-state resumable: state 0 sleeps, state 1 reports and sets state -1, after which the loop
     * returns.
     */
    public static class ResumableSub_DisplayResult extends BA.ResumableSub {
        public ResumableSub_DisplayResult(starter parent) {
            this.parent = parent;
        }

        starter parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        // Sleep registers this sub for resumption and the return ends the current
                        // call; resume runs again with state 1 after the delay.
                        Common.Sleep(processBA, this, 200);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        // Clearing the cancel flag lets the next search start uncancelled; the
                        // notification and search's AppendTextFromSearch both receive
                        // _totalwordfound, for example Total Words Found: 3.
                        _blncancelsearch = false;
                        DateTime.setTimeFormat("h:mm.ss a");
                        _stoptime = DateTime.Time(DateTime.getNow());
                        _createnotifications("Total Words Found: " + BA.NumberToString(_totalwordfound),
                                _strgridword);
                        Common.CallSubDelayed2(processBA, search.getObject(), "AppendTextFromSearch",
                                _totalwordfound);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts one download chosen by keyword. The four user data folders are created first on every
     * call, whatever the keyword. Keywords map to index 0 to 7 by their position in the list; an
     * unknown keyword matches none and downloads nothing. User files come from /user/<uid>/ and go
     * under the external user folder; public files and the server check copy go to the internal
     * dir. Errors are logged and swallowed, so the caller's next step still runs.
     */
    public static String _downloaduser_data(String _keywordtodownload) throws Exception {
        try {
            if (!File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _bookmarkdir)) {
                File.MakeDir(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _bookmarkdir);
            }
            if (!File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _sourcedir)) {
                File.MakeDir(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _sourcedir);
            }
            if (!File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _notedir)) {
                File.MakeDir(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _notedir);
            }
            if (!File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _highlightdir)) {
                File.MakeDir(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _highlightdir);
            }
            switch (BA.switchObjectToInt(_keywordtodownload, "MyBookmark", "MyDSource", "MyNotes", "MyHighlight",
                    "check", "SharedNotes", "checkFilesVer", "checkSharedNotesVer")) {
                case 0:
                    _storage.DownloadFile(processBA, "/user/" + _auth.getCurrentUser().getUid() + "/bookmark.dat",
                            _rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _bookmarkdir + "bookmark.dat");
                    break;
                case 1:
                    _storage.DownloadFile(processBA, "/user/" + _auth.getCurrentUser().getUid() + "/Source.dat",
                            _rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _sourcedir + "Source.dat");
                    break;
                case 2:
                    _storage.DownloadFile(processBA, "/user/" + _auth.getCurrentUser().getUid() + "/Notes.dat",
                            _rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _notedir + "Notes.dat");
                    break;
                case 3:
                    _storage.DownloadFile(processBA, "/user/" + _auth.getCurrentUser().getUid() + "/Highlight.dat",
                            _rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _highlightdir + "Highlight.dat");
                    break;
                case 4:
                    _storage.DownloadFile(processBA, "/user/" + _auth.getCurrentUser().getUid() + "/check.txt",
                            _rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + "check.txt");
                    break;
                case 5:
                    // The archive comes through _storage, so its completion runs
                    // _copysharedtolocal or marks the shared notes sync as not done.
                    _storage.DownloadFile(processBA, "/public/Notes.zip", File.getDirInternal(), "Notes.zip");
                    break;
                case 6:
                    // Server copy of check.txt goes to the internal dir for comparison with the local one.
                    _storage1.DownloadFile(processBA, "/user/" + _auth.getCurrentUser().getUid() + "/check.txt",
                            File.getDirInternal(), "check.txt");
                    break;
                case 7:
                    // The version file comes through storage1, whose completion runs the shared
                    // notes comparison.
                    _storage1.DownloadFile(processBA, "/public/NotesVersion.txt", File.getDirInternal(),
                            "NotesVersion.txt");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("249807384", Common.LastException(processBA).getMessage(), 0);
        }
        return "";
    }

    /**
     * Resets every shared global to its starting value and allocates all tables; _rp, _auth, the
     * storage objects and the builders stay null until it has run, so it must come before any
     * other sub here.
     */
    public static String _process_globals() throws Exception {
        _tts = new ttsid();
        _rp = new RuntimePermissions();
        _auth = new FirebaseAuthWrapper();
        _storage = new FirebaseStorageWrapper();
        _storage1 = new FirebaseStorageWrapper();
        _bucket = "gs://YOUR_FIREBASE_BUCKET.appspot.com";
        _appurlgoogle = "https://play.google.com/store/apps/details?id=zaltavia.hewbrewbibletools&hl=en";
        _username = "Guest";
        _userdir = "";
        // Paths join by concatenation, so with a uid of abc the notes file is Hebrew Bible
        // Tools/abc/Notes/Notes.dat under the external dir.
        _folderdir = "Hebrew Bible Tools/";
        _bookmarkdir = "Bookmark/";
        _notedir = "Notes/";
        _highlightdir = "Highlight/";
        _sharednotedir = "Shared Notes/";
        _sourcedir = "DSource/";
        _logdir = "Logs/";
        // Every row is its own seven-slot array filled with empty strings, so readers get empty
        // text rather than null.
        _genesisverses = new String[1534][];
        for (int i = 0; i < _genesisverses.length; i++) {
            _genesisverses[i] = new String[7];
            Arrays.fill(_genesisverses[i], "");
        }
        _exodusverses = new String[1214][];
        for (int i = 0; i < _exodusverses.length; i++) {
            _exodusverses[i] = new String[7];
            Arrays.fill(_exodusverses[i], "");
        }
        _leviticusverses = new String[860][];
        for (int i = 0; i < _leviticusverses.length; i++) {
            _leviticusverses[i] = new String[7];
            Arrays.fill(_leviticusverses[i], "");
        }
        _numbersverses = new String[1290][];
        for (int i = 0; i < _numbersverses.length; i++) {
            _numbersverses[i] = new String[7];
            Arrays.fill(_numbersverses[i], "");
        }
        _deuteronomyverses = new String[960][];
        for (int i = 0; i < _deuteronomyverses.length; i++) {
            _deuteronomyverses[i] = new String[7];
            Arrays.fill(_deuteronomyverses[i], "");
        }
        _joshuaverses = new String[659][];
        for (int i = 0; i < _joshuaverses.length; i++) {
            _joshuaverses[i] = new String[7];
            Arrays.fill(_joshuaverses[i], "");
        }
        _judgesverses = new String[619][];
        for (int i = 0; i < _judgesverses.length; i++) {
            _judgesverses[i] = new String[7];
            Arrays.fill(_judgesverses[i], "");
        }
        _samuel1verses = new String[812][];
        for (int i = 0; i < _samuel1verses.length; i++) {
            _samuel1verses[i] = new String[7];
            Arrays.fill(_samuel1verses[i], "");
        }
        _samuel2verses = new String[696][];
        for (int i = 0; i < _samuel2verses.length; i++) {
            _samuel2verses[i] = new String[7];
            Arrays.fill(_samuel2verses[i], "");
        }
        _kings1verses = new String[818][];
        for (int i = 0; i < _kings1verses.length; i++) {
            _kings1verses[i] = new String[7];
            Arrays.fill(_kings1verses[i], "");
        }
        _kings2verses = new String[720][];
        for (int i = 0; i < _kings2verses.length; i++) {
            _kings2verses[i] = new String[7];
            Arrays.fill(_kings2verses[i], "");
        }
        _isaiahverses = new String[1293][];
        for (int i = 0; i < _isaiahverses.length; i++) {
            _isaiahverses[i] = new String[7];
            Arrays.fill(_isaiahverses[i], "");
        }
        _jeremiahverses = new String[1365][];
        for (int i = 0; i < _jeremiahverses.length; i++) {
            _jeremiahverses[i] = new String[7];
            Arrays.fill(_jeremiahverses[i], "");
        }
        _ezekielverses = new String[1274][];
        for (int i = 0; i < _ezekielverses.length; i++) {
            _ezekielverses[i] = new String[7];
            Arrays.fill(_ezekielverses[i], "");
        }
        _hoseaverses = new String[198][];
        for (int i = 0; i < _hoseaverses.length; i++) {
            _hoseaverses[i] = new String[7];
            Arrays.fill(_hoseaverses[i], "");
        }
        _joelverses = new String[74][];
        for (int i = 0; i < _joelverses.length; i++) {
            _joelverses[i] = new String[7];
            Arrays.fill(_joelverses[i], "");
        }
        _amosverses = new String[147][];
        for (int i = 0; i < _amosverses.length; i++) {
            _amosverses[i] = new String[7];
            Arrays.fill(_amosverses[i], "");
        }
        _obadiahverses = new String[22][];
        for (int i = 0; i < _obadiahverses.length; i++) {
            _obadiahverses[i] = new String[7];
            Arrays.fill(_obadiahverses[i], "");
        }
        _jonahverses = new String[49][];
        for (int i = 0; i < _jonahverses.length; i++) {
            _jonahverses[i] = new String[7];
            Arrays.fill(_jonahverses[i], "");
        }
        _micahverses = new String[106][];
        for (int i = 0; i < _micahverses.length; i++) {
            _micahverses[i] = new String[7];
            Arrays.fill(_micahverses[i], "");
        }
        _nahumverses = new String[48][];
        for (int i = 0; i < _nahumverses.length; i++) {
            _nahumverses[i] = new String[7];
            Arrays.fill(_nahumverses[i], "");
        }
        _habakkukverses = new String[57][];
        for (int i = 0; i < _habakkukverses.length; i++) {
            _habakkukverses[i] = new String[7];
            Arrays.fill(_habakkukverses[i], "");
        }
        _zephaniahverses = new String[54][];
        for (int i = 0; i < _zephaniahverses.length; i++) {
            _zephaniahverses[i] = new String[7];
            Arrays.fill(_zephaniahverses[i], "");
        }
        _haggaiverses = new String[39][];
        for (int i = 0; i < _haggaiverses.length; i++) {
            _haggaiverses[i] = new String[7];
            Arrays.fill(_haggaiverses[i], "");
        }
        _zechariahverses = new String[212][];
        for (int i = 0; i < _zechariahverses.length; i++) {
            _zechariahverses[i] = new String[7];
            Arrays.fill(_zechariahverses[i], "");
        }
        _malachiverses = new String[62][];
        for (int i = 0; i < _malachiverses.length; i++) {
            _malachiverses[i] = new String[7];
            Arrays.fill(_malachiverses[i], "");
        }
        _psalmsverses = new String[2528][];
        for (int i = 0; i < _psalmsverses.length; i++) {
            _psalmsverses[i] = new String[7];
            Arrays.fill(_psalmsverses[i], "");
        }
        _proverbsverses = new String[916][];
        for (int i = 0; i < _proverbsverses.length; i++) {
            _proverbsverses[i] = new String[7];
            Arrays.fill(_proverbsverses[i], "");
        }
        _jobverses = new String[1071][];
        for (int i = 0; i < _jobverses.length; i++) {
            _jobverses[i] = new String[7];
            Arrays.fill(_jobverses[i], "");
        }
        _songofsongsverses = new String[118][];
        for (int i = 0; i < _songofsongsverses.length; i++) {
            _songofsongsverses[i] = new String[7];
            Arrays.fill(_songofsongsverses[i], "");
        }
        _ruthverses = new String[86][];
        for (int i = 0; i < _ruthverses.length; i++) {
            _ruthverses[i] = new String[7];
            Arrays.fill(_ruthverses[i], "");
        }
        _lamentationsverses = new String[155][];
        for (int i = 0; i < _lamentationsverses.length; i++) {
            _lamentationsverses[i] = new String[7];
            Arrays.fill(_lamentationsverses[i], "");
        }
        _ecclesiastesverses = new String[223][];
        for (int i = 0; i < _ecclesiastesverses.length; i++) {
            _ecclesiastesverses[i] = new String[7];
            Arrays.fill(_ecclesiastesverses[i], "");
        }
        _estherverses = new String[168][];
        for (int i = 0; i < _estherverses.length; i++) {
            _estherverses[i] = new String[7];
            Arrays.fill(_estherverses[i], "");
        }
        _danielverses = new String[358][];
        for (int i = 0; i < _danielverses.length; i++) {
            _danielverses[i] = new String[7];
            Arrays.fill(_danielverses[i], "");
        }
        _ezraverses = new String[281][];
        for (int i = 0; i < _ezraverses.length; i++) {
            _ezraverses[i] = new String[7];
            Arrays.fill(_ezraverses[i], "");
        }
        _nehemiahverses = new String[407][];
        for (int i = 0; i < _nehemiahverses.length; i++) {
            _nehemiahverses[i] = new String[7];
            Arrays.fill(_nehemiahverses[i], "");
        }
        _chronicles1verses = new String[944][];
        for (int i = 0; i < _chronicles1verses.length; i++) {
            _chronicles1verses[i] = new String[7];
            Arrays.fill(_chronicles1verses[i], "");
        }
        _chronicles2verses = new String[823][];
        for (int i = 0; i < _chronicles2verses.length; i++) {
            _chronicles2verses[i] = new String[7];
            Arrays.fill(_chronicles2verses[i], "");
        }
        _matthewverses = new String[1073][];
        for (int i = 0; i < _matthewverses.length; i++) {
            _matthewverses[i] = new String[7];
            Arrays.fill(_matthewverses[i], "");
        }
        _markverses = new String[679][];
        for (int i = 0; i < _markverses.length; i++) {
            _markverses[i] = new String[7];
            Arrays.fill(_markverses[i], "");
        }
        _lukeverses = new String[1152][];
        for (int i = 0; i < _lukeverses.length; i++) {
            _lukeverses[i] = new String[7];
            Arrays.fill(_lukeverses[i], "");
        }
        _johnverses = new String[880][];
        for (int i = 0; i < _johnverses.length; i++) {
            _johnverses[i] = new String[7];
            Arrays.fill(_johnverses[i], "");
        }
        _actsverses = new String[1008][];
        for (int i = 0; i < _actsverses.length; i++) {
            _actsverses[i] = new String[7];
            Arrays.fill(_actsverses[i], "");
        }
        _romansverses = new String[437][];
        for (int i = 0; i < _romansverses.length; i++) {
            _romansverses[i] = new String[7];
            Arrays.fill(_romansverses[i], "");
        }
        _corinthians1verses = new String[438][];
        for (int i = 0; i < _corinthians1verses.length; i++) {
            _corinthians1verses[i] = new String[7];
            Arrays.fill(_corinthians1verses[i], "");
        }
        _corinthians2verses = new String[258][];
        for (int i = 0; i < _corinthians2verses.length; i++) {
            _corinthians2verses[i] = new String[7];
            Arrays.fill(_corinthians2verses[i], "");
        }
        _galatiansverses = new String[150][];
        for (int i = 0; i < _galatiansverses.length; i++) {
            _galatiansverses[i] = new String[7];
            Arrays.fill(_galatiansverses[i], "");
        }
        _ephesiansverses = new String[156][];
        for (int i = 0; i < _ephesiansverses.length; i++) {
            _ephesiansverses[i] = new String[7];
            Arrays.fill(_ephesiansverses[i], "");
        }
        _philippiansverses = new String[105][];
        for (int i = 0; i < _philippiansverses.length; i++) {
            _philippiansverses[i] = new String[7];
            Arrays.fill(_philippiansverses[i], "");
        }
        _colossiansverses = new String[96][];
        for (int i = 0; i < _colossiansverses.length; i++) {
            _colossiansverses[i] = new String[7];
            Arrays.fill(_colossiansverses[i], "");
        }
        _thessalonians1verses = new String[90][];
        for (int i = 0; i < _thessalonians1verses.length; i++) {
            _thessalonians1verses[i] = new String[7];
            Arrays.fill(_thessalonians1verses[i], "");
        }
        _thessalonians2verses = new String[48][];
        for (int i = 0; i < _thessalonians2verses.length; i++) {
            _thessalonians2verses[i] = new String[7];
            Arrays.fill(_thessalonians2verses[i], "");
        }
        _timothy1verses = new String[114][];
        for (int i = 0; i < _timothy1verses.length; i++) {
            _timothy1verses[i] = new String[7];
            Arrays.fill(_timothy1verses[i], "");
        }
        _timothy2verses = new String[84][];
        for (int i = 0; i < _timothy2verses.length; i++) {
            _timothy2verses[i] = new String[7];
            Arrays.fill(_timothy2verses[i], "");
        }
        _titusverses = new String[47][];
        for (int i = 0; i < _titusverses.length; i++) {
            _titusverses[i] = new String[7];
            Arrays.fill(_titusverses[i], "");
        }
        _philmonverses = new String[26][];
        for (int i = 0; i < _philmonverses.length; i++) {
            _philmonverses[i] = new String[7];
            Arrays.fill(_philmonverses[i], "");
        }
        _hebrewsverses = new String[304][];
        for (int i = 0; i < _hebrewsverses.length; i++) {
            _hebrewsverses[i] = new String[7];
            Arrays.fill(_hebrewsverses[i], "");
        }
        _jamesverses = new String[109][];
        for (int i = 0; i < _jamesverses.length; i++) {
            _jamesverses[i] = new String[7];
            Arrays.fill(_jamesverses[i], "");
        }
        _peter1verses = new String[106][];
        for (int i = 0; i < _peter1verses.length; i++) {
            _peter1verses[i] = new String[7];
            Arrays.fill(_peter1verses[i], "");
        }
        _peter2verses = new String[62][];
        for (int i = 0; i < _peter2verses.length; i++) {
            _peter2verses[i] = new String[7];
            Arrays.fill(_peter2verses[i], "");
        }
        _john1verses = new String[106][];
        for (int i = 0; i < _john1verses.length; i++) {
            _john1verses[i] = new String[7];
            Arrays.fill(_john1verses[i], "");
        }
        _john2verses = new String[14][];
        for (int i = 0; i < _john2verses.length; i++) {
            _john2verses[i] = new String[7];
            Arrays.fill(_john2verses[i], "");
        }
        _john3verses = new String[16][];
        for (int i = 0; i < _john3verses.length; i++) {
            _john3verses[i] = new String[7];
            Arrays.fill(_john3verses[i], "");
        }
        _judeverses = new String[26][];
        for (int i = 0; i < _judeverses.length; i++) {
            _judeverses[i] = new String[7];
            Arrays.fill(_judeverses[i], "");
        }
        _revelationverses = new String[425][];
        for (int i = 0; i < _revelationverses.length; i++) {
            _revelationverses[i] = new String[7];
            Arrays.fill(_revelationverses[i], "");
        }
        // Int arrays start at zero as Java allocates them; the String arrays below need
        // Arrays.fill to start empty instead of null.
        _genesisactualverses = new int[1534];
        _exodusactualverses = new int[1214];
        _leviticusactualverses = new int[860];
        _numbersactualverses = new int[1290];
        _deuteronomyactualverses = new int[960];
        _joshuaactualverses = new int[659];
        _judgesactualverses = new int[619];
        _samuel1actualverses = new int[812];
        _samuel2actualverses = new int[696];
        _kings1actualverses = new int[818];
        _kings2actualverses = new int[720];
        _isaiahactualverses = new int[1293];
        _jeremiahactualverses = new int[1365];
        _ezekielactualverses = new int[1274];
        _hoseaactualverses = new int[198];
        _joelactualverses = new int[74];
        _amosactualverses = new int[147];
        _obadiahactualverses = new int[22];
        _jonahactualverses = new int[49];
        _micahactualverses = new int[106];
        _nahumactualverses = new int[48];
        _habakkukactualverses = new int[57];
        _zephaniahactualverses = new int[54];
        _haggaiactualverses = new int[39];
        _zechariahactualverses = new int[212];
        _malachiactualverses = new int[62];
        _psalmsactualverses = new int[2528];
        _proverbsactualverses = new int[916];
        _jobactualverses = new int[1071];
        _songofsongsactualverses = new int[118];
        _ruthactualverses = new int[86];
        _lamentationsactualverses = new int[155];
        _ecclesiastesactualverses = new int[223];
        _estheractualverses = new int[168];
        _danielactualverses = new int[358];
        _ezraactualverses = new int[281];
        _nehemiahactualverses = new int[407];
        _chronicles1actualverses = new int[944];
        _chronicles2actualverses = new int[823];
        _matthewactualverses = new String[1073];
        Arrays.fill(_matthewactualverses, "");
        _markactualverses = new String[679];
        Arrays.fill(_markactualverses, "");
        _lukeactualverses = new String[1152];
        Arrays.fill(_lukeactualverses, "");
        _johnactualverses = new String[880];
        Arrays.fill(_johnactualverses, "");
        _actsactualverses = new String[1008];
        Arrays.fill(_actsactualverses, "");
        _romansactualverses = new String[437];
        Arrays.fill(_romansactualverses, "");
        _corinthians1actualverses = new String[438];
        Arrays.fill(_corinthians1actualverses, "");
        _corinthians2actualverses = new String[258];
        Arrays.fill(_corinthians2actualverses, "");
        _galatiansactualverses = new String[150];
        Arrays.fill(_galatiansactualverses, "");
        _ephesiansactualverses = new String[156];
        Arrays.fill(_ephesiansactualverses, "");
        _philippiansactualverses = new String[105];
        Arrays.fill(_philippiansactualverses, "");
        _colossiansactualverses = new String[96];
        Arrays.fill(_colossiansactualverses, "");
        _thessalonians1actualverses = new String[90];
        Arrays.fill(_thessalonians1actualverses, "");
        _thessalonians2actualverses = new String[48];
        Arrays.fill(_thessalonians2actualverses, "");
        _timothy1actualverses = new String[114];
        Arrays.fill(_timothy1actualverses, "");
        _timothy2actualverses = new String[84];
        Arrays.fill(_timothy2actualverses, "");
        _titusactualverses = new String[47];
        Arrays.fill(_titusactualverses, "");
        _philmonactualverses = new String[26];
        Arrays.fill(_philmonactualverses, "");
        _hebrewsactualverses = new String[304];
        Arrays.fill(_hebrewsactualverses, "");
        _jamesactualverses = new String[109];
        Arrays.fill(_jamesactualverses, "");
        _peter1actualverses = new String[106];
        Arrays.fill(_peter1actualverses, "");
        _peter2actualverses = new String[62];
        Arrays.fill(_peter2actualverses, "");
        _john1actualverses = new String[106];
        Arrays.fill(_john1actualverses, "");
        _john2actualverses = new String[14];
        Arrays.fill(_john2actualverses, "");
        _john3actualverses = new String[16];
        Arrays.fill(_john3actualverses, "");
        _judeactualverses = new String[26];
        Arrays.fill(_judeactualverses, "");
        _revelationactualverses = new String[425];
        Arrays.fill(_revelationactualverses, "");
        _genesisactualchapters = new int[1534];
        _exodusactualchapters = new int[1214];
        _leviticusactualchapters = new int[860];
        _numbersactualchapters = new int[1290];
        _deuteronomyactualchapters = new int[960];
        _joshuaactualchapters = new int[659];
        _judgesactualchapters = new int[619];
        _samuel1actualchapters = new int[812];
        _samuel2actualchapters = new int[696];
        _kings1actualchapters = new int[818];
        _kings2actualchapters = new int[720];
        _isaiahactualchapters = new int[1293];
        _jeremiahactualchapters = new int[1365];
        _ezekielactualchapters = new int[1274];
        _hoseaactualchapters = new int[198];
        _joelactualchapters = new int[74];
        _amosactualchapters = new int[147];
        _obadiahactualchapters = new int[22];
        _jonahactualchapters = new int[49];
        _micahactualchapters = new int[106];
        _nahumactualchapters = new int[48];
        _habakkukactualchapters = new int[57];
        _zephaniahactualchapters = new int[54];
        _haggaiactualchapters = new int[39];
        _zechariahactualchapters = new int[212];
        _malachiactualchapters = new int[62];
        _psalmsactualchapters = new int[2528];
        _proverbsactualchapters = new int[916];
        _jobactualchapters = new int[1071];
        _songofsongsactualchapters = new int[118];
        _ruthactualchapters = new int[86];
        _lamentationsactualchapters = new int[155];
        _ecclesiastesactualchapters = new int[223];
        _estheractualchapters = new int[168];
        _danielactualchapters = new int[358];
        _ezraactualchapters = new int[281];
        _nehemiahactualchapters = new int[407];
        _chronicles1actualchapters = new int[944];
        _chronicles2actualchapters = new int[823];
        _matthewactualchapters = new String[1073];
        Arrays.fill(_matthewactualchapters, "");
        _markactualchapters = new String[679];
        Arrays.fill(_markactualchapters, "");
        _lukeactualchapters = new String[1152];
        Arrays.fill(_lukeactualchapters, "");
        _johnactualchapters = new String[880];
        Arrays.fill(_johnactualchapters, "");
        _actsactualchapters = new String[1008];
        Arrays.fill(_actsactualchapters, "");
        _romansactualchapters = new String[437];
        Arrays.fill(_romansactualchapters, "");
        _corinthians1actualchapters = new String[438];
        Arrays.fill(_corinthians1actualchapters, "");
        _corinthians2actualchapters = new String[258];
        Arrays.fill(_corinthians2actualchapters, "");
        _galatiansactualchapters = new String[150];
        Arrays.fill(_galatiansactualchapters, "");
        _ephesiansactualchapters = new String[156];
        Arrays.fill(_ephesiansactualchapters, "");
        _philippiansactualchapters = new String[105];
        Arrays.fill(_philippiansactualchapters, "");
        _colossiansactualchapters = new String[96];
        Arrays.fill(_colossiansactualchapters, "");
        _thessalonians1actualchapters = new String[90];
        Arrays.fill(_thessalonians1actualchapters, "");
        _thessalonians2actualchapters = new String[48];
        Arrays.fill(_thessalonians2actualchapters, "");
        _timothy1actualchapters = new String[114];
        Arrays.fill(_timothy1actualchapters, "");
        _timothy2actualchapters = new String[84];
        Arrays.fill(_timothy2actualchapters, "");
        _titusactualchapters = new String[47];
        Arrays.fill(_titusactualchapters, "");
        _philmonactualchapters = new String[26];
        Arrays.fill(_philmonactualchapters, "");
        _hebrewsactualchapters = new String[304];
        Arrays.fill(_hebrewsactualchapters, "");
        _jamesactualchapters = new String[109];
        Arrays.fill(_jamesactualchapters, "");
        _peter1actualchapters = new String[106];
        Arrays.fill(_peter1actualchapters, "");
        _peter2actualchapters = new String[62];
        Arrays.fill(_peter2actualchapters, "");
        _john1actualchapters = new String[106];
        Arrays.fill(_john1actualchapters, "");
        _john2actualchapters = new String[14];
        Arrays.fill(_john2actualchapters, "");
        _john3actualchapters = new String[16];
        Arrays.fill(_john3actualchapters, "");
        _judeactualchapters = new String[26];
        Arrays.fill(_judeactualchapters, "");
        _revelationactualchapters = new String[425];
        Arrays.fill(_revelationactualchapters, "");
        // Each of the 67 rows gets its own 151-int array, all zero.
        _bibleversesindex = new int[67][];
        for (int i = 0; i < _bibleversesindex.length; i++) {
            _bibleversesindex[i] = new int[151];
        }
        _bibleformat = 0;
        _startversesforinitbible = 0;
        _blncancelsearch = false;
        _viewbuilder = new CSBuilder();
        _viewbuilderstamp = new CSBuilder();
        _strgridstep = 0L;
        _strgridstep2 = 0L;
        _strgridword = "";
        _blnreverse = false;
        _blnunfiltered = false;
        _frombook = 0;
        _tobook = 0;
        _loopbook = 0;
        _stepat = 0;
        _whatindexbible = 0;
        _starttime = "";
        _stoptime = "";
        _totalwordfound = 0L;
        _blnblackwhite = false;
        _vodmessageunparsed = "";
        _vodday = "";
        _vodmonth = "";
        _vodyear = "";
        _vodbook = "";
        _vodchapter = "";
        _vodverse = "";
        _vodmessage = "";
        _vodidbook = "";
        _bmbook = "";
        _bmchapter = "";
        _bmverse = "";
        _bmmessage = "";
        _bmidbook = "";
        _brbook = "";
        _brchapter = "";
        _brverse = "";
        _brmessage = "";
        _bridbook = "";
        _bnbook = "";
        _bnchapter = "";
        _bnverse = "";
        _bnmessage = "";
        _bnidbook = "";
        _bhbook = "";
        _bhchapter = "";
        _bhverse = "";
        _bhidbook = "";
        _bhr_book = "";
        _bhr_chapter = "";
        _bhr_verse = "";
        _bhr_idbook = "";
        _bnr_book = "";
        _bnr_chapter = "";
        _bnr_verse = "";
        _bnr_idbook = "";
        _bmr_book = "";
        _bmr_chapter = "";
        _bmr_verse = "";
        _bmr_idbook = "";
        // Created here, but its strings stay null until _service_create calls Initialize.
        _setbibleformvalues = new _typebibleformvalues();
        // Empty bitmap until _service_create loads the icon from assets.
        _icon1 = new CanvasWrapper.BitmapWrapper();
        return "";
    }

    /**
     * Queues reload calls on each form that is currently active, so open views pick up freshly
     * synced data; CallSubDelayed runs each call after the current code returns.
     */
    public static String _refreshmapsinformsopened() throws Exception {
        if (!Common.IsPaused(processBA, main.getObject())) {
            Common.CallSubDelayed(processBA, main.getObject(), "DisplayMainScreen");
        }
        if (!Common.IsPaused(processBA, bible.getObject())) {
            Common.CallSubDelayed(processBA, bible.getObject(), "InitMapNotes");
            Common.CallSubDelayed(processBA, bible.getObject(), "InitMapHighlight");
            Common.CallSubDelayed(processBA, bible.getObject(), "InitDSource");
            // BookmarkLoad gets two flags, false then true.
            Common.CallSubDelayed3(processBA, bible.getObject(), "BookmarkLoad", false, true);
        }
        if (!Common.IsPaused(processBA, noteviewer.getObject())) {
            Common.CallSubDelayed(processBA, noteviewer.getObject(), "InitMyMapNotes");
        }
        return "";
    }

    /**
     * Starts a search with no parent; this call returns at the first per-verse sleep and the
     * search then continues through later resumes.
     */
    public static void _searchforword() throws Exception {
        ResumableSub_SearchForWord rsub = new ResumableSub_SearchForWord(null);
        rsub.resume(processBA, null);
    }

    /**
     * Resumable search for the grid word with a letter skip of each step between strgridstep and
     * strgridstep2, over the books frombook to tobook. Each state is one step of the original sub.
     */
    public static class ResumableSub_SearchForWord extends BA.ResumableSub {
        public ResumableSub_SearchForWord(starter parent) {
            this.parent = parent;
        }

        starter parent;
        String _txtword = "";
        long _len = 0L;
        /**
         * Letters of the word, one string per slot, in matching order; reversed when _blnreverse
         * is set.
         */
        String[] _searchword = null;
        int _u = 0;
        /**
         * Slot in _searchword of the next letter to match; 0 means a first letter is being sought.
         */
        long _setpointer = 0L;
        /**
         * Position of the latest first-letter match: book, verse counter, letter index plus one
         * and that book's verse total, used to rescan from just after it.
         */
        int _prevbook = 0;
        int _prevt = 0;
        int _prevsubstring = 0;
        int _prevtotalversesforchapters = 0;
        /**
         * Set when an open sequence ends, by a complete match or by a miss at the skip distance;
         * the next letter or verse then jumps back to the saved position.
         */
        boolean _blnresumepointer = false;
        boolean _blnfirstletterdetected = false;
        String _parseline = "";
        int _endchapter = 0;
        /**
         * Letters read since the last matched letter, counted only while a first letter is
         * recorded; a letter is only tested against the sequence when this equals _stepat.
         */
        long _xcntword = 0L;
        /**
         * Holds the letters read; cut back at the end of each verse.
         */
        StringBuilderWrapper _allparseline = null;
        /**
         * Text of the sequence being built; appended to _viewbuilder only when every letter
         * matches, otherwise reset.
         */
        CSBuilder _foundword = null;
        String _bookname = "";
        int _totalversesforallchapters = 0;
        int _t = 0;
        String _result = "";
        int _g = 0;
        String _parseatpart1 = "";
        String _parseatpart2 = "";
        String _parseatpart3 = "";
        int _whatchapter = 0;
        int _whatverse = 0;
        /**
         * Step and limit pairs of the six counted loops; each loop tests its counter in its own
         * state, such as 169 for the letter loop.
         */
        int step10;
        int limit10;
        int step14;
        int limit14;
        int step24;
        int limit24;
        int step36;
        int limit36;
        int step46;
        int limit46;
        int step57;
        int limit57;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _txtword = "";
                        break;

                    case 1:
                        // Unless the search is unfiltered, spaces are dropped from the word, so a
                        // b c becomes abc.
                        if (!_blnunfiltered) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;

                    case 3:
                        state = 6;
                        _txtword = _strgridword.replace(" ", "");
                        break;

                    case 5:
                        state = 6;
                        _txtword = _strgridword;
                        break;

                    case 6:
                        state = 7;
                        // The word must have at least one letter, since matching reads _searchword
                        // at slot 0.
                        _len = _txtword.length();
                        _searchword = new String[(int) _len];
                        Arrays.fill(_searchword, "");
                        break;

                    case 7:
                        if (!_blnreverse) {
                            state = 9;
                        } else {
                            state = 15;
                        }
                        break;

                    case 9:
                        state = 10;
                        break;

                    case 10:
                        step10 = 1;
                        limit10 = (int) (_len - 1);
                        _u = 0;
                        state = 158;
                        break;

                    case 12:
                        state = 159;
                        // Forward fill: slot u takes letter u.
                        _searchword[_u] = _txtword.substring(_u, _u + 1);
                        break;

                    case 13:
                        state = 20;
                        break;

                    case 15:
                        state = 16;
                        break;

                    case 16:
                        step14 = 1;
                        limit14 = (int) (_len - 1);
                        _u = 0;
                        state = 160;
                        break;

                    case 18:
                        state = 161;
                        // Reverse fill: for abc, length 3, slot 0 takes letter 2 (c), slot 1 takes
                        // b and slot 2 takes a.
                        _searchword[_u] = _txtword.substring((int) (_len - 1 - _u), (int) (_len - 1 - _u + 1));
                        break;

                    case 19:
                        state = 20;
                        break;

                    case 20:
                        state = 21;
                        // Both builders, the times and the hit count restart for each search, so
                        // earlier results are dropped.
                        _viewbuilder.Initialize();
                        _viewbuilderstamp.Initialize();
                        DateTime.setTimeFormat("h:mm.ss a");
                        _starttime = DateTime.Time(DateTime.getNow());
                        _totalwordfound = 0L;
                        _blncancelsearch = false;
                        break;

                    case 21:
                        step24 = 1;
                        limit24 = (int) _strgridstep2;
                        // Outer loop: one full pass over the book range for each skip value, up to
                        // and including _strgridstep2.
                        _stepat = (int) _strgridstep;
                        state = 162;
                        break;

                    case 23:
                        state = 24;
                        // All matching state resets per pass, so no sequence carries over from one
                        // skip to the next.
                        _setpointer = 0L;
                        _prevbook = 0;
                        _prevt = 0;
                        _prevsubstring = 0;
                        _prevtotalversesforchapters = 0;
                        _blnresumepointer = false;
                        _blnfirstletterdetected = false;
                        _parseline = "";
                        _endchapter = 0;
                        _xcntword = 0L;
                        _allparseline = new StringBuilderWrapper();
                        _allparseline.Initialize();
                        _foundword = new CSBuilder();
                        _foundword.Initialize();
                        break;

                    case 24:
                        step36 = 1;
                        limit36 = _tobook;
                        // Book loop over _frombook to _tobook, both inclusive.
                        _loopbook = _frombook;
                        state = 164;
                        break;

                    case 26:
                        state = 27;
                        break;

                    case 27:
                        state = 34;
                        // Progress is reported only when no sequence is open as a book begins.
                        if (!_blnfirstletterdetected) {
                            state = 29;
                        }
                        break;

                    case 29:
                        state = 30;
                        break;

                    case 30:
                        state = 33;
                        if (!Common.IsPaused(processBA, search.getObject())) {
                            state = 32;
                        }
                        break;

                    case 32:
                        state = 33;
                        Common.CallSubDelayed(processBA, search.getObject(), "ProgressBar");
                        break;

                    case 33:
                        state = 34;
                        // The book counter is relative to the range, so books 3 to 7 while at book
                        // 5 shows 3 of 5.
                        _createnotifications2("Book: " + deciphering._getbooknamebyindex(processBA, _loopbook, _whatindexbible)
                                + " (" + BA.NumberToString(_loopbook - _frombook + 1) + " of "
                                + BA.NumberToString(_tobook - _frombook + 1) + ") - Searching...",
                                "Step (" + BA.NumberToString(_stepat) + " of " + BA.NumberToString(_strgridstep2)
                                + ") - Found " + BA.NumberToString(_totalwordfound));
                        break;

                    case 34:
                        state = 35;
                        // Looks up the book's last chapter and its verse total; the verse loop
                        // below runs from 1 to that total.
                        _endchapter = deciphering._getchapters(processBA, BA.NumberToString(_loopbook), _whatindexbible);
                        _bookname = deciphering._getbooknamebyindex(processBA, _loopbook, _whatindexbible);
                        _totalversesforallchapters = deciphering._getversestotalforchapters(processBA,
                                BA.NumberToString(_endchapter), BA.NumberToString(_loopbook));
                        break;

                    case 35:
                        step46 = 1;
                        limit46 = _totalversesforallchapters;
                        _t = 1;
                        state = 166;
                        break;

                    case 37:
                        state = 38;
                        // Sleep(0) yields once per verse so the message loop can handle other
                        // events, such as a cancel request; state 168 then leads back to 38.
                        Common.Sleep(processBA, this, 0);
                        state = 168;
                        return;

                    case 38:
                        state = 41;
                        // A pending jump back restores the saved book and verse before the line is
                        // read, and the verse loop continues from the restored counter.
                        if (_blnresumepointer) {
                            state = 40;
                        }
                        break;

                    case 40:
                        state = 41;
                        _loopbook = _prevbook;
                        _t = _prevt;
                        _totalversesforallchapters = _prevtotalversesforchapters;
                        break;

                    case 41:
                        state = 42;
                        _parseline = deciphering._getparseline(processBA, _loopbook, _t, _whatindexbible);
                        break;

                    case 42:
                        state = 47;
                        // A line equal to -1 ends this book early: control leaves through the
                        // cancel check at 152 to the next book.
                        if (_parseline.equals(BA.NumberToString(-1))) {
                            state = 44;
                        }
                        break;

                    case 44:
                        state = 152;
                        break;

                    case 47:
                        state = 48;
                        // The line passes through the filter with the same text source and
                        // unfiltered flag as the rest of the search.
                        _parseline = deciphering._filterparseline3(processBA, _parseline, _whatindexbible, _blnunfiltered);
                        _result = "";
                        break;

                    case 48:
                        step57 = 1;
                        // Letter loop: g runs from 0 to the line's last index; the limit is
                        // recomputed when the line is reloaded at 59.
                        limit57 = _parseline.length() - 1;
                        _g = 0;
                        state = 169;
                        break;

                    case 50:
                        state = 51;
                        break;

                    case 51:
                        state = 56;
                        // Guards against g past the line's end after a jump back has moved it; the
                        // verse then ends.
                        if (_g > _parseline.length() - 1) {
                            state = 53;
                        }
                        break;

                    case 53:
                        state = 143;
                        break;

                    case 56:
                        state = 57;
                        break;

                    case 57:
                        state = 72;
                        if (_blnresumepointer) {
                            state = 59;
                        }
                        break;

                    case 59:
                        // Go back to the letter after the last first-letter match.
                        state = 60;
                        _blnresumepointer = false;
                        _blnfirstletterdetected = false;
                        _loopbook = _prevbook;
                        _t = _prevt;
                        _totalversesforallchapters = _prevtotalversesforchapters;
                        // The saved verse is read and filtered again, since the current line may
                        // belong to a later verse or book.
                        _parseline = deciphering._getparseline(processBA, _loopbook, _t, _whatindexbible);
                        break;

                    case 60:
                        state = 65;
                        if (_parseline.equals(BA.NumberToString(-1))) {
                            state = 62;
                        }
                        break;

                    case 62:
                        state = 143;
                        break;

                    case 65:
                        state = 66;
                        _parseline = deciphering._filterparseline3(processBA, _parseline, _whatindexbible, _blnunfiltered);
                        break;

                    case 66:
                        // When the resume position is past the last letter, the scan leaves that
                        // verse and goes to the cancel check and the next verse.
                        if (_prevsubstring <= _parseline.length() - 1) {
                            state = 68;
                        } else {
                            state = 70;
                        }
                        break;

                    case 68:
                        state = 71;
                        // Scanning resumes at the saved index: a first letter found at g 5 resumes
                        // at 6, so overlapping sequences are still found.
                        _g = _prevsubstring;
                        limit57 = _parseline.length() - 1;
                        break;

                    case 70:
                        state = 143;
                        break;

                    case 71:
                        state = 72;
                        break;

                    case 72:
                        state = 73;
                        // Reads one letter as a one-character string for comparison.
                        _result = _parseline.substring(_g, _g + 1);
                        break;

                    case 73:
                        if (_result.equals(_searchword[(int) _setpointer])) {
                            state = 75;
                        } else {
                            state = 127;
                        }
                        break;

                    case 75:
                        state = 76;
                        break;

                    case 76:
                        state = 79;
                        if (_setpointer == 0L) {
                            state = 78;
                        }
                        break;

                    case 78:
                        state = 79;
                        _blnfirstletterdetected = true;
                        _prevbook = _loopbook;
                        _prevt = _t;
                        // A first-letter match saves its position; storing g + 1 makes the later
                        // jump back start on the next letter.
                        _prevsubstring = _g + 1;
                        _prevtotalversesforchapters = _totalversesforallchapters;
                        _blnresumepointer = false;
                        break;

                    case 79:
                        // A matched letter extends the sequence only as the first letter or when
                        // it lies exactly _stepat letters after the previous match: with skip 2,
                        // letters at g 5, 7 and 9 form a sequence, and a match at g 6 is passed
                        // over.
                        if (_xcntword == _stepat || _setpointer == 0L) {
                            state = 81;
                        } else {
                            state = 125;
                        }
                        break;

                    case 81:
                        state = 82;
                        // Splits the line around the letter: line abcde with g 2 gives ab, (c) and
                        // de.
                        _parseatpart1 = _parseline.substring(0, _g);
                        _parseatpart2 = "(" + _parseline.substring(_g, _g + 1) + ")";
                        _parseatpart3 = _parseline.substring(_g + 1);
                        // Chapter and verse numbers come from the verse counter t within the book.
                        _whatchapter = deciphering._getactualchapter(processBA, _t, _loopbook);
                        _whatverse = deciphering._getactualverse(processBA, _t, _loopbook);
                        break;

                    case 82:
                        // Any letter before the last extends the entry; the last letter completes
                        // a hit.
                        if (_setpointer < _len - 1L) {
                            state = 84;
                        } else {
                            state = 107;
                        }
                        break;

                    case 84:
                        state = 85;
                        break;

                    case 85:
                        state = 94;
                        // Each sequence opens with a header carrying the next hit number, one
                        // above the current count.
                        if (_setpointer == 0L) {
                            state = 87;
                        }
                        break;

                    case 87:
                        state = 88;
                        break;

                    case 88:
                        if (_blnblackwhite) {
                            state = 90;
                        } else {
                            state = 92;
                        }
                        break;

                    case 90:
                        state = 93;
                        _foundword.Append(BA.ObjectToCharSequence("Found # " + BA.NumberToString(_totalwordfound + 1L)
                                + " (Step " + BA.NumberToString(_stepat) + ")" + BA.ObjectToString(Common.Chr(10))));
                        break;

                    case 92:
                        state = 93;
                        _foundword.Append(BA.ObjectToCharSequence("Found # " + BA.NumberToString(_totalwordfound + 1L)))
                                .Size(12)
                                .Append(BA.ObjectToCharSequence(" (Step " + BA.NumberToString(_stepat) + ")"
                                + BA.ObjectToString(Common.Chr(10)))).PopAll();
                        break;

                    case 93:
                        state = 94;
                        break;

                    case 94:
                        if (_blnblackwhite) {
                            state = 96;
                        } else {
                            state = 98;
                        }
                        break;

                    case 96:
                        state = 105;
                        // Plain layout: reference, the 1-based letter position L, then the line
                        // with the matched letter set off by non-breaking spaces.
                        _foundword.Append(BA.ObjectToCharSequence(_bookname + " " + BA.NumberToString(_whatchapter)
                                + ":" + BA.NumberToString(_whatverse) + " L = " + BA.NumberToString(_g + 1)
                                + BA.ObjectToString(Common.Chr(10)) + _parseatpart1
                                + BA.ObjectToString(Common.Chr(160)) + _parseatpart2
                                + BA.ObjectToString(Common.Chr(160)) + _parseatpart3
                                + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10))));
                        break;

                    case 98:
                        state = 99;
                        break;

                    case 99:
                        // Unfiltered lines show their context in gray and filtered ones in light
                        // gray; the matched letter is bold red either way.
                        if (_blnunfiltered) {
                            state = 101;
                        } else {
                            state = 103;
                        }
                        break;

                    case 101:
                        state = 104;
                        _foundword.Color(Colors.Black).Bold()
                                .Append(BA.ObjectToCharSequence(_bookname + " " + BA.NumberToString(_whatchapter)
                                + ":" + BA.NumberToString(_whatverse))).Pop().Size(16)
                                .Append(BA.ObjectToCharSequence(" L = " + BA.NumberToString(_g + 1)
                                + BA.ObjectToString(Common.Chr(10)))).Pop().Pop()
                                .Color(Colors.Gray).Append(BA.ObjectToCharSequence(_parseatpart1)).Pop().Bold()
                                .Color(Colors.Red).Append(BA.ObjectToCharSequence(_parseatpart2)).Pop().Pop()
                                .Color(Colors.Gray)
                                .Append(BA.ObjectToCharSequence(_parseatpart3 + BA.ObjectToString(Common.Chr(10))
                                + BA.ObjectToString(Common.Chr(10)))).PopAll();
                        break;

                    case 103:
                        state = 104;
                        _foundword.Color(Colors.Black).Bold()
                                .Append(BA.ObjectToCharSequence(_bookname + " " + BA.NumberToString(_whatchapter)
                                + ":" + BA.NumberToString(_whatverse))).Pop().Size(16)
                                .Append(BA.ObjectToCharSequence(" L = " + BA.NumberToString(_g + 1)
                                + BA.ObjectToString(Common.Chr(10)))).Pop().Pop()
                                .Color(Colors.LightGray).Append(BA.ObjectToCharSequence(_parseatpart1)).Pop().Bold()
                                .Color(Colors.Red).Append(BA.ObjectToCharSequence(_parseatpart2)).Pop().Pop()
                                .Color(Colors.LightGray)
                                .Append(BA.ObjectToCharSequence(_parseatpart3 + BA.ObjectToString(Common.Chr(10))
                                + BA.ObjectToString(Common.Chr(10)))).PopAll();
                        break;

                    case 104:
                        state = 105;
                        break;

                    case 105:
                        state = 124;
                        // Moves to the next letter and restarts the distance count; state 139 then
                        // raises it to 1 for this letter, so the letter _stepat positions later
                        // meets the count equal to _stepat.
                        _setpointer += 1L;
                        _xcntword = 0L;
                        break;

                    case 107:
                        state = 108;
                        // The whole word is found; the count rises before the entry is finished,
                        // matching the number its header already showed.
                        _totalwordfound += 1L;
                        break;

                    case 108:
                        if (_blnblackwhite) {
                            state = 110;
                        } else {
                            state = 112;
                        }
                        break;

                    case 110:
                        state = 119;
                        _foundword.Append(BA.ObjectToCharSequence(_bookname + " " + BA.NumberToString(_whatchapter)
                                + ":" + BA.NumberToString(_whatverse) + " L = " + BA.NumberToString(_g + 1)
                                + BA.ObjectToString(Common.Chr(10)) + _parseatpart1
                                + BA.ObjectToString(Common.Chr(160)) + _parseatpart2
                                + BA.ObjectToString(Common.Chr(160)) + _parseatpart3
                                + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10))));
                        _foundword.Append(BA.ObjectToCharSequence("-------------------------------------------------------"
                                + BA.ObjectToString(Common.Chr(10))));
                        break;

                    case 112:
                        state = 113;
                        break;

                    case 113:
                        if (_blnunfiltered) {
                            state = 115;
                        } else {
                            state = 117;
                        }
                        break;

                    case 115:
                        state = 118;
                        _foundword.Color(Colors.Black).Bold()
                                .Append(BA.ObjectToCharSequence(_bookname + " " + BA.NumberToString(_whatchapter)
                                + ":" + BA.NumberToString(_whatverse))).Pop().Size(16)
                                .Append(BA.ObjectToCharSequence(" L = " + BA.NumberToString(_g + 1)
                                + BA.ObjectToString(Common.Chr(10)))).Pop().Pop()
                                .Color(Colors.Gray).Append(BA.ObjectToCharSequence(_parseatpart1)).Pop().Bold()
                                .Color(Colors.Red).Append(BA.ObjectToCharSequence(_parseatpart2)).Pop().Pop()
                                .Color(Colors.Gray)
                                .Append(BA.ObjectToCharSequence(_parseatpart3 + BA.ObjectToString(Common.Chr(10))
                                + BA.ObjectToString(Common.Chr(10)))).PopAll();
                        break;

                    case 117:
                        state = 118;
                        _foundword.Color(Colors.Black).Bold()
                                .Append(BA.ObjectToCharSequence(_bookname + " " + BA.NumberToString(_whatchapter)
                                + ":" + BA.NumberToString(_whatverse))).Pop().Size(16)
                                .Append(BA.ObjectToCharSequence(" L = " + BA.NumberToString(_g + 1)
                                + BA.ObjectToString(Common.Chr(10)))).Pop().Pop()
                                .Color(Colors.LightGray).Append(BA.ObjectToCharSequence(_parseatpart1)).Pop().Bold()
                                .Color(Colors.Red).Append(BA.ObjectToCharSequence(_parseatpart2)).Pop().Pop()
                                .Color(Colors.LightGray)
                                .Append(BA.ObjectToCharSequence(_parseatpart3 + BA.ObjectToString(Common.Chr(10))
                                + BA.ObjectToString(Common.Chr(10)))).PopAll();
                        break;

                    case 118:
                        state = 119;
                        _foundword.Color(Colors.Red)
                                .Append(BA.ObjectToCharSequence("-------------------------------------------------------"
                                + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)))).PopAll();
                        break;

                    case 119:
                        state = 120;
                        // Only complete sequences reach the shared result builder.
                        _viewbuilder.Append(BA.ObjectToCharSequence(_foundword.getObject()));
                        break;

                    case 120:
                        state = 123;
                        // A completed hit schedules a jump back to just after its first letter.
                        if (_blnfirstletterdetected) {
                            state = 122;
                        }
                        break;

                    case 122:
                        state = 123;
                        _blnresumepointer = true;
                        break;

                    case 123:
                        state = 124;
                        // Resets for the next sequence; the flag is cleared here, but the jump
                        // back still uses the saved position.
                        _setpointer = 0L;
                        _xcntword = 0L;
                        _blnfirstletterdetected = false;
                        _foundword.Initialize();
                        break;

                    case 124:
                        state = 125;
                        break;

                    case 125:
                        state = 136;
                        break;

                    case 127:
                        state = 128;
                        break;

                    case 128:
                        state = 135;
                        // A miss at exactly the skip distance breaks the sequence; misses at other
                        // distances are passed over while the count goes on.
                        if (_xcntword == _stepat) {
                            state = 130;
                        }
                        break;

                    case 130:
                        state = 131;
                        _setpointer = 0L;
                        _xcntword = 0L;
                        break;

                    case 131:
                        state = 134;
                        // The first-letter flag stays set on this path; the jump back at 59 clears
                        // it.
                        if (_blnfirstletterdetected) {
                            state = 133;
                        }
                        break;

                    case 133:
                        state = 134;
                        _blnresumepointer = true;
                        break;

                    case 134:
                        state = 135;
                        // Drops the text of the broken sequence.
                        _foundword.Initialize();
                        break;

                    case 135:
                        state = 136;
                        break;

                    case 136:
                        state = 137;
                        // Every letter read is appended, whatever the match result.
                        _allparseline.Append(_result);
                        break;

                    case 137:
                        state = 142;
                        // The distance count only advances while a sequence is open.
                        if (_blnfirstletterdetected) {
                            state = 139;
                        }
                        break;

                    case 139:
                        state = 142;
                        _xcntword += 1L;
                        break;

                    case 142:
                        state = 170;
                        break;

                    case 143:
                        state = 146;
                        // Cancel is checked after each verse; on cancel the wrap-up runs and this
                        // resumable returns without being resumed again.
                        if (_blncancelsearch) {
                            state = 145;
                        }
                        break;

                    case 145:
                        state = 146;
                        _displayresult();
                        return;

                    case 146:
                        state = 151;
                        if (_allparseline.getLength() > 0) {
                            state = 148;
                        }
                        break;

                    case 148:
                        state = 151;
                        // Leaves only the last appended character in the builder.
                        _allparseline.Remove(0, _allparseline.getLength() - 1);
                        break;

                    case 151:
                        state = 167;
                        break;

                    case 152:
                        state = 155;
                        // Cancel is checked again after each book.
                        if (_blncancelsearch) {
                            state = 154;
                        }
                        break;

                    case 154:
                        state = 155;
                        _displayresult();
                        return;

                    case 155:
                        state = 165;
                        break;

                    case 156:
                        state = 163;
                        break;

                    case 157:
                        state = -1;
                        // The step loop exits with the counter one past _strgridstep2; stepping
                        // back leaves _stepat at the last skip searched, 4 for skips 2 to 4,
                        // before the wrap-up runs.
                        _stepat--;
                        _displayresult();
                        break;

                    case 158:
                        state = 13;
                        // Counted-loop test used by all six loops: a positive step runs while the
                        // counter is at or below the limit, a negative one while it is at or
                        // above.
                        if ((step10 > 0 && _u <= limit10) || (step10 < 0 && _u >= limit10)) {
                            state = 12;
                        }
                        break;

                    case 159:
                        state = 158;
                        _u = _u + step10;
                        break;

                    case 160:
                        state = 19;
                        if ((step14 > 0 && _u <= limit14) || (step14 < 0 && _u >= limit14)) {
                            state = 18;
                        }
                        break;

                    case 161:
                        state = 160;
                        _u = _u + step14;
                        break;

                    case 162:
                        state = 157;
                        if ((step24 > 0 && _stepat <= limit24) || (step24 < 0 && _stepat >= limit24)) {
                            state = 23;
                        }
                        break;

                    case 163:
                        state = 162;
                        _stepat = _stepat + step24;
                        break;

                    case 164:
                        state = 156;
                        if ((step36 > 0 && _loopbook <= limit36) || (step36 < 0 && _loopbook >= limit36)) {
                            state = 26;
                        }
                        break;

                    case 165:
                        state = 164;
                        _loopbook = _loopbook + step36;
                        break;

                    case 166:
                        state = 152;
                        // With a verse total of 0 the verse loop is skipped and the book goes
                        // straight to the cancel check.
                        if ((step46 > 0 && _t <= limit46) || (step46 < 0 && _t >= limit46)) {
                            state = 37;
                        }
                        break;

                    case 167:
                        state = 166;
                        _t = _t + step46;
                        break;

                    case 168:
                        state = 38;
                        break;

                    case 169:
                        state = 143;
                        // An empty line gives a limit of -1, so no letters are read and the verse
                        // ends at 143.
                        if ((step57 > 0 && _g <= limit57) || (step57 < 0 && _g >= limit57)) {
                            state = 50;
                        }
                        break;

                    case 170:
                        state = 169;
                        _g = _g + step57;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Connects the auth and both storage objects to the bucket with their event prefixes, resets
     * the result builders, starts text-to-speech and loads the 24dip notification icon.
     * service_create can be raised twice for one instance, so the TTS check prevents a second
     * initialisation; the other steps simply run again.
     */
    public static String _service_create() throws Exception {
        _auth.Initialize(processBA, "auth");
        _storage.Initialize("storage", _bucket);
        _storage1.Initialize("storage1", _bucket);
        _viewbuilder.Initialize();
        _viewbuilderstamp.Initialize();
        if (!_tts.IsInitialized()) {
            _tts._initialize(processBA, getObject(), "TTS");
        }
        _setbibleformvalues.Initialize();
        _icon1 = Common.LoadBitmapResize(File.getDirAssets(), "icon150x150.png", Common.DipToCurrent(24),
                Common.DipToCurrent(24), false);
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        // Leaves automatic foreground mode on each start.
        mostCurrent._service.StopAutomaticForeground();
        return "";
    }

    public static String _service_taskremoved() throws Exception {
        return "";
    }

    /**
     * With a signed-in user, takes their display name and uid folder and starts the version check;
     * the open screens are refreshed either way, so a guest keeps Guest and an empty user folder.
     */
    public static String _signedin() throws Exception {
        if (_auth.getCurrentUser().IsInitialized()) {
            _username = _auth.getCurrentUser().getDisplayName();
            _userdir = _auth.getCurrentUser().getUid() + "/";
            _checkfilesversion();
        }
        _refreshmapsinformsopened();
        return "";
    }

    /**
     * Completion of a _storage download, logged with its key and result. The user check file key
     * refreshes the open screens; a fetched public archive is unpacked, while a failed one sets
     * SyncSharedNotesCheck to 0 and asks an active note viewer to reload. Other keys, such as the
     * data files, are only logged.
     */
    public static String _storage_downloadcompleted(String _key, boolean _success) throws Exception {
        Common.LogImpl("249872897", "Storage_DownloadCompleted. Success = " + Common.SmartStringFormatter("", _success), 0);
        Common.LogImpl("249872898", _key, 0);
        try {
            if (_key.equals("/user/" + _auth.getCurrentUser().getUid() + "/check.txt")) {
                _refreshmapsinformsopened();
            }
            if (_key.equals("/public/Notes.zip")) {
                if (_success) {
                    _copysharedtolocal();
                } else {
                    statemanager._writeini(processBA, "SyncSharedNotesCheck", "0", File.getDirInternal(),
                            "properties.dat");
                    if (!Common.IsPaused(processBA, noteviewer.getObject())) {
                        Common.CallSubDelayed(processBA, noteviewer.getObject(), "GetSharedFileList");
                    }
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("249872923", Common.LastException(processBA).getMessage(), 0);
        }
        return "";
    }

    public static String _storage_uploadcompleted(String _key, boolean _success) throws Exception {
        Common.LogImpl("249938434", "UploadCompleted. Success = " + Common.SmartStringFormatter("", _success), 0);
        // Only shared-notes uploads, whose keys contain the public upload folder, show a toast;
        // user data uploads are only logged.
        if (_key.contains("/public/uploadsharednotes")) {
            if (_success) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("File uploaded successfully"), false);
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("Unsuccessful uploading file"), false);
            }
        }
        return "";
    }

    /**
     * Completion of a storage1 download. The server check file runs the timestamp comparison even
     * when the download failed, using whatever copy is in the internal dir, or 0 if none; the
     * version file runs the notes comparison only on success.
     */
    public static String _storage1_downloadcompleted(String _key, boolean _success) throws Exception {
        try {
            Common.LogImpl("250003971", "Storage1_DownloadCompleted. Success = " + Common.SmartStringFormatter("", _success), 0);
            Common.LogImpl("250003972", _key, 0);
            if (_key.equals("/user/" + _auth.getCurrentUser().getUid() + "/check.txt")) {
                _checkfilescomparison();
            }
            if (_key.equals("/public/NotesVersion.txt")) {
                if (_success) {
                    _checksharednotescomparison();
                } else {
                    statemanager._writeini(processBA, "SyncSharedNotesCheck", "0", File.getDirInternal(),
                            "properties.dat");
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("250003992", Common.LastException(processBA).getMessage(), 0);
        }
        return "";
    }

    public static String _tts_done(boolean _success) throws Exception {
        Common.LogImpl("250855937", "TTS: " + BA.ObjectToString(_success), 0);
        return "";
    }

    /**
     * Logs the percentage and current file name while the archive from _copysharedtolocal is
     * unpacked.
     */
    public static String _unzip_unzipprogression(int _percents, String _filename) throws Exception {
        Common.LogImpl("250528257", BA.NumberToString(_percents), 0);
        Common.LogImpl("250528258", _filename, 0);
        return "";
    }

    /**
     * Starts one upload chosen by keyword, only when the local file exists; user files go to
     * /user/<uid>/ under their own names, the same keys the downloads read. Unknown keywords
     * upload nothing. Errors are logged and swallowed.
     */
    public static String _uploaduser_data(String _keywordtoupload) throws Exception {
        try {
            switch (BA.switchObjectToInt(_keywordtoupload, "MyBookmark", "MyDSource", "MyNotes", "MyNotesUpload",
                    "MyHighlight", "check")) {
                case 0: {
                    if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _bookmarkdir + "bookmark.dat")) {
                        _storage.UploadFile(processBA, _rp.GetSafeDirDefaultExternal(""),
                                _folderdir + _userdir + _bookmarkdir + "bookmark.dat",
                                "/user/" + _auth.getCurrentUser().getUid() + "/bookmark.dat");
                    }
                    break;
                }
                case 1: {
                    if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _sourcedir + "Source.dat")) {
                        _storage.UploadFile(processBA, _rp.GetSafeDirDefaultExternal(""),
                                _folderdir + _userdir + _sourcedir + "Source.dat",
                                "/user/" + _auth.getCurrentUser().getUid() + "/Source.dat");
                    }
                    break;
                }
                case 2: {
                    if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _notedir + "Notes.dat")) {
                        _storage.UploadFile(processBA, _rp.GetSafeDirDefaultExternal(""),
                                _folderdir + _userdir + _notedir + "Notes.dat",
                                "/user/" + _auth.getCurrentUser().getUid() + "/Notes.dat");
                    }
                    break;
                }
                case 3: {
                    // Zip the notes under a timestamped name and upload them to the public shared notes folder.
                    if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _notedir + "Notes.dat")) {
                        // The name starts with the current time in ms, such as 1000 MyNotes.zip,
                        // so each upload gets its own key.
                        String _zipfilename = BA.NumberToString(DateTime.getNow()) + " MyNotes.zip";
                        String[] _arrayfiles = new String[1];
                        Arrays.fill(_arrayfiles, "");
                        _arrayfiles[0] = _folderdir + _userdir + _notedir + "Notes.dat";
                        ArchiverForB4A _archiverfile = new ArchiverForB4A();
                        // Zips only Notes.dat from the external dir into an archive in the
                        // internal dir, which is then uploaded under the public upload folder.
                        _archiverfile.ZipFiles(processBA, _rp.GetSafeDirDefaultExternal(""), _arrayfiles,
                                File.getDirInternal(), _zipfilename, "Unzip2");
                        _storage.UploadFile(processBA, File.getDirInternal(), _zipfilename, "/public/uploadsharednotes/" + _zipfilename);
                    }
                    break;
                }
                case 4: {
                    if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + _highlightdir + "Highlight.dat")) {
                        _storage.UploadFile(processBA, _rp.GetSafeDirDefaultExternal(""),
                                _folderdir + _userdir + _highlightdir + "Highlight.dat",
                                "/user/" + _auth.getCurrentUser().getUid() + "/Highlight.dat");
                    }
                    break;
                }
                case 5: {
                    if (File.Exists(_rp.GetSafeDirDefaultExternal(""), _folderdir + _userdir + "check.txt")) {
                        _storage.UploadFile(processBA, _rp.GetSafeDirDefaultExternal(""),
                                _folderdir + _userdir + "check.txt",
                                "/user/" + _auth.getCurrentUser().getUid() + "/check.txt");
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("249741869", Common.LastException(processBA).getMessage(), 0);
        }
        return "";
    }

    /**
     * Holds three strings and an initialised flag; Initialize sets the flag and empties the
     * strings, and toString formats all fields through BA.TypeToString.
     */
    public static class _typebibleformvalues {
        public String BibleBook3;
        public String BibleChapter3;
        public String BibleVerse3;
        public boolean IsInitialized;

        public void Initialize() {
            IsInitialized = true;
            BibleBook3 = "";
            BibleChapter3 = "";
            BibleVerse3 = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
