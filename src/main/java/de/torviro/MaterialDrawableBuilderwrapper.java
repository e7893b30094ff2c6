/*
 * Wraps a MaterialDrawableBuilder so the B4A runtime can configure and build an icon Drawable.
 * Initialize must run first, because every other method reaches the builder through getObject().
 * An icon is picked either by its position in the icon enum or by its constant name, and
 * getIconlist lists names in that same order. The setters pass straight through to the builder,
 * and several of them return this so calls can be chained before build().
 */
package de.torviro;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.IOException;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

@BA.Author("ExampleAuthor")
@BA.ShortName("MaterialDrawableBuilder")
@BA.Version(2.0f)

public class MaterialDrawableBuilderwrapper extends AbsObjectWrapper<MaterialDrawableBuilder> {
	
	public static void LIBRARY_DOC() {
	}
	public void Initialize(BA ba, final String eventName) throws IOException {
	// No activity object is passed, and _initialize never reads that parameter.
	_initialize(ba, null, eventName);
	}
	@BA.Hide
	public void _initialize(BA ba, Object activityObject, final String eventName) throws IOException {
	this.eventName = eventName.toLowerCase(BA.cul);
	this.ba = ba;
	// The builder is created with the context from ba, which is kept for later resource lookups.
	this.setObject(new MaterialDrawableBuilder(ba.context));
	}
	public void setIcon(int pos) {
		// pos indexes MaterialDrawableBuilder.IconValue.values() in declaration order, so 0 picks
		// the first constant. A negative or too-large pos throws ArrayIndexOutOfBoundsException.
		getObject().setIcon(MaterialDrawableBuilder.IconValue.values()[pos]);
	}
	public List getIconlist() {
		// Names are added in values() order, so a name's index here is the pos that setIcon(int)
		// accepts.
		List listLoop = new List();
		listLoop.Initialize();
		for (MaterialDrawableBuilder.IconValue iv: MaterialDrawableBuilder.IconValue.values()) {
			listLoop.Add(iv.toString());
		}
		return listLoop;
	}
	public Drawable build() {
		return getObject().build();
	}
	public void setSizeDp(int size) {
		getObject().setSizeDp(size);
	}
	public void setIcon(String name) {
		// valueOf needs the exact constant name. An unknown name throws IllegalArgumentException
		// and null throws NullPointerException.
		getObject().setIcon(MaterialDrawableBuilder.IconValue.valueOf(name));
	}
	public void setSizePx(int size) {
		getObject().setSizePx(size);
	}
	public void setColor(int color){
		getObject().setColor(color);
	}
	public MaterialDrawableBuilderwrapper setColorResource(int id) {
		// Resolves the colour through the context stored by _initialize. An unknown id makes
		// getColor throw Resources.NotFoundException.
		this.setColor(ba.context.getResources().getColor(id));
		return this;
	}
	public MaterialDrawableBuilderwrapper setAlpha(int alpha) {
		getObject().setAlpha(alpha);
		return this;
	}
	public MaterialDrawableBuilderwrapper setColorFilter(ColorFilter cf) {
		getObject().setColorFilter(cf);
		return this;
	}
	public MaterialDrawableBuilderwrapper clearColorFilter() {
		getObject().clearColorFilter();
		return this;
	}
	public int getOpacity() {
		return getObject().getOpacity();
	}
	public MaterialDrawableBuilderwrapper setStyle(Paint.Style style) {
		getObject().setStyle(style);
		return this;
	}
	private class IconNotSetException extends RuntimeException {
        public IconNotSetException() {
            this("No icon provided when building MaterialDrawable.");
        }

        public IconNotSetException(String message) {
            super(message);
        }

        public IconNotSetException(Throwable cause) {
            super(cause);
        }

        public IconNotSetException(String message, Throwable cause) {
            super(message, cause);
        }
    }
	private String eventName;
	private BA ba;
}
