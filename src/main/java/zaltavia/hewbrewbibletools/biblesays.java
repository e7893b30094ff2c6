/*
 * Shows what the Bible says on a topic typed by the user. The activity downloads a topic page for
 * the search text and takes the reference out of each line that holds a bibleref anchor. It
 * expands each reference into verse text through the deciphering module, then adds it as a
 * shareable card in the custom list and as an entry in the spinner used for jumping. The lifecycle
 * methods build one process-wide BA, wait for the first layout pass, then raise globals,
 * activity_create and activity_resume through it, so the static subs act on mostCurrent. A
 * two-second timer asks for the page again while the site says the topic is still being built.
 */
package zaltavia.hewbrewbibletools;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import cargauge.customlistview4.customlistview4;

import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Views and helpers are instance fields, but every event sub below is static and reaches them
 * through mostCurrent. Each sub therefore works on whichever instance is current when it runs.
 */
public class biblesays extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. WaitForLayout
	 * and ResumeMessage compare against it to drop work meant for an instance that is no longer
	 * current.
	 */
	public static biblesays mostCurrent;
	/**
	 * Stops WaitForLayout from running the create sequence a second time. It is reset to false in
	 * every onCreate, so each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. Its value goes to
	 * that event as the first-time flag and is then set to false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Saved in onPause when the activity is not finishing. A later onCreate finishes that older
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Static, so the timer outlives any single activity instance. It is created in
     * _process_globals and set to a 2000 ms interval (1000*2) in _activity_create.
     */
    public static Timer _tmrprocessdata = null;
/**
 * The topic as it was when Enter was pressed. Timer re-requests read the text box again, but the
 * share text always uses this captured value.
 */
public static String _strwhatsays = "";
 public ACToolbarLightWrapper _toolbar = null ;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsearch = null;
public b4xfloattextfield _pnlsearch_txtsearch = null;
public customlistview4 _lstbiblesays = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _pnlsearch_spnlist = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pnlsearch_btprevious = null;
public httpjob _myjob = null;
public b4a.example.dateutils _dateutils = null;
public zaltavia.hewbrewbibletools.main _main = null;
public zaltavia.hewbrewbibletools.bible _bible = null;
public zaltavia.hewbrewbibletools.search _search = null;
public zaltavia.hewbrewbibletools.noteviewer _noteviewer = null;
public zaltavia.hewbrewbibletools.logviewer _logviewer = null;
public zaltavia.hewbrewbibletools.highlight _highlight = null;
public zaltavia.hewbrewbibletools.comparison _comparison = null;
public zaltavia.hewbrewbibletools.about _about = null;
public zaltavia.hewbrewbibletools.starter _starter = null;
public zaltavia.hewbrewbibletools.deciphering _deciphering = null;
public zaltavia.hewbrewbibletools.statemanager _statemanager = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The process BA and device scale are set up only once per process. Later creations reuse
        // them and instead finish any older instance recorded in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.biblesays");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (biblesays).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create, which
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the old activity BA; afterFirstLayout installs a weak reference to the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout wait begins here after 5 ms. Otherwise
        // wl is only handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))    
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet. The runnable posts itself
			// again every 5 ms until a size exists.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout. In that case
        // this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.biblesays");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before layouts are loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zaltavia.hewbrewbibletools.biblesays", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals go through the main class first, then globals creates
        // the view wrappers that activity_create and _initbiblepanellistview use.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (biblesays) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Handlers run during activity_create can change mostCurrent. Resume is raised only if
		// this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (biblesays) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so that menu items added during create are built into the
        // options menu.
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
		// The list is created on first use. It stays null when no menu items were added, and
		// onCreateOptionsMenu then returns false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists. A
            // reflection failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
			
		// A hook that returns true takes over menu creation entirely.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, and a click raises "<name>_click" with the item title
			// as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The id compared here is the one this method routes to activity_actionbarhomeclick. Every
    // other item falls to the default handling.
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
		public  B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return biblesays.class;
	}
	/**
	 * Null means not yet checked. After the first key event each one caches whether the matching
	 * sub exists, so the lookup is done once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on SDK 18 and above is posted and reported as handled at once. The sub's
			// answer, including finishing on false, arrives in a later message.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub synchronously, and only a consumed key stops the default
				// handling.
				if (new HandleKeyDelayed().runDirectly(keyCode)) 
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result counts as consumed, the same as true. Only an explicit false falls
			// back to the default key-up handling.
			if (res == null || res.booleanValue())
				return true;
            else
                return super.onKeyUp(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Raises activity_keypress and returns whether the key was consumed. A null or true result
		 * consumes it. A false result finishes the activity when the key is Back and is returned
		 * as false for any other key, so onKeyDown passes the key to super.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when create never reached afterFirstLayout, so no pause event is
        // raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity stays unpaused and
        // remains mostCurrent.
        if (!dontPause)
            BA.LogInfo("** Activity (biblesays) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (biblesays) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The instance is kept only if it is not finishing, so that the next onCreate can finish
        // it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume one message later. It runs only if the same instance is still
     * mostCurrent both before and after it unpauses the process BA.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            biblesays mc = mostCurrent;
			// The weak reference lets a posted message outlive a destroyed instance without acting
			// on it.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (biblesays) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * One activity_permissionresult event is raised per permission. The flag is true when the grant
 * result is 0, which Android uses for a granted permission.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Calls initializeProcessGlobals on the package's main class through reflection. Any failure is
 * wrapped in a RuntimeException and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
 return "";
}
/**
 * The order matters. The job gets its event name before any download, the toolbar layout is
 * loaded, and then the list layout, which needs the search panel from its layout to place the
 * list. The timer only gets its tick interval here.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{

 
mostCurrent._myjob._initialize(processBA,"MyJob",biblesays.getObject());
 
_inittoolbar();


_initbiblepanellistview();
_tmrprocessdata.Initialize(processBA,"tmrProcessData",(long)(1000*2));

return "";
}
/**
 * The timer is stopped only when the user closes the activity. On an ordinary pause it keeps its
 * state.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed == true) { 
_tmrprocessdata.setEnabled(false);
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Lets another screen start a search. It puts the text in the search box and runs the same path as
 * pressing Enter, so the topic is captured and the page is requested.
 */
public static String  _frombibleform(String _findthistext) throws Exception{
 
mostCurrent._pnlsearch_txtsearch._settext(_findthistext);

_pnlsearch_txtsearch_enterpressed();

return "";
}
/**
 * Creates fresh wrappers for every view and the job for each new instance. It must run before
 * activity_create, which initializes them.
 */
public static String  _globals() throws Exception{
 
mostCurrent._toolbar = new ACToolbarLightWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsearch_txtsearch = new b4xfloattextfield();
mostCurrent._lstbiblesays = new customlistview4();
mostCurrent._pnlsearch_spnlist = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._pnlsearch_btprevious = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._myjob = new httpjob();
 
mostCurrent._strwhatsays = "";


return "";
}
/**
 * Loads the search panel layout, then places the list's three views relative to it and to the
 * screen. It styles the list and leaves it empty.
 */
public static String  _initbiblepanellistview() throws Exception{
mostCurrent._activity.LoadLayout("biblesayspanel",mostCurrent.activityBA);
 
mostCurrent._lstbiblesays._initialize(mostCurrent.activityBA,(Object)(biblesays.getObject()),"lstBibleSays");
 
 
// The list fills the width and runs from the bottom of the search panel to the bottom of the
// screen. For example, a panel with top 0 and height 60 px on a 1000 px screen gives a list 940 px
// high starting at y 60.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lstbiblesays._asview().getObject()),(int)(0),(int)(mostCurrent._pnlsearch.getTop()+mostCurrent._pnlsearch.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA),(int)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA)-(mostCurrent._pnlsearch.getTop()+mostCurrent._pnlsearch.getHeight())));
 
 
// A 158 by 50 dip view is centred horizontally 60 dip above the bottom. On a 360 dip wide screen
// its left edge is (360 - 158) / 2 = 101 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lstbiblesays._asview2().getObject()),(int)((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(158)))/(double)2),(int)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(158)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)));
 
// This must follow the first AddView because it copies that view's top and height. It sits in the
// rightmost 10% of the width, starting at 90%x.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lstbiblesays._asview3().getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(90),mostCurrent.activityBA),mostCurrent._lstbiblesays._asview().getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(10),mostCurrent.activityBA),mostCurrent._lstbiblesays._asview().getHeight());
 
 
mostCurrent._lstbiblesays._setbardimensions((float)(0),(float)(0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(10),mostCurrent.activityBA),(float)(mostCurrent._lstbiblesays._asview().getHeight()));
 
mostCurrent._lstbiblesays._defaultmaxpanelsscroll = (int) (5);
 
 
 
 
 
mostCurrent._lstbiblesays._settextbackgroundcolor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lstbiblesays._settextfontcolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lstbiblesays._settext2fontcolor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Dividers are light gray up to SDK 23 and white above it.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<=23) { 
mostCurrent._lstbiblesays._setdividercolor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 }else {
mostCurrent._lstbiblesays._setdividercolor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
mostCurrent._lstbiblesays._settextfontsize((int) (18));
mostCurrent._lstbiblesays._settext2fontsize((int) (16));
mostCurrent._lstbiblesays._setdividerheight((int) (5));
 
 
mostCurrent._lstbiblesays._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lstbiblesays._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lstbiblesays._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lstbiblesays._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lstbiblesays._setcornerradiusnonmenu((float) (5));
mostCurrent._lstbiblesays._seticonsize((int) (25));
mostCurrent._lstbiblesays._seticonsizemenu((int) (25));
 
mostCurrent._lstbiblesays._defaultelevation = (int) (10);
mostCurrent._lstbiblesays._clear();
 
return "";
}
/**
 * Loads the toolbar layout, shows the up indicator and home icon, and installs the menu listener.
 * The navigation click then reaches _toolbar_navigationitemclick.
 */
public static String  _inittoolbar() throws Exception{
 
mostCurrent._activity.LoadLayout("toolbar",mostCurrent.activityBA);
 
// Create the ACActionBar object
 de.amberhome.objects.appcompat.ACActionBar _actionbar = new de.amberhome.objects.appcompat.ACActionBar();
 _actionbar.Initialize(mostCurrent.activityBA);
_actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_actionbar.setHomeVisible(anywheresoftware.b4a.keywords.Common.True);

 
mostCurrent._toolbar.InitMenuListener();
 
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Bible Says"));
 
return "";
}
/**
 * Parses the downloaded topic page line by line. It handles three reference shapes: "Book C:V"
 * becomes one verse, "Book C:V1-V2" becomes verses V1 to V2, and "Book C1:V1-C2:V2" becomes the
 * rest of C1, any whole chapters between, and verses 1 to V2 of C2. Each parsed reference adds one
 * list card and one spinner entry in the same order.
 */
public static String  _jobdone(httpjob _job) throws Exception{
String _line = "";
boolean _thanksforwaiting = false;
boolean _stillfinding = false;
String _strchapterverse = "";
String _strreference = "";
String _strstart = "";
String _strend = "";
String _bookname = "";
int _lastspace = 0;
int _firstcolon = 0;
int _dash = 0;
int _secondcolon = 0;
int _i = 0;
int _c = 0;
int _v = 0;
String _strchapter = "";
String _strverse = "";
String _strbookindex = "";
String _strmiddlechapter = "";
String _verseslength = "";
String _strverseindex = "";
String _strchaptertotalverses = "";
String _strendingverse = "";
String _strstartingverse = "";
String _strendingchapter = "";
String _strstartingchapterverse = "";
String _strstartingchapterlength = "";
String _strextremeendingverse = "";
 
// Both controls are cleared together, so spinner position n keeps naming list card n.
try { mostCurrent._lstbiblesays._clear();
mostCurrent._pnlsearch_spnlist.Clear();
 
 anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _textreader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
 _textreader.Initialize((java.io.InputStream)(_job._getinputstream().getObject()));
// ReadLine returns null at the end of the stream, and the break leaves the loop before the null
// line is examined.
while (_line!= null){
_line = _textreader.ReadLine();
if (_line!= null) { 
 }else {
if (true) break;
 };
// These two marker lines mean the site is still building the topic. They are only recorded here
// and acted on after reading.
if (_line.contains("Thanks for waiting.")==anywheresoftware.b4a.keywords.Common.True) { 
_thanksforwaiting = anywheresoftware.b4a.keywords.Common.True;
 };
if (_line.contains("The computer is still finding relevant verses. Please be patient")==anywheresoftware.b4a.keywords.Common.True) { 
_stillfinding = anywheresoftware.b4a.keywords.Common.True;
 };
if (_line.contains("<a href=")==anywheresoftware.b4a.keywords.Common.True && _line.contains("bibleref")) { 
_strstart = BA.NumberToString(_line.indexOf("bibleref\">"));
_strend = BA.NumberToString(_line.indexOf("</a>"));
// Both markers must be present on the line, otherwise it is skipped. The indexes are kept as
// strings and parsed back to numbers for the arithmetic.
if ((double)(Double.parseDouble(_strstart))!=-1 && (double)(Double.parseDouble(_strend))!=-1) { 
// Reference text such as "John 3:16", "John 3:16-18" or "John 3:16-4:2"
_strreference = _line.substring((int) ((double)(Double.parseDouble(_strstart))+10),(int) ((double)(Double.parseDouble(_strend))));
// The last space splits the book from the numbers. "Song of Solomon 2:1" gives the book "Song of
// Solomon" and "2:1", so book names with spaces survive.
_lastspace = _strreference.lastIndexOf(" ");
if (_lastspace!=-1) { 
_bookname = _strreference.substring((int) (0),_lastspace);
// The site's singular and alternate names are renamed to the names passed to the deciphering
// lookup.
if ((_bookname).equals("Psalm")) { 
_bookname = "Psalms";
 };
if ((_bookname).equals("Song of Solomon")) { 
_bookname = "Song of songs";
 };
_strchapterverse = _strreference.substring((int) (_lastspace+1));
_firstcolon = _strchapterverse.indexOf(":");
// A reference without a colon adds nothing.
if (_firstcolon!=-1) { 
// A failure while expanding one reference is logged and skips only that line, and reading goes on.
try {
_strchapter = _strchapterverse.substring((int) (0),_firstcolon);
_dash = _strchapterverse.indexOf("-");
if (_dash==-1) { 
 // Single verse
_strendingverse = _strchapterverse.substring((int) (_firstcolon+1),_strchapterverse.length());
_strstart = _strendingverse;
_strbookindex = mostCurrent._deciphering._getbookindexbyname(mostCurrent.activityBA,_bookname,(int) (4));
_strchaptertotalverses = BA.NumberToString(mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,_strchapter,_strbookindex));
// The verse index is the value returned for the chapter plus the verse number. If the chapter
// value were 50, verse 16 would be requested at index 66.
_strstart = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,(int) (Double.parseDouble(_strchaptertotalverses)+Double.parseDouble(_strstart)),(int) (Double.parseDouble(_strbookindex)),(int) (4));
mostCurrent._lstbiblesays._addtextitem3(_bookname+" "+_strchapter+":"+_strendingverse,"   "+_strstart,"","","",anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),"SHARE",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,"");
mostCurrent._pnlsearch_spnlist.Add(_bookname+" "+_strchapter+":"+_strendingverse);
 }else {
// The search for a second colon starts after the dash. In "3:16-4:2" it finds index 6; in
// "3:16-18" it finds none.
_secondcolon = _strchapterverse.indexOf(":",(int) (_dash+1));
if (_secondcolon==-1) { 
 // Verse range within one chapter
_strbookindex = mostCurrent._deciphering._getbookindexbyname(mostCurrent.activityBA,_bookname,(int) (4));
// For "3:16-18" the starting verse is the text between the colon and the dash, "16", and the
// ending verse is "18".
_strstartingverse = _strchapterverse.substring((int) (_firstcolon+1),_dash);
_strendingverse = _strchapterverse.substring((int) (_dash+1));
_strchaptertotalverses = BA.NumberToString(mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,_strchapter,_strbookindex));
_strstart = "";
{
final int step106 = 1;
final int limit106 = (int) (Double.parseDouble(_strendingverse));
_i = (int) (Double.parseDouble(_strstartingverse)) ;
for (;_i <= limit106 ;_i = _i + step106 ) {
_strverse = BA.NumberToString(_i);
_strverse = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,(int) (Double.parseDouble(_strchaptertotalverses)+Double.parseDouble(_strverse)),(int) (Double.parseDouble(_strbookindex)),(int) (4));
// Every verse is prefixed "  n " and followed by a blank line except the last. 16 to 18 gives "
// 16 ...", "  17 ...", "  18 ..." with no trailing newlines.
if (_i==Double.parseDouble(_strendingverse)) { 
_strstart = _strstart+"  "+BA.NumberToString(_i)+" "+_strverse;
 }else {
_strstart = _strstart+"  "+BA.NumberToString(_i)+" "+_strverse+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 };
 }
};
mostCurrent._lstbiblesays._addtextitem3(_bookname+" "+_strchapter+":"+_strstartingverse+"-"+_strendingverse,_strstart,"","","",anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),"SHARE",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,"");
mostCurrent._pnlsearch_spnlist.Add(_bookname+" "+_strchapter+":"+_strstartingverse+"-"+_strendingverse);
 }else {
 // Range spanning several chapters
_strendingchapter = _strchapterverse.substring((int) (_dash+1),_secondcolon);
_strendingverse = _strchapterverse.substring((int) (_secondcolon+1));
_strbookindex = mostCurrent._deciphering._getbookindexbyname(mostCurrent.activityBA,_bookname,(int) (4));
_strstartingchapterverse = _strchapterverse.substring((int) (_firstcolon+1),_dash);
// The first loop runs from the starting verse to the verse count the deciphering module returns
// for the starting chapter, so it covers the rest of that chapter.
_strstartingchapterlength = BA.NumberToString(mostCurrent._deciphering._getverses(mostCurrent.activityBA,_strchapter,_strbookindex));
_strchaptertotalverses = BA.NumberToString(mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,_strchapter,_strbookindex));
_strstart = "";
{
final int step131 = 1;
final int limit131 = (int) (Double.parseDouble(_strstartingchapterlength));
_i = (int) (Double.parseDouble(_strstartingchapterverse)) ;
for (;_i <= limit131 ;_i = _i + step131 ) {
_strverse = BA.NumberToString(_i);
_strverse = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,(int) (Double.parseDouble(_strchaptertotalverses)+Double.parseDouble(_strverse)),(int) (Double.parseDouble(_strbookindex)),(int) (4));
_strstart = _strstart+"  "+BA.NumberToString(_i)+" "+_strverse+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 }
};
// Middle chapters exist only when the chapters differ by more than one. 3 to 4 adds none, while 3
// to 5 adds chapter 4 in full.
if ((double)(Double.parseDouble(_strendingchapter))-Double.parseDouble(_strchapter)>1) { 
 // Whole chapters between the first and the last one
{
final int step139 = 1;
final int limit139 = (int) (Double.parseDouble(_strendingchapter)-1);
_c = (int) (Double.parseDouble(_strchapter)+1) ;
for (;_c <= limit139 ;_c = _c + step139 ) {
_strbookindex = mostCurrent._deciphering._getbookindexbyname(mostCurrent.activityBA,_bookname,(int) (4));
_strmiddlechapter = BA.NumberToString(_c);
_verseslength = BA.NumberToString(mostCurrent._deciphering._getverses(mostCurrent.activityBA,BA.NumberToString(_c),_strbookindex));
_strverseindex = BA.NumberToString(mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString(_c),_strbookindex));
// Each middle chapter starts with a newline, "Chapter n" and another newline, then lists verses
// from 1 to its returned verse count.
_strstart = _strstart+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"Chapter "+_strmiddlechapter+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
{
final int step147 = 1;
final int limit147 = (int) (Double.parseDouble(_verseslength));
_v = (int) (1) ;
for (;_v <= limit147 ;_v = _v + step147 ) {
_strverse = BA.NumberToString(_v);
_strverse = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,(int) (Double.parseDouble(_strverseindex)+Double.parseDouble(_strverse)),(int) (Double.parseDouble(_strbookindex)),(int) (4));
_strstart = _strstart+"  "+BA.NumberToString(_v)+" "+_strverse+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 }
};
 }
};
 };
// The ending chapter gets its own chapter value and heading, then verses 1 to the ending verse,
// with the last one again left without a trailing blank line.
_strchaptertotalverses = BA.NumberToString(mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,_strendingchapter,_strbookindex));
_strstart = _strstart+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"Chapter "+_strendingchapter+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
{
final int step158 = 1;
final int limit158 = (int) (Double.parseDouble(_strendingverse));
_v = (int) (1) ;
for (;_v <= limit158 ;_v = _v + step158 ) {
_strextremeendingverse = BA.NumberToString(_v);
_strverse = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,(int) (Double.parseDouble(_strchaptertotalverses)+Double.parseDouble(_strextremeendingverse)),(int) (Double.parseDouble(_strbookindex)),(int) (4));
if (_v==Double.parseDouble(_strendingverse)) { 
_strstart = _strstart+"  "+BA.NumberToString(_v)+" "+_strverse;
 }else {
_strstart = _strstart+"  "+BA.NumberToString(_v)+" "+_strverse+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 };
 }
};
// The card title and the spinner entry use the same rebuilt reference text, so the spinner lists
// exactly the cards added.
mostCurrent._lstbiblesays._addtextitem3(_bookname+" "+_strchapter+":"+_strstartingchapterverse+"-"+_strendingchapter+":"+_strendingverse,_strstart,"","","",anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),"SHARE",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,"");
mostCurrent._pnlsearch_spnlist.Add(_bookname+" "+_strchapter+":"+_strstartingchapterverse+"-"+_strendingchapter+":"+_strendingverse);
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("28913074",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 };
};
};
};
 }
;
// The timer is disabled first and re-enabled only when a waiting marker was seen, so the final
// page stops the polling.
_textreader.Close();
// The topic page is still being generated; the timer requests it again. Any other page is the
// final one, so the timer stops.
_tmrprocessdata.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The waiting notice is added to the list only, after any reference cards, so spinner positions
// still match the cards.
if (_thanksforwaiting==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lstbiblesays._addtextitem("It looks like the topic doesn't exist.  Please wait while computer creates it.  This process usually takes 15 to 30 seconds.  Thanks for waiting.","","","","",anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False,"");
_tmrprocessdata.setEnabled(anywheresoftware.b4a.keywords.Common.True);
};
if (_stillfinding==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lstbiblesays._addtextitem("It looks like the topic doesn't exist.  Please wait while computer creates it.  This process usually takes 15 to 30 seconds.  Thanks for waiting.","","","","",anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"",anywheresoftware.b4a.keywords.Common.False,"");
_tmrprocessdata.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The job is released after all lines have been read, or in the catch below if reading fails.
_job._release();

 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("28913095",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
_job._release();
 };
return "";
}
public static String  _lstbiblesays_overflowmenu_itemclick(int _position,Object _value) throws Exception{
 
// The overflow menu of a card shares that card's content.
_sharetoemail4(_position);
return "";
}
public static String  _pnlsearch_btnext_click() throws Exception{
 
// Next does nothing on an empty spinner or at the last entry. Otherwise it selects the following
// entry and jumps there, for example from 0 to 1 of 3.
if (mostCurrent._pnlsearch_spnlist.getSize()>0) { 
if (mostCurrent._pnlsearch_spnlist.getSelectedIndex()==mostCurrent._pnlsearch_spnlist.getSize()-1) { 
 }else {
mostCurrent._pnlsearch_spnlist.setSelectedIndex((int) (mostCurrent._pnlsearch_spnlist.getSelectedIndex()+1));
_pnlsearch_spnlist_itemclick(mostCurrent._pnlsearch_spnlist.getSelectedIndex(),mostCurrent._pnlsearch_spnlist.GetItem(mostCurrent._pnlsearch_spnlist.getSelectedIndex()));
 };
 };
return "";
}
public static String  _pnlsearch_btprevious_click() throws Exception{
 
// Previous mirrors Next: nothing at index 0 or with no entries. Otherwise it selects the entry
// before and jumps there.
if (mostCurrent._pnlsearch_spnlist.getSize()>0) { 
if (mostCurrent._pnlsearch_spnlist.getSelectedIndex()==0) { 
 }else {
mostCurrent._pnlsearch_spnlist.setSelectedIndex((int) (mostCurrent._pnlsearch_spnlist.getSelectedIndex()-1));
_pnlsearch_spnlist_itemclick(mostCurrent._pnlsearch_spnlist.getSelectedIndex(),mostCurrent._pnlsearch_spnlist.GetItem(mostCurrent._pnlsearch_spnlist.getSelectedIndex()));
 };
 };
return "";
}
public static String  _pnlsearch_spnlist_itemclick(int _position,Object _value) throws Exception{
 
// The spinner position is used directly as the list index, which relies on both being filled in
// the same order.
mostCurrent._lstbiblesays._jumptoitem(_position);
return "";
}
public static String  _pnlsearch_txtsearch_enterpressed() throws Exception{
 
// Stops any earlier polling and clears both controls before the new topic is captured and
// requested.
_tmrprocessdata.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lstbiblesays._clear();
mostCurrent._pnlsearch_spnlist.Clear();
mostCurrent._strwhatsays = mostCurrent._pnlsearch_txtsearch._gettext();
_requestdata();
return "";
}
public static String  _process_globals() throws Exception{
 
_tmrprocessdata = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _requestdata() throws Exception{
String _strsite = "";
 
// The search text is lowercased, trimmed, and each space becomes an underscore. "Love Your Enemies
// " becomes "love_your_enemies", which is appended to the topics address, and the result arrives
// in _jobdone.
_strsite = mostCurrent._pnlsearch_txtsearch._gettext().toLowerCase().trim().replace(" ","_");
_strsite = "https://www.openbible.info/topics/"+_strsite;
mostCurrent._myjob._download(_strsite);
return "";
}
public static String  _sharetoemail4(int _index) throws Exception{
 
try { b4a.example.intentid _i = new b4a.example.intentid();
_i._initialize(processBA);
// The shared text is a header naming the captured topic, a blank line, and the card's second
// value.
_i._sharetext("What Bible Says about "+mostCurrent._strwhatsays+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+BA.ObjectToString(mostCurrent._lstbiblesays._getvalue2(_index)));
 } 
       catch (Exception e) {
			// A share failure is shown to the user in a message box rather than only logged.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Share Verse"),processBA);
 };
return "";
}
public static String  _tmrprocessdata_tick() throws Exception{
 
// More than two list items counts as data having arrived, so polling stops. Otherwise the page is
// requested again from the current search text.
if (mostCurrent._lstbiblesays._getsize()>2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("29437186","Data Available",0);
_tmrprocessdata.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("29437190","Request data",0);
_requestdata();
 };
return "";
}
public static String  _toolbar_navigationitemclick() throws Exception{
 
// The toolbar's navigation button closes the activity, like the action-bar home click.
mostCurrent._activity.Finish();
return "";
}
}
