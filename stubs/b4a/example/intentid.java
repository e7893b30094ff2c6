// Stand-in for the app's "share" helper class module: the Android share sheet for a text
// (ACTION_SEND text/plain through Intent.createChooser).
package b4a.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class intentid {
	private BA ba;

	public String _initialize(BA _ba) throws Exception {
		ba = _ba;
		return "";
	}

	public String _sharetext(String _text) throws Exception {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, _text);
		Intent chooser = Intent.createChooser(send, "Share");
		Context c = ba.context;
		// A process BA holds the application context, which needs a new task to start an activity.
		if (!(c instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(chooser);
		return "";
	}
}
