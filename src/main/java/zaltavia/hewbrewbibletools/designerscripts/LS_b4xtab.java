/*
 * Pins one view at the top-left corner of the parent, spanning the full width with a scaled
 * height.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_b4xtab{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("astabmenu1").vw.setTop((int)((0)));
views.get("astabmenu1").vw.setLeft((int)((0)));
// The height is 75 units times the scale, so a scale of 2 gives 150 pixels.
views.get("astabmenu1").vw.setHeight((int)((75d*scale)));
views.get("astabmenu1").vw.setWidth((int)((1*width)));
}
}
