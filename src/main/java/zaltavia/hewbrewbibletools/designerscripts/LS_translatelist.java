/*
 * Lays out the translate screen. A panel sits between the toolbar and an 80*scale bottom strip, a
 * list matches that panel's height, and the strip holds three equal buttons. Both branches place
 * the same views the same way and differ only in the toolbar offset, so an edit to one branch must
 * be copied to the other. Tops and lefts read values set earlier in the same branch, so statement
 * order matters.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_translatelist {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The 64, 56 and 48 offsets match the toolbar heights chosen for large screens, portrait and
// landscape, so change them together.
if (LayoutBuilder.getScreenSize() > 6.5) {
 views.get("pnltranslate").vw.setWidth((int)(1 *width));
 // The height is the screen minus the bottom strip and the toolbar. At height 1600 and scale 2
 // that is 1600 - 160 - 128 = 1312, with the panel starting at 128.
 views.get("pnltranslate").vw.setHeight((int)((1 *height - 80.0 *scale) - 64.0 *scale));
 views.get("pnltranslate").vw.setLeft((int)(0));
 views.get("pnltranslate").vw.setTop((int)(64.0 *scale));

 views.get("clvtranslate").vw.setWidth((int)(1 *width));
 views.get("clvtranslate").vw.setHeight((int)(views.get("pnltranslate").vw.getHeight()));
 views.get("clvtranslate").vw.setLeft((int)(0));
 views.get("clvtranslate").vw.setTop((int)(0));

 views.get("pnltranslatecomponent").vw.setWidth((int)(1 *width));
 views.get("pnltranslatecomponent").vw.setHeight((int)(80.0 *scale));
 views.get("pnltranslatecomponent").vw.setLeft((int)(0));
 // The strip begins where the panel ends, so with the numbers above it spans 1440 to 1600 and
 // reaches the screen bottom.
 views.get("pnltranslatecomponent").vw.setTop((int)(views.get("pnltranslate").vw.getTop() + views.get("pnltranslate").vw.getHeight()));

 // This uses integer division: at width 1000 each button is 333 wide, the three end at 999, and
 // the last pixel stays uncovered.
 views.get("btntranslate").vw.setWidth((int)((1 *width) / 3));
 views.get("btntranslate").vw.setHeight((int)(80.0 *scale));
 views.get("btntranslate").vw.setTop((int)(0));
 views.get("btntranslate").vw.setLeft((int)(0));

 views.get("btnbiblesays").vw.setLeft((int)(views.get("btntranslate").vw.getWidth()));
 views.get("btnbiblesays").vw.setTop((int)(0));
 views.get("btnbiblesays").vw.setWidth((int)((1 *width) / 3));
 views.get("btnbiblesays").vw.setHeight((int)(80.0 *scale));

 views.get("btncancel").vw.setWidth((int)((1 *width) / 3));
 views.get("btncancel").vw.setHeight((int)(80.0 *scale));
 views.get("btncancel").vw.setTop((int)(0));
 views.get("btncancel").vw.setLeft((int)(views.get("btntranslate").vw.getWidth() + views.get("btnbiblesays").vw.getWidth()));
} else {
 views.get("pnltranslate").vw.setWidth((int)(1 *width));
 // In portrait at height 1280 and scale 2 this gives 1280 - 160 - 112 = 1008; in landscape the
 // toolbar offset drops to 96.
 views.get("pnltranslate").vw.setHeight((int)((1 *height - 80.0 *scale) - (LayoutBuilder.isPortrait() ? 56.0 : 48.0) *scale));
 views.get("pnltranslate").vw.setLeft((int)(0));
 views.get("pnltranslate").vw.setTop((int)((LayoutBuilder.isPortrait() ? 56.0 : 48.0) *scale));

 views.get("clvtranslate").vw.setWidth((int)(1 *width));
 views.get("clvtranslate").vw.setHeight((int)(views.get("pnltranslate").vw.getHeight()));
 views.get("clvtranslate").vw.setLeft((int)(0));
 views.get("clvtranslate").vw.setTop((int)(0));

 views.get("pnltranslatecomponent").vw.setWidth((int)(1 *width));
 views.get("pnltranslatecomponent").vw.setHeight((int)(80.0 *scale));
 views.get("pnltranslatecomponent").vw.setLeft((int)(0));
 views.get("pnltranslatecomponent").vw.setTop((int)(views.get("pnltranslate").vw.getTop() + views.get("pnltranslate").vw.getHeight()));

 views.get("btntranslate").vw.setWidth((int)((1 *width) / 3));
 views.get("btntranslate").vw.setHeight((int)(80.0 *scale));
 views.get("btntranslate").vw.setTop((int)(0));
 views.get("btntranslate").vw.setLeft((int)(0));

 views.get("btnbiblesays").vw.setLeft((int)(views.get("btntranslate").vw.getWidth()));
 views.get("btnbiblesays").vw.setTop((int)(0));
 views.get("btnbiblesays").vw.setWidth((int)((1 *width) / 3));
 views.get("btnbiblesays").vw.setHeight((int)(80.0 *scale));

 views.get("btncancel").vw.setWidth((int)((1 *width) / 3));
 views.get("btncancel").vw.setHeight((int)(80.0 *scale));
 views.get("btncancel").vw.setTop((int)(0));
 views.get("btncancel").vw.setLeft((int)(views.get("btntranslate").vw.getWidth() + views.get("btnbiblesays").vw.getWidth()));
}
}
}
