// Stand-in for the B4A runtime's Common (the B4A keywords): a small working replacement.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashSet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	// Qualifier fields: their classes have static members only, so the values stay null.
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = null;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final anywheresoftware.b4a.keywords.Regex Regex = null;
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;

	public static final String CRLF = "\n";
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1f;

	/** Activities a CallSubDelayed has started and that have not resumed yet. */
	private static final HashSet<String> starting = new HashSet<String>();
	private static android.app.Application startingIn;
	private static ProgressDialog progressDialog;

	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * layoutOf(ba).getWidth());
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * layoutOf(ba).getHeight());
	}

	private static android.view.View layoutOf(BA ba) {
		if (ba.vg != null)
			return ba.vg;
		BA p = ba.processBA == null ? ba : ba.processBA;
		BA a = p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
		if (a == null || a.vg == null)
			throw new RuntimeException("PerXToCurrent / PerYToCurrent need an activity");
		return a.vg;
	}

	/**
	 * The format argument is ignored in this stub, so a smart string such as $1.2{x}$ prints the
	 * plain value of x, unlike B4A, which applies the number format.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	/**
	 * Only the message is logged, with tag B4A and to standard output; lineId and color are
	 * ignored, unlike B4A, which passes both to the IDE's log.
	 */
	public static void LogImpl(String lineId, String message, int color) {
		BA.LogInfo(message);
	}

	public static void DoEvents() {
		// Work posted to the main looper runs when the caller returns to it.
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
		Bitmap b;
		try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject()) {
			b = BitmapFactory.decodeStream(in);
		}
		if (b == null)
			throw new IOException("Cannot decode bitmap: " + fileName);
		int w = width, h = height;
		if (keepAspectRatio) {
			float r = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
			w = Math.max(1, Math.round(b.getWidth() * r));
			h = Math.max(1, Math.round(b.getHeight() * r));
		}
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.setObject(Bitmap.createScaledBitmap(b, w, h, true));
		return bw;
	}

	// ---- dialogs ----

	/** The activity dialogs are shown on: the BA's own, else the module's current one, else any visible one. */
	private static Activity activityFor(BA ba) {
		if (ba != null && ba.activity != null && !ba.activity.isFinishing())
			return ba.activity;
		if (ba != null) {
			BA p = ba.processBA == null ? ba : ba.processBA;
			BA a = p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
			if (a != null && a.activity != null && !a.activity.isFinishing())
				return a.activity;
		}
		return BA.currentActivity();
	}

	private static AlertDialog show(AlertDialog.Builder b) {
		AlertDialog d = b.create();
		d.show();
		Msgbox.track(d);
		return d;
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, final BA ba) {
		Activity act = activityFor(ba);
		if (act == null) {
			BA.LogInfo("MsgboxAsync without an activity: " + message);
			return;
		}
		final AlertDialog[] d = new AlertDialog[1];
		AlertDialog.Builder b = new AlertDialog.Builder(act).setMessage(message).setTitle(title)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ba.raiseEvent2(d[0], true, "msgbox_result", false, which);
					}
				});
		d[0] = show(b);
	}

	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		Activity act = activityFor(ba);
		final Object[] sender = new Object[] {new Object()};
		if (act == null) {
			BA.LogInfo("Msgbox2Async without an activity: " + message);
			return sender[0];
		}
		final boolean[] done = new boolean[1];
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (done[0])
					return;
				done[0] = true;
				ba.raiseEvent2(sender[0], true, "msgbox_result", false, which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(act).setMessage(message).setTitle(title).setCancelable(cancelable);
		// Android's button codes are B4A's: POSITIVE -1, NEGATIVE -2, CANCEL (neutral) -3.
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new BitmapDrawable(act.getResources(), icon.getObject()));
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				l.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
			}
		});
		sender[0] = show(b);
		return sender[0];
	}

	public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
		Activity act = activityFor(ba);
		final Object[] sender = new Object[] {new Object()};
		if (act == null) {
			BA.LogInfo("InputListAsync without an activity: " + title);
			return sender[0];
		}
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		final boolean[] done = new boolean[1];
		final DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (done[0])
					return;
				done[0] = true;
				dialog.dismiss();
				ba.raiseEvent2(sender[0], true, "inputlist_result", false, which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(act).setCancelable(cancelable)
				.setSingleChoiceItems(texts, checkedItem, l);
		if (title != null && title.length() > 0)
			b.setTitle(title);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				l.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
			}
		});
		sender[0] = show(b);
		return sender[0];
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		Activity act = activityFor(ba);
		if (act == null)
			return;
		progressDialog = new ProgressDialog(act);
		progressDialog.setMessage(text);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
		Msgbox.track(progressDialog);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
	}

	// ---- resumable subs ----

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA p = ba.processBA == null ? ba : ba.processBA;
				// A resumption of a replaced or destroyed activity is dropped.
				if (ba.activity != null && (p.sharedProcessBA.activityBA == null || p.sharedProcessBA.activityBA.get() != ba))
					return;
				if (ba.isActivityPaused() && ba.activity != null) {
					ba.runWhenResumed(this);
					return;
				}
				BA.resumeSub(rs, ba, null);
			}
		}, Math.max(0, milliseconds));
	}

	public static void WaitFor(String subName, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.addWaitFor(subName.toLowerCase(BA.cul), ba, rs, senderFilter);
	}

	// ---- modules ----

	private static Class<?> classOf(Object component) {
		return component instanceof Class ? (Class<?>) component : component.getClass();
	}

	public static boolean IsPaused(BA ba, Object component) {
		BA target = BA.getProcessBA(classOf(component));
		return target == null || target.isActivityPaused();
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i;
		if (activity instanceof Intent)
			i = (Intent) activity;
		else {
			Class<?> cls = activity instanceof String ? classByName((String) activity) : classOf(activity);
			i = new Intent(BA.applicationContext, cls);
		}
		Activity current = BA.currentActivity();
		if (current != null) {
			if (i.getComponent() != null)
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			current.startActivity(i);
		} else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(i);
		}
	}

	private static Class<?> classByName(String name) {
		String n = name.toLowerCase(BA.cul);
		try {
			return Class.forName(n.contains(".") ? n : BA.applicationContext.getPackageName() + "." + n);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(ba, component, sub, null);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		callSubDelayed(ba, component, sub, new Object[] {argument});
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object argument1, Object argument2) {
		callSubDelayed(ba, component, sub, new Object[] {argument1, argument2});
	}

	private static void callSubDelayed(final BA ba, final Object component, String sub, final Object[] args) {
		final String name = sub.toLowerCase(BA.cul);
		BA.handler.post(new Runnable() {
			public void run() {
				callSubNow(ba, component, name, args);
			}
		});
	}

	private static void callSubNow(final BA ba, final Object component, final String sub, final Object[] args) {
		if (!(component instanceof Class)) {
			callInstanceSub(component, sub, args);
			return;
		}
		final Class<?> cls = (Class<?>) component;
		if (startingIn != BA.applicationContext) { // a new process: no start of the last one is pending
			starting.clear();
			startingIn = BA.applicationContext;
		}
		final BA target = BA.getProcessBA(cls);
		if (target != null && !target.isActivityPaused()) {
			starting.remove(cls.getName());
			target.raiseEvent2(null, true, sub, true, args);
			return;
		}
		// Not created or paused: run the call once the module is resumed.
		BA.queueFor(cls.getName(), new Runnable() {
			public void run() {
				callSubNow(ba, component, sub, args);
			}
		});
		if (Service.class.isAssignableFrom(cls)) {
			if (target == null)
				BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
		} else if (Activity.class.isAssignableFrom(cls) && !hasInstance(cls) && starting.add(cls.getName())) {
			BA.queueFor(cls.getName(), new Runnable() {
				public void run() {
					starting.remove(cls.getName());
				}
			});
			StartActivity(ba, cls);
		}
	}

	/** True while the activity's static mostCurrent is set (it is being created or is in front). */
	private static boolean hasInstance(Class<?> cls) {
		try {
			java.lang.reflect.Field f = cls.getDeclaredField("mostCurrent");
			f.setAccessible(true);
			return f.get(null) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/** A B4X class instance as target: its instance sub _name is called. */
	private static void callInstanceSub(Object o, String sub, Object[] args) {
		for (Method m : o.getClass().getMethods()) {
			if (m.getName().equalsIgnoreCase("_" + sub)) {
				try {
					m.invoke(o, args);
				} catch (java.lang.reflect.InvocationTargetException e) {
					Throwable t = e.getCause();
					throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				return;
			}
		}
		Log.w("B4A", "sub not found: " + sub + " in " + o.getClass().getName());
	}
}
