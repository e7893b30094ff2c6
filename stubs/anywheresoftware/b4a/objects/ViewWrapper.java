// Stand-in for the B4A runtime's ViewWrapper: the base wrapper of every native view (position, size, visibility, events).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Positions are the view's MarginLayoutParams (leftMargin/topMargin, width/height in px), which is
 * what BALayout and FrameLayout parents place children by.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	BA ba;
	String eventName = "";

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/**
	 * Internal (layout loader, subclasses): remembers ba and the lower-case event prefix, creates the
	 * native view unless keepOldObject, then hooks the listeners that raise the events.
	 */
	@SuppressWarnings("unchecked")
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (!keepOldObject)
			setObject((T) createView(ba.context));
		addListeners();
	}

	View createView(Context context) {
		return new View(context);
	}

	void addListeners() {
	}

	/** Raises prefix_event on the BA when a prefix was given. */
	Object raise(String event, Object... params) {
		if (ba == null || eventName == null || eventName.length() == 0)
			return null;
		return ba.raiseEvent(this, eventName + "_" + event, params);
	}

	/** The view's layout params, created (absolute, wrap_content) when the view has none yet. */
	ViewGroup.LayoutParams params() {
		View v = getObject();
		if (v.getLayoutParams() == null)
			v.setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		return v.getLayoutParams();
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).leftMargin : getObject().getLeft();
	}

	/** Only parents with margin-based params (BALayout, FrameLayout) can be positioned. */
	public void setLeft(int left) {
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
		getObject().setLayoutParams(lp);
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).topMargin : getObject().getTop();
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) lp).topMargin = top;
		getObject().setLayoutParams(lp);
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = params();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = params();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void BringToFront() {
		View v = getObject();
		v.bringToFront();
		if (v.getParent() instanceof View)
			((View) v.getParent()).invalidate();
	}

	public void RemoveView() {
		ViewParent p = getObject().getParent();
		if (p instanceof ViewGroup)
			((ViewGroup) p).removeView(getObject());
	}

	/** Moves/resizes at once (so the geometry reads back at once) and slides the view in from where it was. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		View v = getObject();
		int dx = getLeft() - left, dy = getTop() - top;
		boolean shown = v.getParent() != null && v.isShown();
		setLeft(left);
		setTop(top);
		setWidth(width);
		setHeight(height);
		if (duration > 0 && shown && (dx != 0 || dy != 0)) {
			v.setTranslationX(dx);
			v.setTranslationY(dy);
			v.animate().translationX(0).translationY(0).setDuration(duration).start();
		}
	}

	/** Adds child to parent at the given position and size (px). */
	static void addChild(ViewGroup parent, View child, int left, int top, int width, int height) {
		ViewGroup.MarginLayoutParams lp;
		if (parent instanceof android.widget.FrameLayout) {
			android.widget.FrameLayout.LayoutParams f = new android.widget.FrameLayout.LayoutParams(width, height);
			f.leftMargin = left;
			f.topMargin = top;
			lp = f;
		} else
			lp = new BALayout.LayoutParams(left, top, width, height);
		if (child.getParent() instanceof ViewGroup)
			((ViewGroup) child.getParent()).removeView(child);
		parent.addView(child, lp);
	}
}
