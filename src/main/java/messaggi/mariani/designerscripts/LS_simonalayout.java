/*
 * Rescales every view, then makes the one scroll view it places cover the whole layout, from the
 * top-left corner at the full width and height given.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_simonalayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
// These placements come after scaleAll, so they replace the position and size it produced for this
// view.
views.get("svmessaggiosimona").vw.setTop((int)((0)));
views.get("svmessaggiosimona").vw.setLeft((int)((0)));
views.get("svmessaggiosimona").vw.setWidth((int)((width*1d)));
views.get("svmessaggiosimona").vw.setHeight((int)((height*1d)));
	}
}
