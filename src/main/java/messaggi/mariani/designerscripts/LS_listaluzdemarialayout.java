/*
 * Rescales every view, then places buttonback along the bottom edge at full width and a tenth of
 * the height, with listviewmessaggi filling everything above it.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_listaluzdemarialayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setHeight((int)((0.1*height)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
// The top must follow the height set two lines up; with height 600 the button is 60 tall and its
// top is 540.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("listviewmessaggi").vw.setTop((int)((0)));
views.get("listviewmessaggi").vw.setLeft((int)((0)));
views.get("listviewmessaggi").vw.setWidth((int)((width*1d)));
// The list height equals the button top, so with height 600 the list is 540 tall.
views.get("listviewmessaggi").vw.setHeight((int)((views.get("buttonback").vw.getTop())));
	}
}
