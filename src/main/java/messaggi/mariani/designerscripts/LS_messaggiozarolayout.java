/*
 * Rescales every view, then docks buttonback at the bottom with full width and a tenth of the
 * height, and lbldata at the top at full width. tbmessaggi fills the space between them.
 * buttonprev and buttonpost, a fifth of the width each and as tall as buttonback, sit over the
 * bottom row's ends.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_messaggiozarolayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonback").vw.setHeight((int)((0.1*height)));
// Depends on the height set just before; with height 900 the button is 90 tall at top 810.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
views.get("lbldata").vw.setTop((int)((0)));
views.get("lbldata").vw.setLeft((int)((0)));
views.get("lbldata").vw.setWidth((int)((width*1d)));
views.get("tbmessaggi").vw.setTop((int)((views.get("lbldata").vw.getTop()) + (views.get("lbldata").vw.getHeight())));
views.get("tbmessaggi").vw.setLeft((int)((0)));
// tbmessaggi spans from the lbldata bottom to the buttonback top; with a label 60 tall at top 0
// and button top 810 it is 750 tall.
views.get("tbmessaggi").vw.setHeight((int)((views.get("buttonback").vw.getTop()) - ((views.get("lbldata").vw.getTop()) + (views.get("lbldata").vw.getHeight()))));
views.get("tbmessaggi").vw.setWidth((int)((width*1d)));
views.get("buttonprev").vw.setLeft((int)((0)));
views.get("buttonprev").vw.setWidth((int)((width*0.2)));
// Takes the buttonback height, which must already be set above.
views.get("buttonprev").vw.setHeight((int)((views.get("buttonback").vw.getHeight())));
views.get("buttonprev").vw.setTop((int)((height*1d) - (views.get("buttonprev").vw.getHeight())));
views.get("buttonpost").vw.setWidth((int)((width*0.2)));
views.get("buttonpost").vw.setHeight((int)((views.get("buttonback").vw.getHeight())));
views.get("buttonpost").vw.setTop((int)((height*1d) - (views.get("buttonpost").vw.getHeight())));
// Computed after the width so the right edge lines up with the layout; with width 400 the button
// is 80 wide at left 320.
views.get("buttonpost").vw.setLeft((int)((width*1d) - (views.get("buttonpost").vw.getWidth())));
	}
}
