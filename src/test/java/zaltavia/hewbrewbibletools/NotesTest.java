/*
 * Drives My Notes, Shared Notes and the upload form through the app's own screens. The note files
 * are Java properties written under the user's folder. The helpers find that folder through
 * starter's fields, write and read the files as ISO-8859-1 properties, pick items from the newest
 * list dialog and tap the toolbar's up icon. Each test then checks the rows shown, the note file
 * that changed, and the keys the app leaves in properties.dat for Home. guest gives a Home with
 * notes but no sign-in; signedIn also signs in, writes a shared file and opens the Notes tab.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My Notes and shared notes (noteviewer), reached from Home; data in the formats the app keeps. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
	static final String T = "<TimeStamp>1704110400000</TimeStamp>"; // 1 Jan 2024, noon UTC
	/**
	 * Keys are zero-padded book:chapter:verse indexes with escaped colons, and each index counts
	 * from zero: 042:002:015 is shown as John 3:16 and 042:000:001 as John 1:2. Three notes fall
	 * in two books, giving Genesis 1 and John 2. Only two notes carry the TimeStamp.
	 */
	static final String MY = "000\\:000\\:000=In the beginning" + T + "\n042\\:000\\:001=With God\n042\\:002\\:015=God so loved" + T + "\n";
	/**
	 * The author fields sit beside the verse keys; 039:000:001 is shown as Matthew 1:2, and only
	 * that note has a TimeStamp, so only it gets a date row.
	 */
	static final String SHARED = "FirstName=John\nLastName=Doe\nCountry=USA\nTopicName=Faith\n039\\:000\\:001=Begat" + T
			+ "\n042\\:002\\:015=Loved\n";

	static File file(String rel) throws Exception {
		// Host.process runs first so that starter's folder fields are set even if the app has not
		// been launched yet.
		Host.process();
		return new File(starter._rp.GetSafeDirDefaultExternal("") + "/" + starter._folderdir + starter._userdir + rel);
	}

	static void write(String rel, String text) throws Exception {
		file(rel).getParentFile().mkdirs();
		// ISO-8859-1 is the encoding Properties.load reads, so text written here reads back
		// unchanged through read.
		Files.write(file(rel).toPath(), text.getBytes("ISO-8859-1"));
	}

	static Properties read(File f) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	static String prop(String key) throws Exception {
		// properties.dat in the app's files folder holds the values Home shows afterwards, such as
		// the note last removed or added.
		return read(new File(Host.app().getFilesDir(), "properties.dat")).getProperty(key);
	}

	static void choose(int item) throws Exception {
		// Clicks a row of the newest list dialog by its zero-based position, then lets the
		// resulting work settle.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Host.settle(0);
	}

	/** Taps the toolbar's navigation (up) icon. */
	static void up() throws Exception {
		ViewGroup t = Host.top().findViewById(R.id.toolbar);
		// Only the toolbar's direct children are searched, and every ImageButton among them is
		// clicked; the navigation icon is found by its type because no id is used for it.
		for (int i = 0; i < t.getChildCount(); i++)
			if (t.getChildAt(i) instanceof ImageButton)
				t.getChildAt(i).performClick();
		Host.settle(0);
	}

	/** Home as a guest, with my notes written. */
	static void guest() throws Exception {
		Host.launch();
		write("Notes/Notes.dat", MY);
	}

	/**
	 * Signed in through Home's "Login with Google" row (the sign-in stand-in's default user, hbt.auth.name
	 * "Local User"), a shared file and my notes (if any) written, then the Notes tab.
	 */
	static void signedIn(String my) throws Exception {
		Host.launch();
		Host.click("Login with Google");
		Host.settle(500);
		write("Shared Notes/Faith and Works.dat", SHARED);
		if (my != null)
			write("Notes/Notes.dat", my);
		Host.click("Notes");
	}

	static boolean shows(String icon) {
		ArrayList<View> found = new ArrayList<>();
		// The header icons such as UPLOAD are found by content description, not by visible text.
		Host.top().getWindow().getDecorView().findViewsWithText(found, icon, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return !found.isEmpty();
	}

	@Test
	public void notesTabShowsNoteTypes() throws Exception {
		guest();
		Host.click("Notes");
		// A blank spacer row follows the header in every list checked here.
		assertEquals(List.of("Note Types", " ", "My Notes", "Shared Notes"), Host.texts());
	}

	@Test
	public void myNotesListsBooksWithCounts() throws Exception {
		guest();
		Host.click("My Notes"); // Home's Quick Access button
		assertEquals(noteviewer.class, Host.top().getClass());
		// The counts come from MY's keys: one note in book 000 and two in book 042.
		assertEquals(List.of("My Notes", " ", "Genesis", "1 found", "John", "2 found"), Host.texts());
		assertFalse(shows("UPLOAD")); // a guest has no upload
	}

	@Test
	public void bookShowsDateReferenceVerseAndNote() throws Exception {
		guest();
		Host.click("My Notes");
		Host.click("John");
		List<String> t = Host.texts();
		assertEquals("Click/Long Click for options", t.get(1));
		// 042:000:001 has no TimeStamp, so its row follows the hint directly with no date row;
		// 042:002:015 gets the 1/1/2024 row before it.
		assertEquals("John 1:2\n   The same was in the beginning with God.\n\n\"With God\"\n", t.get(2));
		assertEquals("1/1/2024", t.get(3));
		assertTrue(t.get(4).startsWith("John 3:16\n   For God so loved the world,"));
		assertTrue(t.get(4).endsWith("\"God so loved\"\n"));
	}

	@Test
	public void tapOnNoteOpensItsVerseInTheReader() throws Exception {
		guest();
		Host.click("My Notes");
		Host.click("John");
		Host.click("God so loved");
		assertEquals(bible.class, Host.top().getClass());
		// The reader receives the zero-based indexes from the key 042:002:015, not the displayed
		// 43, 3 and 16.
		assertEquals("42", starter._setbibleformvalues.BibleBook3);
		assertEquals("2", starter._setbibleformvalues.BibleChapter3);
		assertEquals("15", starter._setbibleformvalues.BibleVerse3);
	}

	@Test
	public void longClickDeletesNoteAndHomeShowsIt() throws Exception {
		guest();
		Host.click("My Notes");
		Host.click("John");
		Host.longClick("God so loved");
		choose(0); // Delete
		assertNull(Host.find(Host.top().getWindow().getDecorView(), "God so loved"));
		Properties notes = read(file("Notes/Notes.dat"));
		// Properties.load removes the backslashes, so the key is looked up as 042:002:015.
		assertNull(notes.getProperty("042:002:015"));
		assertEquals("With God", notes.getProperty("042:000:001"));
		assertEquals("John", prop("BNR_Book"));
		assertEquals("3", prop("BNR_Chapter"));
		assertEquals("16", prop("BNR_Verse"));
		// BNR_IDBook packs the unpadded indexes 42, 2 and 15 between runs of colons, while
		// BNR_Book, BNR_Chapter and BNR_Verse hold the displayed John, 3 and 16.
		assertEquals(":42::2:::15::::", prop("BNR_IDBook"));
		Host.back();
		// After the delete, John's count falls from 2 found to 1 found.
		assertTrue(Host.texts().containsAll(List.of("Genesis", "1 found", "John", "1 found")));
		Host.back();
		Host.back();
		assertEquals(main.class, Host.top().getClass());
		// Three Backs leave the book, the book list and noteviewer; Home then shows the removed
		// note from the BNR keys.
		assertTrue(Host.texts().containsAll(List.of("You last removed a note", "John 3:16\n")));
	}

	@Test
	public void backAndToolbarGoUpOneLevelThenClose() throws Exception {
		guest();
		Host.click("Notes");
		Host.click("My Notes");
		Host.click("John");
		// From a book's notes, the up icon goes back to the book list instead of closing the
		// screen.
		up();
		assertEquals(List.of("My Notes", " ", "Genesis", "1 found", "John", "2 found"), Host.texts());
		Host.back();
		assertEquals("Note Types", Host.texts().get(0));
		// At the note-types level, the up icon closes the screen and returns to main.
		up();
		assertEquals(main.class, Host.top().getClass());
	}

	@Test
	public void reloadsWhenTheReaderChangedNotes() throws Exception {
		guest();
		Host.click("My Notes");
		Host.click("John");
		Host.click("With God");
		// Writing the file alone is not enough; the flag set next makes noteviewer reload when the
		// reader closes.
		write("Notes/Notes.dat", MY + "042\\:002\\:000=Nicodemus\n"); // as the reader saves a new note
		bible._blnnoteschanged = true;
		Host.back();
		assertEquals(noteviewer.class, Host.top().getClass());
		assertNotNull(Host.find(Host.top().getWindow().getDecorView(), "Nicodemus"));
		// The flag is reset once the reload is done, so a later return does not load the notes
		// again.
		assertFalse(bible._blnnoteschanged);
	}

	@Test
	public void sharedNotesNeedSignIn() throws Exception {
		guest();
		write("Shared Notes/Faith and Works.dat", SHARED);
		Host.click("Notes");
		Host.click("Shared Notes");
		// Without sign-in only the message is shown, even though a shared file exists on disk.
		assertEquals(List.of("Shared Files", " ", "You must login to view Shared Notes"), Host.texts());
	}

	@Test
	public void sharedFilesListAuthorAndPlace() throws Exception {
		signedIn(null);
		Host.click("Shared Notes");
		// The title is the file name. The second row joins FirstName and LastName as Author and
		// shows Country as Location; TopicName is not shown.
		assertEquals(List.of("Shared Files", " ", "Faith and Works", "Author: John Doe\nLocation: USA\n"), Host.texts());
	}

	@Test
	public void sharedFileShowsBooksThenNotesAndBackGoesUp() throws Exception {
		signedIn(null);
		Host.click("Shared Notes");
		Host.click("Faith and Works");
		// Books come in Bible order, Matthew (039) before John (042), and each counts one note.
		assertEquals(List.of("Shared Notes", "Faith and Works", " ", "Matthew", "1 found", "John", "1 found"), Host.texts());
		Host.click("Matthew");
		// A shared note row shows only the reference and the quoted note, with no verse text.
		assertEquals(List.of("Shared Notes", "Faith and Works", "Click/Long Click for options", "1/1/2024", "Matthew 1:2\n\"Begat\"\n"),
				Host.texts());
		Host.back();
		assertEquals("Matthew", Host.texts().get(3));
		Host.back();
		assertEquals("Shared Files", Host.texts().get(0));
	}

	@Test
	public void tapFlipsSharedNoteBetweenNoteAndVerse() throws Exception {
		signedIn(null);
		Host.click("Shared Notes");
		Host.click("Faith and Works");
		Host.click("Matthew");
		// The first tap swaps the note for the verse text; tapping the reference swaps it back.
		Host.click("Begat");
		assertEquals("Matthew 1:2\n   Abraham begat Isaac; and Isaac begat Jacob; and Jacob begat Judas and his brethren;\n",
				Host.texts().get(3));
		Host.click("Matthew 1:2");
		assertEquals("Matthew 1:2\n\"Begat\"\n", Host.texts().get(4));
	}

	@Test
	public void longClickAddsSharedNoteToMyNotes() throws Exception {
		signedIn(null);
		Host.click("Shared Notes");
		Host.click("Faith and Works");
		Host.click("Matthew");
		Host.longClick("Begat");
		choose(0); // Add to My Notes
		assertEquals("Successfully Added", ShadowToast.getTextOfLatestToast());
		// The copy keeps the TimeStamp that SHARED carried for this note.
		assertEquals("Begat" + T, read(file("Notes/Notes.dat")).getProperty("039:000:001"));
		assertEquals("Begat", prop("BNMessage"));
		// BNIDBook packs the indexes 39, 0 and 1 in the same colon layout as BNR_IDBook.
		assertEquals(":39::0:::1::::", prop("BNIDBook"));
		// Four Backs close the book, the shared file, the shared list and noteviewer, then Home
		// shows the note last added.
		for (int i = 0; i < 4; i++)
			Host.back();
		assertEquals(main.class, Host.top().getClass());
		assertTrue(Host.texts().containsAll(List.of("You last noted", "Matthew 1:2\n\n   Begat\n")));
	}

	@Test
	public void addingOverAnExistingNoteAsksFirst() throws Exception {
		// MY already has 042:002:015, the same key as SHARED's Loved note, so adding it asks
		// before writing.
		signedIn(MY);
		Host.click("Shared Notes");
		Host.click("Faith and Works");
		Host.click("John");
		Host.longClick("Loved");
		choose(0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to write over existing notes?", shadowOf(ask).getMessage());
		assertEquals("No", ask.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// No is the neutral button, and choosing it keeps My Notes' existing text.
		ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Host.settle(0);
		assertEquals("God so loved" + T, read(file("Notes/Notes.dat")).getProperty("042:002:015"));
		Host.longClick("Loved");
		choose(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes
		Host.settle(0);
		// Yes replaces the text, with no TimeStamp because SHARED's Loved note has none.
		assertEquals("Loved", read(file("Notes/Notes.dat")).getProperty("042:002:015"));
	}

	@Test
	public void uploadFormOpensFilledFromTheUserNameAndCancelCloses() throws Exception {
		signedIn(null);
		Host.click("My Notes");
		// With no notes file, the header reads "There are no Notes", and UPLOAD is reached through
		// that header's overflow.
		Host.overflow("There are no Notes", "UPLOAD"); // the header above
		View form = Host.top().findViewById(R.id.pnlFormUpload);
		assertEquals(View.VISIBLE, form.getVisibility());
		// The first and last name fields take the two words of the signed-in user's name.
		assertEquals("Local", noteviewer.mostCurrent._txtfirstname.getText());
		assertEquals("User", noteviewer.mostCurrent._txtlastname.getText());
		Host.click("Cancel");
		assertEquals(View.GONE, form.getVisibility());
		assertEquals("My Notes", Host.texts().get(0));
		Host.overflow("There are no Notes", "UPLOAD");
		// With the form open, Back only hides the form and leaves noteviewer on top.
		Host.back(); // Back closes the form first
		assertEquals(View.GONE, form.getVisibility());
		assertEquals(noteviewer.class, Host.top().getClass());
	}
}
