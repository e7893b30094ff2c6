// Stand-in for the scroll-panel class (flm clsscrollpanel): a working fast-scroll handle for a
// ScrollView, shown as the view's always-visible scroll-bar thumb; dragging along the right edge
// scrolls to that position.
package flm.scrollpanel.test;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class clsscrollpanel {
	private ScrollView sv;

	/** (BA, the scroll view, handle width px, handle height px, unused). */
	public String _initialize(BA _ba, ScrollViewWrapper _sv, int _width, int _height, boolean _unused) {
		sv = (ScrollView) _sv.getObject();
		final int width = _width;
		sv.setVerticalScrollBarEnabled(true);
		sv.setScrollbarFadingEnabled(false);
		sv.setScrollBarSize(width);
		sv.setOnTouchListener(new View.OnTouchListener() {
			private boolean dragging;

			public boolean onTouch(View v, MotionEvent e) {
				if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
					dragging = e.getX() >= v.getWidth() - width;
				if (!dragging)
					return false;
				View child = sv.getChildAt(0);
				int range = child == null ? 0 : Math.max(0, child.getHeight() - sv.getHeight());
				float f = Math.max(0, Math.min(1, e.getY() / Math.max(1, sv.getHeight())));
				sv.scrollTo(0, Math.round(f * range));
				if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL)
					dragging = false;
				return true;
			}
		});
		return "";
	}

	/** Sets the handle's drawable. */
	public String _replacebackground(Drawable _d) {
		sv.setVerticalScrollbarThumbDrawable(_d);
		return "";
	}
}
