// Stand-in for the B4A runtime's List (collections library): a wrapper over java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;
import java.util.Collections;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List other) {
		getObject().addAll(other.getObject());
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void Sort(boolean ascending) {
		java.util.List l = getObject();
		if (ascending)
			Collections.sort(l);
		else
			Collections.sort(l, Collections.reverseOrder());
	}
}
