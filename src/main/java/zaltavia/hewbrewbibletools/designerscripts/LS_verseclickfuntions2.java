/*
 * Lays out a single row of buttons: two 50*scale square highlight buttons at top 5*scale, then
 * four buttons of 140*scale by 60*scale at top 0. Each left is a fixed margin plus the summed
 * widths of the buttons before it, so resizing one button shifts all that follow. The row is
 * 60*scale tall, the same height as the scroll area in the verse click panel layout.
 */
package zaltavia.hewbrewbibletools.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_verseclickfuntions2 {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("btnhighlightoffinclickpanel").vw.setLeft((int)(5.0 * scale));
views.get("btnhighlightoffinclickpanel").vw.setTop((int)(5.0 * scale));
views.get("btnhighlightoffinclickpanel").vw.setWidth((int)(50.0 * scale));
views.get("btnhighlightoffinclickpanel").vw.setHeight((int)(50.0 * scale));

// The 10*scale is the first button's 5*scale offset plus another 5*scale gap; at scale 2 this
// button starts at 120, after the first ends at 110.
views.get("btnhighlightoninclickpanel").vw.setLeft((int)(10.0 * scale + views.get("btnhighlightoffinclickpanel").vw.getWidth()));
views.get("btnhighlightoninclickpanel").vw.setTop((int)(5.0 * scale));
views.get("btnhighlightoninclickpanel").vw.setWidth((int)(50.0 * scale));
views.get("btnhighlightoninclickpanel").vw.setHeight((int)(50.0 * scale));

// The 15*scale margin covers the two earlier 5*scale offsets and one more gap; at scale 2 this
// button starts at 230, 10 after the second button ends.
views.get("btndictionaryinclickpanel").vw.setLeft((int)(15.0 * scale + views.get("btnhighlightoffinclickpanel").vw.getWidth() + views.get("btnhighlightoninclickpanel").vw.getWidth()));
views.get("btndictionaryinclickpanel").vw.setTop((int)(0));
views.get("btndictionaryinclickpanel").vw.setWidth((int)(140.0 * scale));
views.get("btndictionaryinclickpanel").vw.setHeight((int)(60.0 * scale));

// This uses the same 15*scale margin with no extra gap, so from here each button abuts the
// previous one; at scale 2 the last button ends at 1350.
views.get("btnbookmarkinclickpanel").vw.setLeft((int)(15.0 * scale + views.get("btnhighlightoffinclickpanel").vw.getWidth() + views.get("btnhighlightoninclickpanel").vw.getWidth() + views.get("btndictionaryinclickpanel").vw.getWidth()));
views.get("btnbookmarkinclickpanel").vw.setTop((int)(0));
views.get("btnbookmarkinclickpanel").vw.setWidth((int)(140.0 * scale));
views.get("btnbookmarkinclickpanel").vw.setHeight((int)(60.0 * scale));

views.get("btnnoteinclickpanel").vw.setLeft((int)(15.0 * scale + views.get("btnhighlightoffinclickpanel").vw.getWidth() + views.get("btnhighlightoninclickpanel").vw.getWidth() + views.get("btndictionaryinclickpanel").vw.getWidth() + views.get("btnbookmarkinclickpanel").vw.getWidth()));
views.get("btnnoteinclickpanel").vw.setTop((int)(0));
views.get("btnnoteinclickpanel").vw.setWidth((int)(140.0 * scale));
views.get("btnnoteinclickpanel").vw.setHeight((int)(60.0 * scale));

views.get("btnshareinclickpanel").vw.setLeft((int)(15.0 * scale + views.get("btnhighlightoffinclickpanel").vw.getWidth() + views.get("btnhighlightoninclickpanel").vw.getWidth() + views.get("btndictionaryinclickpanel").vw.getWidth() + views.get("btnbookmarkinclickpanel").vw.getWidth() + views.get("btnnoteinclickpanel").vw.getWidth()));
views.get("btnshareinclickpanel").vw.setTop((int)(0));
views.get("btnshareinclickpanel").vw.setWidth((int)(140.0 * scale));
views.get("btnshareinclickpanel").vw.setHeight((int)(60.0 * scale));

}
}
