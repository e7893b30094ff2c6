package zaltavia.hewbrewbibletools;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import cargauge.customlistview4.customlistview5;

import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class bible extends AppCompatActivity implements B4AActivity{
	public static bible mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
public static boolean _blnhighlightchanged = false;
public static boolean _blnnoteschanged = false;
public static int _intbook = 0;
public static int _intchapter = 0;
public static int _intverse = 0;
public static boolean _blnbookmarkview = false;
public static Map _mapnotes = null;
public static Map _maphighlight = null;
public static Map _mapdsource = null;
public static Map _mapbookmark = null;
public ACToolbarLightWrapper _toolbar = null;
public customlistview5 _lvbible = null;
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
		// mostCurrent is set first, so the layout callback and the event subs below reach this
		// instance.
		mostCurrent = this;
        // The process-wide BA is created only once. A later create instead finishes any earlier
        // instance that is still alive.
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
        // The activity counts as paused until afterFirstLayout has raised Create and Resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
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
        // WaitForLayout is posted only when the starter step says the activity may continue.
        // Otherwise that step runs the callback itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))    
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Layout size is not known until the first pass. The check is retried every 5 ms until
			// the width is not 0, then the size is fixed.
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
	private void afterFirstLayout() {
        // Skipped when a newer instance has replaced this one while the layout was pending.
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
        // Process globals run before the activity globals, and both run before activity_create,
        // which relies on the fields they create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (bible) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to a newer instance. Resume is then not raised for this
		// one.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click listener uses the lowercased event name, so handler subs are matched by
			// lowercase name.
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
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether the key subs exist is checked once and cached for the life of the instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and up, Back is handled in a posted runnable rather than inside onKeyDown,
			// and the key is reported as consumed.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result is treated as consumed, the same as true.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// When the sub returns false for Back, the activity finishes itself. Other keys return
			// false so the default handling runs.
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
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // When dontPause is set, the pause event is still raised, but the activity stays current
        // and is not marked paused.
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

        // An instance that is not finishing is remembered, so the next create can finish it.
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
        // The resume event is posted rather than raised directly. It is dropped if another
        // instance has become current before it runs.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            bible mc = mostCurrent;
			// The check is repeated after logging, because mostCurrent can change in between.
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

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // A grant result of 0 is reported as true, and each permission is raised as its own event.
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

public anywheresoftware.b4a.keywords.Common __c = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
_inittoolbar();
_initviewer();
_initmapnotes();
_initmaphighlight();
_initdsource();
_bookmarkload(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
// The chapter last opened in this process is shown; a FromOtherForm call replaces it.
_showchapter();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back from the bookmark list returns to the chapter.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _blnbookmarkview) { 
_showchapter();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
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
if (_showlist==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_blnbookmarkview = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("My Bookmarks"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
mostCurrent._lvbible._clear();
mostCurrent._lvbible._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvbible._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
_keys = new anywheresoftware.b4a.objects.collections.List();
_keys.Initialize();
{
final int step1 = 1;
final int limit1 = (int) (_mapbookmark.getSize()-1);
for (_index = (int) (0) ; (step1 > 0 && _index <= limit1) || (step1 < 0 && _index >= limit1); _index = ((int)(0 + _index + step1)) ) {
_keys.Add(_mapbookmark.GetKeyAt(_index));
 }
};
_keys.Sort(anywheresoftware.b4a.keywords.Common.True);
{
final int step2 = 1;
final int limit2 = (int) (_keys.getSize()-1);
for (_index = (int) (0) ; (step2 > 0 && _index <= limit2) || (step2 < 0 && _index >= limit2); _index = ((int)(0 + _index + step2)) ) {
_key = BA.ObjectToString(_keys.Get(_index));
_i1 = _key.indexOf(":");
_i2 = _key.indexOf(":",(int) (_i1+1));
if (_i1>0 && _i2>_i1) { 
_b = (int)(Double.parseDouble(_key.substring((int) (0),_i1)));
_c = (int)(Double.parseDouble(_key.substring((int) (_i1+1),_i2)));
_v = (int)(Double.parseDouble(_key.substring((int) (_i2+1))));
mostCurrent._lvbible._addtextitem(mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_b+1),starter._bibleformat)+" "+BA.NumberToString(_c+1)+":"+BA.NumberToString(_v+1),"   "+BA.ObjectToString(_mapbookmark.Get((Object)(_key))),"<BOOKMARK>"+_key,"BOOKMARK_CHECK",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 };
 }
};
if (mostCurrent._lvbible._getsize()==0) { 
mostCurrent._lvbible._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvbible._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvbible._addtextitem("There are no Bookmarks","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (_silent==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),BA.ObjectToCharSequence("Error with Bookmarks"),processBA);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("2bookmark",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
 };
return "";
}
public static String  _fromotherform(zaltavia.hewbrewbibletools.starter._typebibleformvalues _formvalues) throws Exception{
String _text = "";
// The three values are zero-based numbers as text; anything unreadable opens Genesis 1:1.
try { 
_intbook = (int)(Double.parseDouble(_formvalues.BibleBook3));
_intchapter = (int)(Double.parseDouble(_formvalues.BibleChapter3));
_intverse = (int)(Double.parseDouble(_formvalues.BibleVerse3));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_intbook = (int) (0);
_intchapter = (int) (0);
_intverse = (int) (0);
 };
if (_intbook<0 || _intbook>65) { 
_intbook = (int) (0);};
_showchapter();
// The verse opened is the "last read" row of the home screen.
_text = _getversetext((int) (mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString(_intchapter+1),BA.NumberToString(_intbook+1))+_intverse+1),(int) (_intbook+1));
starter._brbook = mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),starter._bibleformat);
starter._brchapter = BA.NumberToString(_intchapter+1);
starter._brverse = BA.NumberToString(_intverse+1);
starter._brmessage = _text;
starter._bridbook = ":"+BA.NumberToString(_intbook)+"::"+BA.NumberToString(_intchapter)+":::"+BA.NumberToString(_intverse)+"::::";
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BRBook",starter._brbook,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BRChapter",starter._brchapter,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BRVerse",starter._brverse,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BRMessage",starter._brmessage,File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BRIDBook",starter._bridbook,File.getDirInternal(),"properties.dat");
return "";
}
public static String  _fromotherform2() throws Exception{
_bookmarkload(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _getversetext(int _t,int _book) throws Exception{
String _text = "";
// A format without this testament (Hebrew for the NT, Greek for the OT) falls back to KJV.
_text = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,_t,_book,starter._bibleformat);
if (_text== null || (_text).equals("")) { 
_text = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,_t,_book,(int) (4));};
return _text;
}
public static String  _globals() throws Exception{
mostCurrent._toolbar = new ACToolbarLightWrapper();
mostCurrent._lvbible = new cargauge.customlistview4.customlistview5();
return "";
}
public static String  _initdsource() throws Exception{
try { 
_mapdsource.Initialize();
if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._sourcedir+"Source.dat")) { 
_mapdsource = File.ReadMap(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._sourcedir+"Source.dat");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("2initdsource",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _initmaphighlight() throws Exception{
try { 
_maphighlight.Initialize();
if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._highlightdir+"Highlight.dat")) { 
_maphighlight = File.ReadMap(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._highlightdir+"Highlight.dat");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("2initmaphighlight",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _initmapnotes() throws Exception{
try { 
_mapnotes.Initialize();
if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._notedir+"Notes.dat")) { 
_mapnotes = File.ReadMap(starter._rp.GetSafeDirDefaultExternal(""),starter._folderdir+starter._userdir+starter._notedir+"Notes.dat");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("2initmapnotes",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _inittoolbar() throws Exception{
mostCurrent._activity.LoadLayout("toolbar",mostCurrent.activityBA);
 de.amberhome.objects.appcompat.ACActionBar _actionbar = new de.amberhome.objects.appcompat.ACActionBar();
 _actionbar.Initialize(mostCurrent.activityBA);
_actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_actionbar.setHomeVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._toolbar.InitMenuListener();
return "";
}
public static String  _initviewer() throws Exception{
mostCurrent._lvbible._initialize(mostCurrent.activityBA,bible.getObject(),"lvBible");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lvbible._asview().getObject()),(int) (0),mostCurrent._toolbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()));
mostCurrent._lvbible._setdividercolor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvbible._settextbackgroundcolor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvbible._settextfontcolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lvbible._settext2fontcolor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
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
starter._setbibleformvalues.BibleBook3 = _datatype.substring((int) (0),_datatype.indexOf(":"));
starter._setbibleformvalues.BibleChapter3 = _datatype.substring((int) (_datatype.indexOf(":")+1),_datatype.lastIndexOf(":"));
starter._setbibleformvalues.BibleVerse3 = _datatype.substring((int) (_datatype.lastIndexOf(":")+1));
_fromotherform(starter._setbibleformvalues);
 };
return "";
}
public static String  _process_globals() throws Exception{
_blnhighlightchanged = false;
_blnnoteschanged = false;
_intbook = 0;
_intchapter = 0;
_intverse = 0;
_blnbookmarkview = false;
_mapnotes = new anywheresoftware.b4a.objects.collections.Map();
_maphighlight = new anywheresoftware.b4a.objects.collections.Map();
_mapdsource = new anywheresoftware.b4a.objects.collections.Map();
_mapbookmark = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _showchapter() throws Exception{
String _strbook = "";
String _strchapter = "";
String _text = "";
int _offset = 0;
int _count = 0;
int _v = 0;
int _alignment = 0;
int _format = 0;
try { 
_blnbookmarkview = anywheresoftware.b4a.keywords.Common.False;
// Formats 0-3 hold only the OT and format 6 only the NT; the other testament is read in KJV.
_format = starter._bibleformat;
if ((_format<=3 && _intbook>=39) || (_format==6 && _intbook<39)) { 
_format = (int) (4);};
_strbook = BA.NumberToString(_intbook+1);
_strchapter = BA.NumberToString(_intchapter+1);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_intbook+1),starter._bibleformat)+" "+_strchapter));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent._deciphering._getbibleformattype(mostCurrent.activityBA,_format)));
mostCurrent._lvbible._clear();
mostCurrent._lvbible._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvbible._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
// Verse v of the chapter is book-verse number offset + v.
_offset = mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,_strchapter,_strbook);
_count = mostCurrent._deciphering._getverses(mostCurrent.activityBA,_strchapter,_strbook);
_alignment = anywheresoftware.b4a.keywords.Common.Gravity.LEFT;
if (mostCurrent._deciphering._ishebrewselected(mostCurrent.activityBA,_format)) { 
_alignment = anywheresoftware.b4a.keywords.Common.Gravity.RIGHT;};
{
final int step1 = 1;
final int limit1 = _count;
for (_v = (int) (1) ; (step1 > 0 && _v <= limit1) || (step1 < 0 && _v >= limit1); _v = ((int)(0 + _v + step1)) ) {
_text = _getversetext((int) (_offset+_v),(int) (_intbook+1));
mostCurrent._lvbible._addtextitem(BA.NumberToString(_v),_text,":"+BA.NumberToString(_intbook)+"::"+BA.NumberToString(_intchapter)+":::"+BA.NumberToString(_v-1)+"::::","","",anywheresoftware.b4a.keywords.Common.Gravity.LEFT,_alignment,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 }
};
if (mostCurrent._lvbible._getsize()==0) { 
mostCurrent._lvbible._addtextitem("This chapter is not available","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 }else if (_intverse>=0 && _intverse<mostCurrent._lvbible._getsize()) { 
mostCurrent._lvbible._jumptoitem(_intverse);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Open Chapter"),processBA);
 };
return "";
}
public static String  _toolbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
