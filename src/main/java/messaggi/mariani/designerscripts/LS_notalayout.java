/*
 * Rescales every view, then pins buttonback along the bottom at full width and a tenth of the
 * height, and labeltitolo across the top at full width.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_notalayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonback").vw.setHeight((int)((0.1*height)));
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
// Must follow the height set three lines up; with height 640 the button is 64 tall at top 576.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("labeltitolo").vw.setTop((int)((0)));
views.get("labeltitolo").vw.setLeft((int)((0)));
// labeltitolo keeps the height scaleAll gave it; only its top, left and width are pinned.
views.get("labeltitolo").vw.setWidth((int)((width*1d)));
	}
}
