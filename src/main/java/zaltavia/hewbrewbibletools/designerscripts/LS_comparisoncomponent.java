/*
 * Lays out a comparison panel in two rows. Three pickers share the top row in a half, quarter,
 * quarter split, and two half-width buttons fill the row beneath. Later views read the sizes and
 * positions of earlier ones, so the statements must keep their order.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_comparisoncomponent{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnlcomparison").vw.setTop((int)((0)));
views.get("pnlcomparison").vw.setLeft((int)((0)));
views.get("pnlcomparison").vw.setWidth((int)((1*width)));
// The panel height is the 40-unit picker row plus the 80-unit button row, which is 240 pixels at
// scale 2.
views.get("pnlcomparison").vw.setHeight((int)((40d*scale+ (80d*scale))));
views.get("spnbook").vw.setLeft((int)((0)));
views.get("spnbook").vw.setTop((int)((0)));
views.get("spnbook").vw.setWidth((int)((0.5*width)));
views.get("spnbook").vw.setHeight((int)((40d*scale)));
// Starts where the half-width book picker ends.
views.get("spnchapter").vw.setLeft((int)((views.get("spnbook").vw.getWidth())));
views.get("spnchapter").vw.setTop((int)((0)));
views.get("spnchapter").vw.setWidth((int)((0.25*width)));
views.get("spnchapter").vw.setHeight((int)((40d*scale)));
// The chapter picker's left plus its width puts this picker at three quarters of the width; a
// width of 400 gives 300.
views.get("spnverse").vw.setLeft((int)((views.get("spnchapter").vw.getLeft()+ (views.get("spnchapter").vw.getWidth()))));
views.get("spnverse").vw.setTop((int)((0)));
views.get("spnverse").vw.setWidth((int)((0.25*width)));
views.get("spnverse").vw.setHeight((int)((40d*scale)));
views.get("btnprevious").vw.setLeft((int)((0)));
// The buttons start right under the picker row because they read the book picker's height.
views.get("btnprevious").vw.setTop((int)((views.get("spnbook").vw.getHeight())));
views.get("btnprevious").vw.setWidth((int)((0.5*width)));
views.get("btnprevious").vw.setHeight((int)((80d*scale)));
views.get("btnnext").vw.setLeft((int)((views.get("btnprevious").vw.getWidth())));
views.get("btnnext").vw.setTop((int)((views.get("spnbook").vw.getHeight())));
views.get("btnnext").vw.setWidth((int)((0.5*width)));
views.get("btnnext").vw.setHeight((int)((80d*scale)));
}
}
