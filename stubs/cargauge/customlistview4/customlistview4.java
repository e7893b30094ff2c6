// Stand-in for the customlistview4 list class (cargauge customlistview4 library): the same working
// row list as customlistview5, plus a bottom view and a side bar whose thumb follows and drives the
// scroll position.
package cargauge.customlistview4;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class customlistview4 {
	public boolean _blnallowmenuelevation;
	public boolean _blnallownonmenuelevation;
	public boolean _blnallowsidepaddingmenu;
	public boolean _blnallowsidepaddingnonmenu;
	public int _defaultelevation;
	public int _defaultmaxpanelsscroll;

	private final customlistview5 list = new customlistview5();
	private PanelWrapper view2, view3;
	private FrameLayout bar;
	private View thumb;

	public String _initialize(BA _ba, Object _callback, String _eventname) {
		list._initialize(_ba, _callback, _eventname);
		list.sender = this;
		view2 = new PanelWrapper();
		view2.setObject(new FrameLayout(_ba.context));
		bar = new FrameLayout(_ba.context);
		thumb = new View(_ba.context);
		GradientDrawable g = new GradientDrawable();
		g.setColor(0x80808080);
		g.setCornerRadius(list.dip(4));
		thumb.setBackground(g);
		bar.addView(thumb, new FrameLayout.LayoutParams(list.dip(8), list.dip(48), Gravity.RIGHT));
		view3 = new PanelWrapper();
		view3.setObject(bar);
		list.scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int ox, int oy) {
				placeThumb();
			}
		});
		thumb.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				int[] at = new int[2];
				bar.getLocationOnScreen(at);
				float room = Math.max(1, bar.getHeight() - thumb.getHeight());
				float f = Math.max(0, Math.min(1, (e.getRawY() - at[1] - thumb.getHeight() / 2f) / room));
				list.scroll.scrollTo(0, Math.round(f * range()));
				return true;
			}
		});
		return "";
	}

	private int range() {
		return Math.max(0, list.box.getHeight() - list.scroll.getHeight());
	}

	private void placeThumb() {
		int r = range();
		thumb.setTranslationY(r == 0 ? 0 : (bar.getHeight() - thumb.getHeight()) * (float) list.scroll.getScrollY() / r);
	}

	public PanelWrapper _asview() {
		return list._asview();
	}

	/** The bottom view (empty; the caller places it). */
	public PanelWrapper _asview2() {
		return view2;
	}

	/** The side scroll bar. */
	public PanelWrapper _asview3() {
		return view3;
	}

	public String _setbardimensions(float _left, float _top, int _width, float _height) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thumb.getLayoutParams();
		lp.width = Math.max(list.dip(4), _width / 3);
		thumb.setLayoutParams(lp);
		return "";
	}

	public String _addtextitem(String _title, String _text, String _value, String _icon, String _iconcolor, int _gravitytitle,
			int _gravitytext, boolean _menu, boolean _overflow, String _overflowcolor, boolean _clickable, String _pressedcolor) {
		sync();
		list.put(-1, list.row(_title, _text, _icon, _iconcolor, _gravitytitle, _gravitytext, _menu, _overflow, _overflowcolor, "", "",
				_clickable, _pressedcolor), _value, _text);
		return "";
	}

	public String _addtextitem3(String _title, String _text, String _value, String _icon, String _iconcolor, int _gravitytitle,
			int _gravitytext, boolean _menu, boolean _overflow, String _overflowcolor, String _overflowicon, String _shadowcolor,
			boolean _clickable, String _pressedcolor) {
		sync();
		list.put(-1, list.row(_title, _text, _icon, _iconcolor, _gravitytitle, _gravitytext, _menu, _overflow, _overflowcolor,
				_overflowicon, _shadowcolor, _clickable, _pressedcolor), _value, _text);
		return "";
	}

	private void sync() {
		list._blnallowmenuelevation = _blnallowmenuelevation;
		list._blnallownonmenuelevation = _blnallownonmenuelevation;
		list._blnallowsidepaddingmenu = _blnallowsidepaddingmenu;
		list._blnallowsidepaddingnonmenu = _blnallowsidepaddingnonmenu;
		list._defaultelevation = _defaultelevation;
	}

	public String _clear() {
		list._clear();
		return "";
	}

	public int _getsize() {
		return list._getsize();
	}

	/** The second line (text) of row index. */
	public Object _getvalue2(int _index) {
		return list.rows.get(_index)[1];
	}

	public String _jumptoitem(int _index) {
		list._jumptoitem(_index);
		return "";
	}

	public String _setcornerradiusnonmenu(float _radius) {
		list.setCornerRadius(_radius);
		return "";
	}

	public String _setdividercolor(int _color) {
		list._setdividercolor(_color);
		return "";
	}

	public String _setdividerheight(int _height) {
		list._setdividerheight(_height);
		return "";
	}

	public String _seticonsize(int _size) {
		list._seticonsize(_size);
		return "";
	}

	public String _seticonsizemenu(int _size) {
		list._seticonsizemenu(_size);
		return "";
	}

	public String _settext2fontcolor(int _color) {
		list._settext2fontcolor(_color);
		return "";
	}

	public String _settext2fontsize(int _size) {
		list._settext2fontsize(_size);
		return "";
	}

	public String _settextbackgroundcolor(int _color) {
		list._settextbackgroundcolor(_color);
		return "";
	}

	public String _settextfontcolor(int _color) {
		list._settextfontcolor(_color);
		return "";
	}

	public String _settextfontsize(int _size) {
		list._settextfontsize(_size);
		return "";
	}
}
