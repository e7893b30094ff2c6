/*
 * Tests sign-in, sign-out and the syncing of the user's files between external storage and a
 * temporary folder that the app reads as its bucket through hbt.bucket. setUp fixes the signed-in
 * uid u1 and name through system properties, and tearDown clears them. Each test writes check.txt
 * timestamps and data files on one or both sides, launches Home, then checks which copy won on
 * each side. A local-signin.properties file starts the app already signed in. The shared notes
 * live under public/ as a zip with a version file, and uploads land in public/uploadsharednotes.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in and the sync of the user's files, on a bucket folder each test fills. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	private File bucket;

	@Before
	public void setUp() throws Exception {
		// A new temporary folder for each test, so no server file carries over from an earlier
		// test.
		bucket = Files.createTempDirectory("bucket").toFile();
		System.setProperty("hbt.bucket", bucket.getPath());
		System.setProperty("hbt.auth.uid", "u1");
		System.setProperty("hbt.auth.name", "Ann Lee");
		Host.process(); // the folder names, before the app's start sets them
	}

	@After
	public void tearDown() {
		// Cleared so that other test classes do not run with these settings.
		System.clearProperty("hbt.bucket");
		System.clearProperty("hbt.auth.uid");
		System.clearProperty("hbt.auth.name");
	}

	/** A file of the signed-in user's folder on external storage. */
	private static File user(String path) {
		// The user's folder is starter._folderdir followed by the uid u1, which matches _userdir
		// becoming "u1/" after sign-in.
		return new File(Host.app().getExternalFilesDir(null), starter._folderdir + "u1/" + path);
	}

	private File server(String path) {
		return new File(bucket, path);
	}

	private static File write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		// ISO-8859-1 matches the encoding Properties.load reads back.
		Files.writeString(f.toPath(), text, StandardCharsets.ISO_8859_1);
		return f;
	}

	private static Properties read(File f) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	private static void signedIn() throws Exception {
		// With this file present, the app starts signed in as u1 without tapping Login.
		write(new File(Host.app().getFilesDir(), "local-signin.properties"), "uid=u1\nname=Ann Lee\n");
	}

	private void sharedNotesOnServer() throws Exception {
		write(server("public/NotesVersion.txt"), "Version=2\n");
		// Each zip entry becomes one shared file, and its name without .dat is the list title.
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(server("public/Notes.zip")))) {
			z.putNextEntry(new ZipEntry("Faith and Works.dat"));
			z.write("FirstName=John\nLastName=Doe\nCountry=USA\n058\\:001\\:016=Faith without works is dead\n".getBytes());
			z.closeEntry();
		}
	}

	/** Taps the first shown icon whose content description is name (a list row's overflow icon). */
	private static void tapIcon(String name) throws Exception {
		ArrayList<View> found = new ArrayList<>();
		Host.top().getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		// Matching icons in hidden views are dropped, so the first icon still visible is tapped.
		found.removeIf(v -> !v.isShown());
		found.get(0).performClick();
		Host.settle(0);
	}

	private static void chooseFirst() throws Exception {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Host.settle(0);
	}

	@Test
	public void loginGreetsByFirstNameAndTakesTheNewerServerFiles() throws Exception {
		// Only the server has a check.txt, so logging in downloads all four server files.
		write(server("user/u1/check.txt"), "TimeStamp=100\n");
		for (String f : new String[] {"Notes.dat", "Highlight.dat", "bookmark.dat", "Source.dat"})
			write(server("user/u1/" + f), "# " + f + "\n");
		Host.launch();
		Host.click("Login with Google");
		assertTrue(Host.texts().containsAll(java.util.List.of("Hi, Ann", "Welcome and Enjoy your Bible Reading")));
		assertEquals("u1/", starter._userdir);
		assertEquals("# Notes.dat\n", Files.readString(user("Notes/Notes.dat").toPath()));
		// Server file names map to local folders: Highlight.dat to Highlight, bookmark.dat to
		// Bookmark, and Source.dat to DSource.
		assertTrue(user("Highlight/Highlight.dat").exists() && user("Bookmark/bookmark.dat").exists()
				&& user("DSource/Source.dat").exists());
		// After the download, the local check.txt holds the server's timestamp.
		assertEquals("100", read(user("check.txt")).getProperty("TimeStamp"));
	}

	@Test
	public void signOutShowsTheGuestAgain() throws Exception {
		signedIn();
		Host.launch();
		Host.overflow("Hi, Ann", "LOGOUT");
		Host.settle(300);
		assertTrue(Host.texts().containsAll(java.util.List.of("Hi, Guest", "Login with Google")));
		// Signing out empties _userdir and deletes the sign-in file, so the next launch starts as
		// a guest.
		assertEquals("", starter._userdir);
		assertFalse(new File(Host.app().getFilesDir(), "local-signin.properties").exists());
	}

	@Test
	public void startSignedInUploadsNewerLocalFilesAndFetchesMissingOnes() throws Exception {
		signedIn();
		// The local timestamp 200 is newer than the server's 100, so the launch uploads the local
		// Notes.dat and the new timestamp.
		write(user("check.txt"), "TimeStamp=200\n");
		write(user("Notes/Notes.dat"), "000\\:000\\:000=mine\n");
		write(server("user/u1/check.txt"), "TimeStamp=100\n");
		// Highlight.dat exists only on the server, so it is fetched even though the local side is
		// newer.
		write(server("user/u1/Highlight.dat"), "000\\:000\\:000=true\n");
		Host.launch();
		Host.settle(100);
		assertEquals("mine", read(server("user/u1/Notes.dat")).getProperty("000:000:000"));
		assertEquals("200", read(server("user/u1/check.txt")).getProperty("TimeStamp"));
		assertEquals("true", read(user("Highlight/Highlight.dat")).getProperty("000:000:000"));
	}

	@Test
	public void sameTimeStampsLeaveUserFilesAndFetchTheNewerSharedNotes() throws Exception {
		signedIn();
		// Equal timestamps of 100 on both sides leave each side's Notes.dat as it was, mine
		// locally and theirs on the server.
		write(user("check.txt"), "TimeStamp=100\n");
		write(user("Notes/Notes.dat"), "000\\:000\\:000=mine\n");
		write(server("user/u1/check.txt"), "TimeStamp=100\n");
		write(server("user/u1/Notes.dat"), "000\\:000\\:000=theirs\n");
		// The shared notes are still fetched at launch, as the Shared Notes list below shows.
		sharedNotesOnServer();
		Host.launch();
		Host.settle(100);
		assertEquals("mine", read(user("Notes/Notes.dat")).getProperty("000:000:000"));
		assertEquals("theirs", read(server("user/u1/Notes.dat")).getProperty("000:000:000"));
		Host.click("Notes");
		Host.click("Shared Notes");
		assertTrue(Host.texts().contains("Faith and Works"));
		assertTrue(Host.texts().stream().anyMatch(t -> t.contains("Author: John Doe") && t.contains("Location: USA")));
	}

	@Test
	public void downloadOnAnEmptySharedListUnzipsTheArchive() throws Exception {
		signedIn();
		write(server("public/NotesVersion.txt"), "Version=2\n"); // no archive yet: the check at start fails
		Host.launch();
		Host.click("Notes"); // the failed check at opening puts the Shared Files list up
		assertTrue(Host.texts().containsAll(java.util.List.of("Shared Files", "There are no shared notes")));
		// After the failed check, SyncSharedNotesCheck in properties.dat is 0.
		assertEquals("0", read(new File(Host.app().getFilesDir(), "properties.dat")).getProperty("SyncSharedNotesCheck"));
		sharedNotesOnServer();
		// The header's DOWNLOAD icon fetches and unzips the archive into the user's Shared Notes
		// folder.
		tapIcon("DOWNLOAD");
		assertTrue(Host.texts().contains("Faith and Works"));
		assertTrue(user("Shared Notes/Faith and Works.dat").exists());
	}

	@Test
	public void sharedNotesNeedALogin() throws Exception {
		Host.launch();
		Host.click("Notes");
		Host.click("Shared Notes");
		assertTrue(Host.texts().contains("You must login to view Shared Notes"));
	}

	@Test
	public void uploadSavesTheFormIntoMyNotesAndSharesTheZip() throws Exception {
		signedIn();
		write(user("Notes/Notes.dat"), "000\\:000\\:000=mine\n");
		Host.launch();
		Host.click("Notes");
		Host.click("My Notes");
		tapIcon("UPLOAD");
		EditText first = Host.top().findViewById(R.id.txtFirstName), last = Host.top().findViewById(R.id.txtLastName);
		// The form splits the signed-in name Ann Lee into its first and last word.
		assertEquals("Ann", first.getText().toString());
		assertEquals("Lee", last.getText().toString());
		((EditText) Host.top().findViewById(R.id.txtState)).setText("Texas");
		((EditText) Host.top().findViewById(R.id.txtTopicName)).setText("Creation");
		Host.click("Upload");
		assertEquals("File uploaded successfully", ShadowToast.getTextOfLatestToast());
		Properties mine = read(user("Notes/Notes.dat"));
		// Uploading also writes TopicName and UserID into the user's own Notes.dat.
		assertEquals("Creation", mine.getProperty("TopicName"));
		assertEquals("u1", mine.getProperty("UserID"));
		File[] up = server("public/uploadsharednotes").listFiles();
		assertEquals(1, up.length);
		// Exactly one zip is written, and only its name's ending is checked.
		assertTrue(up[0].getName().endsWith(" MyNotes.zip"));
		try (ZipFile z = new ZipFile(up[0])) {
			Properties shared = new Properties();
			shared.load(z.getInputStream(z.getEntry("Notes.dat")));
			// The State field's text is stored under Country in the shared copy.
			assertEquals("Texas", shared.getProperty("Country"));
			assertEquals("mine", shared.getProperty("000:000:000"));
		}
	}

	@Test
	public void closingNotesAfterADeleteSyncs() throws Exception {
		signedIn();
		write(user("check.txt"), "TimeStamp=100\n");
		write(user("Notes/Notes.dat"), "000\\:000\\:000=first\n000\\:000\\:001=second\n");
		write(server("user/u1/check.txt"), "TimeStamp=100\n");
		write(server("user/u1/Notes.dat"), "000\\:000\\:000=first\n000\\:000\\:001=second\n");
		Host.launch();
		Host.click("Notes");
		Host.click("My Notes");
		Host.click("Genesis");
		Host.longClick("first");
		chooseFirst();
		// The delete changes only the local file; the server copy keeps both notes while the
		// screen is open.
		assertEquals("second", read(server("user/u1/Notes.dat")).getProperty("000:000:001"));
		assertNotNull(read(server("user/u1/Notes.dat")).getProperty("000:000:000")); // not before closing
		Host.back();
		Host.back();
		Host.back();
		assertEquals(main.class, Host.top().getClass());
		// Three Backs close the book, the book list and noteviewer, and only then does the server
		// copy lose the deleted note.
		assertNull(read(server("user/u1/Notes.dat")).getProperty("000:000:000"));
	}

	@Test
	public void closingHighlightsAfterADeleteSyncs() throws Exception {
		signedIn();
		write(user("check.txt"), "TimeStamp=100\n");
		write(user("Highlight/Highlight.dat"), "000\\:000\\:000=true\n000\\:000\\:001=true\n");
		write(server("user/u1/check.txt"), "TimeStamp=100\n");
		write(server("user/u1/Highlight.dat"), "000\\:000\\:000=true\n000\\:000\\:001=true\n");
		Host.launch();
		Host.click("My Highlights");
		Host.click("Genesis");
		// Long-clicking a verse row and choosing the first item removes that highlight locally.
		Host.longClick("Genesis 1:1");
		chooseFirst();
		assertNotNull(read(server("user/u1/Highlight.dat")).getProperty("000:000:000"));
		// Two Backs reach main here, because My Highlights opens straight from Home to the book
		// list; leaving it syncs the deletion.
		Host.back();
		Host.back();
		assertEquals(main.class, Host.top().getClass());
		Properties p = read(server("user/u1/Highlight.dat"));
		assertNull(p.getProperty("000:000:000"));
		assertEquals("true", p.getProperty("000:000:001"));
	}
}
