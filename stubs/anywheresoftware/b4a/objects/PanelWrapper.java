// Stand-in for the B4A runtime's PanelWrapper: an absolute-layout panel (BALayout) holding other views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	View createView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		addChild(getObject(), view, left, top, width, height);
	}

	public Object LoadLayout(String layoutFile, BA ba) {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
		// Gives null, whereas the B4A Panel.LoadLayout returns the loaded layout's LayoutValues.
		return null;
	}
}
