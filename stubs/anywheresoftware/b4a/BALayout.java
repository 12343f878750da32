// Stand-in for the B4A runtime's absolute layout, in which each view has its own left, top, width and height.
package anywheresoftware.b4a;

@SuppressWarnings("deprecation")
public class BALayout extends android.widget.AbsoluteLayout {
	public static float deviceScale = 1;

	public BALayout(android.content.Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}
}
