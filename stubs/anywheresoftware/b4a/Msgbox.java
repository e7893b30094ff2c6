// Stand-in for the B4A runtime's Msgbox: tracks the open dialogs so they close when the activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<WeakReference<Dialog>> dialogs = new ArrayList<WeakReference<Dialog>>();

	/** Internal: remembers a shown dialog (used by Common's dialogs). */
	public static void track(Dialog d) {
		dialogs.add(new WeakReference<Dialog>(d));
	}

	public static void dismiss(boolean includeProgressDialog) {
		isDismissing = true;
		for (WeakReference<Dialog> w : new ArrayList<WeakReference<Dialog>>(dialogs)) {
			Dialog d = w.get();
			if (d != null && d.isShowing())
				d.dismiss();
		}
		dialogs.clear();
		isDismissing = false;
	}
}
