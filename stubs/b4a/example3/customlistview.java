// Stand-in for the xCustomListView class (b4a.example3.customlistview): a working designer list whose
// rows are the caller's panels stacked in a ScrollView; a row tap raises ItemClick(index, value).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview {
	private BA ba;
	private String eventName = "";
	private View base;
	private ScrollView scroll;
	private LinearLayout box;
	private final ArrayList<Object> values = new ArrayList<Object>();

	public String _initialize(BA _ba, Object _callback, String _eventname) {
		ba = _ba;
		eventName = _eventname.toLowerCase(BA.cul);
		return "";
	}

	/** base: the designer placeholder (a PanelWrapper over a FrameLayout); the list fills it. */
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
		// _lbl and _props are ignored in this stub, while xCustomListView takes its divider and
		// pressed colours from the props.
		base = (View) (_base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
		scroll = new ScrollView(base.getContext());
		box = new LinearLayout(base.getContext());
		box.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((ViewGroup) base).addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	public B4XViewWrapper _asview() {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(base);
		return w;
	}

	/** Adds the panel as the next row, keeping the height it was given. */
	public String _add(B4XViewWrapper _pnl, Object _value) {
		final View v = (View) _pnl.getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
		ViewGroup.LayoutParams old = v.getLayoutParams();
		int h = old != null && old.height >= 0 ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT;
		box.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
		values.add(_value);
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View x) {
				int i = box.indexOfChild(v);
				if (i >= 0)
					ba.raiseEvent(customlistview.this, eventName + "_itemclick", i, values.get(i));
			}
		});
		return "";
	}

	public String _clear() {
		box.removeAllViews();
		values.clear();
		return "";
	}

	/** The row panel that was added (its child 0 is the caller's first view). */
	public B4XViewWrapper _getpanel(int _index) {
		B4XViewWrapper w = new B4XViewWrapper();
		// A bad index gives an empty wrapper here; xCustomListView throws.
		w.setObject(box.getChildAt(_index));
		return w;
	}

	public int _getsize() {
		return values.size();
	}

	public String _scrolltoitem(int _index) {
		if (_index < 0 || _index >= box.getChildCount())
			return "";
		final View v = box.getChildAt(_index);
		scroll.smoothScrollTo(0, v.getTop());
		scroll.post(new Runnable() {
			public void run() {
				scroll.smoothScrollTo(0, v.getTop());
			}
		});
		return "";
	}
}
