/*
 * Rescales every view, then docks buttonback at the bottom with full width and a tenth of the
 * height, and stretches listamesview from the top down to that button.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_listamessaggilayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonback").vw.setHeight((int)((0.1*height)));
// Depends on the height set just before; with height 1000 the button is 100 tall and starts at
// 900.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
views.get("listamesview").vw.setTop((int)((0)));
views.get("listamesview").vw.setLeft((int)((0)));
views.get("listamesview").vw.setWidth((int)((width*1d)));
// Uses the button top computed above, leaving no gap or overlap between the list and the button.
views.get("listamesview").vw.setHeight((int)((views.get("buttonback").vw.getTop())));
	}
}
