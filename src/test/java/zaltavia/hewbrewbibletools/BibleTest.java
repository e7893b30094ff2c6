/*
 * Exercises the Bible reader end to end. It covers opening from Home rows and tabs, turning
 * chapters, the per-verse actions, the settings and dictionary panels, and the hand-over to the
 * comparison and Bible Says screens. Tests seed and inspect Java properties files: the app's
 * properties.dat in internal storage and the user files the reader keeps in its external folder.
 * The per-verse files key a verse by zero-based book, chapter and verse, so Genesis 1:3 is
 * 000:000:002 and John 3:16 is 042:002:015.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class BibleTest {
	private static final String VERSE3 = "And God said, Let there be light";

	/**
	 * A missing file gives empty Properties, so absent keys read as null rather than throwing.
	 */
	private static Properties load(File f) throws Exception {
		Properties p = new Properties();
		if (f.exists())
			try (FileInputStream in = new FileInputStream(f)) {
				p.load(in);
			}
		return p;
	}

	/**
	 * Keys and values alternate, so kv needs an even length. The call replaces the whole file and
	 * creates its folders first.
	 */
	private static void store(File f, String... kv) throws Exception {
		f.getParentFile().mkdirs();
		Properties p = new Properties();
		for (int i = 0; i < kv.length; i += 2)
			p.setProperty(kv[i], kv[i + 1]);
		try (FileOutputStream out = new FileOutputStream(f)) {
			p.store(out, null);
		}
	}

	private static File internal(String name) {
		return new File(Host.app().getFilesDir(), name);
	}

	private static String ini(String key) throws Exception {
		return load(internal("properties.dat")).getProperty(key);
	}

	/** A file of the user's folder, as the reader writes it. */
	private static File user(String dir, String name) {
		// Builds the path from the same starter fields the reader uses, so seeded files land where
		// the app looks.
		return new File(starter._rp.GetSafeDirDefaultExternal(""), starter._folderdir + starter._userdir + dir + name);
	}

	/**
	 * Valid only while the reader is the top activity; elsewhere the cast fails.
	 */
	private static bible reader() {
		return (bible) Host.top();
	}

	private static String title() {
		return String.valueOf(reader()._toolbar.getObject().getTitle());
	}

	private static TextView shown(String s) {
		return (TextView) Host.find(Host.top().getWindow().getDecorView(), s);
	}

	/**
	 * Performs every item whose title matches, and does nothing when none does.
	 */
	static void menu(String title) throws Exception {
		Menu m = reader()._toolbar.getObject().getMenu();
		for (int i = 0; i < m.size(); i++)
			if (m.getItem(i).getTitle().toString().equals(title))
				((MenuBuilder) m).performItemAction(m.getItem(i), 0);
	}

	/** Opens the Read tab and taps verse 3 of Genesis 1. */
	private static void readAndTapVerse3() throws Exception {
		Host.launch();
		Host.click("Read");
		Host.click(VERSE3);
	}

	@Test
	public void opensAtTheVerseOfHomesRowInTheReadingFormat() throws Exception {
		// BRMessage starts as a placeholder so the test can see the reader overwrite it with the
		// verse it opens at.
		store(internal("properties.dat"), "BibleFormat", "0", "BRBook", "Genesis", "BRChapter", "1", "BRVerse", "3", "BRMessage", "x",
				"BRIDBook", ":0::0:::2::::");
		Host.launch();
		Host.click("You last read");
		assertEquals("Genesis 1", title());
		TextView v = shown("ויאמר אלהים יהי אור");
		// Format 0 is Hebrew, laid out from the right.
		assertEquals(Gravity.RIGHT, v.getGravity() & Gravity.RIGHT);
		assertEquals("ויאמר אלהים יהי אור ויהי אור", ini("BRMessage"));
		assertEquals(":0::0:::2::::", ini("BRIDBook"));
		assertEquals("3", starter._brverse);
	}

	@Test
	public void aTestamentTheFormatLacksGetsHomesMessage() throws Exception {
		store(internal("properties.dat"), "BibleFormat", "0");
		Host.launch();
		// The highlight is stored after launch, with format 0 set, so the list offers John 3:16,
		// which that format cannot show.
		store(user(starter._highlightdir, "Highlight.dat"), "042:002:015", "true");
		Host.click("My Highlights");
		Host.click("John");
		Host.click("John 3:16");
		assertEquals(bible.class, Host.top().getClass());
		assertEquals("New testament is not available in Hebrew", ShadowToast.getTextOfLatestToast());
		assertEquals("Genesis 1", title());
		// The fallback to Genesis 1 records no last-read reference.
		assertNull(ini("BRIDBook"));
	}

	@Test
	public void readTabOpensTheLastReadVerseElseGenesis1() throws Exception {
		Host.launch();
		Host.click("Read");
		assertEquals("Genesis 1", title());
		// Moving to Genesis 2 and going back makes Read reopen there instead of at Genesis 1.
		Host.click(">");
		Host.back();
		assertTrue(Host.texts().contains("You last read"));
		Host.click("Read");
		assertEquals("Genesis 2", title());
	}

	@Test
	public void bottomPanelTurnsChaptersAcrossBooksAndSpeaksTheChapter() throws Exception {
		Host.launch();
		Host.click("Read");
		Host.click(">");
		assertEquals("Genesis 2", title());
		// The sample has two chapters of Genesis, so the next chapter is Exodus 1.
		Host.click(">");
		assertEquals("Exodus 1", title());
		Host.click("<");
		assertEquals("Genesis 2", title());
		Host.click("Speak");
		String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
		// Speak reads the whole chapter shown, from its first verse to its last.
		assertTrue(spoken, spoken.startsWith("Thus the heavens") && spoken.contains("to till the ground"));
	}

	@Test
	public void highlightOnAndOffAndLeavingSyncsForASignedInUser() throws Exception {
		// A stored sign-in makes leaving the reader copy the highlight file into the local bucket
		// under that user's id.
		store(internal("local-signin.properties"), "uid", "u1", "name", "Ann Lee");
		readAndTapVerse3();
		assertTrue(Host.texts().contains("Genesis 1:3"));
		Host.click("Highlight");
		assertEquals("true", load(user(starter._highlightdir, "Highlight.dat")).getProperty("000:000:002"));
		assertTrue(bible._blnhighlightchanged);
		Host.click("Unhighlight");
		// Unhighlighting removes the key rather than storing false.
		assertFalse(load(user(starter._highlightdir, "Highlight.dat")).containsKey("000:000:002"));
		Host.back();
		Host.back();
		assertTrue(Host.texts().containsAll(java.util.List.of("You last highlighted", "You last removed a highlight")));
		assertTrue(internal("bucket/user/u1/Highlight.dat").exists());
	}

	@Test
	public void bookmarksAreListedOpenedAndRemoved() throws Exception {
		readAndTapVerse3();
		Host.click("Bookmark");
		// A bookmark's value starts with the verse text.
		assertTrue(load(user(starter._bookmarkdir, "bookmark.dat")).getProperty("000:000:002").startsWith(VERSE3));
		Host.back();
		Host.back();
		assertTrue(Host.texts().contains("You last bookmarked"));
		Host.click("My Bookmarks");
		assertEquals("My Bookmarks", title());
		Host.click("Genesis 1:3");
		assertEquals("Genesis 1", title());
		Host.back();
		Host.click("My Bookmarks");
		Host.overflow("Genesis 1:3", "DELETE");
		assertTrue(Host.texts().contains("There are no Bookmarks"));
		// Deleting a bookmark records the removed reference for Home's row.
		assertEquals(":0::0:::2::::", ini("BMR_IDBook"));
		Host.back();
		Host.back();
		assertTrue(Host.texts().contains("You last removed a bookmark"));
	}

	@Test
	public void aNoteTypedInTheDialogIsSaved() throws Exception {
		readAndTapVerse3();
		Host.click("Note");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText("Light first");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle(0);
		// The note is saved with a TimeStamp element of digits appended.
		assertTrue(load(user(starter._notedir, "Notes.dat")).getProperty("000:000:002").matches("Light first<TimeStamp>\\d+</TimeStamp>"));
		assertTrue(bible._blnnoteschanged);
		Host.back();
		Host.back();
		assertTrue(Host.texts().contains("You last noted"));
	}

	@Test
	public void shareSendsTheVerse() throws Exception {
		readAndTapVerse3();
		Host.click("Share");
		Intent send = Host.others.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		// The text is the reference, a blank line, the verse text and a trailing newline.
		assertEquals("Genesis 1:3\n\nAnd God said, Let there be light: and there was light.\n", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsSetFontFormatRedLettersAndAllVerses() throws Exception {
		Host.launch();
		Host.click("Read");
		menu("Settings");
		Host.settle(0);
		// The settings panel is sized to end at the bottom of the All Verses box.
		assertEquals(reader()._chkallverse.getTop() + reader()._chkallverse.getHeight(), reader()._pnlsettings.getHeight());
		Host.click("Large");
		// Large means 24 scaled pixels; dividing by scaledDensity undoes the scaling.
		assertEquals(24f, shown(VERSE3).getTextSize() / Host.app().getResources().getDisplayMetrics().scaledDensity, 0.01);
		Host.click("Red Letters");
		assertEquals(Color.RED, shown(VERSE3).getCurrentTextColor());
		reader()._spnsettingsformat.getObject().setSelection(0);
		Host.settle(0);
		// Choosing slot 0 switches the shown text to Hebrew at once.
		assertEquals(0, starter._bibleformat);
		assertNotNull(shown("ויאמר אלהים"));
		// This click turns All Verses off, as the stored false below shows, and one of the two
		// checked texts leaves the screen.
		Host.click("All Verses");
		assertNull(shown("והארץ היתה"));
		assertNotNull(shown("בראשית ברא"));
		Properties p = load(internal("properties.dat"));
		// Stored settings: format 0, font 24, red letters on, all verses off.
		assertEquals("0 24 true false", p.getProperty("BibleFormat") + " " + p.getProperty("BibleFontSize") + " "
				+ p.getProperty("blnRedLetters") + " " + p.getProperty("blnAllVerse"));
	}

	@Test
	public void theChosenDictionarySourceOpensTheVerseInTheBrowser() throws Exception {
		Host.launch();
		Host.click("Read");
		menu("Dictionary Source");
		Host.settle(0);
		// Index 1 of the source list is stored by its name in Source.dat.
		reader()._spnsourcelist.getObject().setSelection(1);
		Host.settle(0);
		Host.click("OK");
		assertEquals("Bible Hub Lexicon", load(user(starter._sourcedir, "Source.dat")).getProperty("Source"));
		Host.click(VERSE3);
		Host.click("Dictionary");
		// The browser address carries the book in lower case plus the chapter and verse of the
		// tapped verse.
		assertEquals("https://biblehub.com/lexicon/genesis/1-3.htm", Host.others.get(0).getDataString());
	}

	@Test
	public void toolbarHandsTheVerseToCompareAndItsWordsToBibleSays() throws Exception {
		// This class starts no server of its own, so the page server is started here and stopped
		// in finally.
		HttpServer pages = Host.topicPages();
		try {
			readAndTapVerse3();
			menu("Compare");
			Host.settle(0);
			assertEquals("Genesis 1:3", String.valueOf(comparison.mostCurrent._toolbar.getObject().getSubtitle()));
			assertTrue(Host.texts().toString().contains(VERSE3));
			Host.back();
			menu("Bible Says");
			Host.settle(0);
			assertEquals(biblesays.class, Host.top().getClass());
			// Bible Says gets the verse without its comma, colon or closing full stop.
			assertEquals("And God said Let there be light and there was light", biblesays._strwhatsays);
		} finally {
			pages.stop(0);
		}
	}

	@Test
	public void filesASyncBroughtAreReloadedWhileTheReaderIsOpen() throws Exception {
		Host.launch();
		Host.click("Read");
		store(user(starter._highlightdir, "Highlight.dat"), "000:000:001", "true");
		// Simulates a sync writing the file while the reader is open. The reload lets verse 2,
		// highlighted only on disk, be unhighlighted.
		starter._refreshmapsinformsopened();
		Host.settle(0);
		Host.click("And the earth was without form");
		Host.click("Unhighlight");
		// Unhighlighting records the verse, 2, for Home.
		assertEquals("2", ini("BHR_Verse"));
	}
}
