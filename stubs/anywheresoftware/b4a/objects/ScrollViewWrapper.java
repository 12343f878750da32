// Stand-in for the B4A runtime's ScrollView wrapper: a vertical scroll view holding one panel.
package anywheresoftware.b4a.objects;

public class ScrollViewWrapper extends ViewWrapper<android.widget.ScrollView> {
	public PanelWrapper getPanel() {
		PanelWrapper panel = new PanelWrapper();
		panel.setObject((android.view.ViewGroup) getObject().getChildAt(0));
		return panel;
	}
}
