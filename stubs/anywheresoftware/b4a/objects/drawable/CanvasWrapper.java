// Stand-in for the B4A runtime's CanvasWrapper: only its nested BitmapWrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	/** Wraps a Bitmap; an uninitialized one means "no bitmap". */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
