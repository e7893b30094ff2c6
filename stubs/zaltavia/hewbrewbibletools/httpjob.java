// Stand-in for the OkHttpUtils2 HttpJob class module: one HTTP GET whose end raises JobDone(job) on
// the module that started it (see httputils2service, which does the request).
package zaltavia.hewbrewbibletools;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;

public class httpjob {
	public boolean _success = false;
	public String _errormessage = "";
	BA ba;
	Object target;
	/**
	 * The response is kept in memory here, while OkHttpUtils2 keeps it in a temporary file.
	 */
	private byte[] body = new byte[0];

	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		ba = _ba;
		target = _target;
		return "";
	}

	public String _download(String _link) throws Exception {
		httputils2service.submit(this, _link);
		return "";
	}

	public File.InputStreamWrapper _getinputstream() throws Exception {
		File.InputStreamWrapper w = new File.InputStreamWrapper();
		w.setObject(new ByteArrayInputStream(body));
		return w;
	}

	public String _release() throws Exception {
		body = new byte[0];
		return "";
	}

	/** Called on the main thread by httputils2service with the outcome. */
	void complete(boolean success, String error, byte[] response) {
		_success = success;
		_errormessage = error;
		body = response;
	}
}
