/*
 * Sets only the toolbar height, choosing it by screen class: 64*scale when the screen size exceeds
 * 6.5, otherwise 48*scale in landscape and 56*scale in portrait.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_toolbar {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
if (LayoutBuilder.getScreenSize() > 6.5) {
 views.get("toolbar").vw.setHeight((int)(64.0 *scale));
} else if (BA.ObjectToBoolean(String.valueOf((!LayoutBuilder.isPortrait())))) {
 // This branch is reached when the screen size is at most 6.5 and the device is not in portrait;
 // the orientation flag passes through a string and back to a boolean.
 views.get("toolbar").vw.setHeight((int)(48.0 *scale));
} else{
 views.get("toolbar").vw.setHeight((int)(56.0 *scale));
}
}
}
