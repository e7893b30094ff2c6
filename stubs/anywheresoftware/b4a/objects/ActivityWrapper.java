// Stand-in for the B4A runtime's ActivityWrapper: wraps the activity's root BALayout (views, menu items, layouts, finish).
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		addChild(getObject(), view, left, top, width, height);
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public void Finish() {
		ba.activity.finish();
	}

	public IntentWrapper GetStartingIntent() {
		IntentWrapper i = new IntentWrapper();
		i.setObject(ba.activity.getIntent());
		return i;
	}

	/**
	 * This stub returns null, unlike B4A's Activity.LoadLayout, which returns the LayoutValues of
	 * the layout variant it loaded.
	 */
	public Object LoadLayout(String layoutFile, BA ba) {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
		return null;
	}

	public void reinitializeForShell(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}
}
