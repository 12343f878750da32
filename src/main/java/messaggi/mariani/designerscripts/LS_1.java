/*
 * Scales all views, then pins label1 to the bottom edge and fills the space above it with
 * imageview1 at full width.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_1 {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The label's height comes from scaleAll, so its top is the layout height minus that height; a key
// missing from the map makes get return null and this call throw NullPointerException.
views.get("label1").vw.setTop((int)((height*1d) - (views.get("label1").vw.getHeight())));
views.get("imageview1").vw.setLeft((int)((0)));
views.get("imageview1").vw.setWidth((int)((width*1d)));
views.get("imageview1").vw.setTop((int)((0)));
// Reads the label1 top set above, so label1 must be placed first; with height 800 and a label 60
// tall the image is 740 tall.
views.get("imageview1").vw.setHeight((int)(((views.get("label1").vw.getTop()) - (0))));
}
}
