/*
 * Rescales every view, then builds a bottom row and a top strip. buttonback spans the full width
 * at a tenth of the height, while buttonprev and buttonpost are squares of that same height placed
 * over the row's left and right ends. labelpage is a full-width strip a tenth of the height tall
 * at the top.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_luzdemarialayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("buttonback").vw.setLeft((int)((0)));
views.get("buttonback").vw.setHeight((int)((height*0.1)));
views.get("buttonback").vw.setWidth((int)((width*1d)));
// Set after the height so the button ends at the bottom edge; with height 800 it is 80 tall at top
// 720.
views.get("buttonback").vw.setTop((int)((height*1d) - (views.get("buttonback").vw.getHeight())));
views.get("buttonprev").vw.setLeft((int)((0)));
// Width and height both come from the buttonback height, so buttonback must be sized first; with
// height 800 this is an 80 by 80 square.
views.get("buttonprev").vw.setWidth((int)((views.get("buttonback").vw.getHeight())));
views.get("buttonprev").vw.setHeight((int)((views.get("buttonback").vw.getHeight())));
views.get("buttonprev").vw.setTop((int)((height*1d) - (views.get("buttonprev").vw.getHeight())));
views.get("buttonpost").vw.setWidth((int)((views.get("buttonback").vw.getHeight())));
// Left comes from the width just set; with width 480 and a side of 80 the button starts at 400 and
// ends at the right edge.
views.get("buttonpost").vw.setLeft((int)((width*1d) - (views.get("buttonpost").vw.getWidth())));
views.get("buttonpost").vw.setHeight((int)((views.get("buttonback").vw.getHeight())));
views.get("buttonpost").vw.setTop((int)((height*1d) - (views.get("buttonpost").vw.getHeight())));
// Uses the same tenth of the height as buttonback, so the top strip and the bottom row are equally
// tall.
views.get("labelpage").vw.setHeight((int)((height*0.1)));
views.get("labelpage").vw.setLeft((int)((0)));
views.get("labelpage").vw.setTop((int)((0)));
views.get("labelpage").vw.setWidth((int)((width*1d)));
	}
}
