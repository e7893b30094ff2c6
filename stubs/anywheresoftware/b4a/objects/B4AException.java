// Stand-in for the B4A runtime's B4AException: the wrapper of the last caught exception.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	/** Like B4A: the exception's toString() (class name and message). */
	public String getMessage() {
		Exception e = getObject();
		return e == null ? "" : e.toString();
	}
}
