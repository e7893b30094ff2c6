// Stand-in for the FirebaseStorage library's FirebaseStorageWrapper (a storage bucket server): a
// folder-backed replacement. The folder is the system property hbt.bucket (default
// <internal files dir>/bucket); server paths are relative to it.
package anywheresoftware.b4x.objects;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FirebaseStorageWrapper {
	private String prefix;

	/**
	 * The bucket argument is ignored in this stub, unlike the library, which uses it to choose the
	 * Firebase Storage bucket it connects to.
	 */
	public void Initialize(String eventName, String bucket) {
		prefix = eventName.toLowerCase(BA.cul);
	}

	public void DownloadFile(BA ba, String serverPath, String dir, String fileName) {
		boolean ok = copy(serverFile(ba, serverPath), new File(dir, fileName));
		post(ba, "_downloadcompleted", serverPath, ok);
	}

	public void UploadFile(BA ba, String dir, String fileName, String serverPath) {
		boolean ok = copy(new File(dir, fileName), serverFile(ba, serverPath));
		post(ba, "_uploadcompleted", serverPath, ok);
	}

	private static File serverFile(BA ba, String serverPath) {
		String root = System.getProperty("hbt.bucket");
		File bucket = root != null ? new File(root) : new File(ba.context.getFilesDir(), "bucket");
		String rel = serverPath.replaceFirst("^/+", "");
		return new File(bucket, rel);
	}

	private static boolean copy(File from, File to) {
		if (!from.isFile()) return false;
		try {
			File parent = to.getParentFile();
			if (parent != null) parent.mkdirs();
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private void post(BA ba, String event, String serverPath, boolean ok) {
		BA.handler.post(() -> ba.raiseEvent(this, prefix + event, serverPath, ok));
	}
}
