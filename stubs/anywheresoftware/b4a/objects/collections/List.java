// Stand-in for the B4A runtime's List: a wrapped java.util.List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List extends anywheresoftware.b4a.AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public int getSize() {
		return getObject().size();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void Clear() {
		getObject().clear();
	}

	/** Sorts maps by the value of one key. */
	@SuppressWarnings("unchecked")
	public void SortType(String field, boolean ascending) {
		// B4A sorts Type items by field; here non-Map items throw.
		getObject().sort((a, b) -> ((Comparable<Object>) ((java.util.Map<?, ?>) a).get(field)).compareTo(((java.util.Map<?, ?>) b).get(field)) * (ascending ? 1 : -1));
	}
}
