// Stand-in for the material-icon library's MaterialIconView: an ImageView showing the drawable of MaterialDrawableBuilder.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {
	private final MaterialDrawableBuilder builder;
	private boolean hasIcon;

	public MaterialIconView(Context context) {
		super(context);
		builder = new MaterialDrawableBuilder(context);
		setScaleType(ScaleType.CENTER);
	}

	private void update() {
		if (hasIcon)
			setImageDrawable(builder.build());
	}

	public void setIcon(MaterialDrawableBuilder.IconValue icon) {
		builder.setIcon(icon);
		hasIcon = true;
		update();
	}

	public void setColor(int color) {
		builder.setColor(color);
		update();
	}

	public void setSizeDp(int size) {
		builder.setSizeDp(size);
		update();
	}

	public void setSizePx(int size) {
		builder.setSizePx(size);
		update();
	}
}
