/*
 * Lays out a full-size control panel placed so that only its top 80 units fall inside the parent.
 * A full-width 80-unit button matches that strip, and a form follows below it. The form holds two
 * half-width labelled book pickers, a picker beside three stacked check boxes, a word box, two
 * quarter-width step boxes with a search button, and a full-width button at the end. Tops are sums
 * of the heights of views above, read back from views already sized, so statement order matters.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_gematriacontrols{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setLeft((int)((0)));
views.get("panel1").vw.setHeight((int)((1*height)));
views.get("panel1").vw.setWidth((int)((1*width)));
// The top is the parent height minus 80 units while the height is the full parent height. With a
// height of 1000 at scale 2, the panel spans 840 to 1840 and only its first 160 pixels fall
// inside.
views.get("panel1").vw.setTop((int)((1*height- (80d*scale))));
views.get("btnshowcontrols").vw.setLeft((int)((0)));
views.get("btnshowcontrols").vw.setTop((int)((0)));
// Takes the panel's width, which the lines above set to the full parent width.
views.get("btnshowcontrols").vw.setWidth((int)((views.get("panel1").vw.getWidth())));
views.get("btnshowcontrols").vw.setHeight((int)((80d*scale)));
views.get("label1").vw.setHeight((int)((30d*scale)));
// Half the panel width; the labels, pickers and check boxes all use this half split, giving two
// columns.
views.get("label1").vw.setWidth((int)((views.get("panel1").vw.getWidth()/2d)));
views.get("label1").vw.setTop((int)((views.get("btnshowcontrols").vw.getHeight())));
views.get("label1").vw.setLeft((int)((0)));
views.get("label2").vw.setHeight((int)((30d*scale)));
views.get("label2").vw.setWidth((int)((views.get("panel1").vw.getWidth()/2d)));
views.get("label2").vw.setTop((int)((views.get("btnshowcontrols").vw.getHeight())));
// The second column starts at the first label's width, which is the midpoint.
views.get("label2").vw.setLeft((int)((views.get("label1").vw.getWidth())));
views.get("spngridsearchfrombook").vw.setHeight((int)((60d*scale)));
views.get("spngridsearchfrombook").vw.setWidth((int)((views.get("panel1").vw.getWidth()/2d)));
// The pickers sit under the 80-unit button and the 30-unit label, 160 + 60 = 220 pixels at scale
// 2.
views.get("spngridsearchfrombook").vw.setTop((int)((views.get("label1").vw.getHeight())+ (views.get("btnshowcontrols").vw.getHeight())));
views.get("spngridsearchfrombook").vw.setLeft((int)((0)));
views.get("spngridsearchtobook").vw.setHeight((int)((60d*scale)));
views.get("spngridsearchtobook").vw.setWidth((int)((views.get("panel1").vw.getWidth()/2d)));
views.get("spngridsearchtobook").vw.setTop((int)((views.get("label2").vw.getHeight())+ (views.get("btnshowcontrols").vw.getHeight())));
views.get("spngridsearchtobook").vw.setLeft((int)((views.get("label1").vw.getWidth())));
views.get("label3").vw.setHeight((int)((30d*scale)));
views.get("label3").vw.setWidth((int)((views.get("panel1").vw.getWidth()/2d)));
// Starts after the button, label and picker: 160 + 60 + 120 = 340 pixels at scale 2.
views.get("label3").vw.setTop((int)((views.get("label1").vw.getHeight()+ (views.get("spngridsearchfrombook").vw.getHeight()))+ (views.get("btnshowcontrols").vw.getHeight())));
views.get("label3").vw.setLeft((int)((0)));
views.get("spngridcommonwords").vw.setHeight((int)((60d*scale)));
views.get("spngridcommonwords").vw.setWidth((int)((views.get("panel1").vw.getWidth()/2d)));
// Sits under the third label, at 340 + 60 = 400 pixels at scale 2.
views.get("spngridcommonwords").vw.setTop((int)((views.get("label3").vw.getHeight()+ ((views.get("btnshowcontrols").vw.getHeight()+ ((views.get("label1").vw.getHeight()+ (views.get("spngridsearchfrombook").vw.getHeight()))))))));
views.get("spngridcommonwords").vw.setLeft((int)((0)));
// Each check box is a third of 90 units. The three stacked boxes therefore match the 30-unit label
// plus the 60-unit picker beside them in the left column.
views.get("chkgridblackwhite").vw.setHeight((int)(((90d*scale)/3d)));
views.get("chkgridblackwhite").vw.setWidth((int)((views.get("panel1").vw.getWidth()/2d)));
// This top equals the third label's top, 340 at scale 2, so the check boxes start level with it in
// the right column.
views.get("chkgridblackwhite").vw.setTop((int)((views.get("spngridsearchfrombook").vw.getHeight()+ ((views.get("btnshowcontrols").vw.getHeight()+ (views.get("label1").vw.getHeight()))))));
views.get("chkgridblackwhite").vw.setLeft((int)((views.get("spngridcommonwords").vw.getWidth())));
views.get("chkgridreverse").vw.setHeight((int)(((90d*scale)/3d)));
views.get("chkgridreverse").vw.setWidth((int)((views.get("panel1").vw.getWidth()/2d)));
// Adds one check box height, 340 + 60 = 400 at scale 2.
views.get("chkgridreverse").vw.setTop((int)((views.get("chkgridblackwhite").vw.getHeight()+ ((views.get("btnshowcontrols").vw.getHeight()+ ((views.get("label1").vw.getHeight()+ (views.get("spngridsearchfrombook").vw.getHeight()))))))));
views.get("chkgridreverse").vw.setLeft((int)((views.get("spngridcommonwords").vw.getWidth())));
views.get("chkunfiltered").vw.setHeight((int)(((90d*scale)/3d)));
views.get("chkunfiltered").vw.setWidth((int)((views.get("panel1").vw.getWidth()/2d)));
// Adds two check box heights, giving 460 at scale 2.
views.get("chkunfiltered").vw.setTop((int)((views.get("chkgridreverse").vw.getHeight()+ ((views.get("btnshowcontrols").vw.getHeight()+ ((views.get("label1").vw.getHeight()+ ((views.get("spngridsearchfrombook").vw.getHeight()+ (views.get("chkgridblackwhite").vw.getHeight()))))))))));
views.get("chkunfiltered").vw.setLeft((int)((views.get("spngridcommonwords").vw.getWidth())));
views.get("txtgridword").vw.setHeight((int)((80d*scale)));
// The width leaves a 10-unit margin on each side, matching the 10-unit left offset set below.
views.get("txtgridword").vw.setWidth((int)((views.get("panel1").vw.getWidth()- (20d*scale))));
// Sits below the left column at 160 + 60 + 120 + 60 + 120 = 520 at scale 2, which is also where
// the third check box ends (460 + 60).
views.get("txtgridword").vw.setTop((int)((views.get("spngridcommonwords").vw.getHeight()+ ((views.get("btnshowcontrols").vw.getHeight()+ ((views.get("label1").vw.getHeight()+ ((views.get("spngridsearchfrombook").vw.getHeight()+ (views.get("label3").vw.getHeight()))))))))));
views.get("txtgridword").vw.setLeft((int)((10d*scale)));
views.get("txtgridstep").vw.setHeight((int)((80d*scale)));
// Uses a quarter of the parent width rather than the panel width; the two agree because the panel
// is full width.
views.get("txtgridstep").vw.setWidth((int)((0.25*width)));
// The step boxes and search button share one row under the word box, at 520 + 160 = 680 at scale
// 2.
views.get("txtgridstep").vw.setTop((int)((views.get("txtgridword").vw.getHeight()+ ((views.get("btnshowcontrols").vw.getHeight()+ ((views.get("label1").vw.getHeight()+ ((views.get("spngridsearchfrombook").vw.getHeight()+ ((views.get("label3").vw.getHeight()+ (views.get("spngridcommonwords").vw.getHeight()))))))))))));
views.get("txtgridstep").vw.setLeft((int)((0)));
views.get("txtgridstep2").vw.setHeight((int)((80d*scale)));
views.get("txtgridstep2").vw.setWidth((int)((0.25*width)));
views.get("txtgridstep2").vw.setTop((int)((views.get("txtgridword").vw.getHeight()+ ((views.get("btnshowcontrols").vw.getHeight()+ ((views.get("label1").vw.getHeight()+ ((views.get("spngridsearchfrombook").vw.getHeight()+ ((views.get("label3").vw.getHeight()+ (views.get("spngridcommonwords").vw.getHeight()))))))))))));
views.get("txtgridstep2").vw.setLeft((int)((views.get("txtgridstep").vw.getWidth())));
views.get("btngridsearch").vw.setHeight((int)((80d*scale)));
// Takes what the two step boxes leave, so a width of 400 minus 2 × 100 gives 200.
views.get("btngridsearch").vw.setWidth((int)((views.get("panel1").vw.getWidth()- (views.get("txtgridstep").vw.getWidth()* 2d))));
views.get("btngridsearch").vw.setTop((int)((views.get("txtgridword").vw.getHeight()+ ((views.get("btnshowcontrols").vw.getHeight()+ ((views.get("label1").vw.getHeight()+ ((views.get("spngridsearchfrombook").vw.getHeight()+ ((views.get("label3").vw.getHeight()+ (views.get("spngridcommonwords").vw.getHeight()))))))))))));
// Starts after both step boxes, which is a left of 200 for a width of 400.
views.get("btngridsearch").vw.setLeft((int)((views.get("txtgridstep2").vw.getWidth()+ (views.get("txtgridstep").vw.getWidth()))));
views.get("btnlogviewer").vw.setLeft((int)((0)));
// Sits below the search row, using the search button's height for that row: 680 + 160 = 840 at
// scale 2.
views.get("btnlogviewer").vw.setTop((int)((views.get("btngridsearch").vw.getHeight()+ ((views.get("btnshowcontrols").vw.getHeight()+ ((views.get("label1").vw.getHeight()+ ((views.get("spngridsearchfrombook").vw.getHeight()+ ((views.get("label3").vw.getHeight()+ ((views.get("spngridcommonwords").vw.getHeight()+ (views.get("txtgridword").vw.getHeight()))))))))))))));
views.get("btnlogviewer").vw.setWidth((int)((views.get("panel1").vw.getWidth())));
views.get("btnlogviewer").vw.setHeight((int)((80d*scale)));
}
}
