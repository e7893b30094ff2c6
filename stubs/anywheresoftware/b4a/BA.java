// Stand-in for the B4A runtime's BA (module context, event dispatch): a small working replacement.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

/**
 * Unlike the B4A runtime, which keeps results from startActivityForResult, hooks and shell mode in
 * working code, this stub leaves onActivityResult empty and gives false from runHook and
 * isShellModeRuntimeCheck, so such results and hooks never reach any handler.
 */
public class BA {
	public static Application applicationContext;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());

	public final Context context;
	public final Activity activity;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	/** The activity's root layout (activity BAs only); read by Common.PerXToCurrent/PerYToCurrent. */
	public final BALayout vg;
	/** Fully qualified class name of the module (5th constructor argument). */
	public final String className;

	/** Process BA of the activity module resumed last. */
	private static WeakReference<BA> visible;
	/** Calls waiting for a module to be created/resumed, keyed by module class name. */
	private static final HashMap<String, ArrayList<Runnable>> pending = new HashMap<String, ArrayList<Runnable>>();

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.className = className;
		this.activity = context instanceof Activity ? (Activity) context : null;
		if (context != null && context.getApplicationContext() instanceof Application
				&& applicationContext != context.getApplicationContext()) { // a new process: nothing of the last one waits
			applicationContext = (Application) context.getApplicationContext();
			pending.clear();
			visible = null;
		}
		if (context != null)
			Common.Density = context.getResources().getDisplayMetrics().density;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : null;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused = true;
		Exception lastException;
		final HashMap<String, ArrayList<Object[]>> waitFor = new HashMap<String, ArrayList<Object[]>>();
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface Author { String value(); }

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface ShortName { String value(); }

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface Version { float value(); }

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Hide {}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface ActivityObject {}

	/** The BA that holds the module's subs and shared state. */
	BA proc() {
		return processBA == null ? this : processBA;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		BA p = proc();
		return p.htSubs != null && p.htSubs.containsKey(sub);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
			LogInfo("ignoring event: " + event + " (module paused)");
			return null;
		}
		if (checkWaitFor(event, sender, params))
			return null;
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause(), event);
		} catch (IllegalAccessException | IllegalArgumentException e) {
			throw new RuntimeException("Error raising " + event + " in " + className, e);
		}
	}

	static RuntimeException rethrow(Throwable t, String where) {
		if (t instanceof RuntimeException)
			return (RuntimeException) t;
		if (t instanceof Error)
			throw (Error) t;
		return new RuntimeException("Error in " + where + ": " + t, t);
	}

	/** Serves a Common.WaitFor registration for (event, sender); true when one was resumed. */
	private boolean checkWaitFor(String event, Object sender, Object[] params) {
		ArrayList<Object[]> l = sharedProcessBA.waitFor.get(event);
		if (l == null)
			return false;
		for (Iterator<Object[]> it = l.iterator(); it.hasNext();) {
			Object[] w = it.next();
			if (w[2] == null || w[2] == sender || w[2].equals(sender)) {
				it.remove();
				resumeSub((ResumableSub) w[1], (BA) w[0], params);
				return true;
			}
		}
		return false;
	}

	/** Internal: registration used by Common.WaitFor. */
	public void addWaitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
		BA p = proc();
		ArrayList<Object[]> l = p.sharedProcessBA.waitFor.get(event);
		if (l == null)
			p.sharedProcessBA.waitFor.put(event, l = new ArrayList<Object[]>());
		l.add(new Object[] {ba, rs, senderFilter});
	}

	/** Internal: resumes a resumable sub, rethrowing its failure. */
	public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw rethrow(e, rs.getClass().getName());
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public Object raiseEventFromDifferentThread(final Object sender, Object container, int TaskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		runWhenResumed(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
			}
		});
		return null;
	}

	/** Internal: posts r now, or keeps it until the module is resumed when it is paused. */
	public void runWhenResumed(Runnable r) {
		BA p = proc();
		if (p.sharedProcessBA.isActivityPaused)
			queueFor(p.className, r);
		else
			handler.post(r);
	}

	/** Internal: queues r until the module className is resumed (setActivityPaused(false)). */
	public static void queueFor(String className, Runnable r) {
		ArrayList<Runnable> l = pending.get(className);
		if (l == null)
			pending.put(className, l = new ArrayList<Runnable>());
		l.add(r);
	}

	public void setActivityPaused(boolean value) {
		BA p = proc();
		p.sharedProcessBA.isActivityPaused = value;
		if (!value) {
			if (p.sharedProcessBA.activityBA != null)
				visible = new WeakReference<BA>(p);
			ArrayList<Runnable> l = pending.remove(p.className);
			if (l != null)
				for (Runnable r : l)
					handler.post(r);
		}
	}

	/** Internal: the activity currently in front (resumed and not finishing), or null. */
	public static Activity currentActivity() {
		BA p = visible == null ? null : visible.get();
		if (p == null || p.sharedProcessBA.isActivityPaused || p.sharedProcessBA.activityBA == null)
			return null;
		BA a = p.sharedProcessBA.activityBA.get();
		return a == null || a.activity == null || a.activity.isFinishing() ? null : a.activity;
	}

	/** Internal: whether this module is paused. */
	public boolean isActivityPaused() {
		return proc().sharedProcessBA.isActivityPaused;
	}

	public void setLastException(Exception e) {
		Throwable t = e;
		while (t.getCause() instanceof Exception && t.getCause() != t)
			t = t.getCause();
		proc().sharedProcessBA.lastException = (Exception) t;
	}

	/** Internal: the exception stored with setLastException. */
	public Exception getLastException() {
		return proc().sharedProcessBA.lastException;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/** Internal: the static processBA field of a module class (null when not created yet). */
	public static BA getProcessBA(Class<?> cls) {
		try {
			Field f = cls.getField("processBA");
			return (BA) f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
		System.out.println(msg);
	}

	/**
	 * Double.toString is used here, so a value such as 1e20 comes out as 1.0E20 and only a
	 * trailing .0 is cut, where the B4A runtime formats doubles with a number formatter and gives
	 * plain digits.
	 */
	public static String NumberToString(double value) {
		String s = Double.toString(value);
		if (s.endsWith(".0"))
			s = s.substring(0, s.length() - 2);
		return s;
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		String s = String.valueOf(o);
		if (s.equals("true"))
			return true;
		if (s.equals("false"))
			return false;
		throw new RuntimeException("Cannot parse: " + s + " as boolean");
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		if (test instanceof Number) {
			double d = ((Number) test).doubleValue();
			for (int i = 0; i < values.length; i++)
				if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d)
					return i;
			return -1;
		}
		for (int i = 0; i < values.length; i++)
			if (test == null ? values[i] == null : test.equals(values[i]))
				return i;
		return -1;
	}

	public static String TypeToString(Object o, boolean clazz) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				f.setAccessible(true);
				if (sb.length() > 1)
					sb.append(", ");
				String n = f.getName();
				sb.append(n.startsWith("_") ? n.substring(1) : n).append('=').append(f.get(o));
			} catch (Exception e) {
				// unreadable field: skipped
			}
		}
		return sb.append(']').toString();
	}
}
