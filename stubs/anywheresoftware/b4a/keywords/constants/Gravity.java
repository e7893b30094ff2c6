// Stand-in for the B4A runtime's Gravity keyword: android.view.Gravity bit values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int TOP = 48, LEFT = 3, RIGHT = 5, CENTER = 17, CENTER_VERTICAL = 16;
}
