// Stand-in for the B4A runtime's CustomViewWrapper: puts a custom view in place of its designer base panel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
	public static void replaceBaseWithView(PanelWrapper base, View view) {
		View b = base.getObject();
		ViewGroup parent = (ViewGroup) b.getParent();
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		if (parent == null) {
			view.setLayoutParams(b.getLayoutParams());
			return;
		}
		int index = parent.indexOfChild(b);
		ViewGroup.LayoutParams lp = b.getLayoutParams();
		parent.removeView(b);
		parent.addView(view, index, lp);
	}
}
