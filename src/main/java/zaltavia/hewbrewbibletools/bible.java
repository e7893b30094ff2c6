/*
 * Verse reader that shows one chapter of the chosen book in a scrolling list, or the user's
 * bookmark list instead. A tapped verse can be bookmarked, highlighted, given a note, shared,
 * looked up in a web dictionary source or compared. The reading position is held in the static
 * zero-based _intbook, _intchapter and _intverse; _showchapter redraws from them, and _openchapter
 * also records them as the last read verse in starter and properties.dat. Notes, highlights,
 * bookmarks and the dictionary source are maps kept in .dat files under the user folder; _savemap
 * writes them and sets _blnchangessync, which _checksync turns into a sync request. On the first
 * layout globals, activity_create and activity_resume are raised in turn, and each resume reloads
 * the maps and redraws the chapter.
 */
package zaltavia.hewbrewbibletools;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs2.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import cargauge.customlistview4.customlistview5;

import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class bible extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance in front; every static method below reaches views only through it, so they need
	 * a showing instance.
	 */
	public static bible mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA per process, built by the first onCreate and used for every event and hook here.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A paused, unfinished instance; the next onCreate finishes it if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
/**
 * Set whenever a highlight is added or removed on this screen.
 */
public static boolean _blnhighlightchanged = false;
public static boolean _blnnoteschanged = false;
/**
 * Set by every _savemap; only _checksync clears it, once a sync has been requested.
 */
public static boolean _blnchangessync = false;
/**
 * Current position, all zero-based: book 0-65, chapter and verse from 0. It gets +1 wherever it is
 * shown or passed to deciphering.
 */
public static int _intbook = 0;
public static int _intchapter = 0;
public static int _intverse = 0;
/**
 * True while the list shows bookmarks instead of a chapter; Back and the navigation icon then
 * return to the chapter.
 */
public static boolean _blnbookmarkview = false;
/**
 * Size of the verse text (the list's second text). The font buttons set 16, 20 or 24; otherwise
 * the stored BibleFontSize is used.
 */
public static int _intfontsize = 0;
public static boolean _blnredletters = false;
/**
 * When false, only the current verse is listed.
 */
public static boolean _blnallverse = false;
/**
 * Each map mirrors one .dat file in the user folder and is written whole by _savemap. Notes,
 * highlights and bookmarks are keyed by _versekey and reread on each resume; _mapdsource is read
 * once in activity_create.
 */
public static Map _mapnotes = null;
public static Map _maphighlight = null;
public static Map _mapdsource = null;
public static Map _mapbookmark = null;
/**
 * Parallel arrays indexed like the source spinner: name, address part before the verse, and
 * address part after it.
 */
public static String[] _sourcenames = null;
public static String[] _sourcekeys1 = null;
public static String[] _sourcekeys2 = null;
public ACToolbarLightWrapper _toolbar = null;
public customlistview5 _lvbible = null;
public PanelWrapper _pnlbottomcontrols = null;
public PanelWrapper _pnlverseclickpanel = null;
public LabelWrapper _lblwhatverseselected = null;
public HorizontalScrollViewWrapper _hzscrollversepanel = null;
public ButtonWrapper _btnshareinclickpanel = null;
public PanelWrapper _pnlsettings = null;
public PanelWrapper _pnlsettingsclearbg = null;
public SpinnerWrapper _spnsettingsformat = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkredletters = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkallverse = null;
public PanelWrapper _pnlsource = null;
public SpinnerWrapper _spnsourcelist = null;
public EditTextWrapper _txtkeyoption1 = null;
public EditTextWrapper _txtkeyoption2 = null;
public b4a.example.dateutils _dateutils = null;
public zaltavia.hewbrewbibletools.main _main = null;
public zaltavia.hewbrewbibletools.biblesays _biblesays = null;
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
        // Only the first instance builds the BA; later ones finish a lingering previous instance.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.bible");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (bible).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which follows.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Posts the layout wait only when startFromActivity returns true; otherwise wl was handed
        // to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))    
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, pins the layout params to the measured
	 * size, and then calls afterFirstLayout once.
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
	 * Builds the activity BA and wrapper, then raises globals, activity_create and
	 * activity_resume; the create step needs the wrappers made by globals.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.bible");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zaltavia.hewbrewbibletools.bible", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (bible) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A newer instance that became current during activity_create stops resume from being
		// raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (bible) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects the menu items that _inittoolbar adds; onCreateOptionsMenu builds them into the
	 * menu.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the menu from menuItems, unless a hook takes over or there are no items. Each entry
	 * raises its lower-cased event name plus "_click", e.g. mnucompare_click.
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
		return bible.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Back on API 18 and later is posted to HandleKeyDelayed and consumed. Other keys go through
	 * activity_keypress at once and fall to the base class only when it returns false.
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
	/**
	 * A null or true result from activity_keyup consumes the key.
	 */
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	 * False from activity_keypress on Back finishes the activity; true or null keeps it open.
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
     * Skipped before the first layout or when another instance is current. Otherwise
     * activity_pause is raised with whether the activity is finishing, which drives _checksync.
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
            BA.LogInfo("** Activity (bible) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (bible) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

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
     * Raises resume through a posted ResumeMessage once activityBA exists; the first resume comes
     * from afterFirstLayout.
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
     * Raises activity_resume later, but only if the instance it holds is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            bible mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (bible) Resume **");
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
 * One activity_permissionresult per permission, true when its grant result is 0.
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
 * Calls main's initializeProcessGlobals by reflection; any failure becomes a RuntimeException.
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
 * Layouts load in dependency order. The toolbar and bottom panel come first, because _initviewer
 * sizes the list between them and _initversepanel places the verse panel above the bottom
 * controls.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _id = "";
_inittoolbar();
mostCurrent._activity.LoadLayout("biblebottompanel",mostCurrent.activityBA);
_initviewer();
_initversepanel();
_initsettings();
_initdictionarysource();
_initdsource();
// The Read tab opens at the last read verse (":b::c:::v::::", zero-based), else at Genesis 1;
// activity_resume draws it.
_intbook = (int) (0);
_intchapter = (int) (0);
_intverse = (int) (0);
_id = starter._bridbook;
if (_id.contains("::::")) { 
try { 
// E.g. ":42::2:::15::::" gives book 42 between the first ':' and '::', chapter 2 between '::' and
// ':::', and verse 15 between ':::' and '::::'. Any parse failure resets all three to 0.
_intbook = (int)(Double.parseDouble(_id.substring((int) (_id.indexOf(":")+1),_id.indexOf("::"))));
_intchapter = (int)(Double.parseDouble(_id.substring((int) (_id.indexOf("::")+2),_id.indexOf(":::"))));
_intverse = (int)(Double.parseDouble(_id.substring((int) (_id.indexOf(":::")+3),_id.indexOf("::::"))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_intbook = (int) (0);
_intchapter = (int) (0);
_intverse = (int) (0);
 };
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes the open panel or the bookmark list first; only then does it leave the reader.
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
// One Back press closes only the first of these that is open, checked in this order.
if (mostCurrent._pnlsource.getVisible()) { 
mostCurrent._pnlsource.setVisible(Common.False);
if (true) return Common.True;
 }else if(mostCurrent._pnlsettings.getVisible()) { 
_showsettings(Common.False);
if (true) return Common.True;
 }else if(mostCurrent._pnlverseclickpanel.getVisible()) { 
mostCurrent._pnlverseclickpanel.setVisible(Common.False);
if (true) return Common.True;
 }else if(_blnbookmarkview) { 
_showchapter();
if (true) return Common.True;
 };
 };
// False lets the key handling finish the activity on Back and pass other keys on.
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The sync check runs only when the user closes the screen, not on every pause.
if (_userclosed) { 
_checksync();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// My Notes, My Highlights and a sync may have changed the files meanwhile, so they are read again
// before this screen writes them.
_initmapnotes();
_initmaphighlight();
// Bookmarks reload silently without showing the list; in bookmark view the list is left as it is
// rather than redrawn as a chapter.
_bookmarkload(Common.False,Common.True);
if (_blnbookmarkview==Common.False) { 
_showchapter();};
return "";
}
/**
 * Reloads _mapbookmark. With _showlist it also switches to bookmark view and lists every bookmark
 * sorted by key, one row per bookmark: "Book c:v" (one-based), its text, the value "<BOOKMARK>"
 * plus the key, and a DELETE overflow item.
 */
public static String  _bookmarkload(boolean _showlist,boolean _silent) throws Exception{
String _key = "";
int _index = 0;
int _i1 = 0;
int _i2 = 0;
int _b = 0;
int _c = 0;
int _v = 0;
anywheresoftware.b4a.objects.collections.List _keys = null;
try { 
// bookmark.dat maps "bbb:ccc:vvv" (zero-based, as Highlight.dat) to the verse text.
_mapbookmark.Initialize();
if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._bookmarkdir+"bookmark.dat")) { 
_mapbookmark = File.ReadMap(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._bookmarkdir+"bookmark.dat");
 };
// The two flags: show the list, and report errors only to the log.
if (_showlist==Common.False) { 
if (true) return "";};
_blnbookmarkview = Common.True;
mostCurrent._pnlverseclickpanel.setVisible(Common.False);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("My Bookmarks"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
mostCurrent._lvbible._clear();
mostCurrent._lvbible._blnallownonmenuelevation = Common.True;
mostCurrent._lvbible._blnallowsidepaddingnonmenu = Common.True;
mostCurrent._lvbible._settext2fontcolor(Colors.DarkGray);
_keys = new anywheresoftware.b4a.objects.collections.List();
_keys.Initialize();
{
final int step1 = 1;
// Keys are copied into a list so they can be sorted as text; the zero padding makes that order
// book, chapter, verse, e.g. "002:010:003" sorts before "010:000:000".
final int limit1 = (int) (_mapbookmark.getSize()-1);
for (_index = (int) (0) ; (step1 > 0 && _index <= limit1) || (step1 < 0 && _index >= limit1); _index = ((int)(0 + _index + step1)) ) {
_keys.Add(_mapbookmark.GetKeyAt(_index));
 }
};
_keys.Sort(Common.True);
{
final int step2 = 1;
final int limit2 = (int) (_keys.getSize()-1);
for (_index = (int) (0) ; (step2 > 0 && _index <= limit2) || (step2 < 0 && _index >= limit2); _index = ((int)(0 + _index + step2)) ) {
_key = BA.ObjectToString(_keys.Get(_index));
_i1 = _key.indexOf(":");
_i2 = _key.indexOf(":",(int) (_i1+1));
// Keys without two colons are skipped. E.g. "042:002:015" gives b 42, c 2, v 15, shown as book
// name 43, chapter 3, verse 16.
if (_i1>0 && _i2>_i1) { 
_b = (int)(Double.parseDouble(_key.substring((int) (0),_i1)));
_c = (int)(Double.parseDouble(_key.substring((int) (_i1+1),_i2)));
_v = (int)(Double.parseDouble(_key.substring((int) (_i2+1))));
mostCurrent._lvbible._addtextitem(deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_b+1),starter._bibleformat)+" "+BA.NumberToString(_c+1)+":"+BA.NumberToString(_v+1),"   "+BA.ObjectToString(_mapbookmark.Get((Object)(_key))),"<BOOKMARK>"+_key,"BOOKMARK_CHECK",BA.NumberToString(Colors.Blue),Gravity.LEFT,Gravity.LEFT,Common.False,Common.True,BA.NumberToString(Colors.Gray),"DELETE",Common.True,BA.NumberToString(Colors.LightGray));
 };
 }
};
// An empty map still gets a placeholder row whose value is empty, so tapping it matches neither
// branch of _lvbible_itemclick.
if (mostCurrent._lvbible._getsize()==0) { 
mostCurrent._lvbible._blnallownonmenuelevation = Common.False;
mostCurrent._lvbible._blnallowsidepaddingnonmenu = Common.False;
mostCurrent._lvbible._addtextitem("There are no Bookmarks","","","","",Gravity.CENTER,Gravity.CENTER,Common.False,Common.False,"","",Common.False,"");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// A silent load, as on resume, only logs the error; an explicit load shows a message box.
if (_silent==Common.False) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(processBA).getMessage()),BA.ObjectToCharSequence("Error with Bookmarks"),processBA);
 }else {
Common.LogImpl("2bookmark",Common.LastException(processBA).getMessage(),0);
 };
 };
return "";
}
public static String  _btnbookmarkinclickpanel_click() throws Exception{
// The verse's text is stored under its key, so bookmarking the same verse again overwrites the
// entry. The verse is then recorded as the last bookmark in starter and properties.dat: book name,
// one-based chapter and verse, text and id.
_mapbookmark.Put((Object)(_versekey(_intbook,_intchapter,_intverse)),(Object)(_getversetext(_intbook,_intchapter,_intverse)));
_savemap(_mapbookmark,starter._bookmarkdir,"bookmark.dat");
starter._bmbook = deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),starter._bibleformat);
starter._bmchapter = BA.NumberToString(_intchapter+1);
starter._bmverse = BA.NumberToString(_intverse+1);
starter._bmmessage = _getversetext(_intbook,_intchapter,_intverse);
starter._bmidbook = _idbook(_intbook,_intchapter,_intverse);
statemanager._writeini(mostCurrent.activityBA,"BMBook",starter._bmbook,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BMChapter",starter._bmchapter,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BMVerse",starter._bmverse,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BMMessage",starter._bmmessage,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BMIDBook",starter._bmidbook,File.getDirInternal(),"properties.dat");
Common.ToastMessageShow(BA.ObjectToCharSequence("Successfully Added"),Common.False);
return "";
}
public static String  _btncancel_click() throws Exception{
mostCurrent._pnlsource.setVisible(Common.False);
return "";
}
public static String  _btndictionaryinclickpanel_click() throws Exception{
String _url = "";
// The chosen source's page for the verse: Key 1 + "book/chapter-verse" + Key 2, e.g.
// https://biblehub.com/interlinear/genesis/1-3.htm; without Source.dat the first source is used.
_url = _dsourcekey("Key1",_sourcekeys1[(int) (0)])+deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),(int) (4)).toLowerCase().replace(" ","_")+"/"+BA.NumberToString(_intchapter+1)+"-"+BA.NumberToString(_intverse+1)+_dsourcekey("Key2",_sourcekeys2[(int) (0)]);
Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_url)));
return "";
}
public static String  _btnhbnext_click() throws Exception{
int _lastbook = 0;
// Chapters run on into the next book, within the books of the reading format.
_lastbook = (int) (65);
// Hebrew formats end at book index 38, matching _testamentmissing; the others end at 65.
if (deciphering._ishebrewselected(mostCurrent.activityBA,starter._bibleformat)) { 
_lastbook = (int) (38);};
// When the current chapter is the book's last, chapter+1 equals its chapter count, so the next
// book opens at chapter 0; at the last book nothing changes and nothing is redrawn.
if (_intchapter+1<deciphering._getchapters(mostCurrent.activityBA,BA.NumberToString(_intbook+1),starter._bibleformat)) { 
_intchapter = (int) (_intchapter+1);
 }else if(_intbook<_lastbook) { 
_intbook = (int) (_intbook+1);
_intchapter = (int) (0);
 }else {
if (true) return "";
 };
// Any move starts at verse 0 of the new chapter.
_intverse = (int) (0);
_openchapter();
return "";
}
public static String  _btnhbprevious_click() throws Exception{
int _firstbook = 0;
_firstbook = (int) (0);
// Format 6 has no books before index 39 (see _testamentmissing), so it cannot step back past it.
if (starter._bibleformat==6) { 
_firstbook = (int) (39);};
if (_intchapter>0) { 
_intchapter = (int) (_intchapter-1);
 }else if(_intbook>_firstbook) { 
_intbook = (int) (_intbook-1);
// The last chapter of the book before (a book without text opens at its chapter 1).
_intchapter = (int) (deciphering._getchapters(mostCurrent.activityBA,BA.NumberToString(_intbook+1),starter._bibleformat)-1);
if (_intchapter<0) { 
_intchapter = (int) (0);};
 }else {
if (true) return "";
 };
_intverse = (int) (0);
_openchapter();
return "";
}
public static String  _btnhighlightoffinclickpanel_click() throws Exception{
String _key = "";
_key = _versekey(_intbook,_intchapter,_intverse);
// A verse without a highlight is left alone: no save, no record and no redraw.
if (_maphighlight.Get((Object)(_key))== null) { 
if (true) return "";};
_maphighlight.Remove((Object)(_key));
_savemap(_maphighlight,starter._highlightdir,"Highlight.dat");
_blnhighlightchanged = Common.True;
// The removed highlight is recorded under the BHR_ keys, in the same one-based form as the other
// records.
starter._bhr_book = deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),starter._bibleformat);
starter._bhr_chapter = BA.NumberToString(_intchapter+1);
starter._bhr_verse = BA.NumberToString(_intverse+1);
starter._bhr_idbook = _idbook(_intbook,_intchapter,_intverse);
statemanager._writeini(mostCurrent.activityBA,"BHR_Book",starter._bhr_book,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BHR_Chapter",starter._bhr_chapter,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BHR_Verse",starter._bhr_verse,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BHR_IDBook",starter._bhr_idbook,File.getDirInternal(),"properties.dat");
_showchapter();
return "";
}
public static String  _btnhighlightoninclickpanel_click() throws Exception{
// Highlight.dat values are read with ObjectToBoolean, so only "true" is written.
_maphighlight.Put((Object)(_versekey(_intbook,_intchapter,_intverse)),(Object)("true"));
_savemap(_maphighlight,starter._highlightdir,"Highlight.dat");
_blnhighlightchanged = Common.True;
// Recorded as the last highlighted verse under the BH keys; the redraw then shows the icon on the
// verse.
starter._bhbook = deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),starter._bibleformat);
starter._bhchapter = BA.NumberToString(_intchapter+1);
starter._bhverse = BA.NumberToString(_intverse+1);
starter._bhidbook = _idbook(_intbook,_intchapter,_intverse);
statemanager._writeini(mostCurrent.activityBA,"BHBook",starter._bhbook,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BHChapter",starter._bhchapter,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BHVerse",starter._bhverse,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BHIDBook",starter._bhidbook,File.getDirInternal(),"properties.dat");
_showchapter();
return "";
}
public static void  _btnnoteinclickpanel_click() throws Exception{
// Starts the resumable sub with no parent; it shows the dialog and carries on when dialog_result
// arrives.
ResumableSub_btnNoteInClickPanel_Click rsub = new ResumableSub_btnNoteInClickPanel_Click(null);
rsub.resume(processBA, null);
}
/**
 * A small state machine. State 0 shows the input dialog with the prompt and the verse reference
 * and waits; state 1 runs when dialog_result delivers the pressed button, and state -1 ends it.
 */
public static class ResumableSub_btnNoteInClickPanel_Click extends BA.ResumableSub {
public ResumableSub_btnNoteInClickPanel_Click(zaltavia.hewbrewbibletools.bible parent) {
this.parent = parent;
}
zaltavia.hewbrewbibletools.bible parent;
InputDialog _inpdlg = null;
Object _sf = null;
int _result = 0;
String _text = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_inpdlg = new InputDialog();
_sf = _inpdlg.ShowAsync("Type your note",_versereference(),"Save","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null),Common.True);
// Returning after WaitFor suspends the sub; resume is called again with the dialog's result in
// result[0] and state 1.
Common.WaitFor("dialog_result", processBA, this, _sf);
return;

case 1:
this.state = -1;
_result = (Integer) result[0];
// The input is trimmed, so a note of only spaces counts as empty and is not saved.
_text = _inpdlg.getInput().trim();
// Only Save with some text writes the note: Notes.dat "bbb:ccc:vvv" = text<TimeStamp>ms</TimeStamp>.
if (_result==Common.DialogResponse.POSITIVE && _text.length()>0) { 
// A new note for a verse replaces any earlier one. E.g. "Hello" saved at time T is stored as
// "Hello<TimeStamp>T</TimeStamp>", with T the current time in milliseconds.
_mapnotes.Put((Object)(_versekey(_intbook,_intchapter,_intverse)),(Object)(_text+"<TimeStamp>"+BA.NumberToString(Common.DateTime.getNow())+"</TimeStamp>"));
_savemap(_mapnotes,starter._notedir,"Notes.dat");
_blnnoteschanged = Common.True;
starter._bnbook = deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),starter._bibleformat);
starter._bnchapter = BA.NumberToString(_intchapter+1);
starter._bnverse = BA.NumberToString(_intverse+1);
starter._bnmessage = _text;
starter._bnidbook = _idbook(_intbook,_intchapter,_intverse);
statemanager._writeini(mostCurrent.activityBA,"BNBook",starter._bnbook,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BNChapter",starter._bnchapter,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BNVerse",starter._bnverse,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BNMessage",starter._bnmessage,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BNIDBook",starter._bnidbook,File.getDirInternal(),"properties.dat");
Common.ToastMessageShow(BA.ObjectToCharSequence("Successfully Added"),Common.False);
 };
break;
            }
        }
    }
}
/**
 * Empty body; the waiting resumable sub is the one that gets the result.
 */
public static void  _dialog_result(int _result) throws Exception{
}
public static String  _btnok_click() throws Exception{
// Source.dat: Source = the chosen name, Key1 and Key2 = the texts around the verse in its address.
_mapdsource.Initialize();
_mapdsource.Put((Object)("Source"),(Object)(mostCurrent._spnsourcelist.getSelectedItem()));
_mapdsource.Put((Object)("Key1"),(Object)(mostCurrent._txtkeyoption1.getText()));
_mapdsource.Put((Object)("Key2"),(Object)(mostCurrent._txtkeyoption2.getText()));
_savemap(_mapdsource,starter._sourcedir,"Source.dat");
mostCurrent._pnlsource.setVisible(Common.False);
return "";
}
/**
 * The three font buttons set 16, 20 or 24 and redraw at once.
 */
public static String  _btnsettingsfont1_click() throws Exception{
_setfontsize((int) (16));
return "";
}
public static String  _btnsettingsfont2_click() throws Exception{
_setfontsize((int) (20));
return "";
}
public static String  _btnsettingsfont3_click() throws Exception{
_setfontsize((int) (24));
return "";
}
public static String  _btnshareinclickpanel_click() throws Exception{
b4a.example.intentid _i = null;
_i = new b4a.example.intentid();
_i._initialize(processBA);
// Shares the reference, a blank line, the verse text and a final newline.
_i._sharetext(_versereference()+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+_getversetext(_intbook,_intchapter,_intverse)+BA.ObjectToString(Common.Chr((int) (10))));
return "";
}
public static String  _btnspeech_click() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _count = 0;
int _v = 0;
// The whole chapter is read aloud in one go, in the reading format.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// getverses takes the chapter, then the book, both one-based, and returns the verse count; e.g. a
// count of 3 speaks verses 0, 1 and 2 joined by spaces.
_count = deciphering._getverses(mostCurrent.activityBA,BA.NumberToString(_intchapter+1),BA.NumberToString(_intbook+1));
{
final int step1 = 1;
final int limit1 = (int) (_count-1);
for (_v = (int) (0) ; (step1 > 0 && _v <= limit1) || (step1 < 0 && _v >= limit1); _v = ((int)(0 + _v + step1)) ) {
_sb.Append(_getversetext(_intbook,_intchapter,_v)).Append(" ");
 }
};
starter._tts._speak(_sb.ToString());
return "";
}
public static String  _checksync() throws Exception{
// As My Notes and My Highlights do: a change is synced when the screen is closed by a signed-in
// user; otherwise the flag stays set for a later close.
if (_blnchangessync) { 
if (starter._auth.getCurrentUser().IsInitialized()) { 
// CheckFilesVersion runs in the starter service after this sub returns.
Common.CallSubDelayed(processBA,(Object)(starter.getObject()),"CheckFilesVersion");
_blnchangessync = Common.False;
 };
 };
return "";
}
public static String  _chkallverse_checkedchange(boolean _checked) throws Exception{
// Both checkboxes store "true" or "false" under their keys, read back in _initsettings, and redraw
// at once.
_blnallverse = _checked;
statemanager._writeini(mostCurrent.activityBA,"blnAllVerse",BA.ObjectToString(_blnallverse),File.getDirInternal(),"properties.dat");
_showchapter();
return "";
}
public static String  _chkredletters_checkedchange(boolean _checked) throws Exception{
_blnredletters = _checked;
statemanager._writeini(mostCurrent.activityBA,"blnRedLetters",BA.ObjectToString(_blnredletters),File.getDirInternal(),"properties.dat");
_showchapter();
return "";
}
/**
 * Returns the Source.dat value for the key, or the given default when it is absent; without
 * Source.dat the callers pass the first built-in source's address parts.
 */
public static String  _dsourcekey(String _key,String _default) throws Exception{
if (_mapdsource.Get((Object)(_key))== null) { 
if (true) return _default;};
return BA.ObjectToString(_mapdsource.Get((Object)(_key)));
}
public static String  _fromotherform(zaltavia.hewbrewbibletools.starter._typebibleformvalues _formvalues) throws Exception{
int _b = 0;
int _c = 0;
int _v = 0;
// The three values are zero-based numbers as text; anything unreadable opens Genesis 1:1.
try { 
_b = (int)(Double.parseDouble(_formvalues.BibleBook3));
_c = (int)(Double.parseDouble(_formvalues.BibleChapter3));
_v = (int)(Double.parseDouble(_formvalues.BibleVerse3));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_b = (int) (0);
_c = (int) (0);
_v = (int) (0);
 };
// Only the book is bounded here; 0-65 is the range the rest of the screen uses.
if (_b<0 || _b>65) { 
_b = (int) (0);};
// My Notes and My Highlights do not check the testament against the format, so it is checked
// here with Home's message, and the reader stays where it is.
if (_testamentmissing(_b)) { 
if (true) return "";};
_intbook = _b;
_intchapter = _c;
_intverse = _v;
_openchapter();
return "";
}
public static String  _fromotherform2() throws Exception{
// Opens the bookmark list, with load errors shown in a message box.
_bookmarkload(Common.True,Common.False);
return "";
}
public static String  _getversetext(int _b,int _c,int _v) throws Exception{
// Verse v of chapter c is book-verse number (verses before the chapter) + v + 1.
return deciphering._getverses2(mostCurrent.activityBA,(int) (deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString(_c+1),BA.NumberToString(_b+1))+_v+1),(int) (_b+1),starter._bibleformat);
}
/**
 * Fresh, unbound wrappers for each new instance; activity_create fills them when it loads the
 * layouts and initializes the list.
 */
public static String  _globals() throws Exception{
mostCurrent._toolbar = new ACToolbarLightWrapper();
mostCurrent._lvbible = new cargauge.customlistview4.customlistview5();
mostCurrent._pnlbottomcontrols = new PanelWrapper();
mostCurrent._pnlverseclickpanel = new PanelWrapper();
mostCurrent._lblwhatverseselected = new LabelWrapper();
mostCurrent._hzscrollversepanel = new HorizontalScrollViewWrapper();
mostCurrent._btnshareinclickpanel = new ButtonWrapper();
mostCurrent._pnlsettings = new PanelWrapper();
mostCurrent._pnlsettingsclearbg = new PanelWrapper();
mostCurrent._spnsettingsformat = new SpinnerWrapper();
mostCurrent._chkredletters = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkallverse = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._pnlsource = new PanelWrapper();
mostCurrent._spnsourcelist = new SpinnerWrapper();
mostCurrent._txtkeyoption1 = new EditTextWrapper();
mostCurrent._txtkeyoption2 = new EditTextWrapper();
return "";
}
public static String  _idbook(int _b,int _c,int _v) throws Exception{
// The Home rows' id of a verse, zero-based: book 42, chapter 2, verse 15 gives ":42::2:::15::::".
return ":"+BA.NumberToString(_b)+"::"+BA.NumberToString(_c)+":::"+BA.NumberToString(_v)+"::::";
}
/**
 * Fills the source spinner in _sourcenames order, so a spinner position indexes _sourcekeys1 and
 * _sourcekeys2 directly, as _spnsourcelist_itemclick relies on.
 */
public static String  _initdictionarysource() throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("dictionarysource",mostCurrent.activityBA);
{
final int step1 = 1;
final int limit1 = (int) (_sourcenames.length-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
mostCurrent._spnsourcelist.Add(_sourcenames[_i]);
 }
};
mostCurrent._pnlsource.setVisible(Common.False);
return "";
}
public static String  _initdsource() throws Exception{
try { 
// Initialize first leaves an empty map when the file is missing or cannot be read; a read failure
// is only logged.
_mapdsource.Initialize();
if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._sourcedir+"Source.dat")) { 
_mapdsource = File.ReadMap(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._sourcedir+"Source.dat");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("2initdsource",Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _initmaphighlight() throws Exception{
try { 
// Same pattern as _initdsource, for Highlight.dat.
_maphighlight.Initialize();
if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._highlightdir+"Highlight.dat")) { 
_maphighlight = File.ReadMap(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._highlightdir+"Highlight.dat");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("2initmaphighlight",Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _initmapnotes() throws Exception{
try { 
// Same pattern as _initdsource, for Notes.dat.
_mapnotes.Initialize();
if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._notedir+"Notes.dat")) { 
_mapnotes = File.ReadMap(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._notedir+"Notes.dat");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("2initmapnotes",Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _initsettings() throws Exception{
mostCurrent._activity.LoadLayout("settings",mostCurrent.activityBA);
// The spinner lists the format labels from deciphering; _showsettings selects the current one by
// its label.
mostCurrent._spnsettingsformat.AddAll(deciphering._getbiblelangaugetype(mostCurrent.activityBA));
// The keys of these settings: BibleFontSize (sp), blnRedLetters, blnAllVerse.
_intfontsize = (int)(Double.parseDouble(statemanager._readini(mostCurrent.activityBA,"BibleFontSize",File.getDirInternal(),"properties.dat","16")));
// Missing settings default to 16, red letters off and all verses on, the same as _process_globals.
_blnredletters = BA.ObjectToBoolean(statemanager._readini(mostCurrent.activityBA,"blnRedLetters",File.getDirInternal(),"properties.dat","false"));
_blnallverse = BA.ObjectToBoolean(statemanager._readini(mostCurrent.activityBA,"blnAllVerse",File.getDirInternal(),"properties.dat","true"));
mostCurrent._chkredletters.setChecked(_blnredletters);
mostCurrent._chkallverse.setChecked(_blnallverse);
mostCurrent._pnlsettings.setVisible(Common.False);
mostCurrent._pnlsettingsclearbg.setVisible(Common.False);
return "";
}
public static String  _inittoolbar() throws Exception{
mostCurrent._activity.LoadLayout("toolbar",mostCurrent.activityBA);
 de.amberhome.objects.appcompat.ACActionBar _actionbar = new de.amberhome.objects.appcompat.ACActionBar();
 _actionbar.Initialize(mostCurrent.activityBA);
_actionbar.setShowUpIndicator(Common.True);
_actionbar.setHomeVisible(Common.True);
mostCurrent._toolbar.InitMenuListener();
// The event names lower-case to the mnu..._click subs below, e.g. "mnuSettings" to
// _mnusettings_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Compare"),"mnuCompare");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Bible Says"),"mnuBibleSays");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Settings"),"mnuSettings");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Dictionary Source"),"mnuDictionarySource");
return "";
}
public static String  _initversepanel() throws Exception{
mostCurrent._activity.LoadLayout("verseclickfunctions",mostCurrent.activityBA);
// The buttons sit in a second layout inside the horizontal scroller, which scrolls them sideways.
mostCurrent._hzscrollversepanel.getPanel().LoadLayout("verseclickfuntions2",mostCurrent.activityBA);
// The scroller's inner panel is as wide as its row of buttons.
mostCurrent._hzscrollversepanel.getPanel().setWidth((int) (mostCurrent._btnshareinclickpanel.getLeft()+mostCurrent._btnshareinclickpanel.getWidth()));
// The verse panel sits just above the bottom controls and shows when a verse is tapped.
mostCurrent._pnlverseclickpanel.setTop((int) (mostCurrent._pnlbottomcontrols.getTop()-mostCurrent._pnlverseclickpanel.getHeight()));
mostCurrent._pnlverseclickpanel.setVisible(Common.False);
return "";
}
public static String  _initviewer() throws Exception{
// Events from the list arrive as lvBible_... subs of this activity, such as _lvbible_itemclick.
mostCurrent._lvbible._initialize(mostCurrent.activityBA,bible.getObject(),"lvBible");
// The list fills the space between the toolbar and the bottom controls.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lvbible._asview().getObject()),(int) (0),mostCurrent._toolbar.getHeight(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._pnlbottomcontrols.getTop()-mostCurrent._toolbar.getHeight()));
mostCurrent._lvbible._setdividercolor(Colors.White);
mostCurrent._lvbible._settextbackgroundcolor(Colors.White);
mostCurrent._lvbible._settextfontcolor(Colors.Black);
mostCurrent._lvbible._settext2fontcolor(Colors.DarkGray);
mostCurrent._lvbible._setdividerheight((int) (5));
mostCurrent._lvbible._settextfontsize((int) (18));
mostCurrent._lvbible._settext2fontsize((int) (16));
mostCurrent._lvbible._setcornerradiusnonmenu((int) (5));
mostCurrent._lvbible._seticonsize((int) (25));
mostCurrent._lvbible._defaultelevation = 10;
return "";
}
public static String  _lvbible_itemclick(int _index,Object _value) throws Exception{
String _datatype = "";
_datatype = BA.ObjectToString(_value);
// A bookmark row opens its verse; "<BOOKMARK>" is 10 characters, the rest is "bbb:ccc:vvv".
if (_datatype.startsWith("<BOOKMARK>")) { 
_datatype = _datatype.substring((int) (10));
// E.g. "042:002:015" gives "042", "002" and "015", which _fromotherform parses as 42, 2 and 15.
starter._setbibleformvalues.BibleBook3 = _datatype.substring((int) (0),_datatype.indexOf(":"));
starter._setbibleformvalues.BibleChapter3 = _datatype.substring((int) (_datatype.indexOf(":")+1),_datatype.lastIndexOf(":"));
starter._setbibleformvalues.BibleVerse3 = _datatype.substring((int) (_datatype.lastIndexOf(":")+1));
_fromotherform(starter._setbibleformvalues);
 }else if(_datatype.contains("::::")) { 
// A verse row carries its id ":b::c:::v::::"; the tapped verse becomes the current one.
_intverse = (int)(Double.parseDouble(_datatype.substring((int) (_datatype.indexOf(":::")+3),_datatype.indexOf("::::"))));
mostCurrent._lblwhatverseselected.setText(BA.ObjectToCharSequence(_versereference()));
mostCurrent._pnlverseclickpanel.setVisible(Common.True);
mostCurrent._pnlverseclickpanel.BringToFront();
 };
return "";
}
/**
 * Only bookmark rows carry a DELETE overflow item. It removes the bookmark, saves, records the
 * removed verse under the BMR_ keys, and redraws the list with errors shown.
 */
public static String  _lvbible_overflowmenu_itemclick(int _index,Object _value) throws Exception{
String _key = "";
String[] _parts = null;
_key = BA.ObjectToString(_value);
if (_key.startsWith("<BOOKMARK>")==Common.False) { 
if (true) return "";};
_key = _key.substring((int) (10));
_mapbookmark.Remove((Object)(_key));
_savemap(_mapbookmark,starter._bookmarkdir,"bookmark.dat");
// E.g. "042:002:015" splits into 42, 2 and 15; book, chapter and verse are recorded one-based, and
// the id zero-based.
_parts = Common.Regex.Split(":",_key);
starter._bmr_book = deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (Double.parseDouble(_parts[(int) (0)])+1),starter._bibleformat);
starter._bmr_chapter = BA.NumberToString(Double.parseDouble(_parts[(int) (1)])+1);
starter._bmr_verse = BA.NumberToString(Double.parseDouble(_parts[(int) (2)])+1);
starter._bmr_idbook = _idbook((int)(Double.parseDouble(_parts[(int) (0)])),(int)(Double.parseDouble(_parts[(int) (1)])),(int)(Double.parseDouble(_parts[(int) (2)])));
statemanager._writeini(mostCurrent.activityBA,"BMR_Book",starter._bmr_book,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BMR_Chapter",starter._bmr_chapter,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BMR_Verse",starter._bmr_verse,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BMR_IDBook",starter._bmr_idbook,File.getDirInternal(),"properties.dat");
_bookmarkload(Common.True,Common.False);
return "";
}
public static String  _mnubiblesays_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _words = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
// The words of the current verse, without punctuation, are the topic to look up.
_words = deciphering._filterparsehbtextfortab(mostCurrent.activityBA,_getversetext(_intbook,_intchapter,_intverse));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
{
final int step1 = 1;
final int limit1 = (int) (_words.getSize()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
if (_i>0) { 
_sb.Append(" ");};
_sb.Append(BA.ObjectToString(_words.Get(_i)));
 }
};
// The words are joined with single spaces and sent to FromBibleForm of the Bible Says screen
// through a delayed call.
Common.CallSubDelayed2(processBA,(Object)(biblesays.getObject()),"FromBibleForm",(Object)(_sb.ToString()));
return "";
}
public static String  _mnucompare_click() throws Exception{
// The zero-based position is passed as text through the shared starter values, the same form that
// _fromotherform reads.
starter._setbibleformvalues.BibleBook3 = BA.NumberToString(_intbook);
starter._setbibleformvalues.BibleChapter3 = BA.NumberToString(_intchapter);
starter._setbibleformvalues.BibleVerse3 = BA.NumberToString(_intverse);
Common.CallSubDelayed2(processBA,(Object)(comparison.getObject()),"FromOtherForm",(Object)(starter._setbibleformvalues));
return "";
}
/**
 * Selects the saved source in the spinner, or index 0 when none matches, and fills both key fields
 * from Source.dat, falling back to that source's built-in parts.
 */
public static String  _mnudictionarysource_click() throws Exception{
int _index = 0;
int _i = 0;
_index = (int) (0);
{
final int step1 = 1;
final int limit1 = (int) (_sourcenames.length-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
if ((_sourcenames[_i]).equals(BA.ObjectToString(_mapdsource.Get((Object)("Source"))))) { 
_index = _i;};
 }
};
mostCurrent._spnsourcelist.setSelectedIndex(_index);
mostCurrent._txtkeyoption1.setText(BA.ObjectToCharSequence(_dsourcekey("Key1",_sourcekeys1[_index])));
mostCurrent._txtkeyoption2.setText(BA.ObjectToCharSequence(_dsourcekey("Key2",_sourcekeys2[_index])));
mostCurrent._pnlsource.setVisible(Common.True);
mostCurrent._pnlsource.BringToFront();
return "";
}
public static String  _mnusettings_click() throws Exception{
// Toggles the settings panel on each menu press.
_showsettings(Common.Not(mostCurrent._pnlsettings.getVisible()));
return "";
}
public static String  _openchapter() throws Exception{
// Opening a chapter (from another screen or the bottom panel) records it as the last read verse.
mostCurrent._pnlverseclickpanel.setVisible(Common.False);
_showchapter();
starter._brbook = deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),starter._bibleformat);
starter._brchapter = BA.NumberToString(_intchapter+1);
starter._brverse = BA.NumberToString(_intverse+1);
// The last read message is the current verse's text; after a next or previous move that is verse
// 0.
starter._brmessage = _getversetext(_intbook,_intchapter,_intverse);
starter._bridbook = _idbook(_intbook,_intchapter,_intverse);
statemanager._writeini(mostCurrent.activityBA,"BRBook",starter._brbook,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BRChapter",starter._brchapter,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BRVerse",starter._brverse,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BRMessage",starter._brmessage,File.getDirInternal(),"properties.dat");
statemanager._writeini(mostCurrent.activityBA,"BRIDBook",starter._bridbook,File.getDirInternal(),"properties.dat");
return "";
}
/**
 * Pads to at least three digits: 5 gives "005", 42 gives "042", 123 stays "123"; numbers above 999
 * give longer keys.
 */
public static String  _padkey(int _n) throws Exception{
if (_n<10) { 
if (true) return "00"+BA.NumberToString(_n);};
if (_n<100) { 
if (true) return "0"+BA.NumberToString(_n);};
return BA.NumberToString(_n);
}
public static String  _process_globals() throws Exception{
_blnhighlightchanged = false;
_blnnoteschanged = false;
_blnchangessync = false;
_intbook = 0;
_intchapter = 0;
_intverse = 0;
_blnbookmarkview = false;
// These defaults match the properties.dat defaults read in _initsettings.
_intfontsize = 16;
_blnredletters = false;
_blnallverse = true;
_mapnotes = new anywheresoftware.b4a.objects.collections.Map();
_maphighlight = new anywheresoftware.b4a.objects.collections.Map();
_mapdsource = new anywheresoftware.b4a.objects.collections.Map();
_mapbookmark = new anywheresoftware.b4a.objects.collections.Map();
// A dictionary source is a web page for the verse, its two keys being the address before and after
// "book/chapter-verse".
_sourcenames = new String[]{"Bible Hub Interlinear","Bible Hub Lexicon","Custom"};
_sourcekeys1 = new String[]{"https://biblehub.com/interlinear/","https://biblehub.com/lexicon/",""};
_sourcekeys2 = new String[]{".htm",".htm",""};
return "";
}
public static String  _savemap(anywheresoftware.b4a.objects.collections.Map _map,String _dir,String _filename) throws Exception{
// The folder is created on the first save.
if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+_dir)==Common.False) { 
File.MakeDir(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+_dir);
 };
// The old file is deleted first, so the written file holds exactly the map.
if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+_dir+_filename)) { 
File.Delete(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+_dir+_filename);
 };
File.WriteMap(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+_dir+_filename,_map);
// After any write the check-file time is updated and the sync flag is set, so every save here
// leads _checksync to request a sync.
statemanager._updatecheckfiletime(mostCurrent.activityBA);
_blnchangessync = Common.True;
return "";
}
public static String  _setfontsize(int _size) throws Exception{
_intfontsize = _size;
// Stored under BibleFontSize and applied by the redraw.
statemanager._writeini(mostCurrent.activityBA,"BibleFontSize",BA.NumberToString(_intfontsize),File.getDirInternal(),"properties.dat");
_showchapter();
return "";
}
/**
 * Redraws the list for the current book and chapter and leaves bookmark view; a failure shows an
 * error box and is not rethrown.
 */
public static String  _showchapter() throws Exception{
String _strbook = "";
String _strchapter = "";
String _icon = "";
int _count = 0;
int _v = 0;
int _alignment = 0;
try { 
_blnbookmarkview = Common.False;
// A format without the verse's testament (a last read verse, a format change) opens its own
// first book, after Home's message.
if (_testamentmissing(_intbook)) { 
_intbook = (int) (0);
if (starter._bibleformat==6) { 
_intbook = (int) (39);};
_intchapter = (int) (0);
_intverse = (int) (0);
 };
// deciphering takes one-based book and chapter numbers as text.
_strbook = BA.NumberToString(_intbook+1);
_strchapter = BA.NumberToString(_intchapter+1);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),starter._bibleformat)+" "+_strchapter));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(deciphering._getbibleformattype(mostCurrent.activityBA,starter._bibleformat)));
mostCurrent._lvbible._clear();
mostCurrent._lvbible._blnallownonmenuelevation = Common.True;
mostCurrent._lvbible._blnallowsidepaddingnonmenu = Common.True;
mostCurrent._lvbible._settext2fontsize(_intfontsize);
if (_blnredletters) { 
mostCurrent._lvbible._settext2fontcolor(Colors.Red);
 }else {
mostCurrent._lvbible._settext2fontcolor(Colors.DarkGray);
 };
_count = deciphering._getverses(mostCurrent.activityBA,_strchapter,_strbook);
_alignment = Gravity.LEFT;
// Hebrew formats align the verse text to the right; the verse number stays on the left.
if (deciphering._ishebrewselected(mostCurrent.activityBA,starter._bibleformat)) { 
_alignment = Gravity.RIGHT;};
{
final int step1 = 1;
final int limit1 = (int) (_count-1);
for (_v = (int) (0) ; (step1 > 0 && _v <= limit1) || (step1 < 0 && _v >= limit1); _v = ((int)(0 + _v + step1)) ) {
// With "all verses" off only the chosen verse is listed.
if (_blnallverse || _v==_intverse) { 
_icon = "";
// The test compares text with "true", so a verse without a key never gets the sun icon.
if ((BA.ObjectToString(_maphighlight.Get((Object)(_versekey(_intbook,_intchapter,_v))))).equals("true")) { 
_icon = "WHITE_BALANCE_SUNNY";};
// Each row holds the one-based verse number, the text, the id from _idbook that _lvbible_itemclick
// reads back, and an orange icon when highlighted.
mostCurrent._lvbible._addtextitem(BA.NumberToString(_v+1),_getversetext(_intbook,_intchapter,_v),_idbook(_intbook,_intchapter,_v),_icon,BA.NumberToString(Colors.ARGB((int) (255),(int) (255),(int) (165),(int) (0))),Gravity.LEFT,_alignment,Common.False,Common.False,"","",Common.True,BA.NumberToString(Colors.LightGray));
 };
 }
};
if (mostCurrent._lvbible._getsize()==0) { 
mostCurrent._lvbible._addtextitem("This chapter is not available","","","","",Gravity.CENTER,Gravity.CENTER,Common.False,Common.False,"","",Common.False,"");
 }else if (_blnallverse && _intverse<mostCurrent._lvbible._getsize()) { 
mostCurrent._lvbible._jumptoitem(_intverse);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Open Chapter"),processBA);
 };
return "";
}
public static String  _showsettings(boolean _show) throws Exception{
int _i = 0;
if (_show) { 
// The format list holds the labels of deciphering, in its own order.
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._spnsettingsformat.getSize()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
// Preselects the label of the current format.
if ((mostCurrent._spnsettingsformat.GetItem(_i)).equals(deciphering._getbibleformattype(mostCurrent.activityBA,starter._bibleformat))) { 
mostCurrent._spnsettingsformat.setSelectedIndex(_i);};
 }
};
// The clear background is raised first, so the panel ends up on top of it.
mostCurrent._pnlsettingsclearbg.setVisible(Common.True);
mostCurrent._pnlsettingsclearbg.BringToFront();
mostCurrent._pnlsettings.setVisible(Common.True);
mostCurrent._pnlsettings.BringToFront();
// The panel slides down from where the layout parks it, above the screen.
mostCurrent._pnlsettings.SetLayoutAnimated((int) (300),(int) (0),(int) (0),mostCurrent._pnlsettings.getWidth(),mostCurrent._pnlsettings.getHeight());
 }else {
// Closing parks the panel just above the screen again, ready for the next slide.
mostCurrent._pnlsettings.setTop((int) (0-mostCurrent._pnlsettings.getHeight()));
mostCurrent._pnlsettings.setVisible(Common.False);
mostCurrent._pnlsettingsclearbg.setVisible(Common.False);
 };
return "";
}
public static String  _spnsettingsformat_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
// The chosen label is matched to its format number 0-6.
{
final int step1 = 1;
final int limit1 = (int) (6);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
if ((deciphering._getbibleformattype(mostCurrent.activityBA,_i)).equals(BA.ObjectToString(_value))) { 
starter._bibleformat = _i;};
 }
};
// If no label matches, the format stays as it was but is still saved, and the chapter is redrawn.
statemanager._writeini(mostCurrent.activityBA,"BibleFormat",BA.NumberToString(starter._bibleformat),File.getDirInternal(),"properties.dat");
_showchapter();
return "";
}
public static String  _spnsourcelist_itemclick(int _position,Object _value) throws Exception{
// Picking a source replaces both key fields with its built-in parts, including the empty ones for
// "Custom".
mostCurrent._txtkeyoption1.setText(BA.ObjectToCharSequence(_sourcekeys1[_position]));
mostCurrent._txtkeyoption2.setText(BA.ObjectToCharSequence(_sourcekeys2[_position]));
return "";
}
public static boolean  _testamentmissing(int _book) throws Exception{
// Hebrew formats have no New Testament, the Greek format has no Old Testament (Home's messages).
if (deciphering._ishebrewselected(mostCurrent.activityBA,starter._bibleformat) && _book>38) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("New testament is not available in Hebrew"),Common.False);
if (true) return Common.True;
 };
// E.g. format 6 with book index 5 returns true, so the caller resets the position or keeps the old
// one.
if (starter._bibleformat==6 && _book<39) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Old testament is not available in Greek"),Common.False);
if (true) return Common.True;
 };
return Common.False;
}
public static String  _toolbar_navigationitemclick() throws Exception{
// In bookmark view the up icon goes back to the chapter; otherwise it closes the reader.
if (_blnbookmarkview) { 
_showchapter();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * E.g. book 42, chapter 2, verse 15 gives "042:002:015".
 */
public static String  _versekey(int _b,int _c,int _v) throws Exception{
// Notes.dat, Highlight.dat and bookmark.dat keys: "bbb:ccc:vvv", zero-based and zero-padded, 11
// characters, as My Notes and My Highlights read them.
return _padkey(_b)+":"+_padkey(_c)+":"+_padkey(_v);
}
/**
 * One-based display form, e.g. book index 0, chapter 0, verse 2 gives "<name> 1:3".
 */
public static String  _versereference() throws Exception{
return deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),starter._bibleformat)+" "+BA.NumberToString(_intchapter+1)+":"+BA.NumberToString(_intverse+1);
}
}
