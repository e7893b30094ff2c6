// Stand-in for the B4A runtime's TypefaceWrapper (Typeface keyword): standard typefaces and the FontAwesome asset font.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static final Typeface DEFAULT = Typeface.DEFAULT;
	public static final int STYLE_ITALIC = Typeface.ITALIC;
	private static Typeface fontAwesome;

	public static Typeface CreateNew(Typeface typeface, int style) {
		return Typeface.create(typeface, style);
	}

	/** The font asset "b4x_fontawesome.otf", loaded once. */
	public static Typeface getFONTAWESOME() {
		if (fontAwesome == null)
			fontAwesome = fromAsset("b4x_fontawesome.otf");
		return fontAwesome;
	}

	/** Loads a font asset; where the asset cannot be loaded in place, from a copy in the cache folder. */
	private static Typeface fromAsset(String name) {
		try {
			return Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
		} catch (RuntimeException e) {
			File f = new File(BA.applicationContext.getCacheDir(), name);
			try (InputStream in = BA.applicationContext.getAssets().open(name); OutputStream out = new FileOutputStream(f)) {
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;)
					out.write(b, 0, n);
			} catch (IOException io) {
				throw new RuntimeException("Font asset not found: " + name, io);
			}
			return Typeface.createFromFile(f);
		}
	}
}
