/*
 * Rescales every view, then docks buttonback along the bottom edge at full width and a tenth of
 * the height, and fills the rest above it with scrollviewzaro.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_infozarolayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonback").vw.setHeight((int)((0.1*height)));
// The height must be set before the top, which is the layout height minus it; with height 805 the
// button is 80 tall, since the cast truncates 80.5, and its top is 725.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
views.get("scrollviewzaro").vw.setTop((int)((0)));
views.get("scrollviewzaro").vw.setLeft((int)((0)));
views.get("scrollviewzaro").vw.setWidth((int)((width*1d)));
// Reads the button top set above, so the scroll view ends exactly where the button begins.
views.get("scrollviewzaro").vw.setHeight((int)((views.get("buttonback").vw.getTop())));
	}
}
