// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (res/layout/<name>.xml), binds its views to the module's fields and runs the designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map.Entry;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {
	private static double scaleRate = 0.3;
	/** Size (px) of the activity layout of the load in progress. */
	private static int actWidth, actHeight;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext != null ? BA.applicationContext.getResources().getDisplayMetrics()
				: Resources.getSystem().getDisplayMetrics();
	}

	/** Screen diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = metrics();
		double w = dm.widthPixels / (double) dm.xdpi, h = dm.heightPixels / (double) dm.ydpi;
		return Math.sqrt(w * w + h * h);
	}

	public static boolean isPortrait() {
		if (actWidth > 0)
			return actHeight >= actWidth;
		DisplayMetrics dm = metrics();
		return dm.heightPixels >= dm.widthPixels;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * AutoScaleAll: scales positions, sizes and text sizes by 1 + rate * (diagonal / diagonal of a
	 * 320x480 dip screen - 1); screens up to that size are left as designed. A view that reached the
	 * right / bottom edge of its parent keeps reaching it (as a designer anchor would).
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = metrics();
		double w = actWidth > 0 ? actWidth : dm.widthPixels, h = actWidth > 0 ? actHeight : dm.heightPixels;
		double diag = Math.sqrt(w * w + h * h) / dm.density;
		double f = 1 + scaleRate * (diag / Math.sqrt(320 * 320 + 480 * 480) - 1);
		if (f <= 1)
			return;
		for (Entry<String, ViewWrapperAndAnchor> e : views.entrySet()) {
			if (e.getKey().equals("activity"))
				continue;
			ViewWrapper<?> vw = e.getValue().vw;
			int pw = -1, ph = -1;
			if (vw.getObject().getParent() instanceof ViewGroup) {
				PanelWrapper p = new PanelWrapper();
				p.setObject((ViewGroup) vw.getObject().getParent());
				pw = p.getWidth();
				ph = p.getHeight();
			}
			int l = vw.getLeft(), t = vw.getTop(), vwid = vw.getWidth(), vh = vw.getHeight();
			int nl = (int) (l * f), nt = (int) (t * f);
			vw.setLeft(nl);
			vw.setTop(nt);
			if (vwid > 0)
				vw.setWidth(pw > 0 && l + vwid >= pw ? Math.max(0, pw - nl) : (int) (vwid * f));
			if (vh > 0)
				vw.setHeight(ph > 0 && t + vh >= ph ? Math.max(0, ph - nt) : (int) (vh * f));
			if (vw.getObject() instanceof TextView) {
				TextView tv = (TextView) vw.getObject();
				tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * f));
			}
		}
	}

	/**
	 * Internal (ActivityWrapper / B4XViewWrapper.LoadLayout): inflates res/layout/<name lower-case>.xml
	 * into parent (width x height px), binds the named views to the fields of ba's module and runs
	 * designerscripts.LS_<name>.LS_general.
	 */
	public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) {
		Context ctx = ba.context;
		String lname = name.toLowerCase(BA.cul);
		// This stub looks the layout up among the app's Android XML layout resources, unlike B4A,
		// which loads the designer's .bal layout files from the assets.
		int res = ctx.getResources().getIdentifier(lname, "layout", ctx.getPackageName());
		if (res == 0)
			throw new RuntimeException("Layout not found: " + name);
		if (ba.vg != null && ba.vg.getLayoutParams() != null && ba.vg.getLayoutParams().width > 0) {
			actWidth = ba.vg.getLayoutParams().width;
			actHeight = ba.vg.getLayoutParams().height;
		} else {
			actWidth = width;
			actHeight = height;
		}
		FrameLayout tmp = new FrameLayout(ctx);
		LayoutInflater.from(ctx).inflate(res, tmp, true);
		ArrayList<View> top = new ArrayList<View>();
		for (int i = 0; i < tmp.getChildCount(); i++)
			top.add(tmp.getChildAt(i));
		tmp.removeAllViews();
		for (View v : top) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			int w = size(lp.width, width, v, true), h = size(lp.height, height, v, false);
			ViewGroup.MarginLayoutParams p;
			if (parent instanceof FrameLayout) {
				p = new FrameLayout.LayoutParams(w, h);
				p.leftMargin = lp.leftMargin;
				p.topMargin = lp.topMargin;
			} else
				p = new BALayout.LayoutParams(lp.leftMargin, lp.topMargin, w, h);
			parent.addView(v, p);
			resolveSizes(v);
		}
		ArrayList<View> named = new ArrayList<View>();
		for (View v : top)
			collectNamed(v, named);
		Class<?> module = null;
		Object target = null;
		try {
			module = Class.forName(ba.className);
			if (module.isInstance(ba.activity))
				target = ba.activity;
			else
				target = module.getField("mostCurrent").get(null);
		} catch (Exception e) {
			// no module class or no mostCurrent: only static fields are bound
		}
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		try {
			for (View v : named) {
				String vname = ctx.getResources().getResourceEntryName(v.getId());
				String key = vname.toLowerCase(BA.cul);
				Field f = field(module, "_" + key);
				Class<?> ft = f == null ? null : f.getType();
				ViewWrapper<?> vw;
				Object value;
				if (ft != null && (!AbsObjectWrapper.class.isAssignableFrom(ft) || Common.DesignerCustomView.class.isAssignableFrom(ft))) {
					value = ft.getDeclaredConstructor().newInstance();
					PanelWrapper base = new PanelWrapper();
					base.setObject((ViewGroup) v);
					LabelWrapper lbl = new LabelWrapper();
					lbl.setObject(new TextView(ctx));
					Map props = new Map();
					props.Initialize();
					if (value instanceof Common.DesignerCustomView) {
						Common.DesignerCustomView d = (Common.DesignerCustomView) value;
						d._initialize(ba, module, vname);
						d.DesignerCreateView(base, lbl, props);
						vw = value instanceof ViewWrapper ? (ViewWrapper<?>) value : base;
					} else {
						method(ft, "_initialize", 3).invoke(value, ba, module, vname);
						method(ft, "_designercreateview", 3).invoke(value, base, lbl, props);
						vw = base;
					}
				} else {
					if (ft != null && ViewWrapper.class.isAssignableFrom(ft) && !Modifier.isAbstract(ft.getModifiers()))
						vw = (ViewWrapper<?>) ft.getDeclaredConstructor().newInstance();
					else
						vw = wrapperFor(v);
					setObject(vw, v);
					vw.innerInitialize(ba, key, true);
					if (ft == null || ft.isInstance(vw))
						value = vw;
					else {
						AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) ft.getDeclaredConstructor().newInstance();
						w.setObject(v);
						value = w;
					}
				}
				if (f != null && (target != null || Modifier.isStatic(f.getModifiers())))
					f.set(Modifier.isStatic(f.getModifiers()) ? null : target, value);
				views.put(key, new ViewWrapperAndAnchor(vw));
			}
			String pkg = ctx.getPackageName();
			Class<?> script = null;
			try {
				script = Class.forName(pkg + ".designerscripts.LS_" + lname.replaceAll("[^a-z0-9]", "_"));
			} catch (ClassNotFoundException e) {
				BA.LogInfo("No designer script for layout " + name);
			}
			// Only LS_general is run in this stub. B4A's generated designer scripts also run the
			// script of the layout variant that was chosen.
			if (script != null)
				script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views,
						width, height, ctx.getResources().getDisplayMetrics().density);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Error loading layout " + name, e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void setObject(ViewWrapper<?> vw, View v) {
		((AbsObjectWrapper<Object>) (AbsObjectWrapper<?>) vw).setObject(v);
	}

	private static int size(int spec, int parentSize, View v, boolean horizontal) {
		if (spec >= 0)
			return spec;
		if (spec == ViewGroup.LayoutParams.MATCH_PARENT)
			return parentSize;
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return horizontal ? v.getMeasuredWidth() : v.getMeasuredHeight();
	}

	/** Inside absolute containers, turns match_parent / wrap_content into pixels so scripts can read them. */
	private static void resolveSizes(View v) {
		if (!(v.getClass() == FrameLayout.class || v instanceof BALayout))
			return;
		ViewGroup g = (ViewGroup) v;
		ViewGroup.LayoutParams glp = g.getLayoutParams();
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			lp.width = size(lp.width, glp.width, c, true);
			lp.height = size(lp.height, glp.height, c, false);
			c.setLayoutParams(lp);
			resolveSizes(c);
		}
	}

	private static void collectNamed(View v, ArrayList<View> out) {
		int id = v.getId();
		if (id != View.NO_ID) {
			try {
				if (!"android".equals(v.getResources().getResourcePackageName(id)))
					out.add(v);
			} catch (Resources.NotFoundException e) {
				// generated id, not a designer name
			}
		}
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectNamed(((ViewGroup) v).getChildAt(i), out);
	}

	private static Field field(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// try the superclass
			}
		}
		return null;
	}

	private static Method method(Class<?> cls, String name, int params) {
		for (Method m : cls.getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == params)
				return m;
		return null;
	}

	private static ViewWrapper<?> wrapperFor(View v) {
		if (v instanceof CheckBox)
			return new CompoundButtonWrapper.CheckBoxWrapper();
		if (v instanceof EditText)
			return new EditTextWrapper();
		if (v instanceof Button)
			return new ButtonWrapper();
		if (v instanceof TextView)
			return new LabelWrapper();
		if (v instanceof Spinner)
			return new SpinnerWrapper();
		if (v instanceof ScrollView)
			return new ScrollViewWrapper();
		if (v instanceof ViewGroup)
			return new PanelWrapper();
		return new ViewWrapper<View>();
	}
}
