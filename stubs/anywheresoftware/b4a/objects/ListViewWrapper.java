// Stand-in for the B4A runtime's ListView wrapper: one line an item, each with the value that ItemClick gets.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<android.widget.ListView> {
	/** The lines, and beside them the value of each. */
	public static class Items extends android.widget.ArrayAdapter<String> {
		public final ArrayList<Object> values = new ArrayList<Object>();

		public Items(android.content.Context context) {
			super(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
		}
	}

	private Items adapter() {
		return (Items) getObject().getAdapter();
	}

	private ArrayList<Object> values() {
		return adapter().values;
	}

	public void AddSingleLine(String text) {
		AddSingleLine2(text, text);
	}

	public void AddSingleLine2(String text, Object value) {
		adapter().add(text);
		values().add(value);
	}

	public void Clear() {
		adapter().clear();
		values().clear();
	}

	public int getSize() {
		return values().size();
	}
}
