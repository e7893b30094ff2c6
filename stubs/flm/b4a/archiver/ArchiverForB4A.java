// Stand-in for the Archiver library's ArchiverForB4A (zip / unzip) on java.util.zip. ZipFiles has
// written the zip when it returns; UnZip extracts at once; the events are posted to the main thread.
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ArchiverForB4A {

	/** Extracts zipDir/zipFileName into destFolder; raises _unzipprogression(percent, name) per entry and _unzipdone(success, count). */
	public void UnZip(BA ba, String zipDir, String zipFileName, String destFolder, String eventName) {
		String p = eventName.toLowerCase(BA.cul);
		int done = 0;
		boolean ok = true;
		try (ZipFile zip = new ZipFile(new File(zipDir, zipFileName))) {
			File dest = new File(destFolder).getCanonicalFile();
			int total = zip.size();
			for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();) {
				ZipEntry e = en.nextElement();
				File out = new File(dest, e.getName()).getCanonicalFile();
				// Entries that would land outside the destination folder are skipped.
				if (!out.toPath().startsWith(dest.toPath())) continue;
				if (e.isDirectory()) {
					out.mkdirs();
				} else {
					out.getParentFile().mkdirs();
					try (InputStream in = zip.getInputStream(e)) {
						Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
				}
				done++;
				post(ba, p + "_unzipprogression", done * 100 / Math.max(total, 1), e.getName());
			}
		} catch (Exception ex) {
			ok = false;
		}
		post(ba, p + "_unzipdone", ok, done);
	}

	/** Writes zipDir/zipFileName holding baseDir/files[i], each stored under its file name (a flat zip). */
	public void ZipFiles(BA ba, String baseDir, String[] files, String zipDir, String zipFileName, String eventName) {
		String p = eventName.toLowerCase(BA.cul);
		int done = 0;
		boolean ok = true;
		try (OutputStream fo = new FileOutputStream(new File(zipDir, zipFileName));
				ZipOutputStream zos = new ZipOutputStream(fo)) {
			for (String f : files) {
				File src = new File(baseDir, f);
				zos.putNextEntry(new ZipEntry(src.getName()));
				try (InputStream in = new FileInputStream(src)) {
					in.transferTo(zos);
				}
				zos.closeEntry();
				done++;
				post(ba, p + "_zipprogression", done * 100 / files.length, f);
			}
		} catch (Exception ex) {
			ok = false;
		}
		post(ba, p + "_zipdone", ok, done);
	}

	private void post(BA ba, String event, Object... args) {
		BA.handler.post(() -> ba.raiseEvent(this, event, args));
	}
}
