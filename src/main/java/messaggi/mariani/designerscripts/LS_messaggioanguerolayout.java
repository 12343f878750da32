/*
 * Rescales every view, then stacks a full-width lbldata and lblnum at the top, a full-width
 * btritornalista along the bottom at a tenth of the height, and a scroll view filling the gap
 * between them. Two more buttons, each a fifth of the width and as tall as btritornalista, sit
 * over the bottom row's left and right ends.
 */
package messaggi.mariani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_messaggioanguerolayout {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		
LayoutBuilder.scaleAll(views);
views.get("lbldata").vw.setTop((int)((0)));
views.get("lbldata").vw.setLeft((int)((0)));
views.get("lbldata").vw.setWidth((int)((width*1d)));
// lblnum starts where lbldata ends; both labels keep the heights scaleAll gave them, since only
// tops, lefts and widths are set here.
views.get("lblnum").vw.setTop((int)((views.get("lbldata").vw.getTop()) + (views.get("lbldata").vw.getHeight())));
views.get("lblnum").vw.setLeft((int)((0)));
views.get("lblnum").vw.setWidth((int)((width*1d)));
views.get("btritornalista").vw.setHeight((int)((0.1*height)));
// Set after the height so the button ends at the bottom edge; with height 800 it is 80 tall at top
// 720.
views.get("btritornalista").vw.setTop((int)((height*1d) - (views.get("btritornalista").vw.getHeight())));
views.get("btritornalista").vw.setWidth((int)((width*1d)));
views.get("btritornalista").vw.setLeft((int)((0)));
views.get("scrollviewmessaggio").vw.setTop((int)((views.get("lblnum").vw.getTop()) + (views.get("lblnum").vw.getHeight())));
views.get("scrollviewmessaggio").vw.setLeft((int)((0)));
views.get("scrollviewmessaggio").vw.setWidth((int)((width*1d)));
// Runs from the lblnum bottom to the btritornalista top, so both must be placed first; with lblnum
// top 40, lblnum height 40 and button top 720 this is 640.
views.get("scrollviewmessaggio").vw.setHeight((int)((views.get("btritornalista").vw.getTop()) - ((views.get("lblnum").vw.getTop()) + (views.get("lblnum").vw.getHeight()))));
views.get("buttonprevanguera").vw.setLeft((int)((0)));
views.get("buttonprevanguera").vw.setWidth((int)((width*0.2)));
// Takes the btritornalista height so the side button matches the bottom row; with width 480 it is
// 96 wide.
views.get("buttonprevanguera").vw.setHeight((int)((views.get("btritornalista").vw.getHeight())));
views.get("buttonprevanguera").vw.setTop((int)((height*1d) - (views.get("buttonprevanguera").vw.getHeight())));
views.get("buttonpostanguera").vw.setWidth((int)((width*0.2)));
views.get("buttonpostanguera").vw.setHeight((int)((views.get("btritornalista").vw.getHeight())));
views.get("buttonpostanguera").vw.setTop((int)((height*1d) - (views.get("buttonpostanguera").vw.getHeight())));
// Left is computed after the width so the button ends flush with the right edge; with width 480 it
// is 96 wide at left 384.
views.get("buttonpostanguera").vw.setLeft((int)((width*1d) - (views.get("buttonpostanguera").vw.getWidth())));
	}
}
