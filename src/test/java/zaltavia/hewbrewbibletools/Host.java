package zaltavia.hewbrewbibletools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import topics.TopicServer;

/**
 * The host's part that Robolectric records but does not run: it creates each activity and service
 * the app starts, pauses the activity below a new one and resumes it when the top one finishes,
 * and starts every test in a new process (the modules' statics as the class loader left them).
 */
public final class Host {
	/**
	 * The modules whose statics are reset for each new process.
	 */
	private static final String[] MODULES = {"main", "bible", "biblesays", "search", "noteviewer", "logviewer",
			"highlight", "comparison", "about", "starter"};
	private static final HashMap<Class<?>, ServiceController<?>> services = new HashMap<>();
	private static final ArrayDeque<ActivityController<?>> activities = new ArrayDeque<>();

	private static Application process;

	/**
	 * A new process for this test's application, as Android gives each start: the modules' statics
	 * as the class loader left them, and the process globals (folder names and the like) set. Tests
	 * that write the app's files before the start call it first; launch calls it too.
	 */
	public static void process() throws Exception {
		// Robolectric gives each test a new Application, so this check resets the statics once per
		// test.
		if (process != app())
			newProcess();
	}

	private static void newProcess() throws Exception {
		process = app();
		services.clear();
		// Intents, activities and services left from the previous test are dropped.
		others.clear();
		activities.clear();
		for (String m : MODULES) {
			Class<?> c = Class.forName("zaltavia.hewbrewbibletools." + m);
			set(c, "mostCurrent", null);
			set(c, "processBA", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "previousOne", null);
			set(c, "processGlobalsRun", false);
		}
		// This runs after the fields are reset, so the globals start from a clean state.
		main.initializeProcessGlobals();
	}

	/** Starts the app from the launcher in a new process, and lets it run. */
	public static Activity launch() throws Exception {
		// This always creates a new process, even after process(). Statics set before launch are
		// lost, but files on disk are kept.
		newProcess();
		// NEW_TASK is needed to start an activity from the application context.
		app().startActivity(new Intent(app(), main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		settle(0);
		return top();
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not every module has every field
		}
	}

	/** Lets the app run for ms milliseconds of clock time, creating what it starts and closing what it finishes. */
	public static void settle(long ms) throws Exception {
		// The minimum is 50 ms, so even settle(0) lets the 5 ms layout polls run several times.
		long left = Math.max(ms, 50); // layouts are polled every 5 ms
		// The guard caps the loop at 1000 passes so an app that keeps starting things cannot hang
		// the test. When the cap is reached the loop returns without failing.
		for (int guard = 0; guard < 1000; guard++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent s = shadowOf(app()).getNextStartedService();
			if (s != null) {
				startService(s);
				// Each continue idles the looper again, so the clock only moves forward once
				// nothing is pending.
				continue;
			}
			Intent a = shadowOf(app()).getNextStartedActivity();
			if (a != null) {
				startActivity(a);
				continue;
			}
			if (!activities.isEmpty() && activities.peek().get().isFinishing()) {
				// The finishing top activity is torn down and the one below is restarted and
				// resumed, as when returning to it.
				activities.pop().pause().stop().destroy();
				if (!activities.isEmpty())
					activities.peek().restart().resume();
				continue;
			}
			if (left <= 0)
				return;
			// Time advances in steps of at most 10 ms, so work posted in between runs at each
			// step. For example, 50 ms runs as five steps.
			long step = Math.min(left, 10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			left -= step;
		}
	}

	@SuppressWarnings("unchecked")
	private static void startService(Intent i) throws Exception {
		Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
		ServiceController<?> sc = services.get(c);
		// Each service class gets one controller, so onCreate runs once and every later start only
		// reaches startCommand.
		if (sc == null) {
			sc = Robolectric.buildService(c, i).create();
			services.put(c, sc);
		}
		sc.withIntent(i).startCommand(0, 0);
	}

	@SuppressWarnings("unchecked")
	private static void startActivity(Intent i) throws Exception {
		if (i.getComponent() == null) { // a browser, share or e-mail intent: nothing of the app's to create
			others.add(i);
			return;
		}
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		for (ActivityController<?> ac : activities) {
			// An existing instance is moved to the top. The current top is paused and stopped, and
			// the moved instance gets the new intent and resumes. No second instance is created.
			if (ac.get().getClass() == c && !ac.get().isFinishing()) { // brought to the front, as B4A starts them
				activities.peek().pause().stop();
				activities.remove(ac);
				activities.push(ac);
				ac.newIntent(i).restart().resume();
				return;
			}
		}
		if (!activities.isEmpty())
			activities.peek().pause().stop();
		activities.push(Robolectric.buildActivity(c, i).setup());
	}

	/** Starts the topic-page server on a free port of 127.0.0.1 and points the app's HTTP at it. */
	public static HttpServer topicPages() throws Exception {
		HttpServer server = TopicServer.start(0, new java.io.File("src/main/assets"));
		System.setProperty("hbt.hostmap", "www.openbible.info=http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	/** Intents the app started for other apps (browser, share, e-mail), oldest first. */
	public static final ArrayList<Intent> others = new ArrayList<>();

	public static Activity top() {
		return activities.isEmpty() ? null : activities.peek().get();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The texts shown on the top activity, in view order. */
	public static ArrayList<String> texts() {
		ArrayList<String> out = new ArrayList<>();
		collect(top().getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, ArrayList<String> out) {
		// A hidden view and all of its children are skipped, and empty texts are left out.
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** Taps the first shown view whose text contains s (or its nearest clickable parent), then lets the app run. */
	public static void click(String s) throws Exception {
		View v = find(top().getWindow().getDecorView(), s);
		if (v == null)
			throw new AssertionError("no view shows \"" + s + "\" in " + texts());
		// Text views in a row are usually not clickable themselves. When no ancestor is clickable,
		// the topmost view receives the click.
		while (!v.isClickable() && v.getParent() instanceof View)
			v = (View) v.getParent();
		v.performClick();
		settle(0);
	}

	/** Long-clicks the row that shows s, then lets the app run. */
	public static void longClick(String s) throws Exception {
		View v = find(top().getWindow().getDecorView(), s);
		while (!v.isLongClickable() && v.getParent() instanceof View)
			v = (View) v.getParent();
		v.performLongClick();
		settle(0);
	}

	/** Taps the icon described as icon (a list's overflow icon such as "CLOSE") in the row that shows s. */
	public static void overflow(String s, String icon) throws Exception {
		View v = find(top().getWindow().getDecorView(), s);
		ArrayList<View> found = new ArrayList<>();
		// The search widens one ancestor at a time until a view whose content description contains
		// the icon name is found.
		while (found.isEmpty() && v.getParent() instanceof View) {
			v = (View) v.getParent();
			v.findViewsWithText(found, icon, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		}
		found.get(0).performClick();
		settle(0);
	}

	/** Presses Back on the top activity, then lets the app run. */
	public static void back() throws Exception {
		// A full press is sent, key down then key up, because an activity may act on either one.
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle(0);
	}

	public static View find(View v, String s) {
		if (!v.isShown())
			return null;
		// The match uses contains, so "Genesis" also matches "Genesis 1:1". The first shown match
		// in depth-first order wins.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(s))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), s);
				if (f != null)
					return f;
			}
		return null;
	}
}
