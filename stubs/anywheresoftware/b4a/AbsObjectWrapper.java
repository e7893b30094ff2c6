// Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper, holding one native object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	/**
	 * Gives null when empty in this stub, unlike B4A, where getObject throws "Object should first
	 * be initialized".
	 */
	public T getObject() {
		return object;
	}

	public void setObject(T o) {
		object = o;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** Puts o into the wrapper ow and returns ow. */
	@SuppressWarnings("unchecked")
	public static ObjectWrapper ConvertToWrapper(ObjectWrapper ow, Object o) {
		ow.setObject(o);
		return ow;
	}
}
