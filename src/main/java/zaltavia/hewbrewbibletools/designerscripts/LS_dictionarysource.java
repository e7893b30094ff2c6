/*
 * Stacks a form vertically in a full-size panel. From the top come a label and a source picker,
 * two label-and-text-box pairs, and OK and Cancel buttons side by side, then a memo label that
 * fills the rest. Each top is the sum of the heights of the views above it, read back from views
 * already sized, so each height must be set before a later top reads it. At scale 2 the heights
 * are 60 for each label, 100 for the picker and 200 for each text box.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_dictionarysource{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnlsource").vw.setLeft((int)((0)));
views.get("pnlsource").vw.setTop((int)((0)));
views.get("pnlsource").vw.setWidth((int)((1*width)));
views.get("pnlsource").vw.setHeight((int)((1*height)));
views.get("lblsource1").vw.setLeft((int)((0)));
views.get("lblsource1").vw.setTop((int)((0)));
views.get("lblsource1").vw.setWidth((int)((1*width)));
views.get("lblsource1").vw.setHeight((int)((30d*scale)));
views.get("spnsourcelist").vw.setLeft((int)((0)));
// Reads the height of the label set just above, so the picker sits directly under it.
views.get("spnsourcelist").vw.setTop((int)((views.get("lblsource1").vw.getHeight())));
views.get("spnsourcelist").vw.setWidth((int)((1*width)));
views.get("spnsourcelist").vw.setHeight((int)((50d*scale)));
views.get("lblkey1").vw.setLeft((int)((0)));
views.get("lblkey1").vw.setTop((int)((views.get("lblsource1").vw.getHeight()+ (views.get("spnsourcelist").vw.getHeight()))));
views.get("lblkey1").vw.setWidth((int)((1*width)));
views.get("lblkey1").vw.setHeight((int)((30d*scale)));
views.get("txtkeyoption1").vw.setLeft((int)((0)));
// Sums the three heights above, which at scale 2 is 60 + 100 + 60 = 220 pixels.
views.get("txtkeyoption1").vw.setTop((int)((views.get("lblkey1").vw.getHeight()+ ((views.get("lblsource1").vw.getHeight()+ (views.get("spnsourcelist").vw.getHeight()))))));
views.get("txtkeyoption1").vw.setWidth((int)((1*width)));
views.get("txtkeyoption1").vw.setHeight((int)((100d*scale)));
views.get("lblkey2").vw.setLeft((int)((0)));
// Adds the first text box to the heights above, giving 220 + 200 = 420 at scale 2.
views.get("lblkey2").vw.setTop((int)((views.get("txtkeyoption1").vw.getHeight()+ ((views.get("lblsource1").vw.getHeight()+ ((views.get("spnsourcelist").vw.getHeight()+ (views.get("lblkey1").vw.getHeight()))))))));
views.get("lblkey2").vw.setWidth((int)((1*width)));
views.get("lblkey2").vw.setHeight((int)((30d*scale)));
views.get("txtkeyoption2").vw.setLeft((int)((0)));
views.get("txtkeyoption2").vw.setTop((int)((views.get("lblkey2").vw.getHeight()+ ((views.get("lblsource1").vw.getHeight()+ ((views.get("spnsourcelist").vw.getHeight()+ ((views.get("lblkey1").vw.getHeight()+ (views.get("txtkeyoption1").vw.getHeight()))))))))));
views.get("txtkeyoption2").vw.setWidth((int)((1*width)));
views.get("txtkeyoption2").vw.setHeight((int)((100d*scale)));
views.get("btnok").vw.setLeft((int)((0)));
// Both buttons share this top, the sum of the six views above; at scale 2 that is 420 + 60 + 200 =
// 680.
views.get("btnok").vw.setTop((int)((views.get("txtkeyoption2").vw.getHeight()+ ((views.get("lblsource1").vw.getHeight()+ ((views.get("spnsourcelist").vw.getHeight()+ ((views.get("lblkey1").vw.getHeight()+ ((views.get("txtkeyoption1").vw.getHeight()+ (views.get("lblkey2").vw.getHeight()))))))))))));
views.get("btnok").vw.setWidth((int)((80d*scale)));
views.get("btnok").vw.setHeight((int)((80d*scale)));
// Cancel starts at 80 units, exactly where the 80-unit OK button ends, so the two buttons sit
// flush.
views.get("btncancel").vw.setLeft((int)((80d*scale)));
views.get("btncancel").vw.setTop((int)((views.get("txtkeyoption2").vw.getHeight()+ ((views.get("lblsource1").vw.getHeight()+ ((views.get("spnsourcelist").vw.getHeight()+ ((views.get("lblkey1").vw.getHeight()+ ((views.get("txtkeyoption1").vw.getHeight()+ (views.get("lblkey2").vw.getHeight()))))))))))));
views.get("btncancel").vw.setWidth((int)((80d*scale)));
views.get("btncancel").vw.setHeight((int)((80d*scale)));
views.get("lblmemo").vw.setLeft((int)((0)));
// Uses the OK button's height for the button row; Cancel has the same height, so it would give the
// same top.
views.get("lblmemo").vw.setTop((int)((views.get("btnok").vw.getHeight()+ ((views.get("lblsource1").vw.getHeight()+ ((views.get("spnsourcelist").vw.getHeight()+ ((views.get("lblkey1").vw.getHeight()+ ((views.get("txtkeyoption1").vw.getHeight()+ ((views.get("lblkey2").vw.getHeight()+ (views.get("txtkeyoption2").vw.getHeight()))))))))))))));
views.get("lblmemo").vw.setWidth((int)((1*width)));
// Gives the memo the parent height minus everything above, which is 840 pixels at scale 2, so a
// height of 1200 leaves 360. Nothing clamps the result, so a parent shorter than the stack gives a
// negative height.
views.get("lblmemo").vw.setHeight((int)((1*height- (views.get("btnok").vw.getHeight()+ ((views.get("lblsource1").vw.getHeight()+ ((views.get("spnsourcelist").vw.getHeight()+ ((views.get("lblkey1").vw.getHeight()+ ((views.get("txtkeyoption1").vw.getHeight()+ ((views.get("lblkey2").vw.getHeight()+ (views.get("txtkeyoption2").vw.getHeight())))))))))))))));
}
}
