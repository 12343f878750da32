/*
 * Rescales every view, then splits the bottom edge between buttonback on the left half and
 * labelinfo on the right half. listviewinfo takes the full width from the top down to buttonback.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_infosoftwarelayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
// The label keeps its scaled height and sits flush with the bottom edge.
views.get("labelinfo").vw.setTop((int)((height*1d) - (views.get("labelinfo").vw.getHeight())));
views.get("labelinfo").vw.setWidth((int)((width*0.5)));
// Uses the width set on the line before; with width 480 the label is 240 wide and starts at 240.
views.get("labelinfo").vw.setLeft((int)((width*1d) - (views.get("labelinfo").vw.getWidth())));
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setWidth((int)((width*0.5)));
views.get("listviewinfo").vw.setTop((int)((0)));
views.get("listviewinfo").vw.setLeft((int)((0)));
views.get("listviewinfo").vw.setWidth((int)((width*1d)));
// The list height equals the buttonback top, so it ends flush with the bottom row; that top comes
// from the button's scaled height.
views.get("listviewinfo").vw.setHeight((int)((views.get("buttonback").vw.getTop())));
	}
}
