// Stand-in for the B4A runtime's Map (collections library): a wrapper over an insertion-ordered java.util.Map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.Iterator;
import java.util.LinkedHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object GetKeyAt(int index) {
		Iterator it = getObject().keySet().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}

	public int getSize() {
		return getObject().size();
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Remove(Object key) {
		return getObject().remove(key);
	}
}
