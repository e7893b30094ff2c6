// Stand-in for the B4A runtime's Intent wrapper: a wrapper over android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.Objects;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	public Object GetExtra(String name) {
		return getObject().getExtras().get(name);
	}

	// Two wrappers are equal when they wrap the same intent (search.java compares them).
	@Override
	public boolean equals(Object o) {
		return o instanceof IntentWrapper && Objects.equals(getObject(), ((IntentWrapper) o).getObject());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(getObject());
	}
}
