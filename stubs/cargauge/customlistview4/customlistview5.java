// Stand-in for the customlistview5 list class (cargauge customlistview4 library): a working list of
// rows (title, text, material icon, overflow icon) in a ScrollView, raising ItemClick, LongClick and
// OverFlowMenu_ItemClick with (index, value).
package cargauge.customlistview4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.SpannedString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

/**
 * Every row is a real child View of a vertical LinearLayout (child i = row i). The styling setters
 * and the public flags apply to the rows added after them. "Menu" rows (8th argument true) are
 * header bars styled with the *menu* setters; a row raises ItemClick/LongClick only when its
 * clickable argument (the last boolean) is true; the overflow icon raises OverFlowMenu_ItemClick.
 */
public class customlistview5 {
	public boolean _blnallowmenuelevation;
	public boolean _blnallownonmenuelevation;
	public boolean _blnallowsidepaddingmenu;
	public boolean _blnallowsidepaddingnonmenu;
	public boolean _blnlefticontop;
	public boolean _blnrighticontop;
	public int _defaultelevation;

	BA ba;
	String eventName = "";
	/** The object given as the event sender (customlistview4 puts itself here). */
	Object sender = this;
	ScrollView scroll;
	LinearLayout box;
	/** Per row: {value, plain text of the second line}. */
	final ArrayList<Object[]> rows = new ArrayList<Object[]>();
	private PanelWrapper root;
	private int textBack = Color.WHITE, textBackMenu = Color.WHITE, fontColor = Color.BLACK, fontMenuColor = Color.BLACK,
			font2Color = Color.GRAY, font2MenuColor = Color.GRAY, dividerHeight, iconSize = 25, iconSizeMenu = 25,
			iconSizeOverflow = 25;
	private float fontSize = 18, fontMenuSize = 18, font2Size = 16, font2MenuSize = 16, cornerRadius;

	public String _initialize(BA _ba, Object _callback, String _eventname) {
		ba = _ba;
		eventName = _eventname.toLowerCase(BA.cul);
		Context c = _ba.context;
		FrameLayout frame = new FrameLayout(c);
		scroll = new ScrollView(c);
		box = new LinearLayout(c);
		box.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		frame.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		root = new PanelWrapper();
		root.setObject(frame);
		return "";
	}

	public PanelWrapper _asview() {
		return root;
	}

	public String _add(PanelWrapper _pnl, int _height, int _unused, String _value, boolean _menu, boolean _clickable, String _color) {
		View v = (View) _pnl.getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
		v.setLayoutParams(rowParams(_menu, _height));
		if (_clickable)
			listen(v);
		put(-1, v, _value, "");
		return "";
	}

	public String _addtextitem(String _title, String _text, String _value, String _icon, String _iconcolor, int _gravitytitle,
			int _gravitytext, boolean _menu, boolean _overflow, String _overflowcolor, String _overflowicon, boolean _clickable,
			String _pressedcolor) {
		put(-1, row(_title, _text, _icon, _iconcolor, _gravitytitle, _gravitytext, _menu, _overflow, _overflowcolor, _overflowicon, "",
				_clickable, _pressedcolor), _value, _text);
		return "";
	}

	public String _addtextitem2(CSBuilder _title, CSBuilder _text, String _value, String _icon, String _iconcolor, int _gravitytitle,
			int _gravitytext, boolean _menu, boolean _overflow, String _overflowcolor, String _shadowcolor, boolean _clickable,
			String _pressedcolor) {
		CharSequence t = cs(_text);
		put(-1, row(cs(_title), t, _icon, _iconcolor, _gravitytitle, _gravitytext, _menu, _overflow, _overflowcolor, "", _shadowcolor,
				_clickable, _pressedcolor), _value, t);
		return "";
	}

	public String _addtextitem3(String _title, String _text, String _value, String _icon, String _iconcolor, int _gravitytitle,
			int _gravitytext, boolean _menu, boolean _overflow, String _overflowcolor, String _overflowicon, String _shadowcolor,
			boolean _clickable, String _pressedcolor) {
		put(-1, row(_title, _text, _icon, _iconcolor, _gravitytitle, _gravitytext, _menu, _overflow, _overflowcolor, _overflowicon,
				_shadowcolor, _clickable, _pressedcolor), _value, _text);
		return "";
	}

	public String _addtextitem5(CSBuilder _title, CSBuilder _text, String _value, String _icon, String _iconcolor, int _gravitytitle,
			int _gravitytext, boolean _menu, boolean _overflow, String _overflowcolor, String _overflowicon, String _shadowcolor,
			boolean _clickable, String _pressedcolor) {
		CharSequence t = cs(_text);
		put(-1, row(cs(_title), t, _icon, _iconcolor, _gravitytitle, _gravitytext, _menu, _overflow, _overflowcolor, _overflowicon,
				_shadowcolor, _clickable, _pressedcolor), _value, t);
		return "";
	}

	public String _updatetextitem(int _index, String _title, String _text, String _value, String _icon, String _iconcolor,
			int _gravitytitle, int _gravitytext, boolean _menu, boolean _overflow, String _overflowcolor, String _overflowicon,
			boolean _clickable, String _pressedcolor) {
		put(_index, row(_title, _text, _icon, _iconcolor, _gravitytitle, _gravitytext, _menu, _overflow, _overflowcolor, _overflowicon, "",
				_clickable, _pressedcolor), _value, _text);
		return "";
	}

	public String _updatetextitem5(int _index, CSBuilder _title, CSBuilder _text, String _value, String _icon, String _iconcolor,
			int _gravitytitle, int _gravitytext, boolean _menu, boolean _overflow, String _overflowcolor, String _overflowicon,
			String _shadowcolor, boolean _clickable, String _pressedcolor) {
		CharSequence t = cs(_text);
		put(_index, row(cs(_title), t, _icon, _iconcolor, _gravitytitle, _gravitytext, _menu, _overflow, _overflowcolor, _overflowicon,
				_shadowcolor, _clickable, _pressedcolor), _value, t);
		return "";
	}

	public String _clear() {
		box.removeAllViews();
		rows.clear();
		scroll.scrollTo(0, 0);
		return "";
	}

	public int _getsize() {
		return rows.size();
	}

	public Object _getvalue(int _index) {
		return rows.get(_index)[0];
	}

	public String _removeat(int _index) {
		box.removeViewAt(_index);
		rows.remove(_index);
		return "";
	}

	public String _jumptoitem(int _index) {
		scrollTo(_index, false);
		return "";
	}

	public String _scrolltoitem(int _index) {
		scrollTo(_index, true);
		return "";
	}

	public String _setcornerradiusnonmenu(int _radius) {
		cornerRadius = _radius;
		return "";
	}

	public String _setdividercolor(int _color) {
		box.setBackgroundColor(_color);
		return "";
	}

	public String _setdividerheight(int _height) {
		dividerHeight = _height;
		return "";
	}

	public String _seticonsize(int _size) {
		iconSize = _size;
		return "";
	}

	public String _seticonsizemenu(int _size) {
		iconSizeMenu = _size;
		return "";
	}

	public String _seticonsizeoverflow(int _size) {
		iconSizeOverflow = _size;
		return "";
	}

	public String _settextbackgroundcolor(int _color) {
		textBack = _color;
		return "";
	}

	public String _settextbackgroundmenucolor(int _color) {
		textBackMenu = _color;
		return "";
	}

	public String _settextfontcolor(int _color) {
		fontColor = _color;
		return "";
	}

	public String _settextfontmenucolor(int _color) {
		fontMenuColor = _color;
		return "";
	}

	public String _settext2fontcolor(int _color) {
		font2Color = _color;
		return "";
	}

	public String _settext2fontmenucolor(int _color) {
		font2MenuColor = _color;
		return "";
	}

	public String _settextfontsize(int _size) {
		fontSize = _size;
		return "";
	}

	public String _settextfontmenusize(int _size) {
		fontMenuSize = _size;
		return "";
	}

	public String _settext2fontsize(int _size) {
		font2Size = _size;
		return "";
	}

	public String _settext2fontmenusize(int _size) {
		font2MenuSize = _size;
		return "";
	}

	// ---- internals (also used by customlistview4) ----

	void setCornerRadius(float r) {
		cornerRadius = r;
	}

	/** Appends (index < 0) or replaces row index. */
	void put(int index, View v, Object value, CharSequence text) {
		Object[] r = new Object[] {value, text == null ? "" : text.toString()};
		if (index < 0) {
			rows.add(r);
			box.addView(v);
		} else {
			rows.set(index, r);
			box.removeViewAt(index);
			box.addView(v, index);
		}
	}

	View row(CharSequence title, CharSequence text, String icon, String iconColor, int gTitle, int gText, boolean menu,
			boolean overflow, String overflowColor, String overflowIcon, String shadowColor, boolean clickable, String pressedColor) {
		Context c = ba.context;
		LinearLayout row = new LinearLayout(c);
		row.setOrientation(LinearLayout.HORIZONTAL);
		int pad = dip(8);
		row.setPadding(pad, pad, pad, pad);
		GradientDrawable back = new GradientDrawable();
		back.setColor(menu ? textBackMenu : textBack);
		if (!menu)
			back.setCornerRadius(dip(cornerRadius));
		row.setBackground(back);
		if (menu ? _blnallowmenuelevation : _blnallownonmenuelevation) {
			row.setElevation(dip(_defaultelevation));
			int sc = color(shadowColor, Color.BLACK);
			row.setOutlineAmbientShadowColor(sc);
			row.setOutlineSpotShadowColor(sc);
		}
		int size = dip(menu ? iconSizeMenu : iconSize);
		Drawable d = icon(icon, color(iconColor, Color.BLACK), size);
		if (d != null) {
			ImageView iv = new ImageView(c);
			iv.setImageDrawable(d);
			iv.setContentDescription(icon);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.gravity = _blnlefticontop ? Gravity.TOP : Gravity.CENTER_VERTICAL;
			lp.rightMargin = pad;
			row.addView(iv, lp);
		}
		LinearLayout texts = new LinearLayout(c);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.addView(label(title, menu ? fontMenuSize : fontSize, menu ? fontMenuColor : fontColor, gTitle));
		texts.addView(label(text, menu ? font2MenuSize : font2Size, menu ? font2MenuColor : font2Color, gText));
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		tlp.gravity = Gravity.CENTER_VERTICAL;
		row.addView(texts, tlp);
		if (overflow) {
			int os = dip(iconSizeOverflow);
			final ImageView ov = new ImageView(c);
			ov.setImageDrawable(icon(overflowIcon, color(overflowColor, Color.GRAY), os));
			ov.setContentDescription(overflowIcon == null || overflowIcon.length() == 0 ? "overflow" : overflowIcon);
			final View r = row;
			ov.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					raise("_overflowmenu_itemclick", r);
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(os, os);
			lp.gravity = _blnrighticontop ? Gravity.TOP : Gravity.CENTER_VERTICAL;
			lp.leftMargin = pad;
			row.addView(ov, lp);
		}
		if (clickable) {
			listen(row);
			row.setForeground(new RippleDrawable(ColorStateList.valueOf(color(pressedColor, Color.LTGRAY)), null,
					new ColorDrawable(Color.WHITE)));
		}
		row.setLayoutParams(rowParams(menu, ViewGroup.LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView label(CharSequence text, float size, int color, int gravity) {
		TextView t = new TextView(ba.context);
		t.setText(text);
		t.setTextSize(size);
		t.setTextColor(color);
		t.setGravity(gravity);
		if (text == null || text.length() == 0)
			t.setVisibility(View.GONE);
		return t;
	}

	private LinearLayout.LayoutParams rowParams(boolean menu, int height) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		int side = (menu ? _blnallowsidepaddingmenu : _blnallowsidepaddingnonmenu) ? dip(8) : 0;
		lp.setMargins(side, 0, side, dip(dividerHeight));
		return lp;
	}

	private void listen(final View v) {
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View x) {
				raise("_itemclick", v);
			}
		});
		v.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View x) {
				raise("_longclick", v);
				return true;
			}
		});
	}

	/** Raises prefix + event with (index of the row now, its value). */
	void raise(String event, View row) {
		int i = box.indexOfChild(row);
		if (i >= 0)
			ba.raiseEvent(sender, eventName + event, i, rows.get(i)[0]);
	}

	void scrollTo(int index, final boolean smooth) {
		if (index < 0 || index >= box.getChildCount())
			return;
		final View v = box.getChildAt(index);
		Runnable r = new Runnable() {
			public void run() {
				if (smooth)
					scroll.smoothScrollTo(0, v.getTop());
				else
					scroll.scrollTo(0, v.getTop());
			}
		};
		r.run();
		scroll.post(r); // again once the rows just added are laid out
	}

	private Drawable icon(String name, int color, int sizePx) {
		if (name == null || name.length() == 0)
			return null;
		try {
			return new MaterialDrawableBuilder(ba.context).setIcon(MaterialDrawableBuilder.IconValue.valueOf(name)).setColor(color)
					.setSizePx(sizePx).build();
		} catch (RuntimeException e) {
			return null;
		}
	}

	int dip(float v) {
		return Math.round(v * ba.context.getResources().getDisplayMetrics().density);
	}

	/** Colours arrive as decimal text (BA.NumberToString); "" or junk gives def. */
	static int color(String s, int def) {
		try {
			return s == null || s.trim().length() == 0 ? def : (int) (long) Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** A copy of the builder's text, as callers re-initialize the same builder for the next row. */
	static CharSequence cs(CSBuilder b) {
		Object o = b == null ? null : b.getObject();
		return o instanceof CharSequence ? new SpannedString((CharSequence) o) : "";
	}
}
