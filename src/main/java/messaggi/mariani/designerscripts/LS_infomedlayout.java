/*
 * Rescales every view, then docks buttonback across the bottom edge at full width and sizes
 * scrollviewinfo to end where that button begins.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_infomedlayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
// The button keeps its scaled height, and its top is the layout height minus that height.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
// Only the height is set, so the top, left and width stay as scaleAll left them; the height is the
// buttonback top set above.
views.get("scrollviewinfo").vw.setHeight((int)((views.get("buttonback").vw.getTop())));
	}
}
