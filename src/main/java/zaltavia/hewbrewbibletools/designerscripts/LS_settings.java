/*
 * Lays out the settings panel and the views inside it. The panel is 160*scale tall and parked
 * above the screen top, and a background view fills the screen below it. Inside the panel, three
 * square font buttons sit in a row, a format spinner fills the rest of that row, and two
 * checkboxes are stacked underneath. Many sizes and positions read values set on earlier views, so
 * the order of the statements matters.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_settings {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Auto-scale everything first, because the explicit sizes and positions below then overwrite those
// properties.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("pnlsettings").vw.setLeft((int)(0));
views.get("pnlsettings").vw.setWidth((int)(1 *width));
views.get("pnlsettings").vw.setHeight((int)(160.0 *scale));
// start hidden just above the top edge
views.get("pnlsettings").vw.setTop((int)(0 - views.get("pnlsettings").vw.getHeight()));

views.get("pnlsettingsclearbg").vw.setLeft((int)(0));
// This starts at the panel's height, not its current negative top, so it begins where the panel
// ends once the panel sits at top 0.
views.get("pnlsettingsclearbg").vw.setTop((int)(views.get("pnlsettings").vw.getHeight()));
// Fills the rest of the screen; with scale 2 on an 800 high screen the panel is 320 and this is
// 480.
views.get("pnlsettingsclearbg").vw.setHeight((int)(1 *height - views.get("pnlsettings").vw.getHeight()));
views.get("pnlsettingsclearbg").vw.setWidth((int)(1 *width));

views.get("btnsettingsfont1").vw.setWidth((int)(50.0 *scale));
views.get("btnsettingsfont1").vw.setHeight((int)(50.0 *scale));
views.get("btnsettingsfont1").vw.setLeft((int)(0));
views.get("btnsettingsfont1").vw.setTop((int)(10.0 *scale));

views.get("btnsettingsfont2").vw.setWidth((int)(50.0 *scale));
views.get("btnsettingsfont2").vw.setHeight((int)(50.0 *scale));
views.get("btnsettingsfont2").vw.setLeft((int)(views.get("btnsettingsfont1").vw.getWidth()));
views.get("btnsettingsfont2").vw.setTop((int)(10.0 *scale));

views.get("btnsettingsfont3").vw.setWidth((int)(50.0 *scale));
views.get("btnsettingsfont3").vw.setHeight((int)(50.0 *scale));
views.get("btnsettingsfont3").vw.setLeft((int)(views.get("btnsettingsfont1").vw.getWidth() + views.get("btnsettingsfont2").vw.getWidth()));
views.get("btnsettingsfont3").vw.setTop((int)(10.0 *scale));

// The spinner takes the width the three buttons leave, assuming all three share font1's width. At
// width 720 and scale 2, each button is 100 wide and the spinner is 420 wide, starting at left
// 300.
views.get("spnsettingsformat").vw.setWidth((int)(views.get("pnlsettings").vw.getWidth()- views.get("btnsettingsfont1").vw.getWidth() * 3));
views.get("spnsettingsformat").vw.setHeight((int)(50.0 *scale));
views.get("spnsettingsformat").vw.setLeft((int)(views.get("btnsettingsfont1").vw.getWidth() * 3));
views.get("spnsettingsformat").vw.setTop((int)(10.0 *scale));

views.get("chkredletters").vw.setWidth((int)(views.get("spnsettingsformat").vw.getWidth()));
views.get("chkredletters").vw.setLeft((int)(0));
views.get("chkredletters").vw.setHeight((int)(50.0 *scale));
// The checkboxes stack under the button row. At scale 2 the buttons span 20 to 120, this checkbox
// spans 120 to 220, and the next spans 220 to 320, exactly the panel's 320 height.
views.get("chkredletters").vw.setTop((int)(views.get("btnsettingsfont1").vw.getTop() + views.get("btnsettingsfont1").vw.getHeight()));

views.get("chkallverse").vw.setWidth((int)(views.get("chkredletters").vw.getWidth()));
views.get("chkallverse").vw.setLeft((int)(0));
views.get("chkallverse").vw.setHeight((int)(50.0 *scale));
views.get("chkallverse").vw.setTop((int)(views.get("chkredletters").vw.getTop() + views.get("chkredletters").vw.getHeight()));
}
}
