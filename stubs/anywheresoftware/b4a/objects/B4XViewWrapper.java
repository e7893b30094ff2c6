// Stand-in for the B4A runtime's B4XViewWrapper (XUI library): a cross-platform wrapper over any view, with XUI helpers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ViewWrapper<View> vw() {
		ViewWrapper<View> w = new ViewWrapper<View>();
		w.setObject((View) getObject());
		return w;
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper b = new B4XViewWrapper();
		b.setObject(((ViewGroup) getObject()).getChildAt(index));
		return b;
	}

	public boolean getChecked() {
		return ((CompoundButton) getObject()).isChecked();
	}

	public void setChecked(boolean checked) {
		((CompoundButton) getObject()).setChecked(checked);
	}

	public String getText() {
		return ((TextView) getObject()).getText().toString();
	}

	public void setText(CharSequence text) {
		((TextView) getObject()).setText(text);
	}

	public void setColor(int color) {
		((View) getObject()).setBackgroundColor(color);
	}

	public int getWidth() {
		return vw().getWidth();
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		vw().SetLayoutAnimated(duration, left, top, width, height);
	}

	public void LoadLayout(String layoutFile, BA ba) {
		ViewWrapper<View> w = vw();
		LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) getObject(), w.getWidth(), w.getHeight());
	}

	public static class XUI {
		public static final int Color_White = 0xFFFFFFFF;

		public static int Color_ARGB(int alpha, int r, int g, int b) {
			return android.graphics.Color.argb(alpha, r, g, b);
		}

		public static B4XFont CreateDefaultBoldFont(float size) {
			return new B4XFont(Typeface.DEFAULT_BOLD, size);
		}

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper b = new B4XViewWrapper();
			b.setObject(p.getObject());
			return b;
		}
	}

	/** A typeface with a size (sp). */
	public static class B4XFont {
		/** Internal: read by the stand-ins that draw with the font. */
		public final Typeface typeface;
		public final float size;

		B4XFont(Typeface typeface, float size) {
			this.typeface = typeface;
			this.size = size;
		}
	}

	/**
	 * This stub has no members, unlike XUI's B4XBitmap, which offers Width, Height, Resize and
	 * Crop.
	 */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
