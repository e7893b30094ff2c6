/*
 * Sets only the search panel's top offset, choosing one of three scaled values after the general
 * scaling pass.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_biblesayspanel{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// A screen size over 6.5 wins whatever the orientation; otherwise a non-portrait layout gets 48
// units and a portrait one gets 56, which is 84 pixels at scale 1.5.
if (LayoutBuilder.getScreenSize()>6.5) {
            views.get("pnlsearch").vw.setTop((int)((64d*scale)));
      }
else if (BA.ObjectToBoolean(((String.valueOf((!LayoutBuilder.isPortrait())))))) {
            views.get("pnlsearch").vw.setTop((int)((48d*scale)));
      }
else {
            views.get("pnlsearch").vw.setTop((int)((56d*scale)));
      }
}
}
