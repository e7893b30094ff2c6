// Stand-in for the B4A runtime's Colors keyword: colour constants and ARGB.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, DarkGray = 0xFF444444, Gray = 0xFF888888, LightGray = 0xFFCCCCCC,
			White = 0xFFFFFFFF, Red = 0xFFFF0000, Blue = 0xFF0000FF;

	public static int ARGB(int alpha, int r, int g, int b) {
		return android.graphics.Color.argb(alpha, r, g, b);
	}
}
