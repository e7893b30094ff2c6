/*
 * Shows the user's saved verse highlights as a list: first one row per book with a count, then the
 * single verses of a chosen book. The lifecycle half builds a process-wide BA on the first
 * creation and polls until the layout has a width. It then builds a per-activity BA and raises
 * activity_create followed by activity_resume, and it forwards pause, key, menu and permission
 * callbacks as named events. The highlight half reads a map file whose keys are joined by colons
 * and whose values are true or false, fills per-book flag and count arrays, and redraws the list
 * view. Deleting a verse rewrites the file and sets a sync flag that is acted on when the user
 * closes the screen.
 */
package zaltavia.hewbrewbibletools;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import cargauge.customlistview4.customlistview5;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An AppCompat activity that implements B4AActivity, so the BA runtime can add menu items to it
 * and send it lifecycle events.
 */
public class highlight extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance now in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static event handler below reaches views and data through it, so
	 * they only work while some instance is current.
	 */
	public static highlight mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. Each onCreate resets it to false
	 * so the new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised, and is passed to that event as
	 * its first-time argument.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance. It is created only when null, so it outlives single activity
	 * instances.
	 */
	public static BA processBA;
	/**
	 * Belongs to one instance and stays null until afterFirstLayout runs. onResume relies on that
	 * null to tell a first creation from a later resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and created lazily. It is read when the options menu is built.
	 */
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Together with includeTitle below, fixes the window features chosen in onCreate: a
	 * full-screen window with no title.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a weak reference to an instance that paused without finishing. The next onCreate
     * finishes that instance so that only one stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * the process as paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. Null means it has not been looked up
     * yet; onKeyUpSubExist works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process creates processBA and loads its hooks. Later
		// instances instead finish the older instance still held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.highlight");
			processBA.loadHtSubs(this.getClass());
	        // Stores the screen density so BALayout can scale sizes given in dips.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (highlight).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or a ResumeMessage unpauses it, so no resume logic
        // runs before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android accepts requestFeature only before setContentView, so this step has to come
		// before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the reference to the old activity BA so that shared code cannot reach a stale
        // activity before this one is ready.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs again for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is queued here only when the starter helper returns true. The helper
        // itself also receives wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then fixes the measured size
	 * into the layout params and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops a second run after the first layout has already been handled.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params as fixed pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and the wrapper, then raises events in a fixed order: shell events,
	 * process globals, activity globals, activity_create and finally activity_resume.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for its layout. In that
        // case this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.highlight");
        
        // Publishes the new activity BA, held weakly, so that shared process code can reach the
        // current activity.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that views created by this instance get ids from the start
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL once per process and CREATE with the context objects, then
        // binds the wrapper again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zaltavia.hewbrewbibletools.highlight", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must come before activity_create. _globals allocates the list view, the toolbar,
        // the map and the book arrays that activity_create uses right away.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (highlight) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so any later creation receives false as its first-time
		// argument.
		isFirst = false;
		// If activity_create led to another instance taking over, the resume step is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (highlight) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reaches invalidateOptionsMenu by reflection, only on API 11 and up, so the menu is
        // rebuilt with any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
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
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar appear in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with the BA locale, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is android.R.id.home, the action bar home button. It is handled as
    // activity_actionbarhomeclick instead of being passed to the super class.
    if (item.getItemId() == 16908332) {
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
    // Always returns true, so the menu is shown after the hook has had its chance to change it.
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
       // The event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click, with the item title as the sender, when a menu entry is tapped.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object. _initviewer passes it as the target that receives lvViewer events.
     */
    public static Class<?> getObject() {
		return highlight.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
			    if (new HandleKeyDelayed().runDirectly(keyCode))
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
         * A null or true result consumes the key. A false result for back finishes the activity;
         * for example, _activity_keypress returns false on the book list, so back closes the
         * screen. A false result for any other key returns false.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so getIntent returns the newest one when later code reads it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (highlight) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (highlight) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the process stays unpaused and this instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only being backgrounded is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        // Clears previousOne so that no later onCreate tries to finish an instance that is already
        // destroyed.
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity only weakly. The resume event is raised only if that activity is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            highlight current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (highlight) Resume **");
            // Checked again after unpausing, right before the event is raised.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // Hands the result to processBA first, then runs the hook with the request and result
         // codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises "globals", which runs _globals.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. A grant result of 0 is
        // PERMISSION_GRANTED. For example, two requested permissions with the second denied give
        // the events (p0, true) and (p1, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection. Any
            // failure is rethrown as a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
   
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The list view that shows both the book rows and the verse rows. It is allocated in _globals and
 * set up in _initviewer.
 */
public customlistview5 _lvviewer = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
/**
 * Maps each highlight key to a Boolean and is read from Highlight.dat. Only keys whose value is
 * true are counted or shown.
 */
public Map _mapmyhighlight = null;
/**
 * Has 67 slots, indexed by the zero-based book index taken from the first key field. The entry is
 * true when that book has at least one true key.
 */
public static boolean[] _blnmybooksavailable = null;
/**
 * Counts the true keys per book. The book list shows this number as "n found".
 */
public static int[] _intmybookhighlightsfound = null;
/**
 * Holds the map's keys, sorted ascending, so the verse rows of a book come out in key order.
 */
public List _lstmyhighlight = null;
/**
 * Holds the book name tapped last. _getmybooklist scrolls back to that row.
 */
public static String _strmybookselected = "";
/**
 * Holds the zero-based index of the book whose verses are shown, or -1 when none is.
 * activity_resume reopens that book after a reload.
 */
public static int _mylastbookopen = 0;
public b4a.example.dateutils _dateutils = null;
public zaltavia.hewbrewbibletools.main _main = null;
public zaltavia.hewbrewbibletools.bible _bible = null;
public zaltavia.hewbrewbibletools.biblesays _biblesays = null;
public zaltavia.hewbrewbibletools.search _search = null;
public zaltavia.hewbrewbibletools.noteviewer _noteviewer = null;
public zaltavia.hewbrewbibletools.logviewer _logviewer = null;
public zaltavia.hewbrewbibletools.comparison _comparison = null;
public zaltavia.hewbrewbibletools.about _about = null;
public zaltavia.hewbrewbibletools.starter _starter = null;
public zaltavia.hewbrewbibletools.deciphering _deciphering = null;
public zaltavia.hewbrewbibletools.statemanager _statemanager = null;
public zaltavia.hewbrewbibletools.httputils2service _httputils2service = null;
public zaltavia.hewbrewbibletools.xuiviewsutils _xuiviewsutils = null;
 public static String _activity_actionbarhomeclick () throws Exception{
// The home button just closes the screen.
mostCurrent._activity.Finish();
return "";
}
 public static String _activity_create(boolean _firsttime) throws Exception{
// The toolbar is set up first because _initviewer places the list just below the toolbar's height.
// Data is loaded here only when the bible screen's changed flag is false. When it is true, the
// activity_resume raised right after create reloads the data and clears the flag.
_inittoolbar();
_initviewer();
if (mostCurrent._bible._blnhighlightchanged==anywheresoftware.b4a.keywords.Common.False) { 
_initmymaphighlight();
_getmybooklist();
 };
return "";
}
 public static boolean _activity_keypress(int _keycode) throws Exception{
// Back while a book's verses are shown (row 0 holds BACK_MYHIGHLIGHTS) returns to the book list
// and consumes the key. In every other case false is returned, and HandleKeyDelayed then finishes
// the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._lvviewer._getsize()>0) { 
if ((mostCurrent._lvviewer._getvalue((int) (0))).equals((Object)("BACK_MYHIGHLIGHTS"))) { 
_getmybooklist();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
 };
 }else {
 };
 };
return false;
}
 public static String _activity_pause(boolean _userclosed) throws Exception{
// A pending sync is checked only when the user is closing the screen, not when it is merely
// backgrounded.
if (_userclosed) { 
_checksync();
 };
return "";
}
 public static String _activity_resume() throws Exception{
// When the bible screen has flagged a change, the flag is cleared, the map is reloaded and the
// book list is redrawn. The book that was open before is then shown again.
if (mostCurrent._bible._blnhighlightchanged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._bible._blnhighlightchanged = anywheresoftware.b4a.keywords.Common.False;
_initmymaphighlight();
_getmybooklist();
if (_mylastbookopen!=-1) { 
_getmyhighlightbybook(_mylastbookopen);};
 }else {
 };
return "";
}
/**
 * Set to true after a delete. _checksync clears it once a sync has been queued.
 */
public static boolean _blnchangessync = false;
public static String _checksync() throws Exception{
if (_blnchangessync) { 
// Queues CheckFilesVersion on the starter only while a user is signed in. If no one is signed in,
// the flag stays set for a later close.
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._starter.getObject()),"CheckFilesVersion");
_blnchangessync = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("245416453","Changes Detected",0);
 };
 };
return "";
}
public static String  _getmybooklist() throws Exception{
// Clears the list and adds a header row with the value MYBOOKLIST. It then adds one row for each
// book whose flag is set, scrolls to the book selected last, and shows a placeholder when no book
// rows were added.
String _strbook = "";
List _l = null;
int _index = 0;
CSBuilder _title = null;
CSBuilder _subtitle = null;
// Stays -1 when the selected book is not among the listed rows, and then no scroll happens.
int _setbookpos = (int) (-1);
try { 
mostCurrent._lvviewer._clear();
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnlefticontop = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._seticonsize((int) (25));
mostCurrent._lvviewer._seticonsizemenu((int) (25));
// The header row counts as one item, which is why the empty check further down compares the size
// against 1.
mostCurrent._lvviewer._addtextitem3(" ","","MYBOOKLIST","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.DarkGray),"UPLOAD",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("My Highlights"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
_title = new CSBuilder();
_subtitle = new CSBuilder();
_index = 0;
_l = new List();
_l.Initialize();
// The loop uses each list position as the index into the 67-slot arrays, so position i of the
// returned name list must name book i.
_l.AddAll(mostCurrent._deciphering._getbooks(mostCurrent.activityBA,(int) (4)));
{
final int step17 = 1;
final int limit17 = (int) (_l.getSize()-1);
for (_index = (int) (0) ; (step17 > 0 && _index <= limit17) || (step17 < 0 && _index >= limit17); _index = ((int)(0 + _index + step17)) ) {
if (_blnmybooksavailable[_index]==anywheresoftware.b4a.keywords.Common.True) { 
_strbook = BA.ObjectToString(_l.Get(_index));
if ((_strbook).equals(_strmybookselected)) { 
// The size is read before the row is added, so it equals the new row's index. For example, with
// the header at 0 and one book row at 1, a selected book shown next gets position 2.
_setbookpos = mostCurrent._lvviewer._getsize();};
_title.Initialize().Size((int) (20)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence(_strbook)).PopAll();
_subtitle.Initialize().Size((int) (14)).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence(BA.NumberToString(_intmybookhighlightsfound[_index])+" found")).PopAll();
// The row value is "<MYBOOKLIST>" plus the book name. _lvviewer_itemclick strips that 12-character
// prefix to get the name back.
mostCurrent._lvviewer._addtextitem2(_title,_subtitle,"<MYBOOKLIST>"+_strbook,"WHITE_BALANCE_SUNNY",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0))),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 };
 }
};
// Only the header is present, so a "There are no Highlights" row is added without elevation or
// side padding.
if (mostCurrent._lvviewer._getsize()<=1) { 
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("There are no Highlights","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
if (_setbookpos!=-1) { 
mostCurrent._lvviewer._jumptoitem(_setbookpos);};
 } 
       catch (Exception e67) {
			processBA.setLastException(e67);
// Any error is shown in an async message box, so the list may be left partly filled.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Book List"),processBA);
 };
return "";
}
/**
 * Shows a progress dialog and records the book as the one last opened. It clears the list, adds a
 * BACK_MYHIGHLIGHTS header, and then adds one row for each true key of this book, in the sorted
 * key order.
 */
public static String  _getmyhighlightbybook(int _bookindex) throws Exception{
String _strbook = "";
int _chapterindex = 0;
int _verseindex = 0;
CSBuilder _title = null;
CSBuilder _subtitle = null;
int _verseendforall = 0;
int _alignment = 0;
String _strverse = "";
int _index = 0;
String _key = "";
boolean _value = false;
int _i1 = 0;
int _i2 = 0;
int _keybookindex = 0;
try { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Please Wait..."));
// Lets pending UI messages run so that the progress dialog can appear before the loop starts.
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
// Saved so that activity_resume can reopen this book after a reload.
_mylastbookopen = _bookindex;
mostCurrent._lvviewer._clear();
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnlefticontop = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._seticonsize((int) (25));
mostCurrent._lvviewer._seticonsizemenu((int) (25));
mostCurrent._lvviewer._addtextitem3("Click/Long Click for options","","BACK_MYHIGHLIGHTS","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.DarkGray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("My Highlights"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
// When Highlight.dat is missing, only the header and the placeholder row are shown.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._highlightdir+"Highlight.dat")) { 
_title = new CSBuilder();
_subtitle = new CSBuilder();
// The title stays an empty CSBuilder. All visible text of a verse row goes into the subtitle.
_title.Initialize();
{
final int step35 = 1;
final int limit35 = (int) (mostCurrent._lstmyhighlight.getSize()-1);
for (_index = (int) (0) ; (step35 > 0 && _index <= limit35) || (step35 < 0 && _index >= limit35); _index = ((int)(0 + _index + step35)) ) {
_key = BA.ObjectToString(mostCurrent._lstmyhighlight.Get(_index));
_value = BA.ObjectToBoolean(mostCurrent._mapmyhighlight.Get((Object)(_key)));
// keys have the form "book:chapter:verse" (zero-based indexes)
if (_key.length()==11 && _key.contains(":") && _value==anywheresoftware.b4a.keywords.Common.True) { 
// Worked example: the key "001:002:003" gives i1 = 3 and i2 = 7, and parses to book 1, chapter 2
// and verse 3. It is shown as the name of book 2 with the reference 3:4.
_i1 = _key.indexOf(":");
if (_i1>=0) { 
_i2 = _key.indexOf(":",(int) (_i1+1));
if (_i2>=0) { 
_keybookindex = (int)(Double.parseDouble(_key.substring((int) (0),_i1)));
_chapterindex = (int)(Double.parseDouble(_key.substring((int) (_i1+1),_i2)));
_verseindex = (int)(Double.parseDouble(_key.substring((int) (_i2+1))));
if (_keybookindex==_bookindex) { 
// The name, chapter-total and verse lookups all take one-based indexes, hence the +1 on each index
// taken from the key.
_strbook = mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_keybookindex+1),(int) (4));
_verseendforall = mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString((_chapterindex+1)),BA.NumberToString((_keybookindex+1)));
// The verse text is fetched by the position formed from the chapter total returned above, plus the
// zero-based verse index, plus one.
_strverse = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,(int) (_verseendforall+_verseindex+1),(int) (_keybookindex+1),mostCurrent._starter._bibleformat);
// Hebrew text is right-aligned; any other format is left-aligned.
if (mostCurrent._deciphering._ishebrewselected(mostCurrent.activityBA,mostCurrent._starter._bibleformat)==anywheresoftware.b4a.keywords.Common.True) { 
_alignment = anywheresoftware.b4a.keywords.Common.Gravity.RIGHT;
 }else {
_alignment = anywheresoftware.b4a.keywords.Common.Gravity.LEFT;
 };
// The subtitle holds a bold reference line of book, chapter and verse, followed by the verse text
// indented on its own line.
_subtitle.Initialize().Size((int) (20)).Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Bold().Append(BA.ObjectToCharSequence(_strbook+" "+BA.NumberToString((_chapterindex+1))+":"+BA.NumberToString((_verseindex+1)))).Pop().Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (10))+"   "+_strverse+anywheresoftware.b4a.keywords.Common.Chr((int) (10)))).PopAll();
// The row value is "<MYBOOKKEYS>" plus the raw key, a 12-character prefix that the click handlers
// strip off.
mostCurrent._lvviewer._addtextitem5(_title,_subtitle,"<MYBOOKKEYS>"+_key,"WHITE_BALANCE_SUNNY",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (165),(int) (0))),anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,_alignment,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 };
 }else {
 };
 }else {
 };
 }else {
 };
 }
};
// No verse of this book was added beyond the header, so the placeholder is shown.
if (mostCurrent._lvviewer._getsize()<=1) { 
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("There are no Highlights","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
 }else {
if (mostCurrent._lvviewer._getsize()<=1) { 
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("There are no Highlights","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
 };
// The dialog is hidden both here and in the catch block, so it never stays open after an error.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e155) {
			processBA.setLastException(e155);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Open Highlights By Book"),processBA);
 };
return "";
}
public static String  _globals() throws Exception{
// Allocates every object and array that activity_create and the loaders use. The book arrays get
// 67 slots, covering indexes 0 to 66.
mostCurrent._lvviewer = new cargauge.customlistview4.customlistview5();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._mapmyhighlight = new anywheresoftware.b4a.objects.collections.Map();
_blnmybooksavailable = new boolean[(int) (67)];
_intmybookhighlightsfound = new int[(int) (67)];
mostCurrent._lstmyhighlight = new anywheresoftware.b4a.objects.collections.List();
_strmybookselected = "";
_blnchangessync = false;
// -1 means no book is open, so activity_resume does not reopen one.
_mylastbookopen = (int) (-1);
return "";
}
/**
 * Clears the per-book flags and counts. If Highlight.dat exists, it reads the map, copies its keys
 * into the list, counts the true keys per book, and sorts the list.
 */
public static String  _initmymaphighlight() throws Exception{
int _index = 0;
String _key = "";
boolean _value = false;
int _i1 = 0;
int _i2 = 0;
int _bookindex = 0;
try { 
// Starts with an empty map, so with no file present every lookup finds nothing.
mostCurrent._mapmyhighlight.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (66);
// Runs over all 67 slots, 0 to 66, inclusive.
for (_index = (int) (0) ; (step4 > 0 && _index <= limit4) || (step4 < 0 && _index >= limit4); _index = ((int)(0 + _index + step4)) ) {
_blnmybooksavailable[_index] = anywheresoftware.b4a.keywords.Common.False;
_intmybookhighlightsfound[_index] = (int) (0);
 }
};
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._highlightdir+"Highlight.dat")) { 
mostCurrent._mapmyhighlight = anywheresoftware.b4a.keywords.Common.File.ReadMap(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._highlightdir+"Highlight.dat");
mostCurrent._lstmyhighlight.Initialize();
{
final int step14 = 1;
final int limit14 = (int) (mostCurrent._mapmyhighlight.getSize()-1);
for (_index = (int) (0) ; (step14 > 0 && _index <= limit14) || (step14 < 0 && _index >= limit14); _index = ((int)(0 + _index + step14)) ) {
// Keys are appended in map order, so Get(_index) reads back the key that was just added.
mostCurrent._lstmyhighlight.Add(mostCurrent._mapmyhighlight.GetKeyAt(_index));
_key = BA.ObjectToString(mostCurrent._lstmyhighlight.Get(_index));
_value = BA.ObjectToBoolean(mostCurrent._mapmyhighlight.Get((Object)(_key)));
if (_key.contains(":") && _value==anywheresoftware.b4a.keywords.Common.True) { 
_i1 = _key.indexOf(":");
if (_i1>=0) { 
_i2 = _key.indexOf(":",(int) (_i1+1));
if (_i2>=0) { 
// The first field is used directly as an array index, so it must lie between 0 and 66. Example:
// the keys "1:0:4"→true, "1:2:0"→true and "3:1:1"→false give flag 1 = true and count 1 = 2, while
// book 3 stays unset.
_bookindex = (int)(Double.parseDouble(_key.substring((int) (0),_i1)));
_blnmybooksavailable[_bookindex] = anywheresoftware.b4a.keywords.Common.True;
_intmybookhighlightsfound[_bookindex] = (int) (_intmybookhighlightsfound[_bookindex]+1);
 };
 }else {
 };
 }else {
 };
 }
};
// Sorts ascending, so the rows of each book are listed in key order.
mostCurrent._lstmyhighlight.Sort(anywheresoftware.b4a.keywords.Common.True);
 }else {
 };
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
// The error text points to a storage permission as the likely cause and appends the exception
// message.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("* Possible Cause: "+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+"Permission needs to be enabled (Please restart app and enable Permission"+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Open Notes"),processBA);
 };
return "";
}
 public static String  _inittoolbar() throws Exception{
de.amberhome.objects.appcompat.ACActionBar _actbar = null;
// Loads the "toolbar" layout and sets up the action bar with the up indicator showing. This has to
// run before _initviewer, which reads the toolbar's height.
mostCurrent._activity.LoadLayout("toolbar",mostCurrent.activityBA);
_actbar = new de.amberhome.objects.appcompat.ACActionBar();
_actbar.Initialize(mostCurrent.activityBA);
_actbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_actbar.setHomeVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._toolbar.InitMenuListener();
return "";
}
 public static String  _initviewer() throws Exception{
// The "lvViewer" prefix, with this class as the target, routes list events to _lvviewer_itemclick,
// _lvviewer_longclick and _lvviewer_overflowmenu_itemclick.
mostCurrent._lvviewer._initialize(mostCurrent.activityBA,highlight.getObject(),"lvViewer");
// Places the list below the toolbar, at full width, with the remaining height. For example, a 1920
// px screen with a 168 px toolbar gives a list 1752 px tall starting at y = 168.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lvviewer._asview().getObject()),(int) (0),mostCurrent._toolbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()));
// SDK 23 and lower get light gray dividers; later versions get white ones.
if (Phone.getSdkVersion()<=23) { 
mostCurrent._lvviewer._setdividercolor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 }else {
mostCurrent._lvviewer._setdividercolor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
mostCurrent._lvviewer._settextbackgroundcolor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvviewer._settextbackgroundmenucolor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvviewer._settextfontcolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lvviewer._settext2fontcolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lvviewer._settextfontmenucolor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lvviewer._settext2fontmenucolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lvviewer._setdividerheight((int) (5));
mostCurrent._lvviewer._settextfontsize((int) (18));
mostCurrent._lvviewer._settext2fontsize((int) (16));
mostCurrent._lvviewer._settextfontmenusize((int) (12));
mostCurrent._lvviewer._settext2fontmenusize((int) (12));
mostCurrent._lvviewer._setcornerradiusnonmenu((int) (5));
mostCurrent._lvviewer._defaultelevation = 10;
return "";
}
public static String  _lvviewer_itemclick(int _index,Object _value) throws Exception{
// Sorts the tapped value into one of three cases. A book row opens that book's verses and scrolls
// to the top. A verse row sends the book, chapter and verse to the bible screen. A MAINMENU value
// at index 1 returns to the book list.
String _datatype = "";
String _tempvalue = "";
int _i1 = 0;
int _i2 = 0;
int _chapterindex = 0;
int _verseindex = 0;
int _bookindex = 0;
try { 
_datatype = BA.ObjectToString(_value);
_tempvalue = "";
if (_datatype.contains("<MYBOOKLIST>")) { 
// substring(12) drops the 12-character prefix. For example, "<MYBOOKLIST>X" gives "X".
_tempvalue = _datatype.substring((int) (12));
_value = (Object)("<MYBOOKLIST>");};
if (_datatype.contains("<MYBOOKKEYS>")) { 
_tempvalue = _datatype.substring((int) (12));
_value = (Object)("<MYBOOKKEYS>");};
// Header values such as MYBOOKLIST or BACK_MYHIGHLIGHTS match no case, so tapping a header does
// nothing here.
switch (BA.switchObjectToInt(_value,"<MYBOOKLIST>","<MYBOOKKEYS>","<MAINMENU>")) {
case 0: {
_strmybookselected = _tempvalue;
// The name lookup returns a one-based index as text, so 1 is subtracted to get the array index
// used everywhere else.
_getmyhighlightbybook((int) Double.parseDouble(mostCurrent._deciphering._getbookindexbyname(mostCurrent.activityBA,_tempvalue,(int) (4)))-1);
if (mostCurrent._lvviewer._getsize()>0) { 
mostCurrent._lvviewer._jumptoitem((int) (0));};
 break; }
case 1: {
_i1 = _tempvalue.indexOf(":");
// A key with fewer than two colons is ignored without any message.
if (_i1<0) { 
if (true) return "";};
_i2 = _tempvalue.indexOf(":",(int) (_i1+1));
if (_i2<0) { 
if (true) return "";};
_bookindex = (int)(Double.parseDouble(_tempvalue.substring((int) (0),_i1)));
_chapterindex = (int)(Double.parseDouble(_tempvalue.substring((int) (_i1+1),_i2)));
_verseindex = (int)(Double.parseDouble(_tempvalue.substring((int) (_i2+1))));
mostCurrent._starter._setbibleformvalues.BibleBook3 = BA.NumberToString(_bookindex);
mostCurrent._starter._setbibleformvalues.BibleChapter3 = BA.NumberToString(_chapterindex);
mostCurrent._starter._setbibleformvalues.BibleVerse3 = BA.NumberToString(_verseindex);
// The values are stored in the starter, and FromOtherForm on the bible screen is queued rather
// than called directly, so it runs after this event returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
 break; }
case 2: {
switch (_index) {
case 1: {
_getmybooklist();
 break; }
}
;
 break; }
}
;
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Highlight"),processBA);
 };
return "";
}
public static void  _lvviewer_longclick(final int _index,final Object _value) throws Exception{
// A resumable sub is needed because the long click waits for a list dialog before it continues.
ResumableSub_lvViewer_LongClick rsub = new ResumableSub_lvViewer_LongClick(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * A state machine in which each case is one step. State 27 resumes after the dialog answers,
 * catchState 25 routes errors to a message box, and -1 ends the sub. The parent passed in is null,
 * which works only because mostCurrent and _blnchangessync are static fields reached through that
 * reference.
 */
public static class ResumableSub_lvViewer_LongClick extends BA.ResumableSub {
public ResumableSub_lvViewer_LongClick(zaltavia.hewbrewbibletools.highlight parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
zaltavia.hewbrewbibletools.highlight parent;
int _index;
Object _value;
String _datatype = "";
String _tempvalue = "";
anywheresoftware.b4a.objects.collections.List _l = null;
Object _sf22 = null;
int _index1 = 0;
String[] _stridentifier = null;
int _bookindex = 0;
int _chapterindex = 0;
int _verseindex = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 26;
this.catchState = 25;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 25;
_datatype = BA.ObjectToString(_value);
_tempvalue = "";
if (true) break;

case 4:
this.state = 7;
// A long click on a book row sets the value but leaves the key empty. It then reaches the empty
// step 12 and nothing happens.
if (_datatype.contains("<MYBOOKLIST>")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_value = (Object)("<MYBOOKLIST>");
if (true) break;

case 7:
this.state = 10;
if (_datatype.contains("<MYBOOKKEYS>")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// A verse row keeps the raw key by stripping the 12-character prefix.
_tempvalue = _datatype.substring((int) (12));
_value = (Object)("<MYBOOKKEYS>");
if (true) break;

case 10:
this.state = 23;
switch (BA.switchObjectToInt(_value,"<MYBOOKLIST>","<MYBOOKKEYS>")) {
case 0: 
this.state = 12;
 break;
case 1: 
this.state = 14;
 break;
}
if (true) break;

case 12:
this.state = 23;
if (true) break;

case 14:
this.state = 15;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l.Add((Object)("Delete"));
// Shows a one-item list reading "Delete" and suspends until the inputlist_result event delivers
// the chosen index.
_sf22 = anywheresoftware.b4a.keywords.Common.InputListAsync(_l,BA.ObjectToCharSequence(""),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, _sf22);
this.state = 27;
return;
case 27:
this.state = 15;
_index1 = (Integer) result[0];
if (true) break;

case 15:
this.state = 22;
// Any answer other than CANCEL counts as a delete. With one item, that answer is index 0.
if (_index1!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
// Marks that a sync is needed the next time the user closes this screen.
parent._blnchangessync = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._mapmyhighlight.Remove((Object)(_tempvalue));
parent.mostCurrent._lvviewer._removeat(_index);
// The file is saved before it is read back, so the rebuilt flags and counts already reflect the
// deletion.
_savemyhighlights();
_initmymaphighlight();
 if (true) break;

case 18:
this.state = 21;
// Only the header remains after the removal, so the placeholder row is added.
if (parent.mostCurrent._lvviewer._getsize()<=1) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
parent.mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._lvviewer._addtextitem("There are no Highlights","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 if (true) break;

case 21:
this.state = 22;
// Records the deleted verse in the starter and in properties.dat. For example, the key "2:4:9"
// gives chapter "5", verse "10" and the id ":2::4:::9::::".
_stridentifier = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_tempvalue);
_bookindex = (int) (0);
_chapterindex = (int) (0);
_verseindex = (int) (0);
_bookindex = (int)(Double.parseDouble(_stridentifier[(int) (0)]));
_chapterindex = (int)(Double.parseDouble(_stridentifier[(int) (1)]));
_verseindex = (int)(Double.parseDouble(_stridentifier[(int) (2)]));
parent.mostCurrent._starter._bhr_book = parent.mostCurrent._deciphering._getbooknamebyindex(parent.mostCurrent.activityBA,(int) (_bookindex+1),parent.mostCurrent._starter._bibleformat);
parent.mostCurrent._starter._bhr_chapter = BA.NumberToString(_chapterindex+1);
parent.mostCurrent._starter._bhr_verse = BA.NumberToString(_verseindex+1);
parent.mostCurrent._starter._bhr_idbook = ":"+BA.NumberToString(_bookindex)+"::"+BA.NumberToString(_chapterindex)+":::"+BA.NumberToString(_verseindex)+"::::";
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHR_Book",parent.mostCurrent._starter._bhr_book,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHR_Chapter",parent.mostCurrent._starter._bhr_chapter,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHR_Verse",parent.mostCurrent._starter._bhr_verse,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHR_IDBook",parent.mostCurrent._starter._bhr_idbook,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

// The error step: it shows the last exception and then ends.
case 25:
this.state = 26;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with lvViewer_Longclick"),processBA);
 if (true) break;

case 26:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
        catch (Exception e0) {
            // With no catch step set, the exception is rethrown. Otherwise the machine jumps to
            // the catch step and the exception is recorded first.
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                processBA.setLastException(e0);
            }
        }
    }
}
}
/**
 * An empty handler. The waiting long-click sub receives the inputlist_result event through WaitFor
 * instead.
 */
public static void  _inputlist_result(int _index) throws Exception{
}
public static String  _lvviewer_overflowmenu_itemclick(int _index,Object _value) throws Exception{
// The overflow menu of the BACK_MYHIGHLIGHTS header returns to the book list.
switch (BA.switchObjectToInt(_value,"BACK_MYHIGHLIGHTS")) {
case 0: {
_getmybooklist();
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _savemyhighlights() throws Exception{
// Creates the highlight folder if it is missing and deletes any existing file. It then writes the
// whole map, and the statemanager updates its stored check-file time.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._highlightdir)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._highlightdir);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._highlightdir+"Highlight.dat")) {
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._highlightdir+"Highlight.dat");};
anywheresoftware.b4a.keywords.Common.File.WriteMap(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._highlightdir+"Highlight.dat",mostCurrent._mapmyhighlight);
mostCurrent._statemanager._updatecheckfiletime(mostCurrent.activityBA);
return "";
}
 public static String  _toolbar_navigationitemclick() throws Exception{
// Matches the back key: from a book's verses it returns to the book list, and from the book list
// it closes the screen.
if (mostCurrent._lvviewer._getsize()>0 && (mostCurrent._lvviewer._getvalue((int) (0))).equals((Object)("BACK_MYHIGHLIGHTS"))) { 
_getmybooklist();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
}
