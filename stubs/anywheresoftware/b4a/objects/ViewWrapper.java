// Stand-in for the B4A runtime's view wrapper: bounds in pixels, kept in the view's absolute layout params.
package anywheresoftware.b4a.objects;

import android.view.View;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends anywheresoftware.b4a.AbsObjectWrapper<T> {
	public static int lastId;

	private android.widget.AbsoluteLayout.LayoutParams params() {
		return (android.widget.AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	private void changed() {
		getObject().requestLayout();
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		params().x = left;
		changed();
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		params().y = top;
		changed();
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		params().width = width;
		changed();
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		params().height = height;
		changed();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
