/*
 * Places a bottom bar of scaled height across the full parent width. Three equal 50-unit square
 * buttons sit 5 units from the top: one at the left, one centred and one at the right.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_biblebottompanel{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pnlbottomcontrols").vw.setLeft((int)((0)));
// The top is the parent height minus the bar height, so the bar ends exactly at the bottom edge; a
// height of 800 at scale 2 gives a top of 680.
views.get("pnlbottomcontrols").vw.setTop((int)((1*height- (60d*scale))));
views.get("pnlbottomcontrols").vw.setWidth((int)((1*width)));
views.get("pnlbottomcontrols").vw.setHeight((int)((60d*scale)));
views.get("btnhbprevious").vw.setLeft((int)((5d*scale)));
views.get("btnhbprevious").vw.setTop((int)((5d*scale)));
views.get("btnhbprevious").vw.setWidth((int)((50d*scale)));
views.get("btnhbprevious").vw.setHeight((int)((50d*scale)));
// Centres the button as (width minus button width) / 2, so a width of 400 at scale 2 gives a left
// of 150.
views.get("btnspeech").vw.setLeft((int)(((1*width - (50d*scale))/2d)));
views.get("btnspeech").vw.setTop((int)((5d*scale)));
views.get("btnspeech").vw.setWidth((int)((50d*scale)));
views.get("btnspeech").vw.setHeight((int)((50d*scale)));
// 55 units is the 50-unit button plus a 5-unit gap, which mirrors the left button's inset.
views.get("btnhbnext").vw.setLeft((int)((1*width- (55d*scale))));
views.get("btnhbnext").vw.setTop((int)((5d*scale)));
views.get("btnhbnext").vw.setWidth((int)((50d*scale)));
views.get("btnhbnext").vw.setHeight((int)((50d*scale)));
}
}
