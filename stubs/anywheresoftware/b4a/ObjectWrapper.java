// Stand-in for the B4A runtime's ObjectWrapper: the interface of every wrapper of a native object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	void setObject(T o);
}
