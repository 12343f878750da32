/*
 * Rescales every view, then makes svmessaggio cover the whole layout, from the top-left corner to
 * the full width and height passed in.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_angelalayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
	
// These placements run after scaleAll, so they replace the position and size it gave svmessaggio.
views.get("svmessaggio").vw.setTop((int)((0)));
views.get("svmessaggio").vw.setLeft((int)((0)));
views.get("svmessaggio").vw.setHeight((int)((height*1d)));
views.get("svmessaggio").vw.setWidth((int)((width*1d)));

	}
}
