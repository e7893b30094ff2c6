/*
 * Shows and manages Bible verse notes on one screen. A single custom list view is redrawn for each
 * level: note types, books, notes in a book, and shared note files. Notes are held in maps read
 * from and written to .dat files under the starter's folders, keyed by a colon-separated
 * book:chapter:verse identifier, and 67-entry arrays of per-book flags and counts are rebuilt from
 * those maps. Each screen builder puts a header at list item 0 whose value names the current
 * screen; the back key, toolbar navigation and overflow handlers read that header to choose where
 * to go next. Row values carry a tag prefix that the click handlers strip to recover a key or
 * name. The Android lifecycle code builds the runtime context, waits for the first layout, then
 * raises create and resume events that reach the static handlers, and sync, download and upload
 * work is passed to the starter through delayed calls.
 */
package zaltavia.hewbrewbibletools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import de.amberhome.objects.appcompat.ACActionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity host. Nearly all handlers below are static and reach the live instance and its views
 * through mostCurrent, so they read and write the state of whichever instance is current at the
 * time they run.
 */
public class noteviewer extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The layout
	 * poll and the posted resume message compare against it so that a stale instance does nothing.
	 */
	public static noteviewer mostCurrent;
	/**
	 * False until WaitForLayout has seen a nonzero layout width. Each onCreate resets it, so every
	 * new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised. It is passed to
	 * that event and cleared right after it in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate creates it and later instances reuse it,
	 * and events raised through it are dispatched by name to the static handlers in this class.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to the layout, created in afterFirstLayout. It is still null
	 * during first creation, and onResume uses that to skip posting a resume event too early.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Menu items collected by addMenuItem. onCreateOptionsMenu turns them into platform menu
	 * entries; null means none were added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Fixed flags read by onCreate: the title feature is removed and the fullscreen window flag is
	 * set according to these two values.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so that a single instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises the pause event but leaves the process marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The one list view that every screen of this activity clears and refills. Item 0 is the header
 * whose value names the current screen.
 */
public cargauge.customlistview4.customlistview5 _lvviewer = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
/**
 * Indexed 0..66 by the book part of note keys. An entry is true when _initmymapnotes counted at
 * least one non-empty note for that book.
 */
public static boolean[] _blnmybooksavailable = null;
/**
 * Per-book note counts, kept in step with _blnmybooksavailable and shown as "N found" in the My
 * Notes book list.
 */
public static int[] _intmybooknotesfound = null;
/**
 * The user's notes as read from Notes.dat: book:chapter:verse keys map to note text, optionally
 * followed by a TimeStamp tag. The upload form also stores FirstName, LastName, Country, TopicName
 * and UserID here.
 */
public anywheresoftware.b4a.objects.collections.Map _mapmynotes = null;
/**
 * Keys of _mapmynotes, sorted ascending as text by _initmymapnotes. Their order sets the order of
 * rows in the per-book note list.
 */
public anywheresoftware.b4a.objects.collections.List _lstmynotes = null;
/**
 * Name of the book last opened from the My Notes book list. When that list is rebuilt, it scrolls
 * back to this book.
 */
public static String _strmybookselected = "";
/**
 * Shared counterparts of the My Notes flags, counts, map, key list and selected book, filled from
 * one shared .dat file by _initsharedmapnotes.
 */
public static boolean[] _blnsharedbooksavailable = null;
public static int[] _intsharedbooknotesfound = null;
public anywheresoftware.b4a.objects.collections.Map _mapsharednotes = null;
public anywheresoftware.b4a.objects.collections.List _lstsharednotes = null;
public static String _strsharedbookselected = "";
/**
 * Name, without the .dat extension, of the shared file whose notes are loaded. It is shown as the
 * toolbar subtitle on the shared screens.
 */
public static String _selectedsharedfile = "";
/**
 * Set when local notes change through a long-click delete or copy. _checksync consumes it when the
 * user closes the activity while signed in.
 */
public static boolean _blnchangessync = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnupload = null;
/**
 * Upload form panel from the UploadNotesForm layout. While it is visible, the back key and toolbar
 * navigation only hide it and do not change screens.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlformupload = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtfirstname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtlastname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtstate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttopicname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
/**
 * Zero-based book index of the last note list opened, or -1 after _globals or _getsharedfilelist.
 * _activity_resume uses it to reopen that list after notes change elsewhere.
 */
public static int _mylastbookopen = 0;
public b4a.example.dateutils _dateutils = null;
public zaltavia.hewbrewbibletools.main _main = null;
public zaltavia.hewbrewbibletools.bible _bible = null;
public zaltavia.hewbrewbibletools.biblesays _biblesays = null;
public zaltavia.hewbrewbibletools.search _search = null;
public zaltavia.hewbrewbibletools.logviewer _logviewer = null;
public zaltavia.hewbrewbibletools.highlight _highlight = null;
public zaltavia.hewbrewbibletools.comparison _comparison = null;
public zaltavia.hewbrewbibletools.about _about = null;
public zaltavia.hewbrewbibletools.starter _starter = null;
public zaltavia.hewbrewbibletools.deciphering _deciphering = null;
public zaltavia.hewbrewbibletools.statemanager _statemanager = null;
public zaltavia.hewbrewbibletools.httputils2service _httputils2service = null;
public zaltavia.hewbrewbibletools.xuiviewsutils _xuiviewsutils = null;

 /**
  * Cached results of the lookups for activity_keypress and activity_keyup handlers, filled on the
  * first key event. Null means the lookup has not run yet.
  */
 private Boolean onKeySubExist = null;
 private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base class must run first; mostCurrent is set before anything else here can reach
		// the static handlers.
		super.onCreate(savedInstanceState);
        noteviewer.mostCurrent = this;
		// The first instance in the process builds the shared context, loads the handler table and
		// records the display density. Later instances reuse the context and instead finish any
		// earlier instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.noteviewer");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips a cleared reference and never finishes the instance that is being created.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (noteviewer).");
				p.finish();
			}
		}
        // Kept marked as paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, because the platform
		// rejects feature requests after content is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// The shared context points to no activity until afterFirstLayout installs this instance's
		// context.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resets the flag so this instance waits for its own layout before the create event.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when the starter helper returns true. The 5 ms delay
        // gives the first layout pass a chance to run.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then copies the measured size
	 * into the layout params and calls afterFirstLayout once. It returns early if that has already
	 * happened or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // A width of 0 means layout has not happened yet, so the runnable posts itself again.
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
	 * Finishes creation once the layout size is known. It builds the per-instance context, resets
	 * view ids, runs process and activity globals, raises activity_create and then
	 * activity_resume. It returns early whenever another instance has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zaltavia.hewbrewbibletools", "zaltavia.hewbrewbibletools.noteviewer");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode gets extra SHELL and CREATE events before the normal create, and the activity
        // wrapper is re-bound afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zaltavia.hewbrewbibletools.noteviewer", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from the main class by reflection. _globals then allocates this
        // activity's fields, so they exist before the create handler reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (noteviewer) Create, isFirst = " + isFirst + " **");
        // Reaches _activity_create with isFirst, which builds the toolbar, the list and the first
        // screen.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create handler ran arbitrary code. If another instance is
		// current now, this one does not raise its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (noteviewer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that items added during create appear. The method is called
        // through reflection.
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
	
	/**
	 * Sends a menu click to the event "<name>_click" with the item title as sender, and always
	 * reports the click as handled.
	 */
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
		for (B4AMenuItem bmi : menuItems) {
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
			// Event names are lower-cased with the runtime culture so they match the lower-case
			// handler names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
		 // The home/up button raises activity_actionbarhomeclick, whose handler here finishes the
		 // activity. Any other item gets the default handling.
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
    	 // Always returns true so the menu is shown, whatever the hook did.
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
       // The focus event is raised only when a handler for it is present.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Returns the class that _initviewer passes to the list view as its event target.
	 */
	public static Class<?> getObject() {
		return noteviewer.class;
	}
	/**
	 * Raises activity_keypress either at once or from a posted message. A null or true result
	 * counts as handled, and an unhandled back key finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated like true, so the key is consumed and does not reach the
			// default handling.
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
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Answering back with true right away keeps the platform from acting on it. The posted
			// runDirectly then decides, for example finishing from the note-types screen where
			// _activity_keypress returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				// Non-back keys fall through to the platform only when the handler returns false.
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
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
		public void onNewIntent(android.content.Intent intent) {
		    super.onNewIntent(intent);
		    // Stores the new intent so later getIntent calls see it instead of the launching one.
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
                BA.LogInfo("** Activity (noteviewer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (noteviewer) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // An instance that is not finishing is remembered so that a later onCreate can finish
            // it.
            if (!activityBA.activity.isFinishing())
			    previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
		}

		@Override
		public void onDestroy() {
            super.onDestroy();
			// Dropping the reference means no later onCreate will try to finish this destroyed
			// instance.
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
         * Holds the instance weakly and raises activity_resume only if that instance is still
         * current when the message runs. A quick pause or a newer instance therefore cancels the
         * event.
         */
        private static class ResumeMessage implements Runnable {
            private final WeakReference<Activity> activity;
            public ResumeMessage(Activity activity) {
                this.activity = new WeakReference<Activity>(activity);
            }
            public void run() {
                noteviewer mc = mostCurrent;
                if (mc == null || mc != activity.get())
                    return;
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (noteviewer) Resume **");
                // Checked again after the log call, in case mostCurrent changed in between.
                if (mc != mostCurrent)
                    return;
                    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
            }
        }
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      android.content.Intent data) {
			// The result goes to the runtime first; the hook receives only the request and result
			// codes.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
		/**
		 * Raises the globals event, which reaches _globals and replaces this activity's views,
		 * maps, lists and arrays.
		 */
		private static void initializeGlobals() {
			processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		}
		/**
		 * Raises one activity_permissionresult per permission. The flag is true when its grant
		 * value is 0, which is the platform's granted value.
		 */
		public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
			for (int i = 0;i < permissions.length;i++) {
				Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
				processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
			}
            
		}

/**
 * Calls main.initializeProcessGlobals by reflection, using the package name to find the class. Any
 * failure is rethrown unchecked, which aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}

/**
 * Home/up in the action bar closes the activity outright, skipping the screen-by-screen back
 * navigation.
 */
public static String _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Loads the toolbar first, because _initviewer places the list below the toolbar's height. If the
 * bible screen has flagged changed notes, loading is left to _activity_resume, which runs right
 * after create and clears the flag. Then the shared-notes check is scheduled and the upload form
 * layout is added.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_inittoolbar();
_initviewer();
if (mostCurrent._bible._blnnoteschanged==anywheresoftware.b4a.keywords.Common.False) { 
_initmymapnotes();
_selectnotestype();
 };
_loadstate();
mostCurrent._activity.LoadLayout("UploadNotesForm",mostCurrent.activityBA);
return "";
}
/**
 * Back steps up one level, chosen from the header value at item 0. BACK_MYNOTES returns to the
 * book list, MYBOOKLIST and SHAREDFILELIST return to note types, BACK_SHAREDBOOKLIST returns to
 * shared files and BACK_SHAREDNOTES returns to shared books. An open upload form is only hidden.
 * Anything else, such as the NoteTypes header, returns false, so HandleKeyDelayed finishes the
 * activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnlformupload.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlformupload.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._lvviewer._getsize()>0) { 
if ((mostCurrent._lvviewer._getvalue(0)).equals((Object)("BACK_MYNOTES"))) { 
_getmybooklist();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((mostCurrent._lvviewer._getvalue(0)).equals((Object)("SHAREDFILELIST"))) { 
_selectnotestype();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((mostCurrent._lvviewer._getvalue(0)).equals((Object)("MYBOOKLIST"))) { 
_selectnotestype();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((mostCurrent._lvviewer._getvalue(0)).equals((Object)("BACK_SHAREDBOOKLIST"))) { 
_getsharedfilelist();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if((mostCurrent._lvviewer._getvalue(0)).equals((Object)("BACK_SHAREDNOTES"))) { 
_getsharedbooklist();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a real close (finishing) starts the sync check; moving to another screen does not.
if (_userclosed) { 
_checksync();
 };
return "";
}
/**
 * The bible screen sets _blnnoteschanged. When it is set, this clears it, reloads Notes.dat and
 * redraws the types screen. If a book was open (index not -1), it then reopens the My Notes list
 * for that index.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._bible._blnnoteschanged) { 
mostCurrent._bible._blnnoteschanged = anywheresoftware.b4a.keywords.Common.False;
_initmymapnotes();
_selectnotestype();
if (_mylastbookopen!=-1) { 
_getmynotesbybook(_mylastbookopen);
 };
 };
return "";
}
public static String  _btncancel_click() throws Exception{
// Hides the form without saving anything typed into it.
mostCurrent._pnlformupload.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Stores the form fields and the signed-in user's uid in _mapmynotes under fixed keys, so
 * _savemynotes writes them into Notes.dat before the upload is requested. These keys contain no
 * colon, so the note counting and listing skip them.
 */
public static String  _btnupload_click() throws Exception{
mostCurrent._mapmynotes.Put((Object)("FirstName"),(Object)(mostCurrent._txtfirstname.getText()));
mostCurrent._mapmynotes.Put((Object)("LastName"),(Object)(mostCurrent._txtlastname.getText()));
mostCurrent._mapmynotes.Put((Object)("Country"),(Object)(mostCurrent._txtstate.getText()));
mostCurrent._mapmynotes.Put((Object)("TopicName"),(Object)(mostCurrent._txttopicname.getText()));
mostCurrent._mapmynotes.Put((Object)("UserID"),(Object)(mostCurrent._starter._auth.getCurrentUser().getUid()));
_savemynotes();
_uploadmynotes();
mostCurrent._pnlformupload.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Asks the starter to compare file versions when local notes changed. The flag is cleared only if
 * a user is signed in, so changes made while signed out stay pending for a later close.
 */
public static String  _checksync() throws Exception{
if (_blnchangessync==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._starter.getObject()),"CheckFilesVersion");
_blnchangessync = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("242991621","Changes Detected",0);
 };
 };
return "";
}
/**
 * Shows "Downloading..." in the tapped row when that position exists, then asks the starter to
 * download the SharedNotes data; the list is not rebuilt here.
 */
public static String  _downloadsharedfiles(int _position) throws Exception{
// Position must be within the list. For example, size 2 allows positions 0 and 1, because 2-1 >=
// 1.
if (mostCurrent._lvviewer._getsize()-1>=_position) { 
mostCurrent._lvviewer._updatetextitem(_position,"Downloading...","","Downloading","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._starter.getObject()),"DownloadUser_Data","SharedNotes");
return "";
}
/**
 * Entry point for other screens: it jumps straight to the My Notes book list.
 */
public static String  _fromotherform2() throws Exception{
_getmybooklist();
return "";
}
/**
 * Rebuilds the list as the My Notes book list from the flags and counts, so _initmymapnotes must
 * have run first. The header carries MYBOOKLIST and, when signed in, an UPLOAD overflow icon that
 * opens the upload form through _lvviewer_overflowmenu_itemclick.
 */
public static String  _getmybooklist() throws Exception{
try {
noteviewer.mostCurrent._lvviewer._clear();
noteviewer.mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
noteviewer.mostCurrent._lvviewer._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
noteviewer.mostCurrent._lvviewer._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.False;
noteviewer.mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
noteviewer.mostCurrent._lvviewer._blnlefticontop = anywheresoftware.b4a.keywords.Common.True;
noteviewer.mostCurrent._lvviewer._seticonsize((int) (25));
noteviewer.mostCurrent._lvviewer._seticonsizemenu((int) (25));
// The two branches differ only in the overflow flag and icon, so signed-out users get no upload
// action.
if (noteviewer.mostCurrent._starter._auth.getCurrentUser().IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
noteviewer.mostCurrent._lvviewer._addtextitem3(" ","","MYBOOKLIST","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.DarkGray),"UPLOAD",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
noteviewer.mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("My Notes"));
noteviewer.mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
 }else {
noteviewer.mostCurrent._lvviewer._addtextitem3(" ","","MYBOOKLIST","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.DarkGray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
noteviewer.mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("My Notes"));
noteviewer.mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
 };
CSBuilder builder1 = new CSBuilder();
CSBuilder builder2 = new CSBuilder();
// -1 means there is no row to scroll to.
int selectedlistposition = (int) (-1);
List books = new List();
books.Initialize();
// Book names come from the deciphering module. Position a in this list is matched against the same
// index in the availability arrays, so both must use one book order, and the list must not run
// past the 67 array slots.
books.AddAll(noteviewer.mostCurrent._deciphering._getbooks(noteviewer.mostCurrent.activityBA,(int) (4)));
final int limit = (int) (books.getSize()-1);
for (int a = 0; a <= limit; a++) {
if (_blnmybooksavailable[a]==anywheresoftware.b4a.keywords.Common.True) { 
String book = BA.ObjectToString(books.Get(a));
if (book.equals(_strmybookselected)) { 
// The size before the add is the index the new row will take. For example, a header plus two book
// rows gives index 3 for the next book.
selectedlistposition = noteviewer.mostCurrent._lvviewer._getsize();
 };
builder1.Initialize().Size((int) (20)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence(book)).PopAll();
builder2.Initialize().Size((int) (14)).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence(BA.NumberToString(_intmybooknotesfound[a])+" found")).PopAll();
// The row value is the tag plus the book name, and _lvviewer_itemclick strips the 12-character tag
// to get the name back.
noteviewer.mostCurrent._lvviewer._addtextitem2(builder1,builder2,"<MYBOOKLIST>"+book,"BOOK",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0))),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 };
 }
// A size of 1 means only the header was added, so the empty message follows it.
if (noteviewer.mostCurrent._lvviewer._getsize()<=1) { 
noteviewer.mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
noteviewer.mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
noteviewer.mostCurrent._lvviewer._addtextitem("There are no Notes","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
if (selectedlistposition!=-1) { 
noteviewer.mostCurrent._lvviewer._jumptoitem(selectedlistposition);
 };
 } 
       catch (Exception e71) {
			// Any failure while building the list ends in a message box titled with the screen
			// name, and the list may be left partly built.
			processBA.setLastException(e71);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(noteviewer.mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Book List"),processBA);
 };
return "";
}
/**
 * Lists every note of one zero-based book index from _lstmynotes and _mapmynotes. Each row shows
 * the note date, the book with chapter:verse and the verse text, and the note in blue italics. The
 * index is recorded in _mylastbookopen for _activity_resume.
 */
public static String  _getmynotesbybook(int _book) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Please Wait..."));
// Two DoEvents calls let the progress dialog draw before the loop that blocks the UI thread.
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
_mylastbookopen = _book;
mostCurrent._lvviewer._clear();
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnlefticontop = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._seticonsize((int) (25));
mostCurrent._lvviewer._seticonsizemenu((int) (25));
// The header value BACK_MYNOTES sends both back and the overflow action to the book list.
mostCurrent._lvviewer._addtextitem3("Click/Long Click for options","","BACK_MYNOTES","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.DarkGray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("My Notes"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
// The map is used only when Notes.dat exists. Otherwise the list stays at the header and gets the
// empty message in the else branch.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._notedir+"Notes.dat")) { 
CSBuilder builder1 = new CSBuilder();
CSBuilder builder2 = new CSBuilder();
final int limit = (int) (mostCurrent._lstmynotes.getSize()-1);
String notedate = "";
for (int a = 0; a <= limit; a++) {
String idlookup = BA.ObjectToString(mostCurrent._lstmynotes.Get(a));
String data = BA.ObjectToString(mostCurrent._mapmynotes.Get((Object)(idlookup)));
// keys are "book:chapter:verse"
if (idlookup.length()==11 && idlookup.contains(":") && data.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
int startindex = idlookup.indexOf(":");
if (startindex>=0) { 
int endindex = idlookup.indexOf(":",startindex+1);
if (endindex>=0) { 
// Each part is parsed as a double and then truncated, so a part like "05" gives 5. Display adds 1
// to each zero-based part.
int bookindex = (int)(Double.parseDouble(idlookup.substring((int) (0),startindex)));
int chapterindex = (int)(Double.parseDouble(idlookup.substring((int) (startindex+1),endindex)));
int verseindex = (int)(Double.parseDouble(idlookup.substring((int) (endindex+1))));
if (bookindex==_book) { 
try { 
notedate = "";
// The text may end with <TimeStamp>value</TimeStamp>. t+11 skips the 11-character opening tag, the
// value becomes month/day/year, and the text is cut before the tag. A parse failure only logs,
// leaving the date empty and the tag still in the text.
if (data.contains("</TimeStamp>")) { 
int t = data.indexOf("<TimeStamp>");
String timevalue = data.substring((int) (t+11),data.indexOf("</TimeStamp>"));
notedate = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth((long)(Double.parseDouble(timevalue))))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth((long)(Double.parseDouble(timevalue))))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear((long)(Double.parseDouble(timevalue))));
data = data.substring((int) (0),t);
 };
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);
anywheresoftware.b4a.keywords.Common.LogImpl("242598469","Error with OpenNotes",0);
 };
String booknamefix = mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (bookindex+1),(int) (4));
int chapterfix = (int) (chapterindex+1);
int versefix = (int) (verseindex+1);
// The total returned for the chapter plus the one-based verse gives the absolute verse number
// passed to _getverses2. For example, a total of 100 and verse 3 gives 103.
int totalverses = mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString(chapterfix),BA.NumberToString(bookindex+1));
totalverses = (int) (totalverses+(versefix));
String versetext = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,totalverses,bookindex+1,mostCurrent._starter._bibleformat);
int rl;
// Hebrew text is right-aligned; every other format is left-aligned.
if (mostCurrent._deciphering._ishebrewselected(mostCurrent.activityBA,mostCurrent._starter._bibleformat)) { 
rl = anywheresoftware.b4a.keywords.Common.Gravity.RIGHT;
}else {
rl = anywheresoftware.b4a.keywords.Common.Gravity.LEFT;
};
builder1.Initialize().Size((int) (12)).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence(notedate)).PopAll();
builder2.Initialize().Size((int) (20)).Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Bold().Append(BA.ObjectToCharSequence(booknamefix+" "+BA.NumberToString(chapterfix)+":"+BA.NumberToString(versefix))).Pop().Append(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"   "+versetext+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))).Pop().Typeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC)).Color(anywheresoftware.b4a.keywords.Common.Colors.Blue).Append(BA.ObjectToCharSequence("\"")).Append(BA.ObjectToCharSequence(data)).Append(BA.ObjectToCharSequence("\"\n")).PopAll();
// The row value is <MYBOOKKEYS> plus the key, which the click handler uses to open the verse and
// the long-click handler uses to delete the note.
mostCurrent._lvviewer._addtextitem5(builder1,builder2,"<MYBOOKKEYS>"+idlookup,"NOTE_OUTLINE",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,rl,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 };
 };
 };
 };
 }
if (mostCurrent._lvviewer._getsize()<=1) { 
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("There are no Notes","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
 }else if(mostCurrent._lvviewer._getsize()<=1) { 
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("There are no Notes","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
// The dialog is hidden on both the success path and the catch path.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e71) {
			processBA.setLastException(e71);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Open Notes By Book"),processBA);
 };
return "";
}
/**
 * Builds the same layout as the My Notes book list, but from the shared counts of the file in
 * _selectedsharedfile, and only for a signed-in user. Its header value BACK_SHAREDBOOKLIST leads
 * back to the file list.
 */
public static String  _getsharedbooklist() throws Exception{
try {
mostCurrent._lvviewer._clear();
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnlefticontop = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._seticonsize((int) (25));
mostCurrent._lvviewer._seticonsizemenu((int) (25));
mostCurrent._lvviewer._addtextitem3(" ","","BACK_SHAREDBOOKLIST","",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.DarkGray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Shared Notes"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_selectedsharedfile));
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()) { 
CSBuilder builder1 = new CSBuilder();
CSBuilder builder2 = new CSBuilder();
int selectedlistposition = (int) (-1);
List books = new List();
books.Initialize();
books.AddAll(mostCurrent._deciphering._getbooks(mostCurrent.activityBA,(int) (4)));
final int limit = (int) (books.getSize()-1);
for (int a = 0; a <= limit; a++) {
// Same index rule as the My Notes list: the books list order must match the shared arrays and stay
// within 67 entries.
if (_blnsharedbooksavailable[a]==anywheresoftware.b4a.keywords.Common.True) { 
String book = BA.ObjectToString(books.Get(a));
if (book.equals(_strsharedbookselected)) { 
selectedlistposition = mostCurrent._lvviewer._getsize();
 };
builder1.Initialize().Size((int) (20)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence(book)).PopAll();
builder2.Initialize().Size((int) (14)).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence(BA.NumberToString(_intsharedbooknotesfound[a])+" found")).PopAll();
// The <SHAREDBOOKLIST> tag is 16 characters, and the click handler strips it to get the book name.
mostCurrent._lvviewer._addtextitem2(builder1,builder2,"<SHAREDBOOKLIST>"+book,"BOOK",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0))),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 };
 }
if (mostCurrent._lvviewer._getsize()<=1) { 
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("There are no shared notes","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
if (selectedlistposition!=-1) { 
mostCurrent._lvviewer._jumptoitem(selectedlistposition);
 };
 }else {
// When signed out, only the header and a login prompt are shown.
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("You must login to view Shared Notes","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
 } 
       catch (Exception e81) {
			processBA.setLastException(e81);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Book Shared List"),processBA);
 };
return "";
}
/**
 * Lists each .dat file in the shared notes folder with the author and location read from that
 * file's map. It also replaces the remembered book selections and resets _mylastbookopen to -1.
 * When no file row is added and the user is signed in, the empty row gets a red DOWNLOAD icon
 * whose value SharedNotes triggers _downloadsharedfiles.
 */
public static String  _getsharedfilelist() throws Exception{
try {
mostCurrent._lvviewer._clear();
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnlefticontop = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._seticonsize((int) (25));
mostCurrent._lvviewer._seticonsizemenu((int) (25));
mostCurrent._lvviewer._addtextitem3(" ","","SHAREDFILELIST","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.DarkGray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Shared Files"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
// File rows use larger icons, overriding the 25 set a few lines above.
mostCurrent._lvviewer._seticonsize((int) (40));
mostCurrent._lvviewer._seticonsizemenu((int) (40));
_mylastbookopen = (int) (-1);
mostCurrent._strsharedbookselected = BA.NumberToString(0);
mostCurrent._strmybookselected = BA.NumberToString(0);
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// The folder must exist before ListFiles; the else branch handles a missing folder with the same
// empty rows as an empty one.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._sharednotedir)) { 
List files = new List();
files.Initialize();
files.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._starter._rp.GetSafeDirDefaultExternal("")+"/"+mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._sharednotedir));
if (files.getSize()>0) { 
CSBuilder builder1 = new CSBuilder();
CSBuilder builder2 = new CSBuilder();
final int limit = (int) (files.getSize()-1);
for (int a = 0; a <= limit; a++) {
String file = BA.ObjectToString(files.Get(a));
// lastIndexOf finds ".dat" anywhere in the name; for example, "notes.dat" gives the name "notes".
// Files without it are skipped.
int datindex = file.lastIndexOf(".dat");
if (datindex!=-1) { 
String sharednotefile = file.substring((int) (0),datindex);
Map sharednotesmap = new Map();
// Each listed file is read whole just to get its three author fields.
sharednotesmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._sharednotedir+sharednotefile+".dat");
String firstname = BA.ObjectToString(sharednotesmap.Get((Object)("FirstName")));
String lastname = BA.ObjectToString(sharednotesmap.Get((Object)("LastName")));
String country = BA.ObjectToString(sharednotesmap.Get((Object)("Country")));
// A missing field comes back as the text "null" and is shown as empty.
if ((firstname).equals("null")) { 
firstname = "";};
if ((lastname).equals("null")) { 
lastname = "";};
if ((country).equals("null")) { 
country = "";};
builder1.Initialize().Size((int) (20)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence(sharednotefile)).PopAll();
builder2.Initialize().Size((int) (14)).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence("Author: ")).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(firstname+" "+lastname+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))).Pop().Append(BA.ObjectToCharSequence("Location: ")).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(country+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))).PopAll();
// The row value is <SHAREDFILELIST> plus the bare name; selecting it loads that file's map and
// then shows its books.
mostCurrent._lvviewer._addtextitem2(builder1,builder2,"<SHAREDFILELIST>"+sharednotefile,"FILE",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 };
 }
 };
if (mostCurrent._lvviewer._getsize()<=1) { 
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
// Signed-in users get the DOWNLOAD overflow action, signed-out users only the text.
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()) { 
mostCurrent._lvviewer._addtextitem3("There are no shared notes","","SharedNotes","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Red),"DOWNLOAD",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
 }else {
mostCurrent._lvviewer._addtextitem("There are no shared notes","","SharedNotes","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
 };
 }else {
if (mostCurrent._lvviewer._getsize()<=1) { 
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()) { 
mostCurrent._lvviewer._addtextitem3("There are no shared notes","","SharedNotes","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Red),"DOWNLOAD",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
 }else {
mostCurrent._lvviewer._addtextitem("There are no shared notes","","SharedNotes","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
 };
 };
 }else {
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("You must login to view Shared Notes","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
 } 
       catch (Exception e107) {
			processBA.setLastException(e107);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Shared File List"),processBA);
 };
return "";
}
/**
 * Lists one zero-based book's notes from the loaded shared file. It records the index in
 * _mylastbookopen and requires sign-in. Unlike the My Notes list, rows show the reference and the
 * note without the verse text; a click toggles the verse in.
 */
public static String  _getsharednotesbybook(int _book) throws Exception{
try {
_mylastbookopen = _book;
mostCurrent._lvviewer._clear();
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnlefticontop = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._seticonsize((int) (25));
mostCurrent._lvviewer._seticonsizemenu((int) (25));
mostCurrent._lvviewer._addtextitem3("Click/Long Click for options","","BACK_SHAREDNOTES","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.DarkGray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Shared Notes"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_selectedsharedfile));
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// The progress dialog is shown only on the signed-in path, which is also the only path that hides
// it before the catch.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Please Wait..."));
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
CSBuilder builder1 = new CSBuilder();
CSBuilder builder2 = new CSBuilder();
final int limit = (int) (mostCurrent._lstsharednotes.getSize()-1);
String notedate = "";
for (int a = 0; a <= limit; a++) {
String idlookup = BA.ObjectToString(mostCurrent._lstsharednotes.Get(a));
String data = BA.ObjectToString(mostCurrent._mapsharednotes.Get((Object)(idlookup)));
// Same 11-character key rule and timestamp handling as _getmynotesbybook.
if (idlookup.length()==11 && idlookup.contains(":") && data.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
int startindex = idlookup.indexOf(":");
if (startindex>=0) { 
int endindex = idlookup.indexOf(":",startindex+1);
if (endindex>=0) { 
int bookindex = (int)(Double.parseDouble(idlookup.substring((int) (0),startindex)));
int chapterindex = (int)(Double.parseDouble(idlookup.substring((int) (startindex+1),endindex)));
int verseindex = (int)(Double.parseDouble(idlookup.substring((int) (endindex+1))));
if (bookindex==_book) { 
try { 
notedate = "";
if (data.contains("</TimeStamp>")) { 
int t = data.indexOf("<TimeStamp>");
String timevalue = data.substring((int) (t+11),data.indexOf("</TimeStamp>"));
notedate = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth((long)(Double.parseDouble(timevalue))))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth((long)(Double.parseDouble(timevalue))))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear((long)(Double.parseDouble(timevalue))));
data = data.substring((int) (0),t);
 };
 } 
       catch (Exception e47) {
			processBA.setLastException(e47);
anywheresoftware.b4a.keywords.Common.LogImpl("242926158","Error with OpenNotes",0);
 };
String booknamefix = mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (bookindex+1),(int) (4));
int chapterfix = (int) (chapterindex+1);
int versefix = (int) (verseindex+1);
builder1.Initialize().Size((int) (12)).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence(notedate)).PopAll();
builder2.Initialize().Size((int) (20)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence(booknamefix+" "+BA.NumberToString(chapterfix)+":"+BA.NumberToString(versefix)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))).Pop().Pop().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC)).Append(BA.ObjectToCharSequence("\""+data+"\"\n")).PopAll();
// The row value is <SHAREDBOOKKEYS> plus the key, which is used by the click toggle and by the
// long-click copy into My Notes.
mostCurrent._lvviewer._addtextitem5(builder1,builder2,"<SHAREDBOOKKEYS>"+idlookup,"NOTE_OUTLINE",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 };
 };
 };
 };
 }
if (mostCurrent._lvviewer._getsize()<=1) { 
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("There are no shared notes","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("You must login to view Shared Notes","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
 };
 } 
       catch (Exception e81) {
			processBA.setLastException(e81);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Open Shared Notes By Book"),processBA);
 };
return "";
}
/**
 * Allocates all screen objects and collections afresh. It runs from afterFirstLayout for each new
 * instance, so no list or map of an earlier instance carries over, and the static arrays are
 * replaced as well. String fields set through mostCurrent here are static.
 */
public static String  _globals() throws Exception{
mostCurrent._lvviewer = new cargauge.customlistview4.customlistview5();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._mapmynotes = new anywheresoftware.b4a.objects.collections.Map();
// 67 slots, indexed 0..66 by the book part of note keys; the init loops clear exactly this range.
_blnmybooksavailable = new boolean[(int) (67)];
_intmybooknotesfound = new int[(int) (67)];
mostCurrent._lstmynotes = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._strmybookselected = "";
mostCurrent._mapsharednotes = new anywheresoftware.b4a.objects.collections.Map();
_blnsharedbooksavailable = new boolean[(int) (67)];
_intsharedbooknotesfound = new int[(int) (67)];
mostCurrent._lstsharednotes = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._strsharedbookselected = "";
mostCurrent._selectedsharedfile = "";
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnupload = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlformupload = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtfirstname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtlastname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtstate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttopicname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_blnchangessync = anywheresoftware.b4a.keywords.Common.False;
// -1 means no book list is open, so _activity_resume reopens nothing.
_mylastbookopen = (int) (-1);
return "";
}
/**
 * Resets the per-book flags and counts and reads Notes.dat into _mapmynotes. It copies the keys
 * into _lstmynotes, counts every key with two colons and non-empty text under its book index, then
 * sorts the keys. If the file is absent, the map stays empty and _lstmynotes keeps its earlier
 * contents.
 */
public static String  _initmymapnotes() throws Exception{
try {
noteviewer.mostCurrent._mapmynotes.Initialize();
for (int a = 0; a <= 66; a++) {
_blnmybooksavailable[a] = anywheresoftware.b4a.keywords.Common.False;
_intmybooknotesfound[a] = (int) (0);
 }
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._notedir+"Notes.dat")) { 
// ReadMap returns a new map that replaces the one initialized above.
noteviewer.mostCurrent._mapmynotes = anywheresoftware.b4a.keywords.Common.File.ReadMap(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._notedir+"Notes.dat");
noteviewer.mostCurrent._lstmynotes.Initialize();
final int limit = (int) (noteviewer.mostCurrent._mapmynotes.getSize()-1);
for (int a = 0; a <= limit; a++) {
// GetKeyAt(a) follows the map's own order, so list index a and map index a refer to the same key
// until the sort below.
noteviewer.mostCurrent._lstmynotes.Add(noteviewer.mostCurrent._mapmynotes.GetKeyAt(a));
String idlookup = BA.ObjectToString(noteviewer.mostCurrent._lstmynotes.Get(a));
String data = BA.ObjectToString(noteviewer.mostCurrent._mapmynotes.Get((Object)(idlookup)));
if (idlookup.contains(":") && (data).equals("") == false) { 
int startindex = idlookup.indexOf(":");
if (startindex>=0) { 
int endindex = idlookup.indexOf(":",startindex+1);
if (endindex>=0) { 
int bookindex = (int)(Double.parseDouble(idlookup.substring((int) (0),startindex)));
// A book part outside 0..66 throws here, and the catch shows the message below. For example, a key
// starting "67:" fails.
_blnmybooksavailable[bookindex] = anywheresoftware.b4a.keywords.Common.True;
_intmybooknotesfound[bookindex] = (int) (_intmybooknotesfound[bookindex]+1);
 };
 };
 };
 }
// Ascending text sort, which sets the row order in the per-book screen.
noteviewer.mostCurrent._lstmynotes.Sort(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
// Every failure here, including a bad key, shows the storage-permission hint followed by the
// exception text.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("* Possible Cause: "+anywheresoftware.b4a.keywords.Common.CRLF+"Permission needs to be enabled (Please restart app and enable Permission"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Open Notes"),processBA);
 };
return "";
}
/**
 * Works like _initmymapnotes, but for one shared file name that includes its .dat extension,
 * filling the shared map, key list, flags and counts.
 */
public static String  _initsharedmapnotes(String _sharedfile) throws Exception{
try {
noteviewer.mostCurrent._mapsharednotes.Initialize();
for (int a = 0; a <= 66; a++) {
_blnsharedbooksavailable[a] = anywheresoftware.b4a.keywords.Common.False;
_intsharedbooknotesfound[a] = (int) (0);
 }
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._sharednotedir+_sharedfile)) { 
noteviewer.mostCurrent._mapsharednotes = anywheresoftware.b4a.keywords.Common.File.ReadMap(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._sharednotedir+_sharedfile);
noteviewer.mostCurrent._lstsharednotes.Initialize();
final int limit = (int) (noteviewer.mostCurrent._mapsharednotes.getSize()-1);
for (int a = 0; a <= limit; a++) {
noteviewer.mostCurrent._lstsharednotes.Add(noteviewer.mostCurrent._mapsharednotes.GetKeyAt(a));
String idlookup = BA.ObjectToString(noteviewer.mostCurrent._lstsharednotes.Get(a));
String data = BA.ObjectToString(noteviewer.mostCurrent._mapsharednotes.Get((Object)(idlookup)));
if (idlookup.contains(":") && (data).equals("") == false) { 
int startindex = idlookup.indexOf(":");
if (startindex>=0) { 
int endindex = idlookup.indexOf(":",startindex+1);
if (endindex>=0) { 
int bookindex = (int)(Double.parseDouble(idlookup.substring((int) (0),startindex)));
_blnsharedbooksavailable[bookindex] = anywheresoftware.b4a.keywords.Common.True;
_intsharedbooknotesfound[bookindex] = (int) (_intsharedbooknotesfound[bookindex]+1);
 };
 };
 };
 }
noteviewer.mostCurrent._lstsharednotes.Sort(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Open shared Notes"),processBA);
 };
return "";
}
/**
 * Loads the toolbar layout, which binds _toolbar, and turns on the up indicator, home icon and
 * menu listener. It must run before _initviewer reads the toolbar height.
 */
public static String  _inittoolbar() throws Exception{
mostCurrent._activity.LoadLayout("toolbar",mostCurrent.activityBA);
ACActionBar ac1 = new ACActionBar();
ac1.Initialize(mostCurrent.activityBA);
ac1.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
ac1.setHomeVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._toolbar.InitMenuListener();
return "";
}
/**
 * Initialises the list with this class as event target and lvViewer as event prefix, so clicks
 * reach the _lvviewer_ handlers below. The list fills the screen under the toolbar.
 */
public static String  _initviewer() throws Exception{
mostCurrent._lvviewer._initialize(mostCurrent.activityBA,getObject(),"lvViewer");
// The list is placed at the toolbar's height, with a height of 100% of the screen minus the
// toolbar height.
mostCurrent._activity.AddView(mostCurrent._lvviewer._asview().getObject(),(int) (0),mostCurrent._toolbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight());
Phone phone = new Phone();
// The divider colour depends on SDK level: light gray up to 23, white above.
if (phone.getSdkVersion()<=23) { 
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
// The default elevation applies to rows for which the elevation flags set by each screen builder
// are on.
mostCurrent._lvviewer._defaultelevation = (int) (10);
return "";
}
/**
 * Schedules the starter's shared-notes version check at most once per day of the month, for
 * signed-in users only. The day of each check is recorded as SyncSharedNotesCheck in
 * properties.dat, with "0" when nothing has been stored yet.
 */
public static String  _loadstate() throws Exception{
String checkday = mostCurrent._statemanager._readini(mostCurrent.activityBA,"SyncSharedNotesCheck",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat","0");
// When signed out, no check is scheduled and nothing is written.
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 }else {
// A missing shared folder forces a check now, whatever day is stored.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._sharednotedir)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._starter.getObject()),"CheckSharedNotesVersion");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"SyncSharedNotesCheck",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
 }else {
// The stored value is only the day of the month. A stored "14" on the 15th triggers a check, while
// the 14th of the next month matches and skips it.
if ((checkday).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._starter.getObject()),"CheckSharedNotesVersion");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"SyncSharedNotesCheck",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
 };
 };
 };
return "";
}
/**
 * Strips the tag prefix from the clicked value, keeping the rest in tempvalue, and replaces _value
 * with the bare tag. It then dispatches: book rows open their notes and file rows load that file's
 * shared map. My Notes rows open the verse in the bible screen, shared note rows toggle between
 * note and verse, and the two main menu rows open My Notes or Shared Files.
 */
public static String  _lvviewer_itemclick(int _position,Object _value) throws Exception{
try {
String notedate = "";
String datatype = BA.ObjectToString(_value);
String tempvalue = "";
// Tag lengths: <MYBOOKLIST> and <MYBOOKKEYS> have 12 characters, <SHAREDBOOKLIST>,
// <SHAREDFILELIST> and <SHAREDBOOKKEYS> have 16, and <SHAREDBOOKKEYS2> has 17. The substrings
// assume the tag starts the value.
if (datatype.contains("<MYBOOKLIST>")) { 
tempvalue = datatype.substring((int) (12));
_value = (Object)("<MYBOOKLIST>");
 };
if (datatype.contains("<SHAREDBOOKLIST>")) { 
tempvalue = datatype.substring((int) (16));
_value = (Object)("<SHAREDBOOKLIST>");
 };
if (datatype.contains("<SHAREDFILELIST>")) { 
tempvalue = datatype.substring((int) (16));
_value = (Object)("<SHAREDFILELIST>");
 };
if (datatype.contains("<MYBOOKKEYS>")) { 
tempvalue = datatype.substring((int) (12));
_value = (Object)("<MYBOOKKEYS>");
 };
if (datatype.contains("<SHAREDBOOKKEYS>")) { 
tempvalue = datatype.substring((int) (16));
_value = (Object)("<SHAREDBOOKKEYS>");
 };
if (datatype.contains("<SHAREDBOOKKEYS2>")) { 
tempvalue = datatype.substring((int) (17));
_value = (Object)("<SHAREDBOOKKEYS2>");
 };
switch (BA.switchObjectToInt(_value,(Object)("<MYBOOKLIST>"),(Object)("<SHAREDBOOKLIST>"),(Object)("<SHAREDFILELIST>"),(Object)("<MYBOOKKEYS>"),(Object)("<SHAREDBOOKKEYS>"),(Object)("<SHAREDBOOKKEYS2>"),(Object)("<MAINMENU>"))) {
case 0: {
mostCurrent._strmybookselected = tempvalue;
// The name is turned back into a one-based index and reduced by 1 to match the zero-based key
// parts; the list then scrolls to its header.
_getmynotesbybook((int)(Double.parseDouble(mostCurrent._deciphering._getbookindexbyname(mostCurrent.activityBA,tempvalue,(int) (4))))-1);
if (mostCurrent._lvviewer._getsize()>0) { 
mostCurrent._lvviewer._jumptoitem((int) (0));};
 break; }
case 1: {
mostCurrent._strsharedbookselected = tempvalue;
_getsharednotesbybook((int)(Double.parseDouble(mostCurrent._deciphering._getbookindexbyname(mostCurrent.activityBA,tempvalue,(int) (4))))-1);
if (mostCurrent._lvviewer._getsize()>0) { 
mostCurrent._lvviewer._jumptoitem((int) (0));};
 break; }
case 2: {
mostCurrent._selectedsharedfile = tempvalue;
// The file name was stored without its extension, so .dat is added back before loading.
_initsharedmapnotes(tempvalue+".dat");
_getsharedbooklist();
 break; }
// Hands the parsed zero-based parts to the bible screen through the starter's values and a delayed
// FromOtherForm call. Keys with fewer than two colons are ignored.
case 3: {
int startindex = tempvalue.indexOf(":");
if (startindex<0) { 
if (true) return "";};
int endindex = tempvalue.indexOf(":",startindex+1);
if (endindex<0) { 
if (true) return "";};
int booknum = (int)(Double.parseDouble(tempvalue.substring((int) (0),startindex)));
int chapternum = (int)(Double.parseDouble(tempvalue.substring((int) (startindex+1),endindex)));
int versenum = (int)(Double.parseDouble(tempvalue.substring((int) (endindex+1))));
mostCurrent._starter._setbibleformvalues.BibleBook3 = BA.NumberToString(booknum);
mostCurrent._starter._setbibleformvalues.BibleChapter3 = BA.NumberToString(chapternum);
mostCurrent._starter._setbibleformvalues.BibleVerse3 = BA.NumberToString(versenum);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._bible.getObject()),"FromOtherForm",(Object)(mostCurrent._starter._setbibleformvalues));
 break; }
// First click on a shared note: the row is replaced with the verse text and tagged
// <SHAREDBOOKKEYS2>, so the next click restores the note.
case 4: {
int startindex = tempvalue.indexOf(":");
int endindex = tempvalue.indexOf(":",startindex+1);
int booknum = (int)(Double.parseDouble(tempvalue.substring((int) (0),startindex)));
int chapternum = (int)(Double.parseDouble(tempvalue.substring((int) (startindex+1),endindex)));
int versenum = (int)(Double.parseDouble(tempvalue.substring((int) (endindex+1))));
// One-based from here on; for example, key parts 0, 2 and 9 become book 1, chapter 3, verse 10.
booknum = (int) (booknum+1);
chapternum = (int) (chapternum+1);
versenum = (int) (versenum+1);
int totalverses = mostCurrent._deciphering._getversestotalendforchapters(mostCurrent.activityBA,BA.NumberToString(chapternum),BA.NumberToString(booknum));
String message = mostCurrent._deciphering._getverses2(mostCurrent.activityBA,(int) (totalverses+versenum),booknum,mostCurrent._starter._bibleformat);
CSBuilder builder1 = new CSBuilder();
CSBuilder builder2 = new CSBuilder();
builder1.Initialize();
builder2.Initialize().Size((int) (20)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence(mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,booknum,(int) (4))+" "+BA.NumberToString(chapternum)+":"+BA.NumberToString(versenum))).Pop().Pop().Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"   "+message+"\n")).PopAll();
int rl;
if (mostCurrent._deciphering._ishebrewselected(mostCurrent.activityBA,mostCurrent._starter._bibleformat)) { 
rl = anywheresoftware.b4a.keywords.Common.Gravity.RIGHT;
}else {
rl = anywheresoftware.b4a.keywords.Common.Gravity.LEFT;
};
// The row is updated in place at the clicked position, so scrolling and the other rows are
// untouched.
mostCurrent._lvviewer._updatetextitem5(_position,builder1,builder2,"<SHAREDBOOKKEYS2>"+tempvalue,"BOOK",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,rl,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 break; }
// Second click: the note row is rebuilt from _mapsharednotes and tagged <SHAREDBOOKKEYS> again,
// closing the toggle.
case 5: {
String data = BA.ObjectToString(mostCurrent._mapsharednotes.Get((Object)(tempvalue)));
int startindex = tempvalue.indexOf(":");
int endindex = tempvalue.indexOf(":",startindex+1);
int booknum = (int)(Double.parseDouble(tempvalue.substring((int) (0),startindex)));
int chapternum = (int)(Double.parseDouble(tempvalue.substring((int) (startindex+1),endindex)));
int versenum = (int)(Double.parseDouble(tempvalue.substring((int) (endindex+1))));
try { 
notedate = "";
if (data.contains("</TimeStamp>")) { 
int t = data.indexOf("<TimeStamp>");
String timevalue = data.substring((int) (t+11),data.indexOf("</TimeStamp>"));
notedate = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth((long)(Double.parseDouble(timevalue))))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth((long)(Double.parseDouble(timevalue))))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear((long)(Double.parseDouble(timevalue))));
data = data.substring((int) (0),t);
 };
 } 
       catch (Exception e69) {
			processBA.setLastException(e69);
anywheresoftware.b4a.keywords.Common.LogImpl("241812120","Error with OpenNotes",0);
 };
String booknamefix = mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (booknum+1),(int) (4));
int chapterfix = (int) (chapternum+1);
CSBuilder builder1 = new CSBuilder();
CSBuilder builder2 = new CSBuilder();
builder1.Initialize().Size((int) (12)).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence(notedate)).PopAll();
builder2.Initialize().Size((int) (20)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence(booknamefix+" "+BA.NumberToString(chapterfix)+":"+BA.NumberToString(versenum+1)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))).Pop().Pop().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_ITALIC)).Append(BA.ObjectToCharSequence("\""+data+"\"\n")).PopAll();
mostCurrent._lvviewer._updatetextitem5(_position,builder1,builder2,"<SHAREDBOOKKEYS>"+tempvalue,"NOTE_OUTLINE",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
 break; }
// Both menu rows share the value <MAINMENU>. Position 1 is My Notes and position 2 is Shared
// Notes, because position 0 is the header.
case 6: {
switch (BA.switchObjectToInt(_position,(int) (1),(int) (2))) {
case 0: {
_getmybooklist();
 break; }
case 1: {
_getsharedfilelist();
 break; }
}
;
 break; }
}
;
 } 
       catch (Exception e86) {
			processBA.setLastException(e86);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Notes"),processBA);
 };
return "";
}
/**
 * Starts the long-click flow as a resumable sub, so it can wait for dialogs without blocking the
 * UI thread.
 */
public static void  _lvviewer_longclick(int _index,Object _value) throws Exception{
ResumableSub_lvViewer_LongClick rsub = new ResumableSub_lvViewer_LongClick(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * Long-click flow: My Notes rows offer Delete, and shared note rows offer Add to My Notes with an
 * overwrite prompt when a note already exists; book rows do nothing. The fields keep the locals
 * across waits, and catch state 52 shows any exception in a message box.
 */
public static class ResumableSub_lvViewer_LongClick extends BA.ResumableSub {
public ResumableSub_lvViewer_LongClick(noteviewer parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
noteviewer parent;
int _index;
Object _value;
String _datatype = "";
String _tempvalue = "";
anywheresoftware.b4a.objects.collections.List _l = null;
Object _sf22 = null;
int _inputresult = 0;
String[] _stridentifier = null;
int _bookindex = 0;
int _chapterindex = 0;
int _verseindex = 0;
anywheresoftware.b4a.objects.collections.List _l1 = null;
Object _sf62 = null;
String _strsharednotes = "";
String _strsharedkeys = "";
String _strmynotes = "";
Object _sf72 = null;
int _result = 0;
String _whatnotes = "";
int _timestampindex = 0;

// State machine: each Wait For suspends by returning and continues from the stored state.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:

return;

case 0:
this.state = 1;
break;

case 1:
this.state = 53;
// From here any exception jumps to state 52 instead of leaving resume.
this.catchState = 52;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 52;
_datatype = BA.ObjectToString(_value);
_tempvalue = "";
break;

case 4:
this.state = 7;
if (_datatype.contains("<MYBOOKLIST>")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_value = (Object)("<MYBOOKLIST>");
break;

case 7:
this.state = 10;
if (_datatype.contains("<SHAREDBOOKLIST>")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_value = (Object)("<SHAREDBOOKLIST>");
break;

case 10:
this.state = 13;
if (_datatype.contains("<SHAREDBOOKKEYS>")) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
// 16 and 12 are the lengths of the <SHAREDBOOKKEYS> and <MYBOOKKEYS> tags.
_tempvalue = _datatype.substring((int) (16));
_value = (Object)("<SHAREDBOOKKEYS>");
break;

case 13:
this.state = 16;
if (_datatype.contains("<MYBOOKKEYS>")) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_tempvalue = _datatype.substring((int) (12));
_value = (Object)("<MYBOOKKEYS>");
break;

case 16:
this.state = 50;
// Book-list rows go straight to state 50 without any action.
switch (BA.switchObjectToInt(_value,(Object)("<MYBOOKLIST>"),(Object)("<SHAREDBOOKLIST>"),(Object)("<MYBOOKKEYS>"),(Object)("<SHAREDBOOKKEYS>"))) {
case 0:
case 1: {
this.state = 18;
break; }
case 2: {
this.state = 20;
break; }
case 3: {
this.state = 30;
break; }
}
break;

case 18:
this.state = 50;
break;

case 20:
this.state = 21;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l.Add((Object)("Delete"));
_sf22 = anywheresoftware.b4a.keywords.Common.InputListAsync(_l,BA.ObjectToCharSequence(""),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, _sf22);
// After the dialog, state 54 stores the chosen index and continues at state 21.
this.state = 54;
return;

case 21:
this.state = 28;
// Any answer other than cancel deletes, because Delete is the only entry offered.
if (_inputresult!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
_blnchangessync = anywheresoftware.b4a.keywords.Common.True;
// Removes the key, then the row, then rewrites Notes.dat and recounts, so the book list counts
// stay current.
mostCurrent._mapmynotes.Remove((Object)(_tempvalue));
mostCurrent._lvviewer._removeat(_index);
_savemynotes();
_initmymapnotes();
break;

case 24:
this.state = 27;
// If only the header is left, the empty message is added under it.
if (mostCurrent._lvviewer._getsize()<=1) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._addtextitem("There are no Notes","","","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"","",anywheresoftware.b4a.keywords.Common.False,"");
break;

case 27:
this.state = 28;
// Records the deleted note's reference in the starter and in properties.dat under the BNR_ keys.
// For example, key parts 5, 2 and 10 give the idbook ":5::2:::10::::", chapter "3" and verse "11".
_stridentifier = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_tempvalue);
_bookindex = 0;
_chapterindex = 0;
_verseindex = 0;
_bookindex = (int)(Double.parseDouble(_stridentifier[(int) (0)]));
_chapterindex = (int)(Double.parseDouble(_stridentifier[(int) (1)]));
_verseindex = (int)(Double.parseDouble(_stridentifier[(int) (2)]));
mostCurrent._starter._bnr_book = mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_bookindex+1),mostCurrent._starter._bibleformat);
mostCurrent._starter._bnr_chapter = BA.NumberToString(_chapterindex+1);
mostCurrent._starter._bnr_verse = BA.NumberToString(_verseindex+1);
mostCurrent._starter._bnr_idbook = ":"+BA.NumberToString(_bookindex)+"::"+BA.NumberToString(_chapterindex)+":::"+BA.NumberToString(_verseindex)+"::::";
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BNR_Book",mostCurrent._starter._bnr_book,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BNR_Chapter",mostCurrent._starter._bnr_chapter,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BNR_Verse",mostCurrent._starter._bnr_verse,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BNR_IDBook",mostCurrent._starter._bnr_idbook,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
break;

case 28:
this.state = 50;
break;

case 30:
this.state = 31;
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1.Initialize();
_l1.Add((Object)("Add to My Notes"));
_sf62 = anywheresoftware.b4a.keywords.Common.InputListAsync(_l1,BA.ObjectToCharSequence(""),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, _sf62);
this.state = 55;
return;

case 31:
this.state = 49;
if (_inputresult!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
_strsharednotes = "";
_strsharedkeys = "";
_strmynotes = "";
_strsharedkeys = _tempvalue;
// A key that is missing from My Notes reads back as "null", which the next state turns into an
// empty string.
_strsharednotes = BA.ObjectToString(mostCurrent._mapsharednotes.Get((Object)(_tempvalue)));
_strmynotes = BA.ObjectToString(mostCurrent._mapmynotes.Get((Object)(_tempvalue)));
break;

case 34:
this.state = 37;
if ((_strmynotes).equals("null")) { 
this.state = 36;
}
break;

case 36:
this.state = 37;
_strmynotes = "";
break;

case 37:
this.state = 44;
// The overwrite prompt appears only when My Notes already holds text for the same key.
if ((_strmynotes).equals("") == false) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
_sf72 = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to write over existing notes?"),BA.ObjectToCharSequence("Notes Exist"),"Yes","No","Cancel",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf72);
this.state = 56;
return;

case 40:
this.state = 43;
// Cancel or No ends the flow without copying; Yes goes on to the copy in state 44.
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0:
case 1: {
this.state = 42;
break; }
}
break;

case 42:
this.state = 43;
// Returning without a WaitFor leaves nothing to resume, so the flow stops here.
return;

case 43:
this.state = 44;
break;

case 44:
this.state = 45;
// Copies the shared text, including its timestamp tag, under the same key, then saves, recounts
// and marks the local change for sync.
mostCurrent._mapmynotes.Put((Object)(_strsharedkeys),(Object)(_strsharednotes));
_savemynotes();
_initmymapnotes();
_blnchangessync = anywheresoftware.b4a.keywords.Common.True;
_stridentifier = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_strsharedkeys);
_bookindex = 0;
_chapterindex = 0;
_verseindex = 0;
_bookindex = (int)(Double.parseDouble(_stridentifier[(int) (0)]));
_chapterindex = (int)(Double.parseDouble(_stridentifier[(int) (1)]));
_verseindex = (int)(Double.parseDouble(_stridentifier[(int) (2)]));
_whatnotes = "";
break;

case 45:
this.state = 48;
// _whatnotes stays empty when the shared text has no TimeStamp tag.
if (_strsharednotes.contains("<TimeStamp>")) { 
this.state = 47;
}
break;

case 47:
this.state = 48;
_timestampindex = 0;
_timestampindex = _strsharednotes.indexOf("<TimeStamp>");
_whatnotes = _strsharednotes.substring((int) (0),_timestampindex);
break;

case 48:
this.state = 49;
// Stores the added note's reference and text in the starter and in properties.dat under the BN
// keys, using the same idbook format as the delete path.
mostCurrent._starter._bnbook = mostCurrent._deciphering._getbooknamebyindex(mostCurrent.activityBA,(int) (_bookindex+1),mostCurrent._starter._bibleformat);
mostCurrent._starter._bnchapter = BA.NumberToString(_chapterindex+1);
mostCurrent._starter._bnverse = BA.NumberToString(_verseindex+1);
mostCurrent._starter._bnmessage = _whatnotes;
mostCurrent._starter._bnidbook = ":"+BA.NumberToString(_bookindex)+"::"+BA.NumberToString(_chapterindex)+":::"+BA.NumberToString(_verseindex)+"::::";
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BNBook",mostCurrent._starter._bnbook,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BNChapter",mostCurrent._starter._bnchapter,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BNVerse",mostCurrent._starter._bnverse,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BNMessage",mostCurrent._starter._bnmessage,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
mostCurrent._statemanager._writeini(mostCurrent.activityBA,"BNIDBook",mostCurrent._starter._bnidbook,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"properties.dat");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Successfully Added"),anywheresoftware.b4a.keywords.Common.False);
break;

case 49:
this.state = 50;
break;

case 50:
this.state = 53;
break;

// Catch target: shows the last exception and moves to the end state.
case 52:
this.state = 53;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with lvViewer_Longclick"),processBA);
break;

case 53:
this.state = -1;
this.catchState = 0;
break;

case 54:
this.state = 21;
_inputresult = (Integer) result[0];
break;

case 55:
this.state = 31;
_inputresult = (Integer) result[0];
break;

case 56:
this.state = 40;
_result = (Integer) result[0];
break;

default:
break;
            }
        }
        catch (Exception e) {
            // With no catch target the exception propagates; otherwise the loop continues at the
            // catch state with the exception recorded.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Empty handlers: the dialog result reaches the waiting resumable sub as result[0] in states 54,
 * 55 and 56.
 */
public static void  _inputlist_result(int _inputresult) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Overflow and icon actions keyed by a header or empty-row value. Back-style headers move up one
 * level, SHAREDFILELIST returns to note types, SharedNotes starts a download and MYBOOKLIST opens
 * the upload form.
 */
public static String  _lvviewer_overflowmenu_itemclick(int _position,Object _value) throws Exception{
switch (BA.switchObjectToInt(_value,(Object)("BACK_MYNOTES"),(Object)("BACK_SHAREDBOOKLIST"),(Object)("BACK_SHAREDNOTES"),(Object)("SHAREDFILELIST"),(Object)("SharedNotes"),(Object)("MYBOOKLIST"))) {
case 0: {
_getmybooklist();
 break; }
case 1: {
_getsharedfilelist();
 break; }
case 2: {
_getsharedbooklist();
 break; }
case 3: {
_selectnotestype();
 break; }
case 4: {
_downloadsharedfiles(_position);
 break; }
case 5: {
_openformupload();
 break; }
}
;
return "";
}
/**
 * When signed out, it only shows a toast. Otherwise it shows the form and fills the name fields
 * from the user's display name.
 */
public static String  _openformupload() throws Exception{
if (mostCurrent._starter._auth.getCurrentUser().IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Must be logged in to upload notes"),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._pnlformupload.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Splits the display name at the first space, so "first second third" gives "first" and "second
// third". A name with no space leaves both fields as they were.
int firstspace = (int) (mostCurrent._starter._auth.getCurrentUser().getDisplayName().indexOf(" "));
if (firstspace!=-1) { 
String firstname = mostCurrent._starter._auth.getCurrentUser().getDisplayName().substring((int) (0),firstspace);
mostCurrent._txtfirstname.setText(BA.ObjectToCharSequence(firstname));
String lastname = mostCurrent._starter._auth.getCurrentUser().getDisplayName().substring((int) (firstspace+1));
mostCurrent._txtlastname.setText(BA.ObjectToCharSequence(lastname));
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Creates the notes folder if needed, deletes and then rewrites Notes.dat from _mapmynotes, and
 * updates the check-file time through statemanager.
 */
public static String  _savemynotes() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._notedir)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._notedir);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._notedir+"Notes.dat")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._notedir+"Notes.dat");
 };
anywheresoftware.b4a.keywords.Common.File.WriteMap(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+mostCurrent._starter._notedir+"Notes.dat",mostCurrent._mapmynotes);
mostCurrent._statemanager._updatecheckfiletime(mostCurrent.activityBA);
return "";
}
/**
 * Top screen: the header NoteTypes plus the two <MAINMENU> rows at positions 1 and 2. NoteTypes
 * matches no back case, so back or toolbar navigation from here leaves the activity.
 */
public static String  _selectnotestype() throws Exception{
try {
mostCurrent._lvviewer._clear();
mostCurrent._lvviewer._blnallownonmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowmenuelevation = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnallowsidepaddingmenu = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._blnallowsidepaddingnonmenu = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lvviewer._blnlefticontop = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lvviewer._seticonsize((int) (25));
mostCurrent._lvviewer._seticonsizemenu((int) (25));
mostCurrent._lvviewer._addtextitem3(" ","","NoteTypes","","",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue),"",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.False,"");
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Note Types"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
// Larger icons for the two menu rows, overriding the 25 set just above.
mostCurrent._lvviewer._seticonsize((int) (40));
mostCurrent._lvviewer._seticonsizemenu((int) (40));
CSBuilder builder1 = new CSBuilder();
CSBuilder builder2 = new CSBuilder();
builder2.Initialize();
builder1.Initialize().Size((int) (20)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence("My Notes")).PopAll();
// builder2 was initialized empty, so both rows have no second line.
mostCurrent._lvviewer._addtextitem2(builder1,builder2,"<MAINMENU>","NOTE",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0))),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
builder1.Initialize().Size((int) (20)).Bold().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence("Shared Notes")).PopAll();
mostCurrent._lvviewer._addtextitem2(builder1,builder2,"<MAINMENU>","SHARE_VARIANT",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0))),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Gray),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (125),(int) (83),(int) (83),(int) (83))),anywheresoftware.b4a.keywords.Common.True,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.LightGray));
} 
       catch (Exception e81) {
			processBA.setLastException(e81);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error with Book List"),processBA);
 };
return "";
}
/**
 * Uses the same level mapping as _activity_keypress, but finishes the activity itself when no
 * header value matches.
 */
public static String  _toolbar_navigationitemclick() throws Exception{
if (mostCurrent._pnlformupload.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlformupload.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
if(mostCurrent._lvviewer._getsize()>0) { 
if ((mostCurrent._lvviewer._getvalue(0)).equals((Object)("BACK_MYNOTES"))) { 
_getmybooklist();
if (true) return "";
 }else if((mostCurrent._lvviewer._getvalue(0)).equals((Object)("SHAREDFILELIST"))) { 
_selectnotestype();
if (true) return "";
 }else if((mostCurrent._lvviewer._getvalue(0)).equals((Object)("MYBOOKLIST"))) { 
_selectnotestype();
if (true) return "";
 }else if((mostCurrent._lvviewer._getvalue(0)).equals((Object)("BACK_SHAREDBOOKLIST"))) { 
_getsharedfilelist();
if (true) return "";
 }else if((mostCurrent._lvviewer._getvalue(0)).equals((Object)("BACK_SHAREDNOTES"))) { 
_getsharedbooklist();
if (true) return "";
 };
 };
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Asks the starter to upload, tagged MyNotesUpload. _btnupload_click calls it after _savemynotes,
 * so the uploaded file already includes the form fields.
 */
public static String  _uploadmynotes() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._starter.getObject()),"UploadUser_Data","MyNotesUpload");
return "";
}
}
