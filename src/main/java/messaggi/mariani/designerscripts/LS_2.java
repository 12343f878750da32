/*
 * Holds two layout variants. The 320x480 one places a full-width scroll view directly under
 * lblmessaggiodel, filling down to a margin above the bottom edge. The general one only rescales
 * every view.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_2 {
	public static void LS_320x480_1(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
views.get("scrollviewmessaggiotesto").vw.setLeft((int)((0)));
views.get("scrollviewmessaggiotesto").vw.setWidth((int)((width*1d)));
// The scroll view starts at the label's bottom edge, its top plus its height.
views.get("scrollviewmessaggiotesto").vw.setTop((int)((views.get("lblmessaggiodel").vw.getTop()) + (views.get("lblmessaggiodel").vw.getHeight())));
// Subtracts the label's bottom and a margin of 10 scaled units; with height 480, label top 20,
// label height 40 and scale 1.5 this gives 480 - 60 - 15 = 405.
views.get("scrollviewmessaggiotesto").vw.setHeight((int)((height*1d) - ((views.get("lblmessaggiodel").vw.getTop()) + (views.get("lblmessaggiodel").vw.getHeight())) - (10d * scale)));
	}
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
}
}
