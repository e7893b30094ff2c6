// Stand-in for the ASTabMenu custom view class (B4X library compiled into the app package): a working
// tab bar; each tab shows an icon and a caption, and a tap selects it and raises TabClick(index).
package zaltavia.hewbrewbibletools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class astabmenu {
	public B4XViewWrapper.B4XFont _text_font;

	private BA ba;
	private String eventName = "";
	private LinearLayout bar;
	private final ArrayList<Integer> colors = new ArrayList<Integer>();
	private int selected = -1;

	public String _initialize(BA _ba, Object _callback, String _eventname) {
		ba = _ba;
		eventName = _eventname.toLowerCase(BA.cul);
		return "";
	}

	/** base: the designer placeholder (a PanelWrapper over a FrameLayout); the tabs fill it. */
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
		ViewGroup base = (ViewGroup) (_base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
		bar = new LinearLayout(base.getContext());
		bar.setOrientation(LinearLayout.HORIZONTAL);
		base.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	/** Adds a tab; its index is the number of tabs added before it. */
	public String _addtab(int _color, String _text, B4XViewWrapper.B4XBitmapWrapper _icon, String _tag) {
		Context c = bar.getContext();
		final int index = bar.getChildCount();
		LinearLayout tab = new LinearLayout(c);
		tab.setOrientation(LinearLayout.VERTICAL);
		tab.setGravity(Gravity.CENTER);
		tab.setContentDescription(_text);
		Object bmp = _icon == null ? null : _icon.getObject();
		if (bmp instanceof Bitmap) {
			ImageView iv = new ImageView(c);
			iv.setImageBitmap((Bitmap) bmp);
			tab.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		TextView tv = new TextView(c);
		tv.setText(_text);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(_text_font == null ? 12 : _text_font.size);
		tv.setTypeface(_text_font == null || _text_font.typeface == null ? Typeface.DEFAULT_BOLD : _text_font.typeface);
		tab.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select(index);
				ba.raiseEvent(astabmenu.this, eventName + "_tabclick", index);
			}
		});
		colors.add(_color);
		bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		select(selected < 0 ? 0 : selected);
		return "";
	}

	/** Selects tab index; raises TabClick only when _raiseevent is true. */
	public String _settab(int _index, boolean _animated, boolean _raiseevent) {
		select(_index);
		if (_raiseevent)
			ba.raiseEvent(this, eventName + "_tabclick", _index);
		return "";
	}

	/** Draws a FontAwesome (or, with _materialicons, default-font) glyph into a square bitmap. */
	public B4XViewWrapper.B4XBitmapWrapper _fonttobitmap(String _text, boolean _materialicons, float _fontsize, int _color) {
		float density = ba.context.getResources().getDisplayMetrics().density;
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		Typeface tf = null;
		if (!_materialicons) {
			try {
				tf = TypefaceWrapper.getFONTAWESOME();
			} catch (RuntimeException e) {
				tf = null;
			}
		}
		p.setTypeface(tf == null ? Typeface.DEFAULT : tf);
		p.setTextSize(_fontsize * density);
		p.setColor(_color);
		p.setTextAlign(Paint.Align.CENTER);
		int size = Math.max(1, Math.round(_fontsize * density * 1.3f));
		Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint.FontMetrics fm = p.getFontMetrics();
		new Canvas(bmp).drawText(_text, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, p);
		B4XViewWrapper.B4XBitmapWrapper w = new B4XViewWrapper.B4XBitmapWrapper();
		w.setObject(bmp);
		return w;
	}

	/** The selected tab shows its colour opaque, the others as given. */
	private void select(int index) {
		selected = index;
		for (int i = 0; i < bar.getChildCount(); i++) {
			int c = colors.get(i);
			bar.getChildAt(i).setBackgroundColor(i == index ? (c | 0xFF000000) : c);
			bar.getChildAt(i).setSelected(i == index);
		}
	}
}
