// Stand-in for the B4A runtime's File (files library): static file helpers over java.io and the app's AssetManager.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class File {
	// Marker folder name standing for the APK assets.
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	private static java.io.File f(String dir, String name) {
		return new java.io.File(dir, name);
	}

	public static boolean Exists(String dir, String fileName) {
		if (ASSETS.equals(dir)) {
			try {
				openAsset(fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return f(dir, fileName).exists();
	}

	public static void MakeDir(String parent, String dir) {
		f(parent, dir).mkdirs();
	}

	public static boolean Delete(String dir, String fileName) {
		return f(dir, fileName).delete();
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = open(dirSource, fileSource); OutputStream out = new FileOutputStream(f(dirTarget, fileTarget))) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
		}
	}

	public static List ListFiles(String dir) throws IOException {
		List l = new List();
		l.Initialize();
		String[] names = ASSETS.equals(dir) ? BA.applicationContext.getAssets().list("") : new java.io.File(dir).list();
		if (names == null)
			throw new IOException("Not a folder: " + dir);
		for (String s : names)
			l.Add(s);
		return l;
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(open(dir, fileName));
		return w;
	}

	@SuppressWarnings("unchecked")
	public static Map ReadMap(String dir, String fileName) throws IOException {
		Properties p = new Properties();
		try (InputStream in = open(dir, fileName)) {
			p.load(in);
		}
		Map m = new Map();
		m.Initialize();
		for (String k : p.stringPropertyNames())
			m.Put(k, p.getProperty(k));
		return m;
	}

	public static void WriteMap(String dir, String fileName, Map map) throws IOException {
		Properties p = new Properties();
		for (Object e : map.getObject().entrySet()) {
			java.util.Map.Entry<?, ?> en = (java.util.Map.Entry<?, ?>) e;
			p.setProperty(String.valueOf(en.getKey()), String.valueOf(en.getValue()));
		}
		try (OutputStream out = new FileOutputStream(f(dir, fileName))) {
			p.store(out, null);
		}
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(f(dir, fileName)), StandardCharsets.UTF_8)) {
			w.write(text);
		}
	}

	private static InputStream openAsset(String fileName) throws IOException {
		return BA.applicationContext.getAssets().open(fileName.toLowerCase());
	}

	private static InputStream open(String dir, String fileName) throws IOException {
		return ASSETS.equals(dir) ? openAsset(fileName) : new FileInputStream(f(dir, fileName));
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize(InputStream in) {
			setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
		}

		public String ReadLine() throws IOException {
			return getObject().readLine();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
