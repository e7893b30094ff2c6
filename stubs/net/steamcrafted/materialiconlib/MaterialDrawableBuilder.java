// Stand-in for the material-icon library's MaterialDrawableBuilder: builds a drawable that shows a plain solid shape in the colour and size asked for.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class MaterialDrawableBuilder {
	/** The icon names the app uses (alphabetical). */
	public enum IconValue {
		/**
		 * Only these values exist here; the library's IconValue enum holds its whole icon set.
		 */
		BOOK, BOOKMARK_CHECK, CLOSE, DELETE, DOWNLOAD, FILE, GOOGLE, LOGOUT, NEWSPAPER, NOTE, NOTE_OUTLINE, SHARE,
		SHARE_VARIANT, UPLOAD, WHITE_BALANCE_SUNNY
	}

	private final Context context;
	private IconValue icon;
	private int sizePx;
	private int color = 0xFF000000;
	private int alpha = 255;
	private ColorFilter colorFilter;
	private Paint.Style style = Paint.Style.FILL;

	public MaterialDrawableBuilder(Context context) {
		this.context = context;
		sizePx = dp(24);
	}

	private int dp(int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public MaterialDrawableBuilder setIcon(IconValue icon) {
		this.icon = icon;
		return this;
	}

	public MaterialDrawableBuilder setSizeDp(int size) {
		sizePx = dp(size);
		return this;
	}

	public MaterialDrawableBuilder setSizePx(int size) {
		sizePx = size;
		return this;
	}

	public MaterialDrawableBuilder setColor(int color) {
		this.color = color;
		return this;
	}

	public MaterialDrawableBuilder setAlpha(int alpha) {
		this.alpha = alpha;
		return this;
	}

	public MaterialDrawableBuilder setColorFilter(ColorFilter cf) {
		colorFilter = cf;
		return this;
	}

	public MaterialDrawableBuilder clearColorFilter() {
		colorFilter = null;
		return this;
	}

	public MaterialDrawableBuilder setStyle(Paint.Style style) {
		this.style = style;
		return this;
	}

	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public Drawable build() {
		if (icon == null)
			throw new IllegalStateException("No icon provided when building MaterialDrawable.");
		// Every icon gives the same oval here, whereas the library draws the chosen icon's glyph
		// from its icon font.
		ShapeDrawable d = new ShapeDrawable(new OvalShape());
		d.setIntrinsicWidth(sizePx);
		d.setIntrinsicHeight(sizePx);
		d.setBounds(0, 0, sizePx, sizePx);
		d.getPaint().setColor(color);
		d.getPaint().setStyle(style);
		d.setAlpha(alpha);
		if (colorFilter != null)
			d.setColorFilter(colorFilter);
		return d;
	}
}
