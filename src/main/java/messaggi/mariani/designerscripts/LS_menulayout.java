/*
 * Holds two layout variants. The 320x480 one stretches listviewmenu over the whole layout without
 * rescaling. The general one rescales every view and docks buttonclose along the bottom at full
 * width and a tenth of the height.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_menulayout {
	public static void LS_320x480_1(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// No scaleAll call here, so views other than listviewmenu keep their current size and
		// position.
		LayoutBuilder.setScaleRate(0.3);
views.get("listviewmenu").vw.setTop((int)((0)));
views.get("listviewmenu").vw.setLeft((int)((0)));
views.get("listviewmenu").vw.setWidth((int)((width*1d)));
views.get("listviewmenu").vw.setHeight((int)((height*1d)));
	}
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonclose").vw.setHeight((int)((0.1*height)));
// Must follow the height set above; with height 480 the button is 48 tall at top 432.
views.get("buttonclose").vw.setTop((int)((height*1d) - (views.get("buttonclose").vw.getHeight())));
views.get("buttonclose").vw.setLeft((int)((0)));
views.get("buttonclose").vw.setWidth((int)((width*1d)));
	}
}
