/*
 * Rescales every view, then places buttonback along the bottom at full width and a tenth of the
 * height, and lbldata at the top at full width. scrollviewmesmedj fills the gap between them.
 * buttonprev and buttonpost, each a fifth of the width and as tall as buttonback, sit over the
 * bottom row's left and right ends.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_messaggiomedjlayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setHeight((int)((0.1*height)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
// Must follow the height set above; with height 700 the button is 70 tall at top 630.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("lbldata").vw.setTop((int)((0)));
views.get("lbldata").vw.setLeft((int)((0)));
views.get("lbldata").vw.setWidth((int)((width*1d)));
// The scroll view starts at the lbldata bottom; that label keeps the height scaleAll gave it.
views.get("scrollviewmesmedj").vw.setTop((int)((views.get("lbldata").vw.getTop()) + (views.get("lbldata").vw.getHeight())));
views.get("scrollviewmesmedj").vw.setLeft((int)((0)));
views.get("scrollviewmesmedj").vw.setWidth((int)((width*1d)));
// The distance from the lbldata bottom to the buttonback top; with label top 0, label height 50
// and button top 630 this gives 580.
views.get("scrollviewmesmedj").vw.setHeight((int)((views.get("buttonback").vw.getTop()) - ((views.get("lbldata").vw.getTop()) + (views.get("lbldata").vw.getHeight()))));
views.get("buttonprev").vw.setLeft((int)((0)));
views.get("buttonprev").vw.setWidth((int)((width*0.2)));
// Copies the buttonback height, so buttonback must be sized before this line.
views.get("buttonprev").vw.setHeight((int)((views.get("buttonback").vw.getHeight())));
views.get("buttonprev").vw.setTop((int)((height*1d) - (views.get("buttonprev").vw.getHeight())));
views.get("buttonpost").vw.setWidth((int)((width*0.2)));
views.get("buttonpost").vw.setHeight((int)((views.get("buttonback").vw.getHeight())));
views.get("buttonpost").vw.setTop((int)((height*1d) - (views.get("buttonpost").vw.getHeight())));
// Left uses the width set three lines up; with width 500 the button is 100 wide and starts at 400.
views.get("buttonpost").vw.setLeft((int)((width*1d) - (views.get("buttonpost").vw.getWidth())));
	}
}
