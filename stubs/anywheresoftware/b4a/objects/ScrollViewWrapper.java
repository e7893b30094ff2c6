// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one inner panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private PanelWrapper panel;

	/** Inner panel: a ScrollView measures it unbounded, so it takes its height from its layout params. */
	private static class Inner extends BALayout {
		Inner(Context c) {
			super(c);
		}

		@Override
		protected void onMeasure(int w, int h) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp != null && lp.height >= 0)
				h = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			super.onMeasure(w, h);
		}
	}

	@Override
	View createView(Context context) {
		ScrollView sv = new ScrollView(context);
		sv.addView(new Inner(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		return sv;
	}

	public void Initialize2(BA ba, int height, String eventName) {
		Initialize(ba, eventName);
		getPanel().setHeight(height);
	}

	public PanelWrapper getPanel() {
		if (panel == null || panel.getObject() != getObject().getChildAt(0)) {
			panel = new PanelWrapper();
			panel.setObject((ViewGroup) getObject().getChildAt(0));
		}
		return panel;
	}

	public void ScrollToNow(int y) {
		getObject().scrollTo(0, y);
	}
}
