// Stand-in for the B4A runtime's HorizontalScrollViewWrapper: a HorizontalScrollView holding one inner panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	private PanelWrapper panel;

	/** Inner panel: the scroller measures it unbounded, so it takes its width from its layout params. */
	private static class Inner extends BALayout {
		Inner(Context c) {
			super(c);
		}

		@Override
		protected void onMeasure(int w, int h) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp != null && lp.width >= 0)
				w = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
			super.onMeasure(w, h);
		}
	}

	@Override
	View createView(Context context) {
		return new HorizontalScrollView(context);
	}

	/** The inner panel (created on first use when the view came from a layout without one). */
	public PanelWrapper getPanel() {
		HorizontalScrollView hv = getObject();
		if (hv.getChildCount() == 0)
			hv.addView(new Inner(hv.getContext()), new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
		if (panel == null || panel.getObject() != hv.getChildAt(0)) {
			panel = new PanelWrapper();
			panel.setObject((ViewGroup) hv.getChildAt(0));
		}
		return panel;
	}
}
