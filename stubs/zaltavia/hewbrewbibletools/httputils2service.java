// Stand-in for the OkHttpUtils2 service module: runs an httpjob's GET with HttpURLConnection on a
// plain thread and, on the main thread, calls the target module's JobDone(job) (CallSubDelayed2).
// The system property hbt.hostmap ("host=http://base,host2=...") sends a host to another base URL.
package zaltavia.hewbrewbibletools;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class httputils2service {
	public static String _process_globals() throws Exception {
		return "";
	}

	static void submit(httpjob job, String link) {
		new Thread(() -> {
			boolean ok = false;
			String error = "";
			byte[] body = new byte[0];
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(new URI(mapHost(link)).toASCIIString()).openConnection();
				c.setConnectTimeout(30000);
				c.setReadTimeout(30000);
				// HttpURLConnection does not follow a redirect between http and https, while the
				// OkHttp client behind OkHttpUtils2 does.
				int code = c.getResponseCode();
				ok = code >= 200 && code < 300;
				InputStream in = ok ? c.getInputStream() : c.getErrorStream();
				if (in != null) body = readAll(in);
				if (!ok) error = body.length > 0 ? new String(body, "UTF-8") : code + " " + c.getResponseMessage();
				c.disconnect();
			} catch (Exception e) {
				error = String.valueOf(e);
			}
			final boolean fOk = ok;
			final String fError = error;
			final byte[] fBody = ok ? body : new byte[0];
			BA.handler.post(() -> {
				job.complete(fOk, fError, fBody);
				Common.CallSubDelayed2(job.ba, job.target, "JobDone", job);
			});
		}, "httpjob").start();
	}

	/** Replaces scheme://host[:port] of the link by the base mapped to that host in hbt.hostmap. */
	private static String mapHost(String link) throws Exception {
		String map = System.getProperty("hbt.hostmap");
		if (map == null || map.isEmpty()) return link;
		URL u = new URL(link);
		for (String pair : map.split(",")) {
			int eq = pair.indexOf('=');
			if (eq < 0 || !pair.substring(0, eq).trim().equalsIgnoreCase(u.getHost())) continue;
			String base = pair.substring(eq + 1).trim().replaceAll("/+$", "");
			return base + u.getFile();
		}
		return link;
	}

	private static byte[] readAll(InputStream in) throws Exception {
		try (InputStream i = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			i.transferTo(out);
			return out.toByteArray();
		}
	}
}
