/*
 * Shows one verse side by side in several Bible texts: KJV, NASB and, depending on the book,
 * either the consonantal Hebrew or the Byzantine Greek text. Book, chapter and verse spinners,
 * plus next and previous buttons, choose the verse. starter._bibleformat picks the row order, and
 * a resumable sub fills the list and sets the toolbar subtitle. Tapping a row splits its text into
 * words, one checkbox per word, in a translate panel. Checked words go either to a browser
 * translate page, with a target language chosen from the tapped row, or to the biblesays activity.
 * All static subs work on the shared mostCurrent instance, and activity_create may run only after
 * afterFirstLayout has created activityBA and run _globals.
 */
package zaltavia.hewbrewbibletools;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import cargauge.customlistview4.customlistview5;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class comparison extends AppCompatActivity implements B4AActivity {

	/**
	 * Shared by all instances; set when WaitForLayout has handled the first layout of the current
	 * instance, so the poll stops.
	 */
	static boolean afterFirstLayout;
	/**
	 * When true, onPause still raises activity_pause but keeps the activity marked running and
	 * keeps mostCurrent.
	 */
	public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
	/**
	 * The live instance. Every static event sub reads its views through this field, and onPause
	 * nulls it when the activity really pauses.
	 */
	public static comparison mostCurrent;
	/**
	 * The last paused instance that was not finishing; a new onCreate finishes it so only one copy
	 * stays alive.
	 */
	public static WeakReference<Activity> previousOne;
    /**
     * Process-wide context, created once by the first onCreate and reused by every later instance.
     */
    public static BA processBA;
	/**
	 * True only until the first activity_create has been raised, so that event receives firstTime
	 * = true exactly once per process.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
/**
 * Base translate URL set in _globals; it ends with the target-language parameter, so a language
 * code is appended directly.
 */
public static String _whaturl = "";
/**
 * 0-based row of the comparison list last tapped; the translate functions use it to choose the
 * target language.
 */
public static int _whatindex = 0;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
	 ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists, so the lookup runs only on the first key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ACToolbarLightWrapper _toolbar = null;
public customlistview5 _clvcomparison = null;
public ButtonWrapper _btnnext = null;
public ButtonWrapper _btnprevious = null;
public PanelWrapper _pnlcomparison = null;
public SpinnerWrapper _spnbook = null;
public SpinnerWrapper _spnchapter = null;
public SpinnerWrapper _spnverse = null;
public Phone.PhoneIntents _phoneintents = null;
public ButtonWrapper _btncancel = null;
public ButtonWrapper _btntranslate = null;
public ButtonWrapper _btnbiblesays = null;
public customlistview _clvtranslate = null;
public PanelWrapper _pnltranslate = null;
public PanelWrapper _pnltranslatecomponent = null;
public B4XViewWrapper _chktranslateitem = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkselectall = null;
public B4XViewWrapper.XUI _xui = null;
public dateutils _dateutils = null;
public main _main = null;
public bible _bible = null;
public biblesays _biblesays = null;
public search _search = null;
public noteviewer _noteviewer = null;
public logviewer _logviewer = null;
public highlight _highlight = null;
public about _about = null;
public starter _starter = null;
public deciphering _deciphering = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so WaitForLayout and the static subs target this new instance.
        mostCurrent = this;
		// Only the first creation in the process builds the process BA and loads its subs; later
		// creations instead finish any older instance still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.comparison");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (comparison).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView, otherwise Android throws, so the window
        // flags are set here.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the previous instance's activity BA; the new one is only published in
        // afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the layout poll started below runs for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; when it returns true the 5 ms layout poll is
        // scheduled here directly.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a real width. It then fixes that size in the
	 * layout params and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The instance may already be paused, since onPause nulls mostCurrent, so the poll
			// stops.
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into explicit layout params, so the root keeps these pixel
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA, then runs process globals, globals, activity_create and
	 * activity_resume in that order. The mostCurrent checks stop if a newer instance took over in
	 * between.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.comparison");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode only: SHELL is raised on the first run, then CREATE with the context objects,
        // and the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zaltavia.hewbrewbibletools.comparison", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must run before activity_create, because the create sub calls methods on the
        // view wrappers that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (comparison) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Later recreations, such as after rotation, pass firstTime = false to activity_create.
		isFirst = false;
		// activity_create can switch to a newer instance, in which case this one must not raise
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (comparison) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11; it is called by reflection so the menu is
        // rebuilt from menuItems.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items added from code; onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when a handler exists and lets a hook build the menu.
	 * Otherwise it adds every collected item, and returns false when there are none, so no menu is
	 * shown.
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
			final MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so addToBar items appear in the
				        // bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
					}
			}
			// The event name is lowercased with the framework culture so it matches the lowercase
			// sub names raised elsewhere.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home or up arrow goes to activity_actionbarhomeclick, which finishes this activity.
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
    // Always returns true so the menu is shown, whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
    
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the item's <eventname>_click event, passing the title as sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handed to customlistview initialization and similar calls as the target for sub
     * lookups.
     */
    public static Class<?> getObject() {
		return comparison.class;
	}
	/**
	 * A hook may consume the key first. If activity_keypress exists, Back on API 18 and later is
	 * handled on a later message and reported as consumed at once. Other keys run the sub
	 * synchronously and fall through to the default when it returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * Runs activity_keypress and applies its result. null or true means consumed, and false for
	 * Back finishes the activity here, because the key was already reported as handled.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// With _activity_keypress, false comes back when the translate panel is hidden, so
			// Back then closes the activity.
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
    /**
     * Mirrors onKeyDown for key release: a true or null result from activity_keyup consumes the
     * key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Makes getIntent return the newest intent for code that reads it later.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignored before the first layout has finished and for stale instances. It closes message
     * boxes and raises activity_pause with isFinishing as UserClosed. Unless dontPause is set it
     * marks the activity paused and clears mostCurrent.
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
            BA.LogInfo("** Activity (comparison) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (comparison) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance left alive is remembered weakly so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing by the next onCreate.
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
     * Raises activity_resume on a later message, only if the instance that posted it is still
     * mostCurrent by then.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            comparison current = mostCurrent;
            // Another instance took over, or this one paused again, before the message ran.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (comparison) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Lets framework objects waiting for a result receive it before hooks run.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which allocates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises activity_permissionresult once per permission; a grant result of 0,
     * PackageManager.PERMISSION_GRANTED, becomes true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs the main activity's process globals by reflection. Any failure is wrapped in a
     * RuntimeException, so creation stops instead of continuing half set up.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * The toolbar home arrow just closes this activity.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
		mostCurrent._activity.Finish();
	return "";
}
/**
 * Order matters: _initlistview sizes the list from the toolbar and bottom panel heights, so those
 * layouts must be loaded first. The book spinner is filled last.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
		_inittoolbar();
	_initcomponent();
	_initlistview();
	_inittranslatelistview();
	_loadbook();
	return "";
}
/**
 * Back closes the translate panel when it is open and reports the key as handled. Otherwise false
 * lets HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
		if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) {
			if (mostCurrent._pnltranslate.getVisible()) {
				_btncancel_click();
			} else {
				return false;
			}
			
			return true;
		}
		else
			return false;
	
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
		
	return "";
}
public static String  _activity_resume() throws Exception{
		
	return "";
}
/**
 * Collects the text of every checked word, in list order, and joins the words with single spaces;
 * for example, "a", "b" and "c" become "a b c". The string goes to biblesays.FromBibleForm through
 * CallSubDelayed2; nothing is sent when no word is checked.
 */
public static String  _btnbiblesays_click() throws Exception{
		List _pidlist = null;
		B4XViewWrapper _tmpview = null;
		B4XViewWrapper _checkbox = null;
		StringBuilderWrapper _sb = null;
		int _i = 0;
		int _s = 0;
		_pidlist = new List();
		_pidlist.Initialize();
		{
		final int step6 = 1;
		// For an empty list the limit is -1, so the loop body never runs.
		final int limit6 = (int) (mostCurrent._clvtranslate._getsize()-1);
		_i = (int) (0) ;
		for (;_i <= limit6 ;_i = _i + step6 ) {
			_tmpview = mostCurrent._clvtranslate._getpanel(_i);
			// Each row panel's first child is its checkbox, loaded from the translatecellItem
			// layout.
			_checkbox = _tmpview.GetView((int) (0));
			if (_checkbox.getChecked()) {
				_pidlist.Add((Object)(_checkbox.getText()));};
			 }
		};
		_sb = new StringBuilderWrapper();
		_sb.Initialize();
		{
		final int step36 = 1;
		final int limit36 = (int) (_pidlist.getSize()-1);
		_s = (int) (0) ;
		for (;_s <= limit36 ;_s = _s + step36 ) {
			// The last word gets no trailing space.
			if (_s==_pidlist.getSize()-1) {
				_sb.Append(BA.ObjectToString(_pidlist.Get(_s)));
			}else {
				_sb.Append(BA.ObjectToString(_pidlist.Get(_s)) + " ");
			};
		}
};
		if (_sb.ToString().length()>0) {
			anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,biblesays.getObject(),"FromBibleForm",(Object)(_sb.ToString()));
		};
		return "";
	}
/**
 * Returns from the word list to the verse comparison. Clearing _clvtranslate removes the old
 * words, and Select All is hidden again.
 */
public static String  _btncancel_click() throws Exception{
		mostCurrent._pnltranslate.setVisible(anywheresoftware.b4a.keywords.Common.False);
		mostCurrent._pnlcomparison.setVisible(anywheresoftware.b4a.keywords.Common.True);
		mostCurrent._pnltranslatecomponent.setVisible(anywheresoftware.b4a.keywords.Common.False);
		mostCurrent._clvtranslate._clear();
		mostCurrent._chkselectall.setVisible(anywheresoftware.b4a.keywords.Common.False);
		return "";
	}
public static String  _btnnext_click() throws Exception{
		_nextsingleverse();
		return "";
	}
public static String  _btnprevious_click() throws Exception{
		_previoussingleverse();
		return "";
	}
/**
 * Same collection of checked words as _btnbiblesays_click. With at least one word checked, it
 * opens a translation for the row stored in _whatindex.
 */
public static String  _btntranslate_click() throws Exception{
		List _pidlist = null;
		B4XViewWrapper _tmpview = null;
		B4XViewWrapper _checkbox = null;
		int _i = 0;
		_pidlist = new List();
		_pidlist.Initialize();
		{
		final int step6 = 1;
		final int limit6 = (int) (mostCurrent._clvtranslate._getsize()-1);
		_i = (int) (0) ;
		for (;_i <= limit6 ;_i = _i + step6 ) {
			_tmpview = mostCurrent._clvtranslate._getpanel(_i);
			_checkbox = _tmpview.GetView((int) (0));
			if (_checkbox.getChecked()) {
				_pidlist.Add((Object)(_checkbox.getText()));};
			 }
		};
		if (_pidlist.getSize()>0) {
			_exportpidlistselected(_pidlist,_whatindex);
		};
		return "";
	}
/**
 * Applies the Select All state to the checkbox of every word row.
 */
public static String  _chkselectall_checkedchange(boolean _checked) throws Exception{
		int _i = 0;
		B4XViewWrapper _tmpview = null;
		{
		final int step1 = 1;
		final int limit1 = (int) (mostCurrent._clvtranslate._getsize()-1);
		_i = (int) (0) ;
		for (;_i <= limit1 ;_i = _i + step1 ) {
			_tmpview = mostCurrent._clvtranslate._getpanel(_i);
			_tmpview.GetView((int) (0)).setChecked(_checked);
		}
};
		return "";
	}
/**
 * Saves the tapped row for the later translation and splits its text into words with deciphering.
 * Each non-empty word becomes a checkbox row. The translate panel replaces the comparison panel
 * only when at least one word was added.
 */
public static String  _clvcomparison_itemclick(int _index,Object _value) throws Exception{
		List _plist = null;
		int _x = 0;
			_whatindex = _index;
			_plist = deciphering._filterparsehbtextfortab(mostCurrent.activityBA,BA.ObjectToString(_value));
			mostCurrent._clvtranslate._clear();
			{
			final int step7 = 1;
			final int limit7 = (int) (_plist.getSize()-1);
			_x = (int) (0) ;
			for (;_x <= limit7 ;_x = _x + step7 ) {
				if (BA.ObjectToString(_plist.Get(_x)).length()>0) {
					// The value is "Item #" plus the word's position in the parsed list, so
					// skipped empty entries leave gaps in the numbering.
					mostCurrent._clvtranslate._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_createlistitem(BA.ObjectToString(_plist.Get(_x))).getObject()))),"Item #" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_x)));
				};
			}
};
			if (mostCurrent._clvtranslate._getsize()>0) {
				mostCurrent._pnltranslate.setVisible(anywheresoftware.b4a.keywords.Common.True);
				mostCurrent._pnltranslate.BringToFront();
				mostCurrent._pnltranslatecomponent.setVisible(anywheresoftware.b4a.keywords.Common.True);
				mostCurrent._pnltranslatecomponent.BringToFront();
				mostCurrent._pnlcomparison.setVisible(anywheresoftware.b4a.keywords.Common.False);
				mostCurrent._chkselectall.setVisible(anywheresoftware.b4a.keywords.Common.True);
				// Select All starts unchecked for each new word list.
				mostCurrent._chkselectall.setChecked(anywheresoftware.b4a.keywords.Common.False);
				// Starts the word list at its first word.
				mostCurrent._clvtranslate._scrolltoitem((int) (0));
			};
		return "";
	}
/**
 * Builds one word row: a white panel as wide as the word list and 60 dip high, holding the
 * translatecellItem layout.
 */
public static PanelWrapper  _createlistitem(String _item) throws Exception{
		B4XViewWrapper _p = null;
		_p = B4XViewWrapper.XUI.CreatePanel(processBA,"");
		_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvtranslate._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
		_p.LoadLayout("translatecellItem",mostCurrent.activityBA);
		_p.setColor(B4XViewWrapper.XUI.Color_White);
		// LoadLayout has just bound _chktranslateitem to the checkbox inside this panel, so the
		// text lands on this row only.
		mostCurrent._chktranslateitem.setText(BA.ObjectToCharSequence(_item));
		return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.getObject()));
	}
/**
 * Works out the testament from the selected book and picks the translate function that matches the
 * current row order. Formats 0 to 3 share the Hebrew-first mapping; any other value matches no
 * case, so nothing opens.
 */
public static String  _exportpidlistselected(List _plist,int _windex) throws Exception{
		String _whatbook = "";
		boolean _isnt = false;
		_whatbook = mostCurrent._spnbook.getSelectedItem();
		// Books after the 39th belong to the New Testament
		if ((int)(Double.parseDouble(deciphering._getbookindexbyname(mostCurrent.activityBA,_whatbook,4)))>39) {
			_isnt = anywheresoftware.b4a.keywords.Common.True;
		}else {
			_isnt = anywheresoftware.b4a.keywords.Common.False;
		};
		switch (BA.switchObjectToInt(starter._bibleformat,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
		case 0: case 1: case 2: case 3:
			_gettranslatehebrew(_plist,_windex,_isnt);
			break;
		case 4:
			_gettranslatekjv(_plist,_windex,_isnt);
			break;
		case 5:
			_gettranslatenasb(_plist,_windex,_isnt);
			break;
		case 6:
			_gettranslategreek(_plist,_windex,_isnt);
			break;
		}
;
		return "";
	}
/**
 * Moves the spinners to the given book, chapter and verse, which are 0-based indexes sent as
 * strings. Book and chapter are applied before the verse because the chapter handler and the verse
 * rendering read the book and chapter spinners' selections.
 */
public static String  _fromotherform(starter._typebibleformvalues _bval) throws Exception{
		// The empty value stops the book handler from rendering verse 0; the verse step at the end
		// renders the verse that was asked for.
		_spnbook_itemclick((int) (Double.parseDouble(_bval.BibleBook3)),"");
		mostCurrent._spnbook.setSelectedIndex((int) (Double.parseDouble(_bval.BibleBook3)));
		_spnchapter_itemclick((int) (Double.parseDouble(_bval.BibleChapter3)),"");
		mostCurrent._spnchapter.setSelectedIndex((int) (Double.parseDouble(_bval.BibleChapter3)));
		_spnverse_itemclick((int) (Double.parseDouble(_bval.BibleVerse3)),"");
		mostCurrent._spnverse.setSelectedIndex((int) (Double.parseDouble(_bval.BibleVerse3)));
		return "";
	}
/**
 * Same sequence as _fromotherform, but resets to the first verse of the first chapter of the first
 * book.
 */
public static String  _fromotherform2() throws Exception{
		_spnbook_itemclick((int) (0),"");
		mostCurrent._spnbook.setSelectedIndex((int) (0));
		_spnchapter_itemclick((int) (0),"");
		mostCurrent._spnchapter.setSelectedIndex((int) (0));
		_spnverse_itemclick((int) (0),"");
		mostCurrent._spnverse.setSelectedIndex((int) (0));
		return "";
	}
/**
 * Joins the words with %20; for example, "a" and "b" give "a%20b". It then opens the translate URL
 * with the chosen target code and the words as the text parameter.
 */
public static String  _gettranslategreek(List _plist,int _windex,boolean _isnt) throws Exception{
		StringBuilderWrapper _sb = null;
		String _to = "";
		int _s = 0;
		_sb = new StringBuilderWrapper();
		_sb.Initialize();
		{
		final int step3 = 1;
		final int limit3 = (int) (_plist.getSize()-1);
		_s = (int) (0) ;
		for (;_s <= limit3 ;_s = _s + step3 ) {
			if (_s==_plist.getSize()-1) {
				_sb.Append(BA.ObjectToString(_plist.Get(_s)));
			}else {
				_sb.Append(BA.ObjectToString(_plist.Get(_s)) + "%20");
			};
		}
};
		// The index is the tapped comparison row. Here row 0 holds the Greek text (target "en"),
		// while rows 1 and 2 are KJV and NASB, whose target depends on the testament.
		switch (_windex) {
		case 0:
			_to = "en";
			break;
		case 1: case 2:
			if (_isnt) {
				_to = "el";
			}else {
				_to = "iw";
			};
			break;
		}
;
		// For row 1 of a New Testament book this gives the base URL + "el&text=" + the joined
		// words; the service detects the source language itself.
		anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(_whaturl+_to+"&text="+BA.ObjectToString(_sb))));
		return "";
	}
/**
 * Used for formats 0 to 3, whose list starts with the Hebrew or Greek row. Row 0 goes to English
 * ("en"); the KJV and NASB rows go to Greek ("el") in the New Testament and to Hebrew ("iw")
 * otherwise.
 */
public static String  _gettranslatehebrew(List _plist,int _windex,boolean _isnt) throws Exception{
		StringBuilderWrapper _sb = null;
		String _to = "";
		int _s = 0;
		_sb = new StringBuilderWrapper();
		_sb.Initialize();
		{
		final int step3 = 1;
		final int limit3 = (int) (_plist.getSize()-1);
		_s = (int) (0) ;
		for (;_s <= limit3 ;_s = _s + step3 ) {
			if (_s==_plist.getSize()-1) {
				_sb.Append(BA.ObjectToString(_plist.Get(_s)));
			}else {
				_sb.Append(BA.ObjectToString(_plist.Get(_s)) + "%20");
			};
		}
};
		// The comparison list always holds three rows, since every book is either under 39 or over
		// 38 after the 0-based shift, so only indexes 0 to 2 reach this switch.
		switch (_windex) {
		case 0:
			_to = "en";
			break;
		case 1: case 2:
			if (_isnt) {
				_to = "el";
			}else {
				_to = "iw";
			};
			break;
		}
;
		anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(_whaturl+_to+"&text="+BA.ObjectToString(_sb))));
		return "";
	}
/**
 * Same word joining as the other translate functions; only the row-to-language switch differs.
 */
public static String  _gettranslatekjv(List _plist,int _windex,boolean _isnt) throws Exception{
		StringBuilderWrapper _sb = null;
		String _to = "";
		int _s = 0;
		_sb = new StringBuilderWrapper();
		_sb.Initialize();
		{
		final int step3 = 1;
		final int limit3 = (int) (_plist.getSize()-1);
		_s = (int) (0) ;
		for (;_s <= limit3 ;_s = _s + step3 ) {
			if (_s==_plist.getSize()-1) {
				_sb.Append(BA.ObjectToString(_plist.Get(_s)));
			}else {
				_sb.Append(BA.ObjectToString(_plist.Get(_s)) + "%20");
			};
		}
};
		// With KJV first, rows 0 and 1 here are KJV and NASB, whose target depends on the testament,
		// and row 2 holds the source-language text (target "en"); when the Greek and Hebrew rows are
		// added in other orders, this mapping is what changes.
		switch (_windex) {
		case 0: case 1:
			if (_isnt) {
				_to = "el";
			}else {
				_to = "iw";
			};
			break;
		case 2:
			_to = "en";
			break;
		}
;
		anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(_whaturl+_to+"&text="+BA.ObjectToString(_sb))));
		return "";
	}
/**
 * NASB order puts NASB and KJV first and the source-language row last, so its mapping matches the
 * KJV one.
 */
public static String  _gettranslatenasb(List _plist,int _windex,boolean _isnt) throws Exception{
		StringBuilderWrapper _sb = null;
		String _to = "";
		int _s = 0;
		_sb = new StringBuilderWrapper();
		_sb.Initialize();
		{
		final int step3 = 1;
		final int limit3 = (int) (_plist.getSize()-1);
		_s = (int) (0) ;
		for (;_s <= limit3 ;_s = _s + step3 ) {
			if (_s==_plist.getSize()-1) {
				_sb.Append(BA.ObjectToString(_plist.Get(_s)));
			}else {
				_sb.Append(BA.ObjectToString(_plist.Get(_s)) + "%20");
			};
		}
};
		// Rows 0 and 1 are the English versions, so they go to Greek or Hebrew by testament; row
		// 2, the source text, goes to English.
		switch (_windex) {
		case 0: case 1:
			if (_isnt) {
				_to = "el";
			}else {
				_to = "iw";
			};
			break;
		case 2:
			_to = "en";
			break;
		}
;
		anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(_whaturl+_to+"&text="+BA.ObjectToString(_sb))));
		return "";
	}
/**
 * Allocates fresh wrappers for the activity being created; they are bound to real views when the
 * layouts load. It also sets the translate base URL and clears the tapped row.
 */
public static String  _globals() throws Exception{
		mostCurrent._toolbar = new ACToolbarLightWrapper();
		mostCurrent._clvcomparison = new customlistview5();
		mostCurrent._btnnext = new ButtonWrapper();
		mostCurrent._btnprevious = new ButtonWrapper();
		mostCurrent._pnlcomparison = new PanelWrapper();
		mostCurrent._spnbook = new SpinnerWrapper();
		mostCurrent._spnchapter = new SpinnerWrapper();
		mostCurrent._spnverse = new SpinnerWrapper();
		// sl=auto leaves source detection to the service, and tl= is left open for the code added
		// by the translate functions.
		_whaturl = "https://translate.google.com/#view=home&op=translate&sl=auto&tl=";
		mostCurrent._phoneintents = new Phone.PhoneIntents();
		mostCurrent._btncancel = new ButtonWrapper();
		mostCurrent._btntranslate = new ButtonWrapper();
		mostCurrent._btnbiblesays = new ButtonWrapper();
		mostCurrent._clvtranslate = new customlistview();
		mostCurrent._pnltranslate = new PanelWrapper();
		mostCurrent._pnltranslatecomponent = new PanelWrapper();
		mostCurrent._chktranslateitem = new B4XViewWrapper();
		mostCurrent._chkselectall = new CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._xui = new B4XViewWrapper.XUI();
		_whatindex = (int) (0);
		return "";
	}
/**
 * Loads the spinner and button layout, then pins its panel to the bottom: top = 100%y minus its
 * height. For example, 1920 − 200 = 1720 px.
 */
public static String  _initcomponent() throws Exception{
		mostCurrent._activity.LoadLayout("comparisoncomponent",mostCurrent.activityBA);
		mostCurrent._pnlcomparison.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pnlcomparison.getHeight()));
		return "";
	}
/**
 * Places the comparison list between toolbar and bottom panel. For example, a 1920 px screen, a
 * 150 px toolbar and a 200 px panel give a list 1570 px high. The "clvComparison" prefix routes
 * taps to _clvcomparison_itemclick.
 */
public static String  _initlistview() throws Exception{
		mostCurrent._clvcomparison._initialize(mostCurrent.activityBA,comparison.getObject(),"clvComparison");
		mostCurrent._activity.AddView((android.view.View)(mostCurrent._clvcomparison._asview().getObject()),(int) (0),mostCurrent._toolbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight()-mostCurrent._pnlcomparison.getHeight()));
		mostCurrent._clvcomparison._settextbackgroundcolor(anywheresoftware.b4a.keywords.Common.Colors.White);
		mostCurrent._clvcomparison._settextfontcolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
		mostCurrent._clvcomparison._settext2fontcolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
		// On API 23 and earlier the dividers are light gray; on newer devices they are white like
		// the item background.
		if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<=23) {
			mostCurrent._clvcomparison._setdividercolor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
		}else {
			mostCurrent._clvcomparison._setdividercolor(anywheresoftware.b4a.keywords.Common.Colors.White);
		};
		mostCurrent._clvcomparison._settextfontsize((int) (18));
		mostCurrent._clvcomparison._settext2fontsize((int) (16));
		mostCurrent._clvcomparison._setdividerheight((int) (5));
		mostCurrent._clvcomparison._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
		mostCurrent._clvcomparison._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
		mostCurrent._clvcomparison._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.True;
		mostCurrent._clvcomparison._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
		mostCurrent._clvcomparison._seticonsize((int) (25));
		mostCurrent._clvcomparison._seticonsizemenu((int) (25));
		mostCurrent._clvcomparison._setcornerradiusnonmenu((int) (5));
		mostCurrent._clvcomparison._defaultelevation = (int) (10);
		return "";
	}
/**
 * Loads the toolbar layout and shows the up arrow. It also adds a 120×40 dip "Select All"
 * checkbox, centred in the toolbar, that stays hidden until a word list is shown. The
 * "chkSelectAll" prefix routes its changes to _chkselectall_checkedchange.
 */
public static String  _inittoolbar() throws Exception{
		ACActionBar _ab = null;
		mostCurrent._activity.LoadLayout("toolbar",mostCurrent.activityBA);
		_ab = new ACActionBar();
		_ab.Initialize(mostCurrent.activityBA);
		_ab.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
		_ab.setHomeVisible(anywheresoftware.b4a.keywords.Common.True);
		mostCurrent._toolbar.InitMenuListener();
		mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Comparison Mode"));
		mostCurrent._chkselectall.Initialize(mostCurrent.activityBA,"chkSelectAll");
		mostCurrent._toolbar.AddView((View)(mostCurrent._chkselectall.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
		mostCurrent._chkselectall.setText(BA.ObjectToCharSequence("Select All"));
		mostCurrent._chkselectall.setVisible(anywheresoftware.b4a.keywords.Common.False);
		return "";
	}
/**
 * This layout holds the word list, its panels and the cancel, translate and biblesays buttons.
 */
public static String  _inittranslatelistview() throws Exception{
		mostCurrent._activity.LoadLayout("translatelist",mostCurrent.activityBA);
		return "";
	}
/**
 * Fills the book spinner with book names from deciphering for format 4; spinner index + 1 is the
 * book number used elsewhere.
 */
public static String  _loadbook() throws Exception{
		mostCurrent._spnbook.Clear();
		mostCurrent._spnbook.AddAll(deciphering._getbooks(mostCurrent.activityBA,4));
		return "";
	}
/**
 * Fills the chapter spinner with "1" up to the chapter count of the 1-based book; a count of 0
 * leaves it empty.
 */
public static String  _loadchapters(String _bookindex) throws Exception{
		int _counter = 0;
		mostCurrent._spnchapter.Clear();
		_counter = deciphering._getchapters(mostCurrent.activityBA,_bookindex,4);
		for (int _x = 1; _x <= _counter; _x++) {
			mostCurrent._spnchapter.Add(BA.NumberToString(_x));
		}
		return "";
	}
/**
 * Same as _loadchapters for verses; note that the chapter argument comes before the book.
 */
public static String  _loadverses(String _chapterindex,String _bookindex) throws Exception{
		int _counter = 0;
		mostCurrent._spnverse.Clear();
		_counter = deciphering._getverses(mostCurrent.activityBA,_chapterindex,_bookindex);
		for (int _x = 1; _x <= _counter; _x++) {
			mostCurrent._spnverse.Add(BA.NumberToString(_x));
		}
		return "";
	}
/**
 * Advances one verse, rolling over to verse 1 of the next chapter and then to chapter 1 of the
 * next book. At the last verse of the last book nothing happens. Each step runs the handler with
 * an empty value before setting the index, and the verse handler renders the result.
 */
public static String  _nextsingleverse() throws Exception{
			if (mostCurrent._spnverse.getSize()==0) {
				return "";
			};
			// The verse is the last of its chapter, so the chapter or book has to move.
			if (mostCurrent._spnverse.getSelectedIndex()>=(mostCurrent._spnverse.getSize()-1)) {
				if (mostCurrent._spnchapter.getSelectedIndex()>=(mostCurrent._spnchapter.getSize()-1)) {
					if (mostCurrent._spnbook.getSelectedIndex()<(mostCurrent._spnbook.getSize()-1)) {
						// The book handler reloads chapters and verses for the next book before
						// the spinner moves; the +1 is read before setSelectedIndex, so both calls
						// use the same index.
						_spnbook_itemclick((int) (mostCurrent._spnbook.getSelectedIndex()+1),(Object)(""));
						mostCurrent._spnbook.setSelectedIndex((int) (mostCurrent._spnbook.getSelectedIndex()+1));
						_spnchapter_itemclick((int) (0),(Object)(""));
						mostCurrent._spnchapter.setSelectedIndex((int) (0));
						_spnverse_itemclick((int) (0),(Object)(""));
						mostCurrent._spnverse.setSelectedIndex((int) (0));
					};
				}else {
					_spnchapter_itemclick((int) (mostCurrent._spnchapter.getSelectedIndex()+1),(Object)(""));
					mostCurrent._spnchapter.setSelectedIndex((int) (mostCurrent._spnchapter.getSelectedIndex()+1));
					_spnverse_itemclick((int) (0),(Object)(""));
					mostCurrent._spnverse.setSelectedIndex((int) (0));
				};
			}else {
				_spnverse_itemclick((int) (mostCurrent._spnverse.getSelectedIndex()+1),(Object)(""));
				mostCurrent._spnverse.setSelectedIndex((int) (mostCurrent._spnverse.getSelectedIndex()+1));
			};
		return "";
	}
/**
 * Steps back one verse, landing on the last verse of the previous chapter, or the last chapter and
 * verse of the previous book. At the first verse of the first book nothing happens.
 */
public static String  _previoussingleverse() throws Exception{
			if (mostCurrent._spnverse.getSize()==0) {
				return "";
			};
			if (mostCurrent._spnverse.getSelectedIndex()<=0) {
				if (mostCurrent._spnchapter.getSelectedIndex()<=0) {
					if (mostCurrent._spnbook.getSelectedIndex()>0) {
						_spnbook_itemclick((int) (mostCurrent._spnbook.getSelectedIndex()-1),(Object)(""));
						mostCurrent._spnbook.setSelectedIndex((int) (mostCurrent._spnbook.getSelectedIndex()-1));
						// Read after the book handler has reloaded the chapters, so size − 1 is
						// the new book's last chapter.
						_spnchapter_itemclick((int) (mostCurrent._spnchapter.getSize()-1),(Object)(""));
						mostCurrent._spnchapter.setSelectedIndex((int) (mostCurrent._spnchapter.getSize()-1));
						// Likewise, the chapter handler has just reloaded the verses, so this
						// selects the last verse of that chapter.
						_spnverse_itemclick((int) (mostCurrent._spnverse.getSize()-1),(Object)(""));
						mostCurrent._spnverse.setSelectedIndex((int) (mostCurrent._spnverse.getSize()-1));
					};
				}else {
					_spnchapter_itemclick((int) (mostCurrent._spnchapter.getSelectedIndex()-1),(Object)(""));
					mostCurrent._spnchapter.setSelectedIndex((int) (mostCurrent._spnchapter.getSelectedIndex()-1));
					_spnverse_itemclick((int) (mostCurrent._spnverse.getSize()-1),(Object)(""));
					mostCurrent._spnverse.setSelectedIndex((int) (mostCurrent._spnverse.getSize()-1));
				};
			}else {
				_spnverse_itemclick((int) (mostCurrent._spnverse.getSelectedIndex()-1),(Object)(""));
				mostCurrent._spnverse.setSelectedIndex((int) (mostCurrent._spnverse.getSelectedIndex()-1));
			};
		return "";
	}
public static String  _process_globals() throws Exception{
		return "";
	}
/**
 * Each call starts a new state machine at state 0 with a null parent; all view access goes through
 * mostCurrent.
 */
public static void  _setlistviewgreektop(int _position) throws Exception{
		new ResumableSub_SetListViewGreekTop(null,_position).resume(processBA, null);
	}
public static void  _setlistviewhebrewtop(int _position) throws Exception{
		new ResumableSub_SetListViewHebrewTop(null,_position).resume(processBA, null);
	}
public static void  _setlistviewkjvtop(int _position) throws Exception{
		new ResumableSub_SetListViewKJVTop(null,_position).resume(processBA, null);
	}
public static void  _setlistviewnasbtop(int _position) throws Exception{
		new ResumableSub_SetListViewNASBTop(null,_position).resume(processBA, null);
	}
/**
 * Takes a 0-based book position and works with 1-based numbers. It clears the comparison, loads
 * the chapters, selects chapter 1 and loads its verses. Only a real tap, whose value is non-empty,
 * also renders verse 1; code callers pass "" and render the verse themselves.
 */
public static String  _spnbook_itemclick(int _position,Object _value) throws Exception{
		mostCurrent._clvcomparison._clear();
		_loadchapters(BA.NumberToString((_position+1)));
		mostCurrent._spnchapter.setSelectedIndex((int) (0));
		_loadverses(BA.NumberToString((mostCurrent._spnchapter.getSelectedIndex()+1)),BA.NumberToString((_position+1)));
		if (anywheresoftware.b4a.keywords.Common.Not(_value.equals(""))) {
			_spnverse_itemclick((int) (0),(Object)(""));
			mostCurrent._spnverse.setSelectedIndex((int) (0));
		};
		return "";
	}
/**
 * Same pattern for a chapter, reading the book from the book spinner's current selection.
 */
public static String  _spnchapter_itemclick(int _position,Object _value) throws Exception{
		mostCurrent._clvcomparison._clear();
		_loadverses(BA.NumberToString((_position+1)),BA.NumberToString((mostCurrent._spnbook.getSelectedIndex()+1)));
		if (anywheresoftware.b4a.keywords.Common.Not(_value.equals(""))) {
			_spnverse_itemclick((int) (0),(Object)(""));
			mostCurrent._spnverse.setSelectedIndex((int) (0));
		};
		return "";
	}
/**
 * Chooses the row order from starter._bibleformat: 4 puts KJV first, 5 NASB and 6 Greek; every
 * other value uses the Hebrew-first order.
 */
public static String  _spnverse_itemclick(int _position,Object _value) throws Exception{
		if (starter._bibleformat==4) {
			_setlistviewkjvtop(_position);
		}else 
{ 
		if (starter._bibleformat==5) {
			_setlistviewnasbtop(_position);
		}else 
{ 
		if (starter._bibleformat==6) {
			_setlistviewgreektop(_position);
		}else {
			_setlistviewhebrewtop(_position);
		}}}
;
		return "";
	}
/**
 * The toolbar back arrow first closes an open word list; only otherwise does it close the
 * activity.
 */
public static String  _toolbar_navigationitemclick() throws Exception{
		if (mostCurrent._pnltranslate.getVisible()) {
			_btncancel_click();
		}else {
			mostCurrent._activity.Finish();
		};
		return "";
	}

/**
 * Fills the comparison list with NASB, then KJV, then the Hebrew row for books before 40 or the
 * Greek row for later ones. It then sets the toolbar subtitle, sleeps 5 ms and scrolls to the top.
 * state, kept by the base class, chooses the next step; -1 ends it.
 */
public static class ResumableSub_SetListViewNASBTop extends BA.ResumableSub {
		int _startverse = 0;
		CSBuilder _csbuild1 = null;
		CSBuilder _csbuild2 = null;
		CSBuilder _csbuild3 = null;
		CSBuilder _csbuild4 = null;
		CSBuilder _csbuild5 = null;
		CSBuilder _csbuild6 = null;
		CSBuilder _csbuild7 = null;
		CSBuilder _csbuild8 = null;
		String _whatbook = "";
		String _whatbook2 = "";
		String _whatchapter = "";
		comparison parent;
		int _position;

		public ResumableSub_SetListViewNASBTop(comparison parent, int _position) {
			this.parent = parent;
			this._position = _position;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					mostCurrent._clvcomparison._clear();
					// The chapter and book offset from deciphering is added to the 0-based verse
					// position, so verse text is fetched by _position + _startverse + 1.
					_startverse = deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString(mostCurrent._spnchapter.getSelectedIndex()+1),BA.NumberToString(mostCurrent._spnbook.getSelectedIndex()+1));
					_csbuild1 = new CSBuilder();
					_csbuild2 = new CSBuilder();
					_csbuild3 = new CSBuilder();
					_csbuild4 = new CSBuilder();
					_csbuild5 = new CSBuilder();
					_csbuild6 = new CSBuilder();
					_csbuild7 = new CSBuilder();
					_csbuild8 = new CSBuilder();
					_csbuild1.Initialize();
					_csbuild2.Initialize();
					_csbuild3.Initialize();
					_csbuild4.Initialize();
					_csbuild5.Initialize();
					_csbuild6.Initialize();
					_csbuild7.Initialize();
					_csbuild8.Initialize();
					// Header: a 24-size black label, then the two Pops close its colour and size
					// spans, so the 14-size gray full name is styled separately.
					_csbuild3.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(NASB) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("New American Standard Bible")).PopAll();
					// Body: the verse from source 5 between line breaks, indented by three spaces;
					// the next row uses source 4 for KJV.
					_csbuild4.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,5)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild3,_csbuild4,_csbuild4.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					_csbuild1.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(KJV) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("King James Version")).PopAll();
					_csbuild2.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,4)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild1,_csbuild2,_csbuild2.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					_whatbook = "";
					_whatbook = deciphering._getbookindexbyname(mostCurrent.activityBA,mostCurrent._spnbook.getSelectedItem(),4);
					// Converts the 1-based book number to 0-based. For example, book 39 gives 38,
					// so the Hebrew row is added; book 40 gives 39, so the Greek row is added
					// instead.
					_whatbook = BA.NumberToString(Double.parseDouble(_whatbook)-1.0);
					break;
				case 1:
					// hebrew
					state = 4;
					// Below 39 jumps to state 3 to add the Hebrew row; otherwise state 4 is next.
					if (Double.parseDouble(_whatbook)<39.0) {
						state = 3;
					}
					break;
				case 3:
					state = 4;
					_csbuild5.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(Hebrew) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("Consonant")).PopAll();
					_csbuild6.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,0)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					// Unlike the other rows, the Hebrew header and text are aligned to the right.
					mostCurrent._clvcomparison._addtextitem2(_csbuild5,_csbuild6,_csbuild6.ToString(),"","",Common.Gravity.RIGHT,Common.Gravity.RIGHT,false,false,"","",true,"");
					break;
				case 4:
					// greek
					state = 7;
					// Exactly one of the two tests passes for a whole-number book, so the list
					// always ends with three rows.
					if (Double.parseDouble(_whatbook)>38.0) {
						state = 6;
					}
					break;
				case 6:
					state = 7;
					_csbuild7.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(Greek) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("Byzantine")).PopAll();
					_csbuild8.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,6)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild7,_csbuild8,_csbuild8.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					break;
				case 7:
					state = 8;
					_whatbook2 = "";
					_whatchapter = "";
					break;
				// States 8 to 13 read the book and chapter names only from non-empty spinners,
				// leaving blanks otherwise.
				case 8:
					state = 11;
					if (mostCurrent._spnbook.getSize()>0) {
						state = 10;
					}
					break;
				case 10:
					state = 11;
					_whatbook2 = mostCurrent._spnbook.getSelectedItem();
					break;
				case 11:
					state = 14;
					if (mostCurrent._spnchapter.getSize()>0) {
						state = 13;
					}
					break;
				case 13:
					state = 14;
					_whatchapter = mostCurrent._spnchapter.getSelectedItem();
					break;
				case 14:
					state = -1;
					// For example, book "Genesis", chapter "1" and position 2 give the subtitle
					// "Genesis 1:3".
					mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_whatbook2+" "+_whatchapter+":"+BA.NumberToString(_position+1)));
					// Sleep schedules this same object to resume later, and the return hands
					// control back. State 15 then runs on the next call.
					Common.Sleep(mostCurrent.activityBA,this,5);
					state = 15;
					return;
				case 15:
					state = -1;
					// Shows the first row once the sleep has passed.
					mostCurrent._clvcomparison._scrolltoitem(0);
					break;
				default:
					break;
				}
			}
		}
	}

/**
 * Same steps as the NASB sub, but the KJV row comes first, matching the row mapping used by
 * _gettranslatekjv.
 */
public static class ResumableSub_SetListViewKJVTop extends BA.ResumableSub {
		int _startverse = 0;
		CSBuilder _csbuild1 = null;
		CSBuilder _csbuild2 = null;
		CSBuilder _csbuild3 = null;
		CSBuilder _csbuild4 = null;
		CSBuilder _csbuild5 = null;
		CSBuilder _csbuild6 = null;
		CSBuilder _csbuild7 = null;
		CSBuilder _csbuild8 = null;
		String _whatbook = "";
		String _whatbook2 = "";
		String _whatchapter = "";
		comparison parent;
		int _position;

		public ResumableSub_SetListViewKJVTop(comparison parent, int _position) {
			this.parent = parent;
			this._position = _position;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					mostCurrent._clvcomparison._clear();
					_startverse = deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString(mostCurrent._spnchapter.getSelectedIndex()+1),BA.NumberToString(mostCurrent._spnbook.getSelectedIndex()+1));
					_csbuild1 = new CSBuilder();
					_csbuild2 = new CSBuilder();
					_csbuild3 = new CSBuilder();
					_csbuild4 = new CSBuilder();
					_csbuild5 = new CSBuilder();
					_csbuild6 = new CSBuilder();
					_csbuild7 = new CSBuilder();
					_csbuild8 = new CSBuilder();
					_csbuild1.Initialize();
					_csbuild2.Initialize();
					_csbuild3.Initialize();
					_csbuild4.Initialize();
					_csbuild5.Initialize();
					_csbuild6.Initialize();
					_csbuild7.Initialize();
					_csbuild8.Initialize();
					_csbuild1.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(KJV) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("King James Version")).PopAll();
					_csbuild2.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,4)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild1,_csbuild2,_csbuild2.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					_csbuild3.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(NASB) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("New American Standard Bible")).PopAll();
					_csbuild4.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,5)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild3,_csbuild4,_csbuild4.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					_whatbook = "";
					_whatbook = deciphering._getbookindexbyname(mostCurrent.activityBA,mostCurrent._spnbook.getSelectedItem(),4);
					// Example: book 41 becomes 40, which is above 38, so the Greek row follows the
					// two English rows.
					_whatbook = BA.NumberToString(Double.parseDouble(_whatbook)-1.0);
					break;
				case 1:
					// hebrew
					state = 4;
					if (Double.parseDouble(_whatbook)<39.0) {
						state = 3;
					}
					break;
				case 3:
					state = 4;
					_csbuild5.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(Hebrew) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("Consonant")).PopAll();
					_csbuild6.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,0)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild5,_csbuild6,_csbuild6.ToString(),"","",Common.Gravity.RIGHT,Common.Gravity.RIGHT,false,false,"","",true,"");
					break;
				case 4:
					// greek
					state = 7;
					if (Double.parseDouble(_whatbook)>38.0) {
						state = 6;
					}
					break;
				case 6:
					state = 7;
					_csbuild7.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(Greek) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("Byzantine")).PopAll();
					_csbuild8.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,6)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild7,_csbuild8,_csbuild8.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					break;
				case 7:
					state = 8;
					_whatbook2 = "";
					_whatchapter = "";
					break;
				case 8:
					state = 11;
					if (mostCurrent._spnbook.getSize()>0) {
						state = 10;
					}
					break;
				case 10:
					state = 11;
					_whatbook2 = mostCurrent._spnbook.getSelectedItem();
					break;
				case 11:
					state = 14;
					if (mostCurrent._spnchapter.getSize()>0) {
						state = 13;
					}
					break;
				case 13:
					state = 14;
					_whatchapter = mostCurrent._spnchapter.getSelectedItem();
					break;
				case 14:
					state = -1;
					mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_whatbook2+" "+_whatchapter+":"+BA.NumberToString(_position+1)));
					Common.Sleep(mostCurrent.activityBA,this,5);
					state = 15;
					return;
				case 15:
					state = -1;
					mostCurrent._clvcomparison._scrolltoitem(0);
					break;
				default:
					break;
				}
			}
		}
	}

/**
 * Order for formats other than 4 to 6: first the Hebrew or Greek row, chosen by testament, then
 * KJV and NASB added together in state 7. This gives rows 0, 1 and 2 as used by
 * _gettranslatehebrew.
 */
public static class ResumableSub_SetListViewHebrewTop extends BA.ResumableSub {
		int _startverse = 0;
		CSBuilder _csbuild1 = null;
		CSBuilder _csbuild2 = null;
		CSBuilder _csbuild3 = null;
		CSBuilder _csbuild4 = null;
		CSBuilder _csbuild5 = null;
		CSBuilder _csbuild6 = null;
		CSBuilder _csbuild7 = null;
		CSBuilder _csbuild8 = null;
		String _whatbook = "";
		String _whatbook2 = "";
		String _whatchapter = "";
		comparison parent;
		int _position;

		public ResumableSub_SetListViewHebrewTop(comparison parent, int _position) {
			this.parent = parent;
			this._position = _position;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					mostCurrent._clvcomparison._clear();
					_startverse = deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString(mostCurrent._spnchapter.getSelectedIndex()+1),BA.NumberToString(mostCurrent._spnbook.getSelectedIndex()+1));
					_csbuild1 = new CSBuilder();
					_csbuild2 = new CSBuilder();
					_csbuild3 = new CSBuilder();
					_csbuild4 = new CSBuilder();
					_csbuild5 = new CSBuilder();
					_csbuild6 = new CSBuilder();
					_csbuild7 = new CSBuilder();
					_csbuild8 = new CSBuilder();
					_csbuild1.Initialize();
					_csbuild2.Initialize();
					_csbuild3.Initialize();
					_csbuild4.Initialize();
					_csbuild5.Initialize();
					_csbuild6.Initialize();
					_csbuild7.Initialize();
					_csbuild8.Initialize();
					_whatbook = "";
					_whatbook = deciphering._getbookindexbyname(mostCurrent.activityBA,mostCurrent._spnbook.getSelectedItem(),4);
					// Computed in state 0 because states 1 and 4 test it before any row exists.
					_whatbook = BA.NumberToString(Double.parseDouble(_whatbook)-1.0);
					break;
				case 1:
					// hebrew
					state = 4;
					if (Double.parseDouble(_whatbook)<39.0) {
						state = 3;
					}
					break;
				case 3:
					state = 4;
					_csbuild5.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(Hebrew) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("Consonant")).PopAll();
					_csbuild6.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,0)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild5,_csbuild6,_csbuild6.ToString(),"","",Common.Gravity.RIGHT,Common.Gravity.RIGHT,false,false,"","",true,"");
					break;
				case 4:
					// greek
					state = 7;
					if (Double.parseDouble(_whatbook)>38.0) {
						state = 6;
					}
					break;
				case 6:
					state = 7;
					_csbuild7.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(Greek) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("Byzantine")).PopAll();
					_csbuild8.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,6)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild7,_csbuild8,_csbuild8.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					break;
				case 7:
					state = 8;
					// The English rows are built only here, after the source-language row, which
					// puts them at indexes 1 and 2.
					_csbuild1.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(KJV) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("King James Version")).PopAll();
					_csbuild2.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,4)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild1,_csbuild2,_csbuild2.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					_csbuild3.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(NASB) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("New American Standard Bible")).PopAll();
					_csbuild4.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,5)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild3,_csbuild4,_csbuild4.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					_whatbook2 = "";
					_whatchapter = "";
					break;
				case 8:
					state = 11;
					if (mostCurrent._spnbook.getSize()>0) {
						state = 10;
					}
					break;
				case 10:
					state = 11;
					_whatbook2 = mostCurrent._spnbook.getSelectedItem();
					break;
				case 11:
					state = 14;
					if (mostCurrent._spnchapter.getSize()>0) {
						state = 13;
					}
					break;
				case 13:
					state = 14;
					_whatchapter = mostCurrent._spnchapter.getSelectedItem();
					break;
				case 14:
					state = -1;
					mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_whatbook2+" "+_whatchapter+":"+BA.NumberToString(_position+1)));
					Common.Sleep(mostCurrent.activityBA,this,5);
					state = 15;
					return;
				case 15:
					state = -1;
					mostCurrent._clvcomparison._scrolltoitem(0);
					break;
				default:
					break;
				}
			}
		}
	}

/**
 * Greek-format order: the Greek test comes before the Hebrew test, then KJV and NASB. Since only
 * one of the two source rows is ever added, the list keeps the source row at index 0, as
 * _gettranslategreek expects.
 */
public static class ResumableSub_SetListViewGreekTop extends BA.ResumableSub {
		int _startverse = 0;
		CSBuilder _csbuild1 = null;
		CSBuilder _csbuild2 = null;
		CSBuilder _csbuild3 = null;
		CSBuilder _csbuild4 = null;
		CSBuilder _csbuild5 = null;
		CSBuilder _csbuild6 = null;
		CSBuilder _csbuild7 = null;
		CSBuilder _csbuild8 = null;
		String _whatbook = "";
		String _whatbook2 = "";
		String _whatchapter = "";
		comparison parent;
		int _position;

		public ResumableSub_SetListViewGreekTop(comparison parent, int _position) {
			this.parent = parent;
			this._position = _position;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					mostCurrent._clvcomparison._clear();
					_startverse = deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString(mostCurrent._spnchapter.getSelectedIndex()+1),BA.NumberToString(mostCurrent._spnbook.getSelectedIndex()+1));
					_csbuild1 = new CSBuilder();
					_csbuild2 = new CSBuilder();
					_csbuild3 = new CSBuilder();
					_csbuild4 = new CSBuilder();
					_csbuild5 = new CSBuilder();
					_csbuild6 = new CSBuilder();
					_csbuild7 = new CSBuilder();
					_csbuild8 = new CSBuilder();
					_csbuild1.Initialize();
					_csbuild2.Initialize();
					_csbuild3.Initialize();
					_csbuild4.Initialize();
					_csbuild5.Initialize();
					_csbuild6.Initialize();
					_csbuild7.Initialize();
					_csbuild8.Initialize();
					_whatbook = "";
					_whatbook = deciphering._getbookindexbyname(mostCurrent.activityBA,mostCurrent._spnbook.getSelectedItem(),4);
					_whatbook = BA.NumberToString(Double.parseDouble(_whatbook)-1.0);
					break;
				case 1:
					// greek
					state = 4;
					// Books from 40 on, 0-based above 38, add the Greek row in state 3.
					if (Double.parseDouble(_whatbook)>38.0) {
						state = 3;
					}
					break;
				case 3:
					state = 4;
					_csbuild7.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(Greek) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("Byzantine")).PopAll();
					_csbuild8.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,6)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild7,_csbuild8,_csbuild8.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					break;
				case 4:
					// hebrew
					state = 7;
					// Books up to 39 add the Hebrew row in state 6 instead.
					if (Double.parseDouble(_whatbook)<39.0) {
						state = 6;
					}
					break;
				case 6:
					state = 7;
					_csbuild5.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(Hebrew) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("Consonant")).PopAll();
					_csbuild6.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,0)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild5,_csbuild6,_csbuild6.ToString(),"","",Common.Gravity.RIGHT,Common.Gravity.RIGHT,false,false,"","",true,"");
					break;
				case 7:
					state = 8;
					_csbuild1.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(KJV) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("King James Version")).PopAll();
					_csbuild2.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,4)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild1,_csbuild2,_csbuild2.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					_csbuild3.Size(24).Color(Common.Colors.Black).Append(BA.ObjectToCharSequence("(NASB) ")).Pop().Pop().Size(14).Color(Common.Colors.Gray).Append(BA.ObjectToCharSequence("New American Standard Bible")).PopAll();
					_csbuild4.Size(24).Color(Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(10))+"   "+deciphering._getverses2(mostCurrent.activityBA,_position+_startverse+1,mostCurrent._spnbook.getSelectedIndex()+1,5)+BA.ObjectToString(Common.Chr(10)))).PopAll();
					mostCurrent._clvcomparison._addtextitem2(_csbuild3,_csbuild4,_csbuild4.ToString(),"","",Common.Gravity.LEFT,Common.Gravity.LEFT,false,false,"","",true,"");
					_whatbook2 = "";
					_whatchapter = "";
					break;
				case 8:
					state = 11;
					if (mostCurrent._spnbook.getSize()>0) {
						state = 10;
					}
					break;
				case 10:
					state = 11;
					_whatbook2 = mostCurrent._spnbook.getSelectedItem();
					break;
				case 11:
					state = 14;
					if (mostCurrent._spnchapter.getSize()>0) {
						state = 13;
					}
					break;
				case 13:
					state = 14;
					_whatchapter = mostCurrent._spnchapter.getSelectedItem();
					break;
				case 14:
					state = -1;
					mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_whatbook2+" "+_whatchapter+":"+BA.NumberToString(_position+1)));
					Common.Sleep(mostCurrent.activityBA,this,5);
					state = 15;
					return;
				case 15:
					state = -1;
					mostCurrent._clvcomparison._scrolltoitem(0);
					break;
				default:
					break;
				}
			}
		}
	}
}
