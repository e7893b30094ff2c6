/*
 * Runs the gematria word-search screen: it receives Android lifecycle, key, menu and permission
 * callbacks and forwards them through processBA as named events such as activity_create,
 * activity_resume and activity_pause to the static underscore handlers, which reach the live
 * instance through mostCurrent. The create sequence first builds a toolbar, then a collapsible
 * controls panel over a scrollable read-only result view, then fills the book and preset spinners
 * for the bible format stored in starter. The search button validates the word, book range and
 * steps, copies them into static fields of starter and queues starter's SearchForWord;
 * _progressbar and _appendtextfromsearch are the entry points that draw progress and show the
 * finished result. Dialog sequences run as resumable subs, which are state machines that WaitFor
 * reenters with the dialog result. Preferences and the chosen bible index are kept in
 * properties.dat in the internal folder.
 */
package zaltavia.hewbrewbibletools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs2.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import flm.scrollpanel.test.clsscrollpanel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import njdude.custom.progressdialog.customprogressdialog;

/**
 * Only one instance is meant to stay alive: onCreate finishes the one remembered in previousOne,
 * and every static handler below works on mostCurrent rather than on a passed instance.
 */
public class search extends AppCompatActivity implements B4AActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static
	 * handlers dereference it, so they must run only while an instance is current.
	 */
	public static search mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout; it keeps the create sequence
	 * from running twice for one instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; it is passed to the create handler
	 * and then cleared.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate in the process and reused by
	 * every later instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to the layout; it stays null until afterFirstLayout, which
	 * onResume uses to tell a first create from a later resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	/**
	 * Weak reference to an instance that paused without finishing; the next instance's onCreate
	 * finishes it.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but neither marks the process paused nor
	 * clears mostCurrent.
	 */
	public static boolean dontPause;
	/**
	 * Cached results of subExists, looked up on the first key event so later presses skip the
	 * lookup; null means not checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public static Phone.PhoneWakeState _pws = null;
	/**
	 * Last starting intent handled by _activity_resume; comparing against it makes each intent get
	 * handled once.
	 */
	public static IntentWrapper _oldintent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Claim the current slot first so WaitForLayout and the static handlers target this
		// instance.
		mostCurrent = this;
		// The first start in the process builds the dispatcher and loads this class's event subs;
		// later starts reuse it and instead finish any instance left behind by onPause.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "zaltavia.hewbrewbibletools",
					"zaltavia.hewbrewbibletools.search");
			processBA.loadHtSubs(getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		} else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (search).");
				previous.finish();
			}
		}
		// Events are held as paused until afterFirstLayout has built the activity dispatcher.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// full screen without a title bar
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Drop the weak reference to the earlier activity dispatcher so nothing raised before this
		// instance is ready reaches an old view tree.
		processBA.sharedProcessBA.activityBA = null;
		// The window features above must be requested before setContentView here, as Android
		// rejects requestFeature once content is added.
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout runs the create sequence once for this instance.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The layout poll is posted only when startFromActivity returns true; its first tick runs
		// 5 ms later.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
			BA.handler.postDelayed(wl, 5L);
		}
	}

	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its layout params to
	 * the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops if a pass already ran or no instance is current, for example after onPause
			// cleared mostCurrent.
			if (afterFirstLayout || mostCurrent == null) {
				return;
			}
			// Width 0 means Android has not measured the layout yet, so retry on the next tick.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			// Pin the params to the measured pixel size before any view is added by the create
			// handlers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds the activity dispatcher and wrapper, runs process and activity globals, then raises
	 * activity_create and activity_resume; globals must come first because _globals allocates the
	 * wrapper fields that the create handlers fill.
	 */
	private void afterFirstLayout() {
		// A newer instance may have become current while this one waited for layout.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.search");
		// The process dispatcher reaches this instance's dispatcher only through this weak
		// reference.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// View id numbering restarts for the new view tree.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// Only in shell mode: SHELL is raised once per process and CREATE with the runtime
		// objects, then the wrapper is rebound.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zaltavia.hewbrewbibletools.search", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (search) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create so later creates receive false.
		isFirst = false;
		// The create handler may have caused another instance to become current; if so the resume
		// step is skipped.
		if (this != mostCurrent)
			return;
		// Unpause and raise activity_resume here, since the onResume that ran before layout
		// finished had no activity dispatcher and posted nothing.
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (search) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so the menu is rebuilt with the items added during
				// activity_create; a failure is only printed.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The home button is enabled only when an activity_actionbarhomeclick handler exists;
			// reflection errors are printed and ignored.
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
		// No queued items means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
					if (bmi.addToBar) {
						// Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, placing the item on the bar
						// when there is space.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event is the lowercased name plus _click; for example ChooseBible from
			// _inittoolbar raises choosebible_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Returns true whatever the hook does, so the menu stays shown.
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
		// Raised only when a handler exists.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The sender is the item's title; returning true marks the click handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	/**
	 * Class token used when starting this activity, as _btnlogviewer_click does with
	 * logviewer.getObject().
	 */
	public static Class<?> getObject() {
		return search.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress handler on API 18 and above, Back is consumed here at once and the
			// event runs on the next handler pass, where it may still finish the activity.
			if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the event now; when it returns false the key falls through to the
				// default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Carries a key code so the keypress event can run later on the handler; run ignores the
	 * handled result.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result counts as handled, just like true.
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same pattern as onKeyDown: hook first, then a cached lookup, then activity_keyup, where
		// null or true consumes the key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Nothing to pause if layout never completed (no wrapper yet) or a newer instance is
		// current.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (search) Pause event (activity is not paused). **");
		// activity_pause receives whether the activity is finishing; _activity_pause saves
		// preferences in either case.
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}

		// A paused instance that is not finishing is remembered so the next onCreate can finish
		// it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A destroyed instance needs no finishing by the next onCreate.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			// The resume event is posted rather than raised, so it runs after the rest of onResume
			// and the hook.
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}

	/**
	 * Holds the activity weakly so a queued message does not keep a finished activity alive; it
	 * fires only if that activity is still current when it runs.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			search current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (search) Resume **");
			if (current == mostCurrent)
				processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dispatcher routes the full result; the hook receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raises the globals event, handled by _globals, to allocate this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// One activity_permissionresult event per permission; grantResults value 0 is
		// PackageManager.PERMISSION_GRANTED, so the second argument is true when granted. The loop
		// indexes both arrays by the permissions length.
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

	/**
	 * Runs the main class's process globals by reflection; any failure, including a missing class,
	 * is rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
					.invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Common __c = null;
	/**
	 * Holds the scrolling result view; created in _initgematriasearchpanel below the toolbar.
	 */
	public PanelWrapper _pnlgematriasearch = null;
	public EditTextWrapper _txtgridview = null;
	public ButtonWrapper _btngridsearch = null;
	public ButtonWrapper _btnshowcontrols = null;
	public ButtonWrapper _btnlogviewer = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chkgridreverse = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chkgridblackwhite = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chkunfiltered = null;
	public LabelWrapper _label1 = null;
	public LabelWrapper _label2 = null;
	public LabelWrapper _label3 = null;
	/**
	 * Controls panel; its top equals the toolbar height while expanded, which the Back key and
	 * navigation handlers test.
	 */
	public PanelWrapper _panel1 = null;
	/**
	 * Preset words, filled only for Hebrew formats.
	 */
	public SpinnerWrapper _spngridcommonwords = null;
	public SpinnerWrapper _spngridsearchfrombook = null;
	public SpinnerWrapper _spngridsearchtobook = null;
	/**
	 * Step range as text; the search button parses both as numbers.
	 */
	public EditTextWrapper _txtgridstep = null;
	public EditTextWrapper _txtgridstep2 = null;
	public EditTextWrapper _txtgridword = null;
	public ScrollViewWrapper _svgridscrolllog = null;
	/**
	 * Helper attached to _svgridscrolllog in _initgematriasearchpanel.
	 */
	public clsscrollpanel _spgridsv2 = null;
	public ACToolbarLightWrapper _toolbar = null;
	/**
	 * Progress dialog; its _isshow flag decides whether Back and the navigation icon cancel the
	 * search.
	 */
	public customprogressdialog _cprogresspercent = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public bible _bible = null;
	public biblesays _biblesays = null;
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

	/**
	 * The home button closes this screen.
	 */
	public static String _activity_actionbarhomeclick() throws Exception {
		mostCurrent._activity.Finish();
		return "";
	}

	/**
	 * The saved bible index is text with default 0, parsed as a double and truncated, so 3.0
	 * becomes 3. The toolbar goes first because the panel sizes use its height, the format step
	 * then fills the spinners, and _loadstate last restores the check boxes.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception {
		starter._whatindexbible = (int) Double.parseDouble(statemanager._readini(mostCurrent.activityBA, "WhatIndexBible",
				File.getDirInternal(), "properties.dat", BA.NumberToString(0)));
		_inittoolbar();
		_initgematriasearchpanel();
		_initbibleformat();
		_loadstate();
		return "";
	}

	public static boolean _activity_keypress(int _keycode) throws Exception {
		if (_keycode == KeyCodes.KEYCODE_BACK) {
			// While the progress dialog is up, Back sets starter's cancel flag and hides the
			// dialog.
			if (mostCurrent._cprogresspercent._isshow) {
				starter._blncancelsearch = true;
				mostCurrent._cprogresspercent._hide();
				return true;
			}
			if (mostCurrent._panel1.getTop() == mostCurrent._toolbar.getHeight()) {
				// hide the gematria controls
				_btnshowcontrols_click();
				return true;
			}
		}
		// False lets HandleKeyDelayed.runDirectly finish the activity on Back, or passes other
		// keys on.
		return false;
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		// Preferences are saved on every pause, not only when the user closes the screen.
		_savestate();
		return "";
	}

	public static String _activity_resume() throws Exception {
		IntentWrapper _startingintent = mostCurrent._activity.GetStartingIntent();
		// remember the intent so it is handled only once
		if (_startingintent.IsInitialized() && !_startingintent.equals(_oldintent)) {
			_oldintent = _startingintent;
			// A notification start only adds a log line.
			if (_startingintent.HasExtra("Notification_Tag")) {
				Common.LogImpl("29764871", "Activity started from notification. Tag: "
						+ BA.ObjectToString(_startingintent.GetExtra("Notification_Tag")), 0);
			}
		}
		// Redraws progress when the screen returns while a search is running.
		if (mostCurrent._cprogresspercent._isshow) {
			_progressbar();
		}
		return "";
	}

	/**
	 * Shows finished results; the count drives the large-result prompt and the sizing. The parent
	 * is null, so the sub reaches the views through mostCurrent.
	 */
	public static void _appendtextfromsearch(long _totalfound) throws Exception {
		ResumableSub_AppendTextFromSearch rsub = new ResumableSub_AppendTextFromSearch(null, _totalfound);
		rsub.resume(processBA, null);
	}

	/**
	 * Empty body; resumable subs get the result by waiting on this event name with WaitFor.
	 */
	public static void _msgbox_result(int _result) throws Exception {
	}

	/**
	 * Starts the validation and search sequence, which returns here when it first waits or ends.
	 */
	public static void _btngridsearch_click() throws Exception {
		ResumableSub_btnGridSearch_Click rsub = new ResumableSub_btnGridSearch_Click(null);
		rsub.resume(processBA, null);
	}

	public static String _btnlogviewer_click() throws Exception {
		Common.StartActivity(processBA, logviewer.getObject());
		return "";
	}

	public static String _btnshowcontrols_click() throws Exception {
		// the button caption is an icon glyph that shows whether the controls panel is collapsed
		if (mostCurrent._btnshowcontrols.getText().equals(BA.ObjectToString(Common.Chr(58830)))) {
			// Expand: over 500 ms the panel slides to just below the toolbar at full width and a
			// full screen height, so it reaches past the bottom edge.
			mostCurrent._btnshowcontrols.setText(BA.ObjectToCharSequence(Common.Chr(58831)));
			mostCurrent._panel1.setVisible(true);
			mostCurrent._panel1.SetLayoutAnimated(500, 0, mostCurrent._toolbar.getHeight(),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
		} else {
			// Collapse: the panel slides down until only its top 80 dip remain above the screen
			// bottom; on a 2000 px screen at density 2 its top lands at 2000 - 160 = 1840.
			mostCurrent._btnshowcontrols.setText(BA.ObjectToCharSequence(Common.Chr(58830)));
			mostCurrent._panel1.SetLayoutAnimated(500, 0,
					Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(80),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
		}
		return "";
	}

	public static String _chkgridblackwhite_checkedchange(boolean _checked) throws Exception {
		// The result display reads this flag and _savestate stores it.
		starter._blnblackwhite = _checked;
		return "";
	}

	public static String _chkunfiltered_checkedchange(boolean _checked) throws Exception {
		// Stored in starter for the search and for _savestate.
		starter._blnunfiltered = _checked;
		return "";
	}

	/**
	 * Handler for the Choose Bible menu entry.
	 */
	public static void _choosebible_click() throws Exception {
		ResumableSub_ChooseBible_Click rsub = new ResumableSub_ChooseBible_Click(null);
		rsub.resume(processBA, null);
	}

	public static void _inputlist_result(int _result) throws Exception {
	}

	/**
	 * Runs before activity_create on each creation, so every instance starts with fresh wrappers
	 * that the init methods then set up.
	 */
	public static String _globals() throws Exception {
		mostCurrent._pnlgematriasearch = new PanelWrapper();
		mostCurrent._txtgridview = new EditTextWrapper();
		mostCurrent._btngridsearch = new ButtonWrapper();
		mostCurrent._btnshowcontrols = new ButtonWrapper();
		mostCurrent._btnlogviewer = new ButtonWrapper();
		mostCurrent._chkgridreverse = new CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._chkgridblackwhite = new CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._chkunfiltered = new CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._label1 = new LabelWrapper();
		mostCurrent._label2 = new LabelWrapper();
		mostCurrent._label3 = new LabelWrapper();
		mostCurrent._panel1 = new PanelWrapper();
		mostCurrent._spngridcommonwords = new SpinnerWrapper();
		mostCurrent._spngridsearchfrombook = new SpinnerWrapper();
		mostCurrent._spngridsearchtobook = new SpinnerWrapper();
		mostCurrent._txtgridstep = new EditTextWrapper();
		mostCurrent._txtgridstep2 = new EditTextWrapper();
		mostCurrent._txtgridword = new EditTextWrapper();
		mostCurrent._svgridscrolllog = new ScrollViewWrapper();
		mostCurrent._spgridsv2 = new clsscrollpanel();
		mostCurrent._toolbar = new ACToolbarLightWrapper();
		mostCurrent._cprogresspercent = new customprogressdialog();
		return "";
	}

	/**
	 * Styled help text: red labels and black explanations, separated by blank lines; PopAll closes
	 * the open color spans.
	 */
	public static String _help_click() throws Exception {
		CSBuilder _csb = new CSBuilder();
		_csb.Initialize()
				.Color(Colors.Red).Append(BA.ObjectToCharSequence("From Book")).Pop()
				.Color(Colors.Black).Append(BA.ObjectToCharSequence(" - book starting point" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)))).Pop()
				.Color(Colors.Red).Append(BA.ObjectToCharSequence("To Book")).Pop()
				.Color(Colors.Black).Append(BA.ObjectToCharSequence(" - book ending point" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)))).Pop()
				.Color(Colors.Red).Append(BA.ObjectToCharSequence("B/W (Faster)")).Pop()
				.Color(Colors.Black).Append(BA.ObjectToCharSequence(" - if enabled, it will show data in black and white text" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)))).Pop()
				.Color(Colors.Red).Append(BA.ObjectToCharSequence("Reverse Word")).Pop()
				.Color(Colors.Black).Append(BA.ObjectToCharSequence(" - this will search in a reverse order of the word in the bible text" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)))).Pop()
				.Color(Colors.Red).Append(BA.ObjectToCharSequence("Not filtered")).Pop()
				.Color(Colors.Black).Append(BA.ObjectToCharSequence(" - if enabled, it will include all punctuations marks in the bible text" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)))).Pop()
				.Color(Colors.Red).Append(BA.ObjectToCharSequence("Step From")).Pop()
				.Color(Colors.Black).Append(BA.ObjectToCharSequence(" - Starting step intervals.  If 1, then the words 'this is a test' will be searched 1 letter step at a time and search result in (t)(h)(i)(s)(i)(s)(a)(t)(e)(s)(t).  If 2, then 'this is a test' will be searched 2 letters step at a time and search result in (t)h(i)s(i)s(a)t(e)s(t)" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)))).Pop()
				.Color(Colors.Red).Append(BA.ObjectToCharSequence("Step To")).Pop()
				.Color(Colors.Black).Append(BA.ObjectToCharSequence(" - maximum ending letter step intervals for word search" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)))).Pop()
				.Color(Colors.Black).Append(BA.ObjectToCharSequence("Check out the example in Hebrew text with discoveries")).PopAll();
		// MsgboxAsync returns at once without waiting for the user.
		Common.MsgboxAsync(BA.ObjectToCharSequence(_csb.getObject()), BA.ObjectToCharSequence("Gematria Search Help"), processBA);
		return "";
	}

	/**
	 * Sets the word hint and preset list for the current format, refills both book spinners, shows
	 * the format name as subtitle and clears the word.
	 */
	public static String _initbibleformat() throws Exception {
		// Indices 0 to 3 are Hebrew, 4 and 5 English and 6 Greek; any other value keeps the
		// current hint and preset list.
		switch (BA.switchObjectToInt(starter._whatindexbible, 0, 1, 2, 3, 4, 5, 6)) {
			case 0:
			case 1:
			case 2:
			case 3:
				mostCurrent._txtgridword.setHint("Text in Hebrew");
				mostCurrent._spngridcommonwords.Clear();
				// Only Hebrew formats get preset words, and the positions in
				// _spngridcommonwords_itemclick refer to this list.
				mostCurrent._spngridcommonwords.AddAll(deciphering._getrecenthebrewdiscoveries(mostCurrent.activityBA));
				break;
			case 4:
			case 5:
				mostCurrent._txtgridword.setHint("Text in English");
				mostCurrent._spngridcommonwords.Clear();
				break;
			case 6:
				mostCurrent._txtgridword.setHint("Text in Greek");
				mostCurrent._spngridcommonwords.Clear();
				break;
			default:
				break;
		}
		// Both book spinners get the same list for the current format.
		mostCurrent._spngridsearchfrombook.Clear();
		mostCurrent._spngridsearchfrombook.AddAll(deciphering._getbooks(mostCurrent.activityBA, starter._whatindexbible));
		mostCurrent._spngridsearchtobook.Clear();
		mostCurrent._spngridsearchtobook.AddAll(deciphering._getbooks(mostCurrent.activityBA, starter._whatindexbible));
		// The default range ends at the last book: a list of N entries selects index N - 1.
		mostCurrent._spngridsearchtobook.setSelectedIndex(mostCurrent._spngridsearchtobook.getSize() - 1);
		mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(deciphering._getbibleformattype(mostCurrent.activityBA, starter._whatindexbible)));
		// Clearing the word means a term typed for the earlier format is not kept.
		mostCurrent._txtgridword.setText(BA.ObjectToCharSequence(""));
		return "";
	}

	public static String _initgematriasearchpanel() throws Exception {
		mostCurrent._activity.LoadLayout("GematriaControls", mostCurrent.activityBA);
		mostCurrent._pnlgematriasearch.Initialize(mostCurrent.activityBA, "pnlGematriaSearch");
		// The result panel sits below the toolbar with height 100%y - 80dip - toolbar height,
		// ending where the collapsed controls strip starts; a 2000 px screen at density 2 with a
		// 112 px toolbar gives 2000 - 160 - 112 = 1728 px.
		mostCurrent._activity.AddView(mostCurrent._pnlgematriasearch.getObject(), 0, mostCurrent._toolbar.getHeight(),
				Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
				Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(80) - mostCurrent._toolbar.getHeight());
		mostCurrent._txtgridview.Initialize(mostCurrent.activityBA, "txtGridView");
		mostCurrent._svgridscrolllog.Initialize2(mostCurrent.activityBA, Common.DipToCurrent(1), "svGridScrollLog");
		// Added at 1x1 and resized below, after the text view is placed inside it.
		mostCurrent._pnlgematriasearch.AddView(mostCurrent._svgridscrolllog.getObject(), 0, 0, 1, 1);
		mostCurrent._svgridscrolllog.getPanel().AddView(mostCurrent._txtgridview.getObject(), 0, 0, 1, 1);
		mostCurrent._svgridscrolllog.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
		mostCurrent._svgridscrolllog.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(80) - mostCurrent._toolbar.getHeight());
		mostCurrent._svgridscrolllog.setLeft(0);
		mostCurrent._svgridscrolllog.setTop(0);
		mostCurrent._svgridscrolllog.getPanel().setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(80) - mostCurrent._toolbar.getHeight());
		// read-only result view
		mostCurrent._txtgridview.setInputType(0);
		mostCurrent._txtgridview.setGravity(Gravity.TOP);
		// Multi-line view whose text starts at the top; its height is later changed by the result
		// display.
		mostCurrent._txtgridview.setTextSize(18.0F);
		mostCurrent._txtgridview.setSingleLine(false);
		mostCurrent._txtgridview.setHint("Search result will be here");
		mostCurrent._txtgridview.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
		mostCurrent._txtgridview.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(80) - mostCurrent._toolbar.getHeight());
		mostCurrent._txtgridview.setLeft(0);
		mostCurrent._txtgridview.setTop(0);
		// The scroll helper is attached only after the scroll view has its final size.
		mostCurrent._spgridsv2._initialize(mostCurrent.activityBA, mostCurrent._svgridscrolllog,
				Common.DipToCurrent(40), Common.DipToCurrent(20), false);
		ColorDrawable _bgd = new ColorDrawable();
		_bgd.Initialize(Colors.DarkGray, 75);
		mostCurrent._spgridsv2._replacebackground(_bgd.getObject());
		mostCurrent._txtgridview.setText(BA.ObjectToCharSequence(""));
		// The result panel was added after the layout loaded and would otherwise draw over the
		// controls panel.
		mostCurrent._panel1.BringToFront();
		return "";
	}

	public static String _inittoolbar() throws Exception {
		mostCurrent._activity.LoadLayout("toolbar", mostCurrent.activityBA);
		ACActionBar _actionbar1 = new ACActionBar();
		_actionbar1.Initialize(mostCurrent.activityBA);
		_actionbar1.setShowUpIndicator(true);
		_actionbar1.setHomeVisible(true);
		mostCurrent._toolbar.InitMenuListener();
		// Each name lowercased plus _click selects its handler: choosebible_click, savelog_click,
		// shareemail_click and help_click.
		mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Choose Bible"), "ChooseBible");
		mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Save"), "SaveLog");
		mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Share to Email"), "ShareEmail");
		mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Help"), "Help");
		mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Gematria Search"));
		return "";
	}

	public static String _loadstate() throws Exception {
		// Missing keys default to false; each value goes both to its check box and to starter.
		boolean _blnblackwhite = BA.ObjectToBoolean(statemanager._readini(mostCurrent.activityBA, "blnWhiteBlack",
				File.getDirInternal(), "properties.dat", BA.ObjectToString(false)));
		boolean _blnunfiltered = BA.ObjectToBoolean(statemanager._readini(mostCurrent.activityBA, "blnUnfiltered",
				File.getDirInternal(), "properties.dat", BA.ObjectToString(false)));
		mostCurrent._chkgridblackwhite.setChecked(_blnblackwhite);
		starter._blnblackwhite = _blnblackwhite;
		mostCurrent._chkunfiltered.setChecked(_blnunfiltered);
		starter._blnunfiltered = _blnunfiltered;
		return "";
	}

	public static String _process_globals() throws Exception {
		// The wake-state object and the empty intent that _activity_resume compares against.
		_pws = new Phone.PhoneWakeState();
		_oldintent = new IntentWrapper();
		return "";
	}

	public static String _progressbar() throws Exception {
		// With steps 5 to 7, books 10 to 14, current step 6 and current book 12: total steps 3,
		// current step 2, 15 total units, 5 books, book position 3.
		long _totalsteps = starter._strgridstep2 - starter._strgridstep + 1L;
		long _currentstep = starter._stepat - starter._strgridstep + 1L;
		int _totalunits = (int) (_totalsteps * (starter._tobook - starter._frombook + 1));
		int _bookcount = starter._tobook - starter._frombook + 1;
		long _bookposition = starter._loopbook - starter._frombook + 1;
		// The first branch is the general formula with zero finished steps; for the numbers above
		// the percent is (1 * 5 + 3) / 15 * 100 = 53.33, truncated to 53.
		long _percent = _currentstep == 1L
				? (long) ((double) _bookposition / _totalunits * 100.0)
				: (long) ((double) ((_currentstep - 1L) * _bookcount + _bookposition) / _totalunits * 100.0);
		// Status reads like "Book: name (3 of 5) - Found n", using book numbers relative to the
		// start of the range.
		_progresspercentstatus("Book: " + deciphering._getbooknamebyindex(mostCurrent.activityBA, starter._loopbook, starter._whatindexbible)
				+ " (" + BA.NumberToString(starter._loopbook - starter._frombook + 1)
				+ " of " + BA.NumberToString(starter._tobook - starter._frombook + 1)
				+ ") - Found " + BA.NumberToString(starter._totalwordfound), (int) _percent);
		return "";
	}

	public static String _progresspercentstatus(String _liststatusdata, int _percentdone) throws Exception {
		// landscape uses a narrower dialog
		if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
			// Created once, so the orientation at the first call fixes its width: 60% of the
			// screen width in landscape, 80% in portrait.
			if (!mostCurrent._cprogresspercent.IsInitialized()) {
				mostCurrent._cprogresspercent._initialize(mostCurrent.activityBA, mostCurrent._activity,
						Common.PerXToCurrent(60.0F, mostCurrent.activityBA), -1.0, -1.0, "", "", Colors.DarkGray, 0, "Progress", true);
			}
		} else if (!mostCurrent._cprogresspercent.IsInitialized()) {
			mostCurrent._cprogresspercent._initialize(mostCurrent.activityBA, mostCurrent._activity,
					Common.PerXToCurrent(80.0F, mostCurrent.activityBA), -1.0, -1.0, "", "", Colors.DarkGray, 0, "Progress", true);
		}
		// White status text with the percent done.
		mostCurrent._cprogresspercent._showprogress(_liststatusdata, Colors.White, _percentdone);
		return "";
	}

	public static String _savelog_click() throws Exception {
		if (mostCurrent._txtgridview.getText().equals("")) {
			Common.MsgboxAsync(BA.ObjectToCharSequence("There is no text to save"), BA.ObjectToCharSequence("Save File"), processBA);
		} else {
			// Type 1 writes the result view's text.
			_saveresulttofile(1);
		}
		return "";
	}

	public static void _saveresulttofile(int _typeindex) throws Exception {
		// The save sequence runs on its own and this method returns when it first waits.
		ResumableSub_SaveResultToFile rsub = new ResumableSub_SaveResultToFile(null, _typeindex);
		rsub.resume(processBA, null);
	}

	public static void _dialog_result(int _result) throws Exception {
	}

	public static String _savestate() throws Exception {
		// The same three keys are read back by _activity_create and _loadstate.
		statemanager._writeini(mostCurrent.activityBA, "blnWhiteBlack", BA.ObjectToString(starter._blnblackwhite), File.getDirInternal(), "properties.dat");
		statemanager._writeini(mostCurrent.activityBA, "blnUnfiltered", BA.ObjectToString(starter._blnunfiltered), File.getDirInternal(), "properties.dat");
		statemanager._writeini(mostCurrent.activityBA, "WhatIndexBible", BA.NumberToString(starter._whatindexbible), File.getDirInternal(), "properties.dat");
		return "";
	}

	public static String _shareemail_click() throws Exception {
		// Text that is empty or a single space counts as nothing to send.
		if (!mostCurrent._txtgridview.getText().equals("") && !mostCurrent._txtgridview.getText().equals(" ")) {
			_sharetoemail2();
		} else {
			Common.MsgboxAsync(BA.ObjectToCharSequence("There is no text to email"), BA.ObjectToCharSequence("Save File"), processBA);
		}
		return "";
	}

	public static String _sharetoemail2() throws Exception {
		try {
			Phone.Email _intent1 = new Phone.Email();
			_intent1.Subject = "Bible Code Found by Hebrew Bible Tools";
			// Body holds the results, a blank line, starter's app link, a blank line and a closing
			// line.
			_intent1.Body = mostCurrent._txtgridview.getText() + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10))
					+ starter._appurlgoogle + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10))
					+ "Read Old Testament Bible in Hebrew and Perform a Gematria Word Search Patterns";
			Common.StartActivity(processBA, _intent1.GetIntent());
		} catch (Exception e) {
			// A failure shows the exception message instead of propagating.
			processBA.setLastException(e);
			Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),
					BA.ObjectToCharSequence("Error with Share to Email"), processBA);
		}
		return "";
	}

	public static String _spngridcommonwords_itemclick(int _position, Object _value) throws Exception {
		// preset search settings for the listed Hebrew discoveries
		switch (_position) {
			case 0: {
				// Each preset sets the direction, a single step (from equals to), a single book
				// (both spinners on one index) and filtered text; positions 0 and 4 set identical
				// values.
				mostCurrent._chkgridreverse.setChecked(true);
				mostCurrent._txtgridstep.setText(BA.ObjectToCharSequence(20));
				mostCurrent._txtgridstep2.setText(BA.ObjectToCharSequence(20));
				// These book indices refer to the list filled by _initbibleformat and assume its
				// order.
				mostCurrent._spngridsearchfrombook.setSelectedIndex(22);
				mostCurrent._spngridsearchtobook.setSelectedIndex(22);
				mostCurrent._chkunfiltered.setChecked(false);
				starter._blnunfiltered = false;
				break;
			}
			case 1: {
				mostCurrent._chkgridreverse.setChecked(true);
				mostCurrent._txtgridstep.setText(BA.ObjectToCharSequence(11));
				mostCurrent._txtgridstep2.setText(BA.ObjectToCharSequence(11));
				mostCurrent._spngridsearchfrombook.setSelectedIndex(17);
				mostCurrent._spngridsearchtobook.setSelectedIndex(17);
				mostCurrent._chkunfiltered.setChecked(false);
				starter._blnunfiltered = false;
				break;
			}
			case 2: {
				mostCurrent._chkgridreverse.setChecked(false);
				mostCurrent._txtgridstep.setText(BA.ObjectToCharSequence(15));
				mostCurrent._txtgridstep2.setText(BA.ObjectToCharSequence(15));
				mostCurrent._spngridsearchfrombook.setSelectedIndex(12);
				mostCurrent._spngridsearchtobook.setSelectedIndex(12);
				mostCurrent._chkunfiltered.setChecked(false);
				starter._blnunfiltered = false;
				break;
			}
			case 3: {
				mostCurrent._chkgridreverse.setChecked(true);
				mostCurrent._txtgridstep.setText(BA.ObjectToCharSequence(207));
				mostCurrent._txtgridstep2.setText(BA.ObjectToCharSequence(207));
				mostCurrent._spngridsearchfrombook.setSelectedIndex(8);
				mostCurrent._spngridsearchtobook.setSelectedIndex(8);
				mostCurrent._chkunfiltered.setChecked(false);
				starter._blnunfiltered = false;
				break;
			}
			case 4: {
				mostCurrent._chkgridreverse.setChecked(true);
				mostCurrent._txtgridstep.setText(BA.ObjectToCharSequence(20));
				mostCurrent._txtgridstep2.setText(BA.ObjectToCharSequence(20));
				mostCurrent._spngridsearchfrombook.setSelectedIndex(22);
				mostCurrent._spngridsearchtobook.setSelectedIndex(22);
				mostCurrent._chkunfiltered.setChecked(false);
				starter._blnunfiltered = false;
				break;
			}
			default:
				break;
		}
		// The word field takes the clicked entry at every position, including those without a
		// preset.
		mostCurrent._txtgridword.setText(BA.ObjectToCharSequence(_value));
		return "";
	}

	public static String _toolbar_navigationitemclick() throws Exception {
		// Same order as the Back key: cancel a running search, else collapse the controls, else
		// close the screen.
		if (mostCurrent._cprogresspercent._isshow) {
			starter._blncancelsearch = true;
			mostCurrent._cprogresspercent._hide();
		} else if (mostCurrent._panel1.getTop() == mostCurrent._toolbar.getHeight()) {
			_btnshowcontrols_click();
		} else {
			mostCurrent._activity.Finish();
		}
		return "";
	}

	public static String _txtgridword_textchanged(String _old, String _new) throws Exception {
		return "";
	}

	/**
	 * Saves results as <external dir>/<folderdir><logdir>/<name>.hbt after asking for a name and,
	 * when that file exists, whether to overwrite it. Each state is one step; a step that breaks
	 * from the switch either waits on a dialog or ends the sub, and WaitFor reenters resume with
	 * the result in result[0].
	 */
	public static class ResumableSub_SaveResultToFile extends BA.ResumableSub {
		InputDialog _inpdlg = null;
		Object _dialogsender = null;
		int _dialogresult = 0;
		String _filename = "";
		Object _msgboxsender = null;
		int _overwriteresult = 0;
		search parent;
		/**
		 * 0 writes the header stamp plus the builder contents, 1 writes the result view text; any
		 * other value writes nothing but still shows the saved toast.
		 */
		int _typeindex;

		public ResumableSub_SaveResultToFile(search parent, int _typeindex) {
			this.parent = parent;
			this._typeindex = _typeindex;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						_inpdlg = new InputDialog();
						// The name dialog's result arrives later in state 23, which stores the
						// button and the typed text.
						_dialogsender = _inpdlg.ShowAsync("Type a Unique Name", "Save File", "Save", "Cancel", "",
								mostCurrent.activityBA, (Bitmap) Common.Null, true);
						Common.WaitFor("dialog_result", processBA, this, _dialogsender);
						state = 23;
						break;
					case 1:
						state = 4;
						// Cancel or Negative on the name dialog ends the save: state 3 breaks out
						// of the loop, so nothing is written.
						switch (BA.switchObjectToInt(_dialogresult, DialogResponse.CANCEL, DialogResponse.NEGATIVE)) {
							case 0:
							case 1:
								state = 3;
								continue;
							default:
								continue;
						}
					case 3:
						// dialog cancelled
						state = 4;
						break;
					case 4:
						state = 11;
						// The existence check uses the same folder path as the write below.
						if (File.Exists(starter._rp.GetSafeDirDefaultExternal(""), starter._folderdir + starter._logdir + "/" + _filename + ".hbt")) {
							state = 6;
						}
						continue;
					case 6:
						state = 7;
						// Buttons are Yes, No and Cancel; the answer is stored in state 24.
						_msgboxsender = Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to write over existing file?"),
								BA.ObjectToCharSequence("File Exist"), "Yes", "No", "Cancel",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
								processBA, true);
						Common.WaitFor("msgbox_result", processBA, this, _msgboxsender);
						state = 24;
						break;
					case 7:
						state = 10;
						// Cancel or No on the overwrite question ends the save: state 9 breaks out
						// of the loop, so the existing file is kept.
						switch (BA.switchObjectToInt(_overwriteresult, DialogResponse.CANCEL, DialogResponse.NEGATIVE)) {
							case 0:
							case 1:
								state = 9;
								continue;
							default:
								continue;
						}
					case 9:
						// overwrite declined
						state = 10;
						break;
					case 10:
						state = 11;
						continue;
					case 11:
						state = 16;
						// The log folder is created when missing, before the write.
						if (!File.Exists(starter._rp.GetSafeDirDefaultExternal(""), starter._folderdir + starter._logdir)) {
							state = 13;
						}
						continue;
					case 13:
						state = 16;
						File.MakeDir(starter._rp.GetSafeDirDefaultExternal(""), starter._folderdir + starter._logdir);
						continue;
					case 16:
						state = 17;
						continue;
					case 17:
						state = 22;
						switch (_typeindex) {
							case 0:
								state = 19;
								continue;
							case 1:
								state = 21;
								continue;
							default:
								continue;
						}
					case 19:
						state = 22;
						// Append is called on the stamp builder, so the text written is the stamp
						// followed by the builder contents.
						File.WriteString(starter._rp.GetSafeDirDefaultExternal("") + "/" + starter._folderdir + starter._logdir,
								_filename + ".hbt",
								BA.ObjectToString(starter._viewbuilderstamp.Append(BA.ObjectToCharSequence(starter._viewbuilder.getObject()))));
						continue;
					case 21:
						state = 22;
						File.WriteString(starter._rp.GetSafeDirDefaultExternal("") + "/" + starter._folderdir + starter._logdir,
								_filename + ".hbt", mostCurrent._txtgridview.getText());
						continue;
					case 22:
						state = -1;
						// Reached after either write type and after an unknown type, ending the
						// sub.
						Common.ToastMessageShow(BA.ObjectToCharSequence("File Saved Successfully"), true);
						continue;
					case 23:
						state = 1;
						// result[0] is the button code; the name is read from the dialog once it
						// has closed.
						_dialogresult = (Integer) result[0];
						_filename = _inpdlg.getInput();
						continue;
					case 24:
						state = 7;
						_overwriteresult = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Shows the bible list with the current format preselected and, on a choice, stores the new
	 * index and reloads the format.
	 */
	public static class ResumableSub_ChooseBible_Click extends BA.ResumableSub {
		List _l = null;
		int _whatselected = 0;
		Object _inputlistsender = null;
		int _index = 0;
		search parent;

		public ResumableSub_ChooseBible_Click(search parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						_l = new List();
						_l = deciphering._getbiblelangaugetype(mostCurrent.activityBA);
						_whatselected = 0;
						continue;
					case 1:
						// map the stored bible index to its position in the list
						state = 16;
						// Stored indices 4 to 6 sit at other list positions: 4 to 5, 5 to 6 and 6
						// to 4, so a stored KJV index of 4 preselects position 5.
						switch (BA.switchObjectToInt(starter._whatindexbible, 0, 1, 2, 3, 4, 5, 6)) {
							case 0:
								state = 3;
								continue;
							case 1:
								state = 5;
								continue;
							case 2:
								state = 7;
								continue;
							case 3:
								state = 9;
								continue;
							case 4:
								state = 11;
								continue;
							case 5:
								state = 13;
								continue;
							case 6:
								state = 15;
								continue;
							default:
								continue;
						}
					case 3:
						state = 16;
						_whatselected = 0;
						continue;
					case 5:
						state = 16;
						_whatselected = 1;
						continue;
					case 7:
						state = 16;
						_whatselected = 2;
						continue;
					case 9:
						state = 16;
						_whatselected = 3;
						continue;
					case 11:
						state = 16;
						_whatselected = 5;
						continue;
					case 13:
						state = 16;
						_whatselected = 6;
						continue;
					case 15:
						state = 16;
						_whatselected = 4;
						continue;
					case 16:
						state = 17;
						// The chosen position arrives in state 37.
						_inputlistsender = Common.InputListAsync(_l, BA.ObjectToCharSequence(""), _whatselected, processBA, true);
						Common.WaitFor("inputlist_result", processBA, this, _inputlistsender);
						state = 37;
						break;
					case 17:
						state = 36;
						// A negative index, from dismissing the list, ends the sub without
						// changing the format.
						if (_index >= 0) {
							state = 19;
						}
						continue;
					case 19:
						state = 20;
						continue;
					case 20:
						state = 35;
						// The choice is matched by label text, not by position; a label outside
						// these seven still runs _initbibleformat with the old index.
						switch (BA.switchObjectToInt(_l.Get(_index), "Hebrew (Consonant) OT", "Hebrew (Accents) OT",
								"Hebrew (Vowels) OT", "Hebrew (Morphology) OT", "Greek (Byzantine) NT", "English (KJV)",
								"English (NASB)")) {
							case 0:
								state = 22;
								continue;
							case 1:
								state = 24;
								continue;
							case 2:
								state = 26;
								continue;
							case 3:
								state = 28;
								continue;
							case 4:
								state = 30;
								continue;
							case 5:
								state = 32;
								continue;
							case 6:
								state = 34;
								continue;
							default:
								continue;
						}
					case 22:
						state = 35;
						starter._whatindexbible = 0;
						continue;
					case 24:
						state = 35;
						starter._whatindexbible = 1;
						continue;
					case 26:
						state = 35;
						starter._whatindexbible = 2;
						continue;
					case 28:
						state = 35;
						starter._whatindexbible = 3;
						continue;
					case 30:
						state = 35;
						starter._whatindexbible = 6;
						continue;
					case 32:
						state = 35;
						starter._whatindexbible = 4;
						continue;
					case 34:
						state = 35;
						starter._whatindexbible = 5;
						continue;
					case 35:
						state = 36;
						// Reload hint, preset list, book spinners and subtitle for the new format.
						_initbibleformat();
						continue;
					case 36:
						state = -1;
						continue;
					case 37:
						state = 17;
						_index = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Checks the word, book range and steps in order and stops at the first failure, then
	 * collapses the controls, copies the settings into starter and queues its SearchForWord.
	 */
	public static class ResumableSub_btnGridSearch_Click extends BA.ResumableSub {
		Object _msgboxsender = null;
		int _result = 0;
		search parent;

		public ResumableSub_btnGridSearch_Click(search parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 6;
						// An empty word ends the sub with no message: state 3 breaks and resume
						// returns.
						if (mostCurrent._txtgridword.getText().equals("")) {
							state = 3;
						}
						continue;
					case 3:
						state = 6;
						break;
					case 6:
						state = 7;
						continue;
					case 7:
						state = 10;
						// A From book after the To book shows a message and stops.
						if (mostCurrent._spngridsearchfrombook.getSelectedIndex() > mostCurrent._spngridsearchtobook.getSelectedIndex()) {
							state = 9;
						}
						continue;
					case 9:
						state = 10;
						Common.MsgboxAsync(BA.ObjectToCharSequence("Book From must be less than Book To"),
								BA.ObjectToCharSequence("Reselect in Correct Order"), processBA);
						break;
					case 10:
						state = 15;
						// Both step fields must be filled; otherwise the sub stops with no
						// message.
						if (!mostCurrent._txtgridstep.getText().equals("") && !mostCurrent._txtgridstep2.getText().equals("")) {
							continue;
						}
						state = 12;
						continue;
					case 12:
						state = 15;
						break;
					case 15:
						state = 16;
						continue;
					case 16:
						state = 19;
						// A step written exactly as 0, or with a decimal point, is refused.
						if (!mostCurrent._txtgridstep.getText().equals(BA.NumberToString(0)) && !mostCurrent._txtgridstep.getText().contains(".")) {
							continue;
						}
						state = 18;
						continue;
					case 18:
						state = 19;
						Common.MsgboxAsync(BA.ObjectToCharSequence("Can't use that number"),
								BA.ObjectToCharSequence("Wrong type number"), processBA);
						break;
					case 19:
						state = 22;
						if (!mostCurrent._txtgridstep2.getText().equals(BA.NumberToString(0)) && !mostCurrent._txtgridstep2.getText().contains(".")) {
							continue;
						}
						state = 21;
						continue;
					case 21:
						state = 22;
						Common.MsgboxAsync(BA.ObjectToCharSequence("Can't use that number"),
								BA.ObjectToCharSequence("Wrong type number"), processBA);
						break;
					case 22:
						state = 25;
						// Steps are compared as numbers, so 9 to 10 passes even though the text 9
						// sorts after 10.
						if (Double.parseDouble(mostCurrent._txtgridstep.getText()) > Double.parseDouble(mostCurrent._txtgridstep2.getText())) {
							state = 24;
						}
						continue;
					case 24:
						state = 25;
						Common.MsgboxAsync(BA.ObjectToCharSequence("Step From must be less than Step to"),
								BA.ObjectToCharSequence("Enter in Correct Order"), processBA);
						break;
					case 25:
						state = 32;
						// Either step at 1000 or above asks to continue: Yes goes on to state 32,
						// No or Cancel ends the sub.
						if (!(Double.parseDouble(mostCurrent._txtgridstep.getText()) >= 1000.0)
								&& !(Double.parseDouble(mostCurrent._txtgridstep2.getText()) >= 1000.0)) {
							continue;
						}
						state = 27;
						continue;
					case 27:
						state = 28;
						_msgboxsender = Common.Msgbox2Async(BA.ObjectToCharSequence("The app is not optimized for any step above 1000.  Long delays may result."
								+ BA.ObjectToString(Common.Chr(10)) + "Do you want to continue?"),
								BA.ObjectToCharSequence("Step Value Too High"), "Yes", "No", "Cancel",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
								processBA, true);
						Common.WaitFor("msgbox_result", processBA, this, _msgboxsender);
						state = 33;
						break;
					case 28:
						state = 31;
						switch (BA.switchObjectToInt(_result, DialogResponse.CANCEL, DialogResponse.NEGATIVE)) {
							case 0:
							case 1:
								state = 30;
								continue;
							default:
								continue;
						}
					case 30:
						state = 31;
						break;
					case 31:
						state = 32;
						continue;
					case 32:
						state = -1;
						// Keeps the device awake during the search; AppendTextFromSearch releases
						// it.
						Phone.PhoneWakeState.KeepAlive(processBA, false);
						// collapse the gematria controls
						_btnshowcontrols_click();
						mostCurrent._txtgridview.setText(BA.ObjectToCharSequence(""));
						starter._strgridstep = (long) Double.parseDouble(mostCurrent._txtgridstep.getText());
						starter._strgridstep2 = (long) Double.parseDouble(mostCurrent._txtgridstep2.getText());
						starter._strgridword = mostCurrent._txtgridword.getText();
						starter._blnreverse = mostCurrent._chkgridreverse.getChecked();
						// Spinner indices start at 0, starter gets book numbers starting at 1, so
						// the first entry becomes 1.
						starter._frombook = mostCurrent._spngridsearchfrombook.getSelectedIndex() + 1;
						starter._tobook = mostCurrent._spngridsearchtobook.getSelectedIndex() + 1;
						// CallSubDelayed queues SearchForWord in starter, so the collapse and the
						// cleared view happen first.
						Common.CallSubDelayed(processBA, starter.getObject(), "SearchForWord");
						continue;
					case 33:
						state = 28;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Hides progress, appends a header to starter's stamp builder, may offer to save instead of
	 * showing, then puts stamp plus results into the view and sizes the scroll content from a
	 * measured text height.
	 */
	public static class ResumableSub_AppendTextFromSearch extends BA.ResumableSub {
		String _astarttime = "";
		String _astoptime = "";
		String _awordsearch = "";
		String _awordsearch2 = "";
		String _astepfrom = "";
		String _astepto = "";
		String _astepended = "";
		String _areverse = "";
		String _atotalwords = "";
		Object _msgboxsender = null;
		int _result = 0;
		EditTextWrapper _measuretext = null;
		StringUtils _su = null;
		int _textheight = 0;
		search parent;
		long _totalfound;

		public ResumableSub_AppendTextFromSearch(search parent, long _totalfound) {
			this.parent = parent;
			this._totalfound = _totalfound;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						// Releases the wake lock taken by the search button.
						Phone.PhoneWakeState.ReleaseKeepAlive();
						continue;
					case 1:
						state = 6;
						if (mostCurrent._cprogresspercent._isshow) {
							state = 3;
						}
						continue;
					case 3:
						state = 6;
						mostCurrent._cprogresspercent._hide();
						continue;
					case 6:
						state = 7;
						Common.ToastMessageShow(BA.ObjectToCharSequence("Total Words Found: " + BA.NumberToString(_totalfound)), true);
						// Header lines come from starter's times and reached step and from the
						// current control values.
						_astarttime = "Start Time: " + starter._starttime + BA.ObjectToString(Common.Chr(10));
						_astoptime = "Stop Time: " + starter._stoptime + BA.ObjectToString(Common.Chr(10));
						_awordsearch = "Word Search: ";
						_awordsearch2 = mostCurrent._txtgridword.getText() + BA.ObjectToString(Common.Chr(10));
						_astepfrom = "Step From: " + mostCurrent._txtgridstep.getText() + BA.ObjectToString(Common.Chr(10));
						_astepto = "Step To: " + mostCurrent._txtgridstep2.getText() + BA.ObjectToString(Common.Chr(10));
						_astepended = "Step Ended: " + BA.NumberToString(starter._stepat) + BA.ObjectToString(Common.Chr(10));
						_areverse = "Reverse Word: " + BA.ObjectToString(mostCurrent._chkgridreverse.getChecked()) + BA.ObjectToString(Common.Chr(10));
						_atotalwords = "Total Words Found: " + BA.NumberToString(_totalfound) + BA.ObjectToString(Common.Chr(10))
								+ BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10));
						continue;
					case 7:
						state = 12;
						// B/W mode appends plain text; colored mode shows the searched word in
						// red.
						if (starter._blnblackwhite) {
							state = 9;
							continue;
						}
						state = 11;
						continue;
					case 9:
						state = 12;
						starter._viewbuilderstamp.Append(BA.ObjectToCharSequence(_astarttime + _astoptime + _awordsearch + _awordsearch2
								+ _astepfrom + _astepto + _astepended + _areverse + _atotalwords));
						continue;
					case 11:
						state = 12;
						// Pop ends the red span after the word; PopAll closes the rest.
						starter._viewbuilderstamp.Append(BA.ObjectToCharSequence(_astarttime + _astoptime + _awordsearch))
								.Color(Colors.Red).Append(BA.ObjectToCharSequence(_awordsearch2)).Pop()
								.Append(BA.ObjectToCharSequence(_astepfrom + _astepto + _astepended + _areverse + _atotalwords)).PopAll();
						continue;
					case 12:
						state = 21;
						// More than 1000 hits offers a save to file first. "Yes" saves to file
						// instead; "No" and "Cancel" put the text into the view afterwards.
						if (_totalfound > 1000L) {
							state = 14;
						}
						continue;
					case 14:
						state = 15;
						_msgboxsender = Common.Msgbox2Async(BA.ObjectToCharSequence("Total Found has exceeded 1000 and may cause long delays to display."
								+ BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10))
								+ "Do you want to save to file instead?"), BA.ObjectToCharSequence("Delay Expectation"),
								"Yes", "Cancel", "No",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
								processBA, true);
						Common.WaitFor("msgbox_result", processBA, this, _msgboxsender);
						state = 45;
						break;
					case 15:
						state = 20;
						// The code maps to its position among POSITIVE, CANCEL and NEGATIVE; a
						// code matching none also goes through state 20 and is displayed.
						switch (BA.switchObjectToInt(_result, DialogResponse.POSITIVE, DialogResponse.CANCEL, DialogResponse.NEGATIVE)) {
							case 0:
								state = 17;
								continue;
							case 1:
							case 2:
								state = 19;
								continue;
							default:
								continue;
						}
					case 17:
						state = 20;
						// Type 0 writes the header stamp plus the builder contents rather than the
						// view text. The save runs as its own resumable sub, and this one ends
						// here, so the view is not filled.
						_saveresulttofile(0);
						break;
					case 19:
						state = 20;
						continue;
					case 20:
						state = 21;
						continue;
					case 21:
						state = 26;
						if (starter._blnblackwhite) {
							state = 23;
							continue;
						}
						state = 25;
						continue;
					case 23:
						state = 26;
						// B/W joins both builders as plain strings, without styling.
						mostCurrent._txtgridview.setText(BA.ObjectToCharSequence(starter._viewbuilderstamp.ToString() + starter._viewbuilder.ToString()));
						continue;
					case 25:
						state = 26;
						// Colored mode appends the result builder onto the stamp builder so its
						// color spans are kept.
						mostCurrent._txtgridview.setText(BA.ObjectToCharSequence(starter._viewbuilderstamp.Append(BA.ObjectToCharSequence(starter._viewbuilder.getObject())).getObject()));
						continue;
					case 26:
						// hidden copy of the result used only to measure the text height
						state = 27;
						_measuretext = new EditTextWrapper();
						_measuretext.Initialize(mostCurrent.activityBA, "");
						// Same width and height as the result view so its text wraps the same way.
						mostCurrent._activity.AddView(_measuretext.getObject(), 0, 0,
								Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
								Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(80) - mostCurrent._toolbar.getHeight());
						_measuretext.setGravity(Gravity.TOP);
						_measuretext.setVisible(false);
						_measuretext.setSingleLine(false);
						continue;
					case 27:
						state = 32;
						if (starter._blnblackwhite) {
							state = 29;
							continue;
						}
						state = 31;
						continue;
					case 29:
						state = 32;
						_measuretext.setText(BA.ObjectToCharSequence(starter._viewbuilderstamp.ToString() + starter._viewbuilder.ToString()));
						continue;
					case 31:
						state = 32;
						_measuretext.setText(BA.ObjectToCharSequence(starter._viewbuilderstamp.Append(BA.ObjectToCharSequence(starter._viewbuilder.getObject())).getObject()));
						continue;
					case 32:
						state = 33;
						// The text size is copied for the same reason before measuring.
						_measuretext.setTextSize(mostCurrent._txtgridview.getTextSize());
						_su = new StringUtils();
						_textheight = _su.MeasureMultilineTextHeight(_measuretext.getObject(), BA.ObjectToCharSequence(_measuretext.getText()));
						// Removed right after measuring.
						_measuretext.RemoveView();
						continue;
					case 33:
						state = 44;
						if (starter._blnblackwhite) {
							state = 35;
							continue;
						}
						state = 37;
						continue;
					case 35:
						state = 44;
						// B/W: content height is the measured height plus 5%, so 4000 px becomes
						// 4200.
						mostCurrent._svgridscrolllog.getPanel().setHeight((int) (_textheight + _textheight * 0.05));
						mostCurrent._txtgridview.setHeight((int) (_textheight + _textheight * 0.05));
						continue;
					case 37:
						state = 38;
						continue;
					case 38:
						state = 43;
						// Colored with no hits restores the default result height.
						if (_totalfound == 0L) {
							state = 40;
							continue;
						}
						state = 42;
						continue;
					case 40:
						state = 43;
						mostCurrent._svgridscrolllog.getPanel().setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
								- Common.DipToCurrent(80) - mostCurrent._toolbar.getHeight());
						mostCurrent._txtgridview.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
								- Common.DipToCurrent(80) - mostCurrent._toolbar.getHeight());
						continue;
					case 42:
						state = 43;
						// Colored with hits uses 65% of the measured height, so 4000 px becomes
						// 2600.
						mostCurrent._svgridscrolllog.getPanel().setHeight((int) (_textheight * 0.65));
						mostCurrent._txtgridview.setHeight((int) (_textheight * 0.65));
						continue;
					case 43:
						state = 44;
						continue;
					case 44:
						state = -1;
						// Scroll back to the top of the new results.
						mostCurrent._svgridscrolllog.ScrollToNow(0);
						continue;
					case 45:
						state = 15;
						// result[0] is the pressed button's code.
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}
}
