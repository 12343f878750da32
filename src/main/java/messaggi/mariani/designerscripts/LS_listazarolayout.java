/*
 * Rescales every view, then pins buttonback to the bottom edge at full width and a tenth of the
 * height, with listviewzaro filling the full width above it.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_listazarolayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonback").vw.setHeight((int)((0.1*height)));
// Set after the height so the button ends exactly at the bottom edge; with height 720 it is 72
// tall at top 648.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
views.get("listviewzaro").vw.setTop((int)((0)));
views.get("listviewzaro").vw.setLeft((int)((0)));
views.get("listviewzaro").vw.setWidth((int)((width*1d)));
// The list height is the button top, so the list runs from 0 down to where the button starts.
views.get("listviewzaro").vw.setHeight((int)((views.get("buttonback").vw.getTop())));
	}
}
