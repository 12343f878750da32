// Stand-in for the B4A runtime's Label wrapper.
package anywheresoftware.b4a.objects;

public class LabelWrapper extends ViewWrapper<android.widget.TextView> {
	/**
	 * Ignores eventName; B4A's Label raises Click.
	 */
	public void Initialize(anywheresoftware.b4a.BA ba, String eventName) {
		setObject(new android.widget.TextView(ba.context));
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
}
