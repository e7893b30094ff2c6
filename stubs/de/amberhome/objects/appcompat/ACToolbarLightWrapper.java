// Stand-in for the AppCompat library's ACToolbarLightWrapper (by amberhome): wraps the real
// androidx.appcompat.widget.Toolbar, makes it the activity's action bar (so the activity's menu items
// show in it) and raises NavigationItemClick for the navigation icon.
package de.amberhome.objects.appcompat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.WeakHashMap;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
	/** The toolbar each activity uses as its support action bar. */
	private static final WeakHashMap<Activity, Toolbar> bound = new WeakHashMap<Activity, Toolbar>();
	private BA ba;
	private String eventName = "";

	/** Called by the layout loader (and Initialize): keeps the BA and the event prefix. */
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul);
		if (!keepOldObject)
			setObject(new Toolbar(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	/** Hooks the activity's menu (Activity.AddMenuItem items) and the navigation icon to this toolbar. */
	public void InitMenuListener() {
		Toolbar t = getObject();
		Activity a = ba != null && ba.activity != null ? ba.activity
				: t.getContext() instanceof Activity ? (Activity) t.getContext() : null;
		if (a instanceof AppCompatActivity)
			bind((AppCompatActivity) a, t);
		if (t.getNavigationIcon() == null) {
			DrawerArrowDrawable arrow = new DrawerArrowDrawable(t.getContext());
			arrow.setProgress(1f);
			t.setNavigationIcon(arrow);
		}
		t.setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ba != null && eventName.length() > 0)
					ba.raiseEvent(ACToolbarLightWrapper.this, eventName + "_navigationitemclick");
			}
		});
		if (a != null)
			a.invalidateOptionsMenu();
	}

	/** Adds a view inside the toolbar (width, height px, gravity). */
	public void AddView(View view, int width, int height, int gravity) {
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		getObject().addView(view, new Toolbar.LayoutParams(width, height, gravity));
	}

	public void setTitle(CharSequence title) {
		getObject().setTitle(title);
	}

	public void setSubTitle(CharSequence subTitle) {
		getObject().setSubtitle(subTitle);
	}

	/** Internal (ACActionBar too): makes t the support action bar of a, once. */
	static void bind(AppCompatActivity a, Toolbar t) {
		if (bound.get(a) != t) {
			a.setSupportActionBar(t);
			bound.put(a, t);
		}
	}

	/** Internal (ACActionBar): the first Toolbar under v, or null. */
	static Toolbar find(View v) {
		if (v instanceof Toolbar)
			return (Toolbar) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Toolbar t = find(((ViewGroup) v).getChildAt(i));
				if (t != null)
					return t;
			}
		return null;
	}
}
