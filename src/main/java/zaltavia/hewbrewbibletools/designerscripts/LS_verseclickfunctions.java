/*
 * Builds an 85*scale verse click panel across the full width. A 25*scale label sits on top and a
 * 60*scale horizontal scroll area sits directly under it, so the two together fill the panel
 * exactly.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_verseclickfunctions {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("pnlverseclickpanel").vw.setLeft((int)(0));
views.get("pnlverseclickpanel").vw.setTop((int)(0));
views.get("pnlverseclickpanel").vw.setWidth((int)(width * 1));
views.get("pnlverseclickpanel").vw.setHeight((int)(85.0 * scale));

views.get("lblwhatverseselected").vw.setLeft((int)(0));
views.get("lblwhatverseselected").vw.setTop((int)(0));
views.get("lblwhatverseselected").vw.setWidth((int)(width * 1));
views.get("lblwhatverseselected").vw.setHeight((int)(25.0 * scale));

views.get("hzscrollversepanel").vw.setLeft((int)(0));
// The top comes from the label's height, so resizing the label moves the scroll area with it; at
// scale 2 it spans 50 to 170.
views.get("hzscrollversepanel").vw.setTop((int)(views.get("lblwhatverseselected").vw.getHeight()));
views.get("hzscrollversepanel").vw.setWidth((int)(width * 1));
views.get("hzscrollversepanel").vw.setHeight((int)(60.0 * scale));
}
}
