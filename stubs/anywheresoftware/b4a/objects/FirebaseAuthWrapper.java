// Stand-in for the FirebaseAuth library's FirebaseAuthWrapper (Google sign-in): a plain local sign-in.
// The user is named by the system properties hbt.auth.uid / hbt.auth.name; the state is kept for the
// process and in a small file in the app's internal folder, so a restart stays signed in.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class FirebaseAuthWrapper {
	private static final String FILE_NAME = "local-signin.properties";
	private static LocalUser user;
	private static File stateFile;
	private BA ba;
	private String prefix;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.prefix = eventName.toLowerCase(BA.cul);
		stateFile = new File(ba.context.getFilesDir(), FILE_NAME);
		user = load();
		// As the real library does, a user still signed in from an earlier run is announced.
		if (user != null) raiseSignedIn();
	}

	public void SignInWithGoogle(BA callerBA) {
		user = new LocalUser(System.getProperty("hbt.auth.uid", "localuser"),
				System.getProperty("hbt.auth.name", "Local User"));
		save();
		raiseSignedIn();
	}

	public void SignOutFromGoogle() {
		user = null;
		save();
	}

	public FirebaseUserWrapper getCurrentUser() {
		FirebaseUserWrapper w = new FirebaseUserWrapper();
		w.setObject(user);
		return w;
	}

	private void raiseSignedIn() {
		final FirebaseUserWrapper w = getCurrentUser();
		final BA target = ba;
		if (target == null) return;
		BA.handler.post(() -> target.raiseEvent(this, prefix + "_signedin", w));
	}

	private static LocalUser load() {
		if (stateFile == null || !stateFile.exists()) return null;
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(stateFile)) {
			p.load(in);
		} catch (Exception e) {
			return null;
		}
		String uid = p.getProperty("uid");
		return uid == null ? null : new LocalUser(uid, p.getProperty("name", ""));
	}

	private static void save() {
		if (stateFile == null) return;
		if (user == null) {
			stateFile.delete();
			return;
		}
		Properties p = new Properties();
		p.setProperty("uid", user.uid);
		p.setProperty("name", user.name);
		try (FileOutputStream out = new FileOutputStream(stateFile)) {
			p.store(out, null);
		} catch (Exception e) {
			// The in-process state still holds; only the restart persistence is lost.
		}
	}

	private static final class LocalUser {
		final String uid, name;

		LocalUser(String uid, String name) {
			this.uid = uid;
			this.name = name;
		}

		@Override
		public String toString() {
			return name + " (" + uid + ")";
		}
	}

	public static class FirebaseUserWrapper extends AbsObjectWrapper<Object> {
		public String getUid() {
			return getObject() == null ? "" : ((LocalUser) getObject()).uid;
		}

		public String getDisplayName() {
			return getObject() == null ? "" : ((LocalUser) getObject()).name;
		}
	}
}
