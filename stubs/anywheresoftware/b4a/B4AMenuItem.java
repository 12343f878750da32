// Stand-in for the B4A runtime's menu item: what a generated activity reads of it.
package anywheresoftware.b4a;

public class B4AMenuItem {
	public String title, eventName;
	public android.graphics.drawable.Drawable drawable;
	public boolean addToBar;
}
