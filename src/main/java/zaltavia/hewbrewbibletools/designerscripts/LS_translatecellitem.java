/*
 * Sizes the single checkbox of a translate cell to 60*scale tall, inset 5*scale from each side; at
 * width 400 and scale 2 it spans 10 to 390.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_translatecellitem {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("chktranslateitem").vw.setWidth((int)(1.0 *width - 10.0 *scale));
views.get("chktranslateitem").vw.setHeight((int)(60.0 *scale));
views.get("chktranslateitem").vw.setLeft((int)(5.0 *scale));
views.get("chktranslateitem").vw.setTop((int)(0));
}
}
