/*
 * Rescales every view, then lays buttonback along the bottom at full width and a tenth of the
 * height, and gives listviewmedj the full width from the top down to it.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_listmedjlayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonback").vw.setHeight((int)((0.1*height)));
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
// The top is computed from the height set two lines up; with height 900 the button is 90 tall and
// its top is 810.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("listviewmedj").vw.setTop((int)((0)));
views.get("listviewmedj").vw.setLeft((int)((0)));
views.get("listviewmedj").vw.setWidth((int)((width*1d)));
// Reads the button top set just above, so the list fills the space above the button exactly.
views.get("listviewmedj").vw.setHeight((int)((views.get("buttonback").vw.getTop())));
	}
}
