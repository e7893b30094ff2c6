/*
 * Runs the app's home screen as an Android activity. It passes lifecycle, menu, key and permission
 * callbacks to a process-wide B4A object, which raises them as named events such as
 * activity_create and activity_resume. On the first creation in a process it parses the bundled
 * Old and New Testament text assets into tables held by the starter module. It then loads saved
 * positions from properties.dat and fills a list of cards: sign-in, quick-access buttons, verse of
 * the day, and the last read, noted, bookmarked, highlighted or removed verse. Any card with a
 * stored field equal to "N/A" is left out. Tapping a card sends its parsed book, chapter and verse
 * to the bible activity, and overflow actions share the verse, sign out, or clear a card and
 * rebuild the list.
 */
package zaltavia.hewbrewbibletools;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;
import b4a.example.intentid;

import cargauge.customlistview4.customlistview5;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance at a time is treated as live. The static mostCurrent points at it, and the
 * other static fields hold state that outlives any single instance across recreation.
 */
public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * event sub below reaches views and modules through it, so they need an instance to be current
	 * when they run.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero layout width and started the create
	 * sequence. Each onCreate resets it to false, so each new instance waits for its own first
	 * layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static, so it is true only for the first activity creation in this process. It is passed to
	 * activity_create as firsttime, which decides whether the large asset files are parsed again.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module process globals run once per process, however
     * many times the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built on the first onCreate and reused by later instances.
	 * activityBA, by contrast, is rebuilt for each instance after its first layout.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * that instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;

public Common __c = null;
/**
 * Book, chapter and verse strings written by _mainlvbookparsing and read by the item-click and
 * share handlers. Though static, they are reached through mostCurrent, which Java resolves by the
 * declared type.
 */
public static String _startbook = "";
public static String _startchapter = "";
public static String _startverse = "";
/**
 * Replaced with fresh objects by _globals on every create, then bound to real views in
 * _initlistview and _initb4xtab.
 */
public customlistview5 _lvmain = null;
public astabmenu _astabmenu1 = null;
/**
 * These module references stay null. Calls through them, such as mostCurrent._starter._auth, reach
 * static members, which Java resolves by the declared type without needing an instance.
 */
public dateutils _dateutils = null;
public bible _bible = null;
public biblesays _biblesays = null;
public search _search = null;
public noteviewer _noteviewer = null;
public logviewer _logviewer = null;
public highlight _highlight = null;
public comparison _comparison = null;
public about _about = null;
public starter _starter = null;
public deciphering _deciphering = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is null only on the first creation in the process. It is the one place where
		// the event subs are loaded and the device scale is recorded.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised activity_create.
        // onResume does not post a resume either, because activityBA is still null at this point.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops any activityBA reference left by an earlier instance. afterFirstLayout installs
        // this instance's reference once its layout exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here, with a 5 ms delay, only when startFromActivity returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5L);
	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then pins the layout parameters to
	 * the measured pixel size and runs the create sequence exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Returns early if an earlier poll already finished, or if no instance is current
			// because the activity was paused or replaced in between.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			// Replaces the layout's params with its measured height and width, so later sizing
			// works from fixed pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced while it waited for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so that views created by this instance are numbered from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zaltavia.hewbrewbibletools.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first, guarded to once per process. Then the "globals" event resets
        // per-activity fields such as _lvmain, and only after that does activity_create use them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or pause this one. If this instance is no
		// longer current, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, so the options menu is rebuilt from
        // menu items that were added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
/**
 * The list is created on the first call. Items collected here are turned into real menu entries by
 * onCreateOptionsMenu.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // result becomes true only when a hook has handled the menu itself. In that case the
        // collected items are not added.
        boolean result = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only if an activity_actionbarhomeclick sub
            // exists. Reflection failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            result = true;
        
		// With no collected items this returns false and no menu is shown. Otherwise each item is
		// added, and true is returned.
		if (menuItems == null || result == true)
			return result;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked, through reflection, to show on the
                    // action bar.
                    if (bmi.addToBar) {
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the BA locale before "_click" is appended. The
			// listener then raises that name with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A selected item with this fixed id raises activity_actionbarhomeclick and is consumed. Any
    // other item goes to the superclass.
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
    // The hook's result is ignored, and true is always returned so that the menu is displayed.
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
       // The focus event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached sub lookups: null means not checked yet. Each is filled on the first key event of
	 * this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later the back key is consumed at once and the keypress event runs
			// later from the handler. If the sub then returns false, the activity is finished from
			// there.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys raise activity_keypress immediately. If the sub does not consume the
				// key, it falls through to the superclass.
				HandleKeyDelayed hke = new HandleKeyDelayed();
				if (hke.runDirectly(keyCode))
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
        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key. False on the back key finishes the activity,
            // and false on any other key leaves it unhandled.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress, but a false result never finishes the activity. The key
			// simply goes to the superclass.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // setIntent is called so that later calls to getIntent return the newest intent, not the
        // one the activity started with.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing more is done before the create sequence has built _activity, or when this
        // instance is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as UserClosed. In this activity that event runs
        // _activity_pause, which saves the verse of the day.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process paused and clears mostCurrent. Otherwise the static
        // subs keep acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
		// Any instance's destroy clears the reference, even when it was set by another instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, so it runs after onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so that a queued message does not keep a destroyed instance alive.
     * It does nothing if another instance became current in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc == mostCurrent)
		        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The full result goes to processBA. The hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals to reset the per-activity fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // One activity_permissionresult event is raised per permission, in array order. A grant result
    // of 0 is Android's granted value and is passed as true.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * True when any of the nine listed activities has a current instance. The OR is applied one
 * activity at a time.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (bible.mostCurrent != null);
vis = vis | (biblesays.mostCurrent != null);
vis = vis | (search.mostCurrent != null);
vis = vis | (noteviewer.mostCurrent != null);
vis = vis | (logviewer.mostCurrent != null);
vis = vis | (highlight.mostCurrent != null);
vis = vis | (comparison.mostCurrent != null);
vis = vis | (about.mostCurrent != null);
    return vis;}
/**
 * The order matters here. The tab layout and the list must exist before the cards are added, saved
 * state must be loaded before the cards read it, and the dialog is hidden only after the list is
 * built.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
// The progress dialog is shown only on the first creation, because only then are the asset files
// parsed.
_initprogressbar(_firsttime);
// make sure the user folder exists
if (File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir)==false) { 
File.MakeDir(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir);
 };
// The tab bar is loaded first. The list is then placed 75 dip below the top edge, under the tab
// bar.
_initb4xtab();
_initlistview();
// The parsed tables live in the starter module and persist for the process. Later recreations
// reuse them instead of reading the assets again.
if (_firsttime) { 
_initoldtestamentbiblefiles();};
if (_firsttime) { 
_initnewtestamentbiblefiles();};
// _loadstate must come before _displaymainscreen, because every card checks the fields it loads
// against "N/A".
_loadstate();
_displaymainscreen();
Common.ProgressDialogHide();
_checksync();
return "";
}
/**
 * Only the verse-of-day keys are written here. The card keys are written when a card is cleared
 * from its overflow menu.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_savestate();
return "";
}
/**
 * Selects the first tab and rebuilds every card, so changes made in other activities appear when
 * the user returns.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._astabmenu1._settab((int) (0),false,false);
_displaymainscreen();
return "";
}
/**
 * Indexes follow the _addtab order in _initb4xtab: 1 Read, 2 Says, 3 Notes, 4 Find, 5 About. Index
 * 0 (Home) and any other value do nothing.
 */
public static String  _astabmenu1_tabclick(int _index) throws Exception{
switch (_index) {
case 1:
Common.StartActivity(processBA,(Object)(mostCurrent._bible.getObject()));
 break;
case 2:
Common.StartActivity(processBA,(Object)(mostCurrent._biblesays.getObject()));
 break;
case 3:
Common.StartActivity(processBA,(Object)(mostCurrent._noteviewer.getObject()));
 break;
case 4:
Common.StartActivity(processBA,(Object)(mostCurrent._search.getObject()));
 break;
case 5:
Common.StartActivity(processBA,(Object)(mostCurrent._about.getObject()));
 break;
}
;
return "";
}
public static String  _btnbookmarks_click() throws Exception{
// CallSubDelayed brings the target activity forward and then runs its FromOtherForm2 sub. The
// highlights button below simply starts its activity instead.
Common.CallSubDelayed(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm2");
return "";
}
public static String  _btncomparison_click() throws Exception{
Common.CallSubDelayed(processBA,(Object)(mostCurrent._comparison.getObject()),"FromOtherForm2");
return "";
}
public static String  _btnhighlights_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._highlight.getObject()));
return "";
}
public static String  _btnnotes_click() throws Exception{
Common.CallSubDelayed(processBA,(Object)(mostCurrent._noteviewer.getObject()),"FromOtherForm2");
return "";
}
public static String  _checksync() throws Exception{
// A sync check is queued on the starter module only when a user is signed in.
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()) { 
Common.CallSubDelayed(processBA,(Object)(mostCurrent._starter.getObject()),"CheckFilesVersion");
 };
return "";
}
/**
 * Rebuilds the whole list from scratch on every call. It clears the list first, then adds cards in
 * a fixed order, skipping each card whose fields include "N/A".
 */
public static String  _displaymainscreen() throws Exception{
CSBuilder _title = null;
CSBuilder _subtitle = null;
PanelWrapper _p2 = null;
LabelWrapper _lbl = null;
ButtonWrapper _btn = null;
String _username = "";
_title = new CSBuilder();
_subtitle = new CSBuilder();
// If the verse of the day cannot be set up, all saved fields return to defaults, which hides every
// position card, and the last exception's message is shown. The list is still built.
if (mostCurrent._deciphering._initverseofday(mostCurrent.activityBA)==false) { 
_resetstate();
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error Verse of Day"),processBA);
 };
// The first card uses a 40-unit overflow icon with the right icon not pinned to the top. From "You
// last noted" on, these become 25 and pinned to the top.
mostCurrent._lvmain._clear();
mostCurrent._lvmain._seticonsizeoverflow((int) (40));
mostCurrent._lvmain._blnrighticontop = false;
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()) { 
// greet signed-in users by their first name only
_username = mostCurrent._starter._username;
// Only the text before the first space is kept. For example, "A B" becomes "A", while a name with
// no space is used whole.
if (_username.contains(" ")) { 
_username = _username.substring((int) (0),_username.indexOf(" "));};
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("Hi, "+_username)).PopAll();
_subtitle.Initialize().Size(20).Color(Colors.DarkGray).Append(BA.ObjectToCharSequence("Welcome and Enjoy your Bible Reading")).PopAll();
// The key "Signout" must match its case in the overflow-menu handler ("LOGOUT" is the overflow
// icon). The keys of the other rows match the cases in the item and overflow-menu handlers too.
mostCurrent._lvmain._addtextitem5(_title,_subtitle,BA.ObjectToString("Signout"),BA.ObjectToString("GOOGLE"),BA.NumberToString(Colors.Red),Gravity.LEFT,Gravity.LEFT,false,true,BA.NumberToString(Colors.Red),BA.ObjectToString("LOGOUT"),BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),false,BA.NumberToString(Colors.LightGray));
 }else {
// When nobody is signed in the stored name is shown in full, for example "Guest" after a sign-out.
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("Hi, "+mostCurrent._starter._username)).PopAll();
_subtitle.Initialize().Size(20).Color(Colors.DarkGray).Append(BA.ObjectToCharSequence("Login with Google")).PopAll();
// The "Login" key is handled by the last case of the item-click switch, which starts Google
// sign-in.
mostCurrent._lvmain._addtextitem2(_title,_subtitle,BA.ObjectToString("Login"),BA.ObjectToString("GOOGLE"),BA.NumberToString(Colors.Red),Gravity.LEFT,Gravity.LEFT,false,false,"",BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),true,BA.NumberToString(Colors.LightGray));
 };
// quick access panel with four shortcut buttons
_p2 = new PanelWrapper();
_p2.Initialize(mostCurrent.activityBA,"");
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (20));
_lbl.setText(BA.ObjectToCharSequence("Quick Access"));
_lbl.setGravity(Gravity.CENTER);
_lbl.setTextColor(Colors.DarkGray);
// The header label spans the full width and is 30 dip tall. The buttons sit below it in two rows.
_p2.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (30)));
_btn = new ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"btnNotes");
_btn.setTypeface(TypefaceWrapper.getFONTAWESOME());
_btn.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf249))+" My Notes"));
_btn.setTextSize((float) (15));
_btn.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
// Each button is half the width minus 10 dip. At 1080 px wide and a scale of 3, each is 510 px.
// The left column starts at 15 px and the right at 525 px, so the right button ends at 1035 px.
_p2.AddView((android.view.View)(_btn.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (30)),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (60)));
_btn = new ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"btnHighlights");
_btn.setTypeface(TypefaceWrapper.getFONTAWESOME());
_btn.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf111))+" My Highlights"));
_btn.setTextSize((float) (15));
_btn.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
_p2.AddView((android.view.View)(_btn.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-Common.DipToCurrent((int) (10))+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (30)),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (60)));
_btn = new ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"btnBookmarks");
_btn.setTypeface(TypefaceWrapper.getFONTAWESOME());
_btn.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf02e))+" My Bookmarks"));
_btn.setTextSize((float) (15));
_btn.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
_p2.AddView((android.view.View)(_btn.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (90)),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (60)));
_btn = new ButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,"btnComparison");
_btn.setTypeface(TypefaceWrapper.getFONTAWESOME());
_btn.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf0ec))+" Comparison"));
_btn.setTextSize((float) (15));
_btn.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
_p2.AddView((android.view.View)(_btn.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-Common.DipToCurrent((int) (10))+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (90)),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (60)));
// The panel is pinned to 100%x by 155 dip. The list row is also given 155 dip, which covers the
// label, the two 60-dip rows and the top offset.
_p2.setLeft((int) (0));
_p2.setTop((int) (0));
_p2.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_p2.setHeight(Common.DipToCurrent((int) (155)));
_p2.setColor(Colors.White);
// The "Buttons" key has no case in either click handler, so a tap on the panel outside its buttons
// does nothing.
mostCurrent._lvmain._add(_p2,Common.DipToCurrent((int) (155)),(int) (0),BA.ObjectToString("Buttons"),false,false,BA.NumberToString(Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0))));
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("Verse of the Day")).PopAll();
// The two Pop calls remove the bold and black styles but keep size 20, so the message that follows
// is dark gray at the same size. Two line breaks and three spaces come before it.
_subtitle.Initialize().Size(20).Bold().Color(Colors.Black).Append(BA.ObjectToCharSequence(mostCurrent._starter._vodbook+" "+mostCurrent._starter._vodchapter+":"+mostCurrent._starter._vodverse)).Pop().Pop().Color(Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+"   "+mostCurrent._starter._vodmessage+"\n")).PopAll();
mostCurrent._lvmain._addtextitem5(_title,_subtitle,BA.ObjectToString("VerseOfDay"),BA.ObjectToString("NEWSPAPER"),BA.NumberToString(Colors.Black),Gravity.LEFT,Gravity.LEFT,false,true,BA.NumberToString(Colors.Gray),BA.ObjectToString("SHARE_VARIANT"),BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),true,BA.NumberToString(Colors.LightGray));
// The card is left out when any one of its five fields equals "N/A". It is shown only when all
// five hold saved values.
if ((mostCurrent._starter._brbook.equals("N/A") || mostCurrent._starter._brchapter.equals("N/A")) || mostCurrent._starter._brverse.equals("N/A") || mostCurrent._starter._brmessage.equals("N/A") || mostCurrent._starter._bridbook.equals("N/A")) { 
 }else {
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("You last read")).PopAll();
_subtitle.Initialize().Size(20).Bold().Color(Colors.Black).Append(BA.ObjectToCharSequence(mostCurrent._starter._brbook+" "+mostCurrent._starter._brchapter+":"+mostCurrent._starter._brverse)).Pop().Pop().Color(Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+"   "+mostCurrent._starter._brmessage)).PopAll();
mostCurrent._lvmain._addtextitem2(_title,_subtitle,BA.ObjectToString("LastRead"),BA.ObjectToString("BOOK"),BA.NumberToString(Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0))),Gravity.LEFT,Gravity.LEFT,false,false,BA.NumberToString(Colors.Black),BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),true,BA.NumberToString(Colors.LightGray));
 };
mostCurrent._lvmain._seticonsizeoverflow((int) (25));
mostCurrent._lvmain._blnrighticontop = true;
if ((mostCurrent._starter._bnbook.equals("N/A") || mostCurrent._starter._bnchapter.equals("N/A")) || mostCurrent._starter._bnverse.equals("N/A") || mostCurrent._starter._bnmessage.equals("N/A") || mostCurrent._starter._bnidbook.equals("N/A")) { 
 }else {
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("You last noted")).PopAll();
_subtitle.Initialize().Size(20).Bold().Color(Colors.Black).Append(BA.ObjectToCharSequence(mostCurrent._starter._bnbook+" "+mostCurrent._starter._bnchapter+":"+mostCurrent._starter._bnverse)).Pop().Pop().Color(Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+"   "+mostCurrent._starter._bnmessage+"\n")).PopAll();
mostCurrent._lvmain._addtextitem5(_title,_subtitle,BA.ObjectToString("LastVerseNote"),BA.ObjectToString("NOTE_OUTLINE"),BA.NumberToString(Colors.Blue),Gravity.LEFT,Gravity.LEFT,false,true,BA.NumberToString(Colors.Gray),BA.ObjectToString("CLOSE"),BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),true,BA.NumberToString(Colors.LightGray));
 };
if ((mostCurrent._starter._bmbook.equals("N/A") || mostCurrent._starter._bmchapter.equals("N/A")) || mostCurrent._starter._bmverse.equals("N/A") || mostCurrent._starter._bmmessage.equals("N/A") || mostCurrent._starter._bmidbook.equals("N/A")) { 
 }else {
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("You last bookmarked")).PopAll();
_subtitle.Initialize().Size(20).Bold().Color(Colors.Black).Append(BA.ObjectToCharSequence(mostCurrent._starter._bmbook+" "+mostCurrent._starter._bmchapter+":"+mostCurrent._starter._bmverse)).Pop().Pop().Color(Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+"   "+mostCurrent._starter._bmmessage+"\n")).PopAll();
mostCurrent._lvmain._addtextitem5(_title,_subtitle,BA.ObjectToString("LastBookMark"),BA.ObjectToString("BOOKMARK_CHECK"),BA.NumberToString(Colors.Blue),Gravity.LEFT,Gravity.LEFT,false,true,BA.NumberToString(Colors.Gray),BA.ObjectToString("CLOSE"),BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),true,BA.NumberToString(Colors.LightGray));
 };
// The highlight and removal cards check four fields, because no message is stored or shown for
// them.
if ((mostCurrent._starter._bhbook.equals("N/A") || mostCurrent._starter._bhchapter.equals("N/A")) || mostCurrent._starter._bhverse.equals("N/A") || mostCurrent._starter._bhidbook.equals("N/A")) { 
 }else {
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("You last highlighted")).PopAll();
_subtitle.Initialize().Size(20).Bold().Color(Colors.Black).Append(BA.ObjectToCharSequence(mostCurrent._starter._bhbook+" "+mostCurrent._starter._bhchapter+":"+mostCurrent._starter._bhverse+"\n")).PopAll();
mostCurrent._lvmain._addtextitem5(_title,_subtitle,BA.ObjectToString("LastHighlight"),BA.ObjectToString("WHITE_BALANCE_SUNNY"),BA.NumberToString(Colors.ARGB((int) (255),(int) (255),(int) (165),(int) (0))),Gravity.LEFT,Gravity.LEFT,false,true,BA.NumberToString(Colors.Gray),BA.ObjectToString("CLOSE"),BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),true,BA.NumberToString(Colors.LightGray));
 };
if ((mostCurrent._starter._bnr_book.equals("N/A") || mostCurrent._starter._bnr_chapter.equals("N/A")) || mostCurrent._starter._bnr_verse.equals("N/A") || mostCurrent._starter._bnr_idbook.equals("N/A")) { 
 }else {
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("You last removed a note")).PopAll();
_subtitle.Initialize().Size(20).Bold().Color(Colors.Black).Append(BA.ObjectToCharSequence(mostCurrent._starter._bnr_book+" "+mostCurrent._starter._bnr_chapter+":"+mostCurrent._starter._bnr_verse+"\n")).PopAll();
mostCurrent._lvmain._addtextitem5(_title,_subtitle,BA.ObjectToString("LastNoteRemoved"),BA.ObjectToString("DELETE"),BA.NumberToString(Colors.Red),Gravity.LEFT,Gravity.LEFT,false,true,BA.NumberToString(Colors.Gray),BA.ObjectToString("CLOSE"),BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),true,BA.NumberToString(Colors.LightGray));
 };
if ((mostCurrent._starter._bmr_book.equals("N/A") || mostCurrent._starter._bmr_chapter.equals("N/A")) || mostCurrent._starter._bmr_verse.equals("N/A") || mostCurrent._starter._bmr_idbook.equals("N/A")) { 
 }else {
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("You last removed a bookmark")).PopAll();
_subtitle.Initialize().Size(20).Bold().Color(Colors.Black).Append(BA.ObjectToCharSequence(mostCurrent._starter._bmr_book+" "+mostCurrent._starter._bmr_chapter+":"+mostCurrent._starter._bmr_verse+"\n")).PopAll();
mostCurrent._lvmain._addtextitem5(_title,_subtitle,BA.ObjectToString("LastBookMarkRemoved"),BA.ObjectToString("DELETE"),BA.NumberToString(Colors.Red),Gravity.LEFT,Gravity.LEFT,false,true,BA.NumberToString(Colors.Gray),BA.ObjectToString("CLOSE"),BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),true,BA.NumberToString(Colors.LightGray));
 };
if ((mostCurrent._starter._bhr_book.equals("N/A") || mostCurrent._starter._bhr_chapter.equals("N/A")) || mostCurrent._starter._bhr_verse.equals("N/A") || mostCurrent._starter._bhr_idbook.equals("N/A")) { 
 }else {
_title.Initialize().Size(22).Color(Colors.Black).Append(BA.ObjectToCharSequence("You last removed a highlight")).PopAll();
_subtitle.Initialize().Size(20).Bold().Color(Colors.Black).Append(BA.ObjectToCharSequence(mostCurrent._starter._bhr_book+" "+mostCurrent._starter._bhr_chapter+":"+mostCurrent._starter._bhr_verse+"\n")).PopAll();
mostCurrent._lvmain._addtextitem5(_title,_subtitle,BA.ObjectToString("LastHighlightRemoved"),BA.ObjectToString("DELETE"),BA.NumberToString(Colors.Red),Gravity.LEFT,Gravity.LEFT,false,true,BA.NumberToString(Colors.Gray),BA.ObjectToString("CLOSE"),BA.NumberToString(Colors.ARGB((int) (90),(int) (83),(int) (83),(int) (83))),true,BA.NumberToString(Colors.LightGray));
 };
return "";
}
public static String  _globals() throws Exception{
// These objects are created again on every activity creation. Any list contents or tabs from a
// previous instance are not carried over.
mostCurrent._lvmain = new customlistview5();
mostCurrent._astabmenu1 = new astabmenu();
// The start-position strings are emptied until a card click or a share parses a stored verse id.
mostCurrent._startbook = "";
mostCurrent._startchapter = "";
mostCurrent._startverse = "";
return "";
}
public static String  _initb4xtab() throws Exception{
// Loading the layout is expected to create _astabmenu1's view. The six tabs must then be added in
// the order that _astabmenu1_tabclick relies on.
mostCurrent._activity.LoadLayout("b4xTab",mostCurrent.activityBA);
mostCurrent._astabmenu1._text_font = B4XViewWrapper.XUI.CreateDefaultBoldFont((float) (12));
// Every tab uses the same translucent green and a white 20-unit font glyph rendered to a bitmap.
mostCurrent._astabmenu1._addtab(B4XViewWrapper.XUI.Color_ARGB((int) (152),(int) (39),(int) (174),(int) (97)),"Home",mostCurrent._astabmenu1._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf015))),false,(float) (20),Colors.White),"");
mostCurrent._astabmenu1._addtab(B4XViewWrapper.XUI.Color_ARGB((int) (152),(int) (39),(int) (174),(int) (97)),"Read",mostCurrent._astabmenu1._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf02d))),false,(float) (20),Colors.White),"");
mostCurrent._astabmenu1._addtab(B4XViewWrapper.XUI.Color_ARGB((int) (152),(int) (39),(int) (174),(int) (97)),"Says",mostCurrent._astabmenu1._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf02d))),false,(float) (20),Colors.White),"");
mostCurrent._astabmenu1._addtab(B4XViewWrapper.XUI.Color_ARGB((int) (152),(int) (39),(int) (174),(int) (97)),"Notes",mostCurrent._astabmenu1._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf249))),false,(float) (20),Colors.White),"");
mostCurrent._astabmenu1._addtab(B4XViewWrapper.XUI.Color_ARGB((int) (152),(int) (39),(int) (174),(int) (97)),"Find",mostCurrent._astabmenu1._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf002))),false,(float) (20),Colors.White),"");
mostCurrent._astabmenu1._addtab(B4XViewWrapper.XUI.Color_ARGB((int) (152),(int) (39),(int) (174),(int) (97)),"About",mostCurrent._astabmenu1._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf129))),false,(float) (20),Colors.White),"");
return "";
}
public static String  _initlistview() throws Exception{
// The list raises its events with the "lvMain" prefix to this activity. That is how
// _lvmain_itemclick and _lvmain_overflowmenu_itemclick are reached.
mostCurrent._lvmain._initialize(mostCurrent.activityBA,getObject(),"lvMain");
// The list fills the screen below the 75-dip tab bar. At 2000 px tall and a scale of 3, its height
// is 2000 − 225 = 1775 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lvmain._asview().getObject()),(int) (0),Common.DipToCurrent((int) (75)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (75))));
mostCurrent._lvmain._settextbackgroundcolor(Colors.White);
mostCurrent._lvmain._settextfontcolor(Colors.Black);
mostCurrent._lvmain._settext2fontcolor(Colors.Gray);
// Dividers are light gray up to SDK 23 and white on later versions.
if ((Phone.getSdkVersion()<=23)) { 
mostCurrent._lvmain._setdividercolor(Colors.LightGray);
 }else {
mostCurrent._lvmain._setdividercolor(Colors.White);
 };
mostCurrent._lvmain._settextfontsize((int) (18));
mostCurrent._lvmain._settext2fontsize((int) (16));
mostCurrent._lvmain._setdividerheight((int) (5));
mostCurrent._lvmain._blnallownonmenuelevation = true;
mostCurrent._lvmain._blnallowmenuelevation = true;
mostCurrent._lvmain._blnallowsidepaddingmenu = false;
mostCurrent._lvmain._blnallowsidepaddingnonmenu = true;
mostCurrent._lvmain._blnlefticontop = true;
mostCurrent._lvmain._seticonsize((int) (25));
mostCurrent._lvmain._seticonsizemenu((int) (25));
mostCurrent._lvmain._setcornerradiusnonmenu((int) (5));
mostCurrent._lvmain._defaultelevation = 10;
return "";
}
public static String  _initnewtestamentbiblefiles() throws Exception{
File.TextReaderWrapper _inenglishnew = null;
File.TextReaderWrapper _ingreeknew = null;
File.TextReaderWrapper _innasbnew = null;
String _inenglish = "";
String _ingreek = "";
String _innasb = "";
int _chapter = 0;
int _newchapter = 0;
String _book = "";
String _newbook = "";
int _verses = 0;
int _indexbook = 0;
int _indexchapter = 0;
boolean _startbrandnewbook = false;
int _bookverses = 0;
int _spacepos = 0;
int _colonpos = 0;
// DoEvents lets the progress dialog repaint before the long read starts.
Common.DoEvents();
_chapter = (int) (1);
_verses = (int) (0);
_indexchapter = (int) (0);
_bookverses = (int) (0);
_startbrandnewbook = false;
// The three files are read in lockstep, so line n of each must describe the same verse. They need
// the same number of lines in the same order.
_inenglishnew = new File.TextReaderWrapper();
_inenglishnew.Initialize(File.OpenInput(File.getDirAssets(),"BibleNewTestament.txt").getObject());
_ingreeknew = new File.TextReaderWrapper();
_ingreeknew.Initialize(File.OpenInput(File.getDirAssets(),"GreekNewTestament2.txt").getObject());
_innasbnew = new File.TextReaderWrapper();
_innasbnew.Initialize(File.OpenInput(File.getDirAssets(),"nasbnewtestament.txt").getObject());
// The book index starts at 40 and _book starts as "matthew". If the first line's book name is
// Matthew, it keeps index 40, and each later change of name adds 1.
_indexbook = (int) (40);
mostCurrent._starter._startversesforinitbible = (int) (0);
_inenglish = "";
_book = "matthew";
// Each pass reads one line from every file. The loop ends at the first null from the English file.
while (_inenglish != null) {
_inenglish = _inenglishnew.ReadLine();
_ingreek = _ingreeknew.ReadLine();
_innasb = _innasbnew.ReadLine();
if (_inenglish == null) { 
break;};
_spacepos = _inenglish.indexOf(" ");
_colonpos = _inenglish.indexOf(":");
// A line with no space is skipped entirely and changes no counter.
if (_spacepos!=-1) { 
// The chapter is the text between the first space and the first colon. For a line starting "Mark
// 3:5", that gives "3", so the chapter is 3.
_newchapter = (int) (Double.parseDouble(_inenglish.substring(_spacepos+1,_colonpos)));
// chapter finished: store its verse count
if (_chapter!=_newchapter || _startbrandnewbook) { 
_startbrandnewbook = false;
_indexchapter = (int) (_indexchapter+1);
mostCurrent._starter._bibleversesindex[_indexbook][_chapter] = _verses;
mostCurrent._deciphering._setactualchapterandversebytotalverses(mostCurrent.activityBA,_chapter,_verses,_indexbook);
_verses = (int) (0);
 };
// The book check runs after the chapter store, so a book's last chapter is filed under the old
// index before the index moves on.
_newbook = _inenglish.substring((int) (0),_spacepos).toLowerCase();
if (!_book.equals(_newbook)) { 
mostCurrent._starter._startversesforinitbible = (int) (0);
_verses = (int) (0);
_indexchapter = (int) (0);
_bookverses = (int) (0);
_indexbook = (int) (_indexbook+1);
 };
// _verses counts verses in the current chapter. _bookverses counts verses across the whole book
// and serves as the verse key for the stored text.
_verses = (int) (_verses+1);
_bookverses = (int) (_bookverses+1);
// The last argument chooses the text layer: 4 for English, 6 for the Greek file and 5 for the
// comparison file.
mostCurrent._deciphering._getfilebiblevariables(mostCurrent.activityBA,_indexbook,_bookverses,_inenglish,(int) (4));
mostCurrent._deciphering._getfilebiblevariables(mostCurrent.activityBA,_indexbook,_bookverses,_ingreek,(int) (6));
mostCurrent._deciphering._getfilebiblevariables(mostCurrent.activityBA,_indexbook,_bookverses,_innasb,(int) (5));
// single-chapter books: force the chapter to be stored after their last verse
switch (BA.switchObjectToInt(_newbook,"philemon","2john","3john","jude")) {
case 0:
// A one-chapter book is followed by a book that also begins at chapter 1, so the chapter never
// appears to change. Once the 25th verse is read, the flag makes the next line store [idx][1] = 25
// even though the chapter number is unchanged.
if (_verses==25) { 
_startbrandnewbook = true;
 };
 break;
case 1:
if (_verses==13) { 
_startbrandnewbook = true;
 };
 break;
case 2:
if (_verses==15) { 
_startbrandnewbook = true;
 };
 break;
case 3:
if (_verses==25) { 
_startbrandnewbook = true;
 };
 break;
}
;
// The current name and chapter are remembered so the next line can detect a change of either.
_book = _newbook;
_chapter = _newchapter;
 };
 }
;
// the file's last chapter has no later line: store its verse count as the loop stores the others
if (_verses>0) { 
mostCurrent._starter._bibleversesindex[_indexbook][_chapter] = _verses;
mostCurrent._deciphering._setactualchapterandversebytotalverses(mostCurrent.activityBA,_chapter,_verses,_indexbook);
 };
_inenglishnew.Close();
_ingreeknew.Close();
_innasbnew.Close();
return "";
}
/**
 * Reads 39 Old Testament books. Each book has its own four files (consonants, accents, vowels,
 * morphology), while the English and comparison files run continuously across all books.
 */
public static String  _initoldtestamentbiblefiles() throws Exception{
File.TextReaderWrapper _inenglishold = null;
File.TextReaderWrapper _inconsonant = null;
File.TextReaderWrapper _inaccent = null;
File.TextReaderWrapper _invowels = null;
File.TextReaderWrapper _incompare = null;
File.TextReaderWrapper _inmorph = null;
String _consonant = "";
String _accent = "";
String _vowels = "";
String _morph = "";
String _english = "";
String _innasb = "";
String _versesinchapter = "";
int _chapter = 0;
int _verses = 0;
int _indexverses = 0;
_inenglishold = new File.TextReaderWrapper();
_incompare = new File.TextReaderWrapper();
_inenglishold.Initialize(File.OpenInput(File.getDirAssets(),"BibleOldTestament.txt").getObject());
_incompare.Initialize(File.OpenInput(File.getDirAssets(),"nasboldtestament.txt").getObject());
// Book numbers run from 1 to 39, and deciphering maps each number to its four asset file names.
for (int _i = 1; _i <= 39; _i++) {
// The event queue is let through once, at book 20, so the progress dialog stays responsive during
// the long read.
if (_i==20) { 
Common.DoEvents();};
_inconsonant = new File.TextReaderWrapper();
_inaccent = new File.TextReaderWrapper();
_invowels = new File.TextReaderWrapper();
_inmorph = new File.TextReaderWrapper();
_inconsonant.Initialize(File.OpenInput(File.getDirAssets(),mostCurrent._deciphering._getfilebiblename(mostCurrent.activityBA,_i)).getObject());
_inaccent.Initialize(File.OpenInput(File.getDirAssets(),mostCurrent._deciphering._getfilebiblenameaccent(mostCurrent.activityBA,_i)).getObject());
_invowels.Initialize(File.OpenInput(File.getDirAssets(),mostCurrent._deciphering._getfilebiblenamevowels(mostCurrent.activityBA,_i)).getObject());
_inmorph.Initialize(File.OpenInput(File.getDirAssets(),mostCurrent._deciphering._getfilebiblenamemorph(mostCurrent.activityBA,_i)).getObject());
// The chapter and verse counters restart for each book. _verses is the verse key within the book
// and is not reset at each chapter.
_chapter = (int) (1);
_consonant = "";
_verses = (int) (1);
mostCurrent._starter._startversesforinitbible = (int) (0);
while (_consonant != null) {
_consonant = _inconsonant.ReadLine();
_accent = _inaccent.ReadLine();
_vowels = _invowels.ReadLine();
_morph = _inmorph.ReadLine();
// When the consonant file ends, continue returns to the loop condition, which then stops the loop.
if (_consonant == null) { 
continue;};
// marker lines; chapter headers carry the verse count in brackets
if (_consonant.contains("xxxx")) { 
// Marker lines are read from all four per-book files at once, so those files must place their
// markers on the same lines.
if (_consonant.contains("Chapter")) { 
_indexverses = (int) (_consonant.indexOf("(",(int) (0)));
// For a header containing "(31 verses)", the text from "(" up to ")" is "(31 verses". Removing "("
// and "verses" and trimming leaves "31".
_versesinchapter = _consonant.substring(_indexverses,_consonant.indexOf(")",_indexverses)).replace("(","").replace("verses","").trim();
mostCurrent._starter._bibleversesindex[_i][_chapter] = (int) (Double.parseDouble(_versesinchapter));
mostCurrent._deciphering._setactualchapterandversebytotalverses(mostCurrent.activityBA,_chapter,(int) (Double.parseDouble(_versesinchapter)),_i);
// Each header stores the count for the current chapter and then advances it. The first header in a
// book therefore fills chapter 1.
_chapter = (int) (_chapter+1);
 };
// Marker lines read nothing from the English or comparison files. Those stay aligned only because
// they advance one line per verse line.
continue;
 };
// The layer argument sets what each line is stored as: 0 consonants, 1 accents, 2 vowels, 3
// morphology, 4 English and 5 comparison.
mostCurrent._deciphering._getfilebiblevariables(mostCurrent.activityBA,_i,_verses,_consonant,(int) (0));
mostCurrent._deciphering._getfilebiblevariables(mostCurrent.activityBA,_i,_verses,_accent,(int) (1));
mostCurrent._deciphering._getfilebiblevariables(mostCurrent.activityBA,_i,_verses,_vowels,(int) (2));
mostCurrent._deciphering._getfilebiblevariables(mostCurrent.activityBA,_i,_verses,_morph,(int) (3));
_english = _inenglishold.ReadLine();
mostCurrent._deciphering._getfilebiblevariables(mostCurrent.activityBA,_i,_verses,_english,(int) (4));
_innasb = _incompare.ReadLine();
mostCurrent._deciphering._getfilebiblevariables(mostCurrent.activityBA,_i,_verses,_innasb,(int) (5));
_verses = (int) (_verses+1);
 }
;
// The per-book readers are closed after each book. The two shared readers stay open until all 39
// books are done.
_inconsonant.Close();
_inaccent.Close();
_invowels.Close();
_inmorph.Close();
 }
;
_inenglishold.Close();
_incompare.Close();
return "";
}
/**
 * DoEvents is called three times so the dialog can appear before the blocking parse starts.
 */
public static String  _initprogressbar(boolean _show) throws Exception{
if (_show) { 
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait..."+BA.ObjectToString(Common.Chr((int) (10)))+"May take up to 30 Seconds"));
Common.DoEvents();
Common.DoEvents();
Common.DoEvents();
 };
return "";
}
public static String  _loadstate() throws Exception{
// Each key is read with a default for the case where it is missing. BibleFormat falls back to 4,
// and every other key falls back to "N/A", which hides its card.
mostCurrent._starter._bibleformat = (int) (Double.parseDouble(mostCurrent._statemanager._readini(mostCurrent.activityBA,"BibleFormat",File.getDirInternal(),"properties.dat","4")));
mostCurrent._starter._vodmessageunparsed = mostCurrent._statemanager._readini(mostCurrent.activityBA,"MessageOfDay",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._vodbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"MessageBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._vodchapter = mostCurrent._statemanager._readini(mostCurrent.activityBA,"MessageChapter",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._vodverse = mostCurrent._statemanager._readini(mostCurrent.activityBA,"MessageVerse",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._vodyear = mostCurrent._statemanager._readini(mostCurrent.activityBA,"VerseYear",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._vodmonth = mostCurrent._statemanager._readini(mostCurrent.activityBA,"VerseMonth",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._vodday = mostCurrent._statemanager._readini(mostCurrent.activityBA,"VerseDay",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._vodidbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"MessageIDBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bmbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BMBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bmchapter = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BMChapter",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bmverse = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BMVerse",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bmmessage = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BMMessage",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bmidbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BMIDBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._brbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BRBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._brchapter = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BRChapter",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._brverse = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BRVerse",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._brmessage = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BRMessage",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bridbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BRIDBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bnbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BNBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bnchapter = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BNChapter",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bnverse = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BNVerse",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bnmessage = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BNMessage",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bnidbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BNIDBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bhbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BHBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bhchapter = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BHChapter",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bhverse = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BHVerse",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bhidbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BHIDBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bnr_book = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BNR_Book",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bnr_chapter = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BNR_Chapter",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bnr_verse = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BNR_Verse",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bnr_idbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BNR_IDBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bmr_book = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BMR_Book",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bmr_chapter = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BMR_Chapter",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bmr_verse = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BMR_Verse",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bmr_idbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BMR_IDBook",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bhr_book = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BHR_Book",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bhr_chapter = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BHR_Chapter",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bhr_verse = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BHR_Verse",File.getDirInternal(),"properties.dat","N/A");
mostCurrent._starter._bhr_idbook = mostCurrent._statemanager._readini(mostCurrent.activityBA,"BHR_IDBook",File.getDirInternal(),"properties.dat","N/A");
return "";
}
public static String  _lvmain_itemclick(int _index,Object _value) throws Exception{
try {
// Case order must match the keys given to the list items in _displaymainscreen. Position 1 is
// "LastRead" here but "Signout" in the overflow-menu handler.
switch (BA.switchObjectToInt(_value,"VerseOfDay","LastRead","LastVerseNote","LastBookMark","LastHighlight","LastBookMarkRemoved","LastHighlightRemoved","LastNoteRemoved","Login")) {
case 0:
mostCurrent._mainlvbookparsing(mostCurrent._starter._vodidbook);
// Hebrew formats have no New Testament, the Greek format has no Old Testament
switch (BA.switchObjectToInt(mostCurrent._starter._bibleformat,(int) (0),(int) (1),(int) (2),(int) (3),(int) (6))) {
case 0: case 1: case 2: case 3:
// For example, with format 2 and a parsed book of "40", 40 > 38, so the toast is shown and nothing
// is opened. Formats other than 0–3 and 6 skip both checks.
if (Double.parseDouble(_startbook)>38.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("New testament is not available in Hebrew"),false);
if (true) return "";
 };
 break;
case 4:
if (Double.parseDouble(_startbook)<39.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Old testament is not available in Greek"),false);
if (true) return "";
 };
 break;
}
;
// The parsed strings are copied into the starter's shared object. CallSubDelayed2 then brings the
// bible activity forward and passes that object to its FromOtherForm sub.
mostCurrent._starter._setbibleformvalues.BibleBook3 = mostCurrent._startbook;
mostCurrent._starter._setbibleformvalues.BibleChapter3 = mostCurrent._startchapter;
mostCurrent._starter._setbibleformvalues.BibleVerse3 = mostCurrent._startverse;
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
if (true) return "";
 break;
case 1:
mostCurrent._mainlvbookparsing(mostCurrent._starter._bridbook);
switch (BA.switchObjectToInt(mostCurrent._starter._bibleformat,(int) (0),(int) (1),(int) (2),(int) (3),(int) (6))) {
case 0: case 1: case 2: case 3:
if (Double.parseDouble(_startbook)>38.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("New testament is not available in Hebrew"),false);
if (true) return "";
 };
 break;
case 4:
if (Double.parseDouble(_startbook)<39.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Old testament is not available in Greek"),false);
if (true) return "";
 };
 break;
}
;
mostCurrent._starter._setbibleformvalues.BibleBook3 = mostCurrent._startbook;
mostCurrent._starter._setbibleformvalues.BibleChapter3 = mostCurrent._startchapter;
mostCurrent._starter._setbibleformvalues.BibleVerse3 = mostCurrent._startverse;
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
if (true) return "";
 break;
case 2:
mostCurrent._mainlvbookparsing(mostCurrent._starter._bnidbook);
switch (BA.switchObjectToInt(mostCurrent._starter._bibleformat,(int) (0),(int) (1),(int) (2),(int) (3),(int) (6))) {
case 0: case 1: case 2: case 3:
if (Double.parseDouble(_startbook)>38.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("New testament is not available in Hebrew"),false);
if (true) return "";
 };
 break;
case 4:
if (Double.parseDouble(_startbook)<39.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Old testament is not available in Greek"),false);
if (true) return "";
 };
 break;
}
;
mostCurrent._starter._setbibleformvalues.BibleBook3 = mostCurrent._startbook;
mostCurrent._starter._setbibleformvalues.BibleChapter3 = mostCurrent._startchapter;
mostCurrent._starter._setbibleformvalues.BibleVerse3 = mostCurrent._startverse;
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
if (true) return "";
 break;
case 3:
mostCurrent._mainlvbookparsing(mostCurrent._starter._bmidbook);
switch (BA.switchObjectToInt(mostCurrent._starter._bibleformat,(int) (0),(int) (1),(int) (2),(int) (3),(int) (6))) {
case 0: case 1: case 2: case 3:
if (Double.parseDouble(_startbook)>38.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("New testament is not available in Hebrew"),false);
if (true) return "";
 };
 break;
case 4:
if (Double.parseDouble(_startbook)<39.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Old testament is not available in Greek"),false);
if (true) return "";
 };
 break;
}
;
mostCurrent._starter._setbibleformvalues.BibleBook3 = mostCurrent._startbook;
mostCurrent._starter._setbibleformvalues.BibleChapter3 = mostCurrent._startchapter;
mostCurrent._starter._setbibleformvalues.BibleVerse3 = mostCurrent._startverse;
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
if (true) return "";
 break;
case 4:
mostCurrent._mainlvbookparsing(mostCurrent._starter._bhidbook);
switch (BA.switchObjectToInt(mostCurrent._starter._bibleformat,(int) (0),(int) (1),(int) (2),(int) (3),(int) (6))) {
case 0: case 1: case 2: case 3:
if (Double.parseDouble(_startbook)>38.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("New testament is not available in Hebrew"),false);
if (true) return "";
 };
 break;
case 4:
if (Double.parseDouble(_startbook)<39.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Old testament is not available in Greek"),false);
if (true) return "";
 };
 break;
}
;
mostCurrent._starter._setbibleformvalues.BibleBook3 = mostCurrent._startbook;
mostCurrent._starter._setbibleformvalues.BibleChapter3 = mostCurrent._startchapter;
mostCurrent._starter._setbibleformvalues.BibleVerse3 = mostCurrent._startverse;
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
if (true) return "";
 break;
case 5:
mostCurrent._mainlvbookparsing(mostCurrent._starter._bmr_idbook);
switch (BA.switchObjectToInt(mostCurrent._starter._bibleformat,(int) (0),(int) (1),(int) (2),(int) (3),(int) (6))) {
case 0: case 1: case 2: case 3:
if (Double.parseDouble(_startbook)>38.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("New testament is not available in Hebrew"),false);
if (true) return "";
 };
 break;
case 4:
if (Double.parseDouble(_startbook)<39.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Old testament is not available in Greek"),false);
if (true) return "";
 };
 break;
}
;
mostCurrent._starter._setbibleformvalues.BibleBook3 = mostCurrent._startbook;
mostCurrent._starter._setbibleformvalues.BibleChapter3 = mostCurrent._startchapter;
mostCurrent._starter._setbibleformvalues.BibleVerse3 = mostCurrent._startverse;
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
if (true) return "";
 break;
case 6:
mostCurrent._mainlvbookparsing(mostCurrent._starter._bhr_idbook);
switch (BA.switchObjectToInt(mostCurrent._starter._bibleformat,(int) (0),(int) (1),(int) (2),(int) (3),(int) (6))) {
case 0: case 1: case 2: case 3:
if (Double.parseDouble(_startbook)>38.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("New testament is not available in Hebrew"),false);
if (true) return "";
 };
 break;
case 4:
if (Double.parseDouble(_startbook)<39.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Old testament is not available in Greek"),false);
if (true) return "";
 };
 break;
}
;
mostCurrent._starter._setbibleformvalues.BibleBook3 = mostCurrent._startbook;
mostCurrent._starter._setbibleformvalues.BibleChapter3 = mostCurrent._startchapter;
mostCurrent._starter._setbibleformvalues.BibleVerse3 = mostCurrent._startverse;
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
if (true) return "";
 break;
case 7:
mostCurrent._mainlvbookparsing(mostCurrent._starter._bnr_idbook);
switch (BA.switchObjectToInt(mostCurrent._starter._bibleformat,(int) (0),(int) (1),(int) (2),(int) (3),(int) (6))) {
case 0: case 1: case 2: case 3:
if (Double.parseDouble(_startbook)>38.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("New testament is not available in Hebrew"),false);
if (true) return "";
 };
 break;
case 4:
if (Double.parseDouble(_startbook)<39.0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Old testament is not available in Greek"),false);
if (true) return "";
 };
 break;
}
;
mostCurrent._starter._setbibleformvalues.BibleBook3 = mostCurrent._startbook;
mostCurrent._starter._setbibleformvalues.BibleChapter3 = mostCurrent._startchapter;
mostCurrent._starter._setbibleformvalues.BibleVerse3 = mostCurrent._startverse;
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
if (true) return "";
 break;
case 8:
// Sign-in starts only when no user is signed in. A tap while signed in does nothing here.
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()==false) { 
mostCurrent._starter._auth.SignInWithGoogle(processBA);
 };
if (true) return "";
 break;
}
;
 } 
       catch (Exception e74) {
			// Any failure while handling a tap resets every field in memory, rebuilds the list so
			// all position cards are hidden, and shows the error message.
			processBA.setLastException(e74);
_resetstate();
_displaymainscreen();
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Listview Messages"),processBA);
 };
return "";
}
public static void  _lvmain_overflowmenu_itemclick(int _index,Object _value) throws Exception{
// The sub is written as a resumable state machine, so the sign-out branch can wait 200 ms without
// blocking the UI thread.
ResumableSub_lvMain_OverFlowMenu_ItemClick rsub = new ResumableSub_lvMain_OverFlowMenu_ItemClick(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * Each call to resume runs states until one returns or the state reaches −1. state is kept between
 * calls, so a Sleep can continue where it left off.
 */
public static class ResumableSub_lvMain_OverFlowMenu_ItemClick extends BA.ResumableSub {
public ResumableSub_lvMain_OverFlowMenu_ItemClick(main parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
/**
 * The constructor is passed null here. parent.mostCurrent still works, because mostCurrent is
 * static and Java resolves it by type without reading parent.
 */
main parent;
int _index;
Object _value;
List _l = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// State 0 creates an empty list and moves to state 1, where the switch picks a case state.
_l = new List();
_l.Initialize();
;
if (true) break;

case 1:
// Defaults to 18 (finish), so a key with no case, such as "Buttons", ends without any action.
this.state = 18;
// Positions here must match the case states below. "Signout" is at position 1, where the
// item-click switch has "LastRead".
switch (BA.switchObjectToInt(_value,"VerseOfDay","Signout","LastVerseNote","LastBookMark","LastHighlight","LastBookMarkRemoved","LastHighlightRemoved","LastNoteRemoved")) {
case 0: {
this.state = 3;
;
break; }
case 1: {
this.state = 5;
;
break; }
case 2: {
this.state = 7;
;
break; }
case 3: {
this.state = 9;
;
break; }
case 4: {
this.state = 11;
;
break; }
case 5: {
this.state = 13;
;
break; }
case 6: {
this.state = 15;
;
break; }
case 7: {
this.state = 17;
;
break; }
}
if (true) break;

case 3:
this.state = 18;
// Shares the verse of the day. It needs _vodidbook and _vodmessage to be set.
_sharetoemail3();
 if (true) break;

case 5:
this.state = 18;
// Signs out, sets the name to "Guest" and empties the user folder name. It then sleeps 200 ms and
// returns; when Sleep resumes the object in state 19, the list is rebuilt.
parent.mostCurrent._starter._auth.SignOutFromGoogle();
parent.mostCurrent._starter._username = "Guest";
parent.mostCurrent._starter._userdir = "";
Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 19;
return;
case 19:
this.state = 18;
;
_displaymainscreen();
 if (true) break;

case 7:
this.state = 18;
// The note card's fields are set to "N/A" and written to properties.dat, so the card stays hidden
// after a restart.
parent.mostCurrent._starter._bnbook = "N/A";
parent.mostCurrent._starter._bnchapter = "N/A";
parent.mostCurrent._starter._bnverse = "N/A";
parent.mostCurrent._starter._bnmessage = "N/A";
parent.mostCurrent._starter._bnidbook = "N/A";
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BNBook",parent.mostCurrent._starter._bnbook,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BNChapter",parent.mostCurrent._starter._bnchapter,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BNVerse",parent.mostCurrent._starter._bnverse,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BNMessage",parent.mostCurrent._starter._bnmessage,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BNIDBook",parent.mostCurrent._starter._bnidbook,File.getDirInternal(),"properties.dat");
// The row is removed at the tapped index. _displaymainscreen then clears the list and rebuilds it
// without that card.
parent.mostCurrent._lvmain._removeat(_index);
_displaymainscreen();
 if (true) break;

case 9:
this.state = 18;
parent.mostCurrent._starter._bmbook = "N/A";
parent.mostCurrent._starter._bmchapter = "N/A";
parent.mostCurrent._starter._bmverse = "N/A";
parent.mostCurrent._starter._bmmessage = "N/A";
parent.mostCurrent._starter._bmidbook = "N/A";
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BMBook",parent.mostCurrent._starter._bmbook,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BMChapter",parent.mostCurrent._starter._bmchapter,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BMVerse",parent.mostCurrent._starter._bmverse,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BMMessage",parent.mostCurrent._starter._bmmessage,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BMIDBook",parent.mostCurrent._starter._bmidbook,File.getDirInternal(),"properties.dat");
parent.mostCurrent._lvmain._removeat(_index);
_displaymainscreen();
 if (true) break;

case 11:
this.state = 18;
parent.mostCurrent._starter._bhbook = "N/A";
parent.mostCurrent._starter._bhchapter = "N/A";
parent.mostCurrent._starter._bhverse = "N/A";
// _bhidbook is not written. The card still disappears because _bhbook being "N/A" is enough to
// hide it.
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHBook",parent.mostCurrent._starter._bhbook,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHChapter",parent.mostCurrent._starter._bhchapter,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHVerse",parent.mostCurrent._starter._bhverse,File.getDirInternal(),"properties.dat");
parent.mostCurrent._lvmain._removeat(_index);
_displaymainscreen();
 if (true) break;

case 13:
this.state = 18;
parent.mostCurrent._starter._bmr_book = "N/A";
parent.mostCurrent._starter._bmr_chapter = "N/A";
parent.mostCurrent._starter._bmr_verse = "N/A";
parent.mostCurrent._starter._bmr_idbook = "N/A";
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BMR_Book",parent.mostCurrent._starter._bmr_book,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BMR_Chapter",parent.mostCurrent._starter._bmr_chapter,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BMR_Verse",parent.mostCurrent._starter._bmr_verse,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BMR_IDBook",parent.mostCurrent._starter._bmr_idbook,File.getDirInternal(),"properties.dat");
parent.mostCurrent._lvmain._removeat(_index);
_displaymainscreen();
 if (true) break;

case 15:
this.state = 18;
parent.mostCurrent._starter._bhr_book = "N/A";
parent.mostCurrent._starter._bhr_chapter = "N/A";
parent.mostCurrent._starter._bhr_verse = "N/A";
parent.mostCurrent._starter._bhr_idbook = "N/A";
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHR_Book",parent.mostCurrent._starter._bhr_book,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHR_Chapter",parent.mostCurrent._starter._bhr_chapter,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHR_Verse",parent.mostCurrent._starter._bhr_verse,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BHR_IDBook",parent.mostCurrent._starter._bhr_idbook,File.getDirInternal(),"properties.dat");
parent.mostCurrent._lvmain._removeat(_index);
_displaymainscreen();
 if (true) break;

case 17:
this.state = 18;
parent.mostCurrent._starter._bnr_book = "N/A";
parent.mostCurrent._starter._bnr_chapter = "N/A";
parent.mostCurrent._starter._bnr_verse = "N/A";
parent.mostCurrent._starter._bnr_idbook = "N/A";
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BNR_Book",parent.mostCurrent._starter._bnr_book,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BNR_Chapter",parent.mostCurrent._starter._bnr_chapter,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BNR_Verse",parent.mostCurrent._starter._bnr_verse,File.getDirInternal(),"properties.dat");
parent.mostCurrent._statemanager._writeini(parent.mostCurrent.activityBA,"BNR_IDBook",parent.mostCurrent._starter._bnr_idbook,File.getDirInternal(),"properties.dat");
parent.mostCurrent._lvmain._removeat(_index);
_displaymainscreen();
 if (true) break;

case 18:
// State −1 makes the next loop pass return, ending the sub.
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _mainlvbookparsing(String _idbooktextf) throws Exception{
try {
// id format: ":book::chapter:::verse::::"
if (_idbooktextf.contains("::::")) { 
// For ":5::2:::9::::", the first ":" is at 0, "::" at 2, ":::" at 5 and "::::" at 9. That gives
// book "5", chapter "2" and verse "9".
mostCurrent._startbook = _idbooktextf.substring(_idbooktextf.indexOf(":")+1,_idbooktextf.indexOf("::"));
mostCurrent._startchapter = _idbooktextf.substring(_idbooktextf.indexOf("::")+2,_idbooktextf.indexOf(":::"));
mostCurrent._startverse = _idbooktextf.substring(_idbooktextf.indexOf(":::")+3,_idbooktextf.indexOf("::::"));
 }else {
// Without the "::::" marker, all three become "0". The format check in the click handler then
// treats the book as Old Testament book 0.
mostCurrent._startbook = BA.NumberToString(0);
mostCurrent._startchapter = BA.NumberToString(0);
mostCurrent._startverse = BA.NumberToString(0);
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with ListView Parsing"),processBA);
 };
return "";
}
public static void initializeProcessGlobals() {
     // The flag is set before the calls, so even if one throws, the process globals are not run
     // again.
     if (main.processGlobalsRun == false) {
	     main.processGlobalsRun = true;
		try {
		        		b4a.example.dateutils._process_globals();
main._process_globals();
zaltavia.hewbrewbibletools.bible._process_globals();
zaltavia.hewbrewbibletools.biblesays._process_globals();
zaltavia.hewbrewbibletools.search._process_globals();
zaltavia.hewbrewbibletools.noteviewer._process_globals();
zaltavia.hewbrewbibletools.logviewer._process_globals();
zaltavia.hewbrewbibletools.highlight._process_globals();
zaltavia.hewbrewbibletools.comparison._process_globals();
zaltavia.hewbrewbibletools.about._process_globals();
zaltavia.hewbrewbibletools.starter._process_globals();
zaltavia.hewbrewbibletools.deciphering._process_globals();
zaltavia.hewbrewbibletools.statemanager._process_globals();
zaltavia.hewbrewbibletools.httputils2service._process_globals();
zaltavia.hewbrewbibletools.xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			// The checked exception is wrapped, because this method is called from
			// afterFirstLayout, which declares none.
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Changes fields in memory only; nothing is written. The next _loadstate reads the saved values
 * from properties.dat again.
 */
public static String  _resetstate() throws Exception{
mostCurrent._starter._bibleformat = (int) (Double.parseDouble("4"));
mostCurrent._starter._vodmessageunparsed = "N/A";
mostCurrent._starter._vodbook = "N/A";
mostCurrent._starter._vodchapter = "N/A";
mostCurrent._starter._vodverse = "N/A";
mostCurrent._starter._vodyear = "N/A";
mostCurrent._starter._vodmonth = "N/A";
mostCurrent._starter._vodday = "N/A";
mostCurrent._starter._vodidbook = "N/A";
mostCurrent._starter._bmbook = "N/A";
mostCurrent._starter._bmchapter = "N/A";
mostCurrent._starter._bmverse = "N/A";
mostCurrent._starter._bmmessage = "N/A";
mostCurrent._starter._bmidbook = "N/A";
mostCurrent._starter._brbook = "N/A";
mostCurrent._starter._brchapter = "N/A";
mostCurrent._starter._brverse = "N/A";
mostCurrent._starter._brmessage = "N/A";
mostCurrent._starter._bridbook = "N/A";
mostCurrent._starter._bnbook = "N/A";
mostCurrent._starter._bnchapter = "N/A";
mostCurrent._starter._bnverse = "N/A";
mostCurrent._starter._bnmessage = "N/A";
mostCurrent._starter._bnidbook = "N/A";
mostCurrent._starter._bhbook = "N/A";
mostCurrent._starter._bhchapter = "N/A";
mostCurrent._starter._bhverse = "N/A";
mostCurrent._starter._bnr_book = "N/A";
mostCurrent._starter._bnr_chapter = "N/A";
mostCurrent._starter._bnr_verse = "N/A";
mostCurrent._starter._bnr_idbook = "N/A";
mostCurrent._starter._bmr_book = "N/A";
mostCurrent._starter._bmr_chapter = "N/A";
mostCurrent._starter._bmr_verse = "N/A";
mostCurrent._starter._bmr_idbook = "N/A";
mostCurrent._starter._bhr_book = "N/A";
mostCurrent._starter._bhr_chapter = "N/A";
mostCurrent._starter._bhr_verse = "N/A";
mostCurrent._starter._bhr_idbook = "N/A";
return "";
}
public static String  _savestate() throws Exception{
// Writes only the seven verse-of-day keys. It runs on every activity_pause.
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"MessageOfDay",mostCurrent._starter._vodmessageunparsed,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"MessageBook",mostCurrent._starter._vodbook,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"MessageChapter",mostCurrent._starter._vodchapter,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"MessageVerse",mostCurrent._starter._vodverse,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"VerseYear",mostCurrent._starter._vodyear,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"VerseMonth",mostCurrent._starter._vodmonth,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"VerseDay",mostCurrent._starter._vodday,File.getDirInternal(),"properties.dat");
return "";
}
public static String  _sharetoemail3() throws Exception{
String _startbooktoshow = "";
String _startchaptertoshow = "";
String _startversetoshow = "";
intentid _intentids = null;
try {
// The stored ids are zero-based. For ":5::2:::9::::", the shared text starts with the name for
// book index 6, followed by "3:10", and then the message after a blank line.
mostCurrent._mainlvbookparsing(mostCurrent._starter._vodidbook);
// stored indexes are zero-based
_startbooktoshow = mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) ((double)(Double.parseDouble(mostCurrent._startbook))+1),(int) (4));
_startchaptertoshow = BA.NumberToString((double)(Double.parseDouble(mostCurrent._startchapter))+1);
_startversetoshow = BA.NumberToString((double)(Double.parseDouble(mostCurrent._startverse))+1);
_intentids = new intentid();
_intentids._initialize(processBA);
_intentids._sharetext(_startbooktoshow+" "+_startchaptertoshow+":"+_startversetoshow+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+mostCurrent._starter._vodmessage+BA.ObjectToString(Common.Chr((int) (10))));
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Share Verse Day"),processBA);
 };
return "";
}
}
