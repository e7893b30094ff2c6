/*
 * Places the upload form panel directly below the toolbar and stretches it to the screen bottom.
 * It uses the same 64, 48 and 56 offsets as the toolbar's own heights for large, landscape and
 * portrait screens.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_uploadnotesform {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
if (LayoutBuilder.getScreenSize() > 6.5) {
 views.get("pnlformupload").vw.setHeight((int)(1 *height - 64.0 *scale));
 views.get("pnlformupload").vw.setTop((int)(64.0 *scale));
} else if (BA.ObjectToBoolean(String.valueOf((!LayoutBuilder.isPortrait())))) {
 views.get("pnlformupload").vw.setHeight((int)(1 *height - 48.0 *scale));
 views.get("pnlformupload").vw.setTop((int)(48.0 *scale));
} else{
 views.get("pnlformupload").vw.setHeight((int)(1 *height - 56.0 *scale));
 views.get("pnlformupload").vw.setTop((int)(56.0 *scale));
}
// Left and width are the same in every branch, so they are set once after the branch.
views.get("pnlformupload").vw.setLeft((int)(0));
views.get("pnlformupload").vw.setWidth((int)(1 *width));
}
}
