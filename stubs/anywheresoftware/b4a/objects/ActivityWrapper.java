// Stand-in for the B4A runtime's Activity wrapper.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper {
	private final BA ba;

	/**
	 * Ignores eventName, so there is no Activity_Touch event, unlike in B4A.
	 */
	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		android.view.ViewGroup layout = (android.view.ViewGroup) ba.activity.findViewById(android.R.id.content);
		layout = (android.view.ViewGroup) layout.getChildAt(0);
		LayoutBuilder.load(ba, layout, layoutFile, layout.getWidth(), layout.getHeight());
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}
}
