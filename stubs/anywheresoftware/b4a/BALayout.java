// Stand-in for the B4A runtime's BALayout: the absolute-position root layout of an activity or panel.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Children are placed at their LayoutParams' leftMargin/topMargin (ViewGroup.MarginLayoutParams or
 * BALayout.LayoutParams) with their width/height in pixels (MATCH_PARENT / WRAP_CONTENT allowed).
 */
public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}

	// Children are placed in pixels, so nothing needs the scale.
	public static void setDeviceScale(float scale) {
	}

	/** Internal: absolute position and size in pixels. */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		/**
		 * The B4A runtime's BALayout.LayoutParams keeps left and top in fields of their own; this
		 * stub stores them in leftMargin and topMargin, which is why onLayout also accepts any
		 * ViewGroup.MarginLayoutParams.
		 */
		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			leftMargin = left;
			topMargin = top;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			c.measure(spec(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width, w),
					spec(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height, h));
		}
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	private static int spec(int size, int parent) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		if (size == ViewGroup.LayoutParams.MATCH_PARENT)
			return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			int x = 0, y = 0;
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				x = ((ViewGroup.MarginLayoutParams) lp).leftMargin;
				y = ((ViewGroup.MarginLayoutParams) lp).topMargin;
			}
			c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof ViewGroup.MarginLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof ViewGroup.MarginLayoutParams)
			return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) p);
		return new ViewGroup.MarginLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
		return new ViewGroup.MarginLayoutParams(getContext(), attrs);
	}
}
