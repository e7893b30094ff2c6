/*
 * Shows the About screen: a toolbar titled "About" and a centered label with the app's label name,
 * two line breaks and "Version " plus the package version name. On first creation the process-wide
 * BA is built, WaitForLayout polls until the root layout has a width, and afterFirstLayout then
 * builds the activity BA. It then raises globals, activity_create and activity_resume in that
 * order. Those events reach the underscore-prefixed static methods at the end, which work on the
 * views through mostCurrent. Both the toolbar's navigation icon and the action bar home item
 * finish the activity, and key, menu, pause and resume callbacks are forwarded to BA events and
 * hooks.
 */
package zaltavia.hewbrewbibletools;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class about extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance now in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; the static event methods that touch views read it, so they only work while
	 * an instance is showing.
	 */
	public static about mostCurrent;
	/**
	 * Static, so it is shared by all instances: onCreate resets it to false and WaitForLayout sets
	 * it once the layout is measured, which ends the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process in onCreate from the application context and kept across instances;
	 * every event and hook in this class goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weakly held instance that paused without finishing; the next onCreate finishes it if it
     * still exists and is not the new one. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the BA
     * marked as running.
     */
    public static boolean dontPause;
/**
 * Filled by _getversionname; _process_globals resets it to an empty string.
 */
public static String _strversion = "";
public ACToolbarLightWrapper _toolbar = null;
public LabelWrapper _lblabout = null;
public b4a.example.dateutils _dateutils = null;
public zaltavia.hewbrewbibletools.main _main = null;
public zaltavia.hewbrewbibletools.bible _bible = null;
public zaltavia.hewbrewbibletools.biblesays _biblesays = null;
public zaltavia.hewbrewbibletools.search _search = null;
public zaltavia.hewbrewbibletools.noteviewer _noteviewer = null;
public zaltavia.hewbrewbibletools.logviewer _logviewer = null;
public zaltavia.hewbrewbibletools.highlight _highlight = null;
public zaltavia.hewbrewbibletools.comparison _comparison = null;
public zaltavia.hewbrewbibletools.starter _starter = null;
public zaltavia.hewbrewbibletools.deciphering _deciphering = null;
public zaltavia.hewbrewbibletools.statemanager _statemanager = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds the BA and records the display density;
        // later instances instead finish a previous one that is still around.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.about");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (about).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears the flag after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView below, or the platform
		// rejects them.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Cleared here and set again in afterFirstLayout once this instance's activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true; otherwise wl
        // has been handed to that call and is not posted by this method.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))    
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the root layout still has zero width. It then copies the
	 * measured height and width into the layout params and calls afterFirstLayout exactly once,
	 * guarded by the static flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The instance may have paused and cleared mostCurrent before layout; polling then
			// stops for good.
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
	 * Builds the activity BA and ActivityWrapper, then raises globals, activity_create (with
	 * isFirst) and activity_resume in that order. activity_create needs the fresh wrappers made by
	 * globals.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.about");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids handed out by the wrappers start again from 0 for this activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zaltavia.hewbrewbibletools.about", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before this activity's globals, and both come before
        // activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (about) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, resume is not raised for this
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (about) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The reflective call makes the platform rebuild the options menu from the menuItems added
        // during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real entries the next
	 * time the menu is built.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists, and lets
	 * a hook take over by returning true. Each stored item gets its title, an optional icon, bar
	 * placement when addToBar is set, and a listener raising its lower-cased event name plus
	 * "_click". With no items the method returns false, so no menu is shown.
	 */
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
    // Only the item with this id raises activity_actionbarhomeclick, which here finishes the
    // activity; any other item goes to the base class.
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
		return about.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Whether activity_keypress exists is looked up once and cached. Back on API 18 and later is
	 * posted for later handling and always consumed. Any other key runs the handler at once and
	 * reaches the base class only when that handler returns false.
	 */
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
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // A null result from activity_keyup counts as handled, the same as true.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
            else
                return super.onKeyUp(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A null or true result means handled; a false result for Back
	 * finishes the activity; otherwise the key is left to the caller.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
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
    /**
     * Does nothing until afterFirstLayout has built _activity, or when a newer instance is
     * current. Otherwise it raises activity_pause with whether the activity is finishing and,
     * unless dontPause is set, marks the BA paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (about) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (about) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that does not finish the activity leaves this instance in previousOne, so the
        // next onCreate can finish it.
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
    /**
     * Takes over mostCurrent and posts ResumeMessage instead of raising resume directly; on the
     * first resume afterFirstLayout raises activity_resume instead.
     */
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
     * Holds the instance weakly and runs later on the handler. If another instance became current
     * or this one paused first, nothing is raised.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            about mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (about) Resume **");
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
 * Raises activity_permissionresult once per permission, with its name and whether its grant result
 * is 0.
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
 * Looks up <package>.main by reflection and calls its initializeProcessGlobals; any failure,
 * including a missing class or method, is rethrown as a RuntimeException.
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
 * The toolbar is set up first, because _initabout places the label below the toolbar's height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_inittoolbar();
_initabout();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _getversionname() throws Exception{
// The version comes from the package; the constant is used when it cannot be read.
try { _strversion = BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(),(int) (0)).versionName;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_strversion = "";
 };
// A failed lookup and a null or empty versionName both end as "1.0"; for example, a package
// without a versionName shows "Version 1.0".
if (_strversion== null || (_strversion).equals("")) { 
_strversion = "1.0";
 };
return _strversion;
}
/**
 * Raised from afterFirstLayout before activity_create, so each new instance starts with unbound
 * wrappers that _inittoolbar and _initabout then fill.
 */
public static String  _globals() throws Exception{
mostCurrent._toolbar = new ACToolbarLightWrapper();
mostCurrent._lblabout = new LabelWrapper();
return "";
}
public static String  _initabout() throws Exception{
mostCurrent._lblabout.Initialize(mostCurrent.activityBA,"lblAbout");
// The text is the label name, two newlines (Chr(10)) and "Version " plus the version name, e.g.
// "<name>", a blank line, then "Version 1.0".
mostCurrent._lblabout.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.B4AApplication.getLabelName()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"Version "+_getversionname()));
mostCurrent._lblabout.setTextSize((float) (20));
mostCurrent._lblabout.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblabout.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The label sits below the toolbar, full width, 150 dip high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblabout.getObject()),(int) (0),(int) (mostCurrent._toolbar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
return "";
}
public static String  _inittoolbar() throws Exception{
// The toolbar layout is loaded before _toolbar is used by InitMenuListener and setTitle below.
mostCurrent._activity.LoadLayout("toolbar",mostCurrent.activityBA);
 de.amberhome.objects.appcompat.ACActionBar _actionbar = new de.amberhome.objects.appcompat.ACActionBar();
 _actionbar.Initialize(mostCurrent.activityBA);
// The up indicator's click arrives as toolbar_navigationitemclick, which finishes the activity.
_actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_actionbar.setHomeVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("About"));
return "";
}
public static String  _process_globals() throws Exception{
_strversion = "";
return "";
}
public static String  _toolbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
