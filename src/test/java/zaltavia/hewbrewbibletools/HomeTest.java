/*
 * Checks Home against the app's settings file. The helpers merge key-value pairs into
 * properties.dat, usually before Host.launch, and each test then checks what Home shows, where a
 * tap leads, which toast appears or what the app wrote back. Home's rows come from key groups that
 * share a prefix (BR, BN, BM, BH and the removed forms BNR_, BMR_, BHR_). Each group has a book,
 * chapter, verse, optional message and an IDBook of zero-based ids. The Verse of the Day tests
 * store Genesis 1:3 stamped with today's date.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;

import android.content.Intent;

import anywheresoftware.b4a.keywords.DateTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private static File props() {
		return new File(Host.app().getFilesDir(), "properties.dat");
	}

	/** Writes key, value, ... into properties.dat, as the app's settings file. */
	static void write(String... kv) throws Exception {
		// Merges into what the file already holds, so successive calls add keys. kv is read as
		// key, value pairs and must have even length.
		Properties p = read();
		for (int i = 0; i < kv.length; i += 2)
			p.setProperty(kv[i], kv[i + 1]);
		try (FileOutputStream out = new FileOutputStream(props())) {
			// store escapes the colons in the id strings, and load in read restores them.
			p.store(out, null);
		}
	}

	static Properties read() throws Exception {
		Properties p = new Properties();
		// A missing file gives an empty set, so the first write creates the file.
		if (props().exists())
			try (FileInputStream in = new FileInputStream(props())) {
				p.load(in);
			}
		return p;
	}

	/** Today's verse of the day stored as Genesis 1:3 (zero-based id 0, 0, 2). */
	private static void storeTodaysVerse() throws Exception {
		long now = DateTime.getNow();
		// The date keys come from the same DateTime clock the app uses, stamping the stored verse
		// with today's date.
		write("MessageIDBook", ":0::0:::2::::", "MessageBook", "Genesis", "MessageChapter", "1", "MessageVerse", "3",
				"MessageOfDay", "And God said, Let there be light: and there was light.",
				"VerseYear", "" + DateTime.GetYear(now), "VerseMonth", "" + DateTime.GetMonth(now), "VerseDay", "" + DateTime.GetDayOfMonth(now));
	}

	private static void assertReaderAt(int book, int chapter, int verse) {
		assertEquals(bible.class, Host.top().getClass());
		// The reader's fields are zero-based, so Genesis 1:3 is 0, 0, 2.
		assertEquals(List.of(book, chapter, verse), List.of(bible._intbook, bible._intchapter, bible._intverse));
	}

	@Test
	public void startShowsHome() throws Exception {
		Host.launch();
		assertTrue(Host.texts().containsAll(List.of("Home", "Read", "Says", "Notes", "Find", "About", "Hi, Guest", "Login with Google", "Quick Access", "Verse of the Day")));
		// Starting the app also fills starter's verse-count table, checked here at two entries.
		assertEquals(5, starter._bibleversesindex[1][1]);
		assertEquals(16, starter._bibleversesindex[43][3]);
	}

	@Test
	public void tabsOpenTheirScreens() throws Exception {
		Host.launch();
		Host.click("About");
		assertEquals(about.class, Host.top().getClass());
		Host.back();
		assertEquals(main.class, Host.top().getClass());
		Host.click("Read");
		assertEquals(bible.class, Host.top().getClass());
	}

	@Test
	public void returnToHomeRebuildsTheList() throws Exception {
		storeTodaysVerse();
		Host.launch();
		// A new settings file has no last-read row; one appears only after the reader has opened a
		// verse.
		assertFalse(Host.texts().contains("You last read"));
		Host.click("Verse of the Day"); // the reader records Genesis 1:3 as last read
		Host.back();
		assertEquals(main.class, Host.top().getClass());
		List<String> t = Host.texts();
		// Back rebuilds Home's list, and the text after the label starts with the verse read.
		assertTrue(t.get(t.indexOf("You last read") + 1).startsWith("Genesis 1:3"));
	}

	@Test
	public void rowsComeFromProperties() throws Exception {
		// Every row group is set, but BM has no BMMessage, so only "You last bookmarked" must stay
		// hidden. BH also has no message and still shows.
		write("BRBook", "Genesis", "BRChapter", "1", "BRVerse", "2", "BRMessage", "And the earth was without form", "BRIDBook", ":0::0:::1::::",
				"BNBook", "John", "BNChapter", "3", "BNVerse", "16", "BNMessage", "my note", "BNIDBook", ":42::2:::15::::",
				"BMBook", "Matthew", "BMChapter", "1", "BMVerse", "1", "BMIDBook", ":39::0:::0::::", // no BMMessage: hidden
				"BHBook", "Genesis", "BHChapter", "2", "BHVerse", "1", "BHIDBook", ":0::1:::0::::",
				"BNR_Book", "John", "BNR_Chapter", "1", "BNR_Verse", "1", "BNR_IDBook", ":42::0:::0::::",
				"BMR_Book", "John", "BMR_Chapter", "1", "BMR_Verse", "2", "BMR_IDBook", ":42::0:::1::::",
				"BHR_Book", "John", "BHR_Chapter", "1", "BHR_Verse", "3", "BHR_IDBook", ":42::0:::2::::");
		Host.launch();
		List<String> t = Host.texts();
		assertTrue(t.containsAll(List.of("You last read", "You last noted", "You last highlighted", "You last removed a note",
				"You last removed a bookmark", "You last removed a highlight")));
		assertFalse(t.contains("You last bookmarked"));
		// The note row shows the reference and the note text together.
		assertTrue(t.stream().anyMatch(s -> s.startsWith("John 3:16") && s.contains("my note")));
	}

	@Test
	public void verseOfDayOpensTheReaderAtItsVerse() throws Exception {
		storeTodaysVerse();
		Host.launch();
		Host.click("Verse of the Day");
		assertReaderAt(0, 0, 2);
	}

	@Test
	public void verseOfDayInATestamentTheFormatLacksShowsAToast() throws Exception {
		storeTodaysVerse();
		// With format 6, a Genesis verse of the day is refused with a toast and Home stays on top.
		write("BibleFormat", "6");
		Host.launch();
		Host.click("Verse of the Day");
		assertEquals(main.class, Host.top().getClass());
		assertEquals("Old testament is not available in Greek", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lastRowOpensTheReaderAtItsVerse() throws Exception {
		write("BMBook", "John", "BMChapter", "3", "BMVerse", "16", "BMMessage", "a bookmark", "BMIDBook", ":42::2:::15::::");
		Host.launch();
		Host.click("You last bookmarked");
		// The tap passes the ids through starter as strings. The reader then opens at them with
		// that verse's text as its message.
		assertEquals(List.of("42", "2", "15"), List.of(starter._setbibleformvalues.BibleBook3,
				starter._setbibleformvalues.BibleChapter3, starter._setbibleformvalues.BibleVerse3));
		assertReaderAt(42, 2, 15);
		assertTrue(starter._brmessage.startsWith("For God so loved the world"));
	}

	@Test
	public void hebrewFormatRefusesANewTestamentRow() throws Exception {
		write("BibleFormat", "0", "BRBook", "John", "BRChapter", "1", "BRVerse", "1", "BRMessage", "In the beginning was the Word", "BRIDBook", ":42::0:::0::::");
		Host.launch();
		Host.click("You last read");
		assertEquals(main.class, Host.top().getClass());
		assertEquals("New testament is not available in Hebrew", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheVerseOfDay() throws Exception {
		storeTodaysVerse();
		Host.launch();
		// SHARE_VARIANT is the content description of the row's share icon. The chooser has no
		// component, so Host records it in Host.others.
		Host.overflow("Verse of the Day", "SHARE_VARIANT");
		Intent chooser = Host.others.get(Host.others.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the reference, a blank line, then the verse text and a newline.
		assertEquals("Genesis 1:3\n\nAnd God said, Let there be light: and there was light.\n", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void closeRemovesARowForGood() throws Exception {
		write("BNBook", "John", "BNChapter", "3", "BNVerse", "16", "BNMessage", "my note", "BNIDBook", ":42::2:::15::::");
		Host.launch();
		Host.overflow("You last noted", "CLOSE");
		assertFalse(Host.texts().contains("You last noted"));
		// Closing writes N/A into the row's keys instead of removing them, so a new launch keeps
		// the row hidden.
		assertEquals("N/A", read().getProperty("BNBook"));
		assertEquals("N/A", read().getProperty("BNIDBook"));
		Host.launch();
		assertFalse(Host.texts().contains("You last noted"));
	}

	@Test
	public void quickAccessOpensMyHighlightsAndMyBookmarks() throws Exception {
		Host.launch();
		Host.click("My Highlights");
		assertEquals(highlight.class, Host.top().getClass());
		Host.back();
		Host.click("My Bookmarks");
		assertEquals(bible.class, Host.top().getClass());
		// My Bookmarks opens in the reader activity, which shows its empty message here.
		assertTrue(Host.texts().contains("There are no Bookmarks"));
	}

	@Test
	public void quickAccessOpensMyNotesAndComparison() throws Exception {
		Host.launch();
		// Notes.dat is written after launch but before My Notes is tapped. NotesTest.MY yields one
		// Genesis note and two John notes.
		NotesTest.write("Notes/Notes.dat", NotesTest.MY);
		Host.click("Comparison");
		assertEquals("Genesis 1:1", String.valueOf(comparison.mostCurrent._toolbar.getObject().getSubtitle()));
		Host.back();
		Host.click("My Notes");
		assertEquals(List.of("My Notes", " ", "Genesis", "1 found", "John", "2 found"), Host.texts());
	}

	@Test
	public void verseOfDayIsSavedOnPause() throws Exception {
		Host.launch();
		// The verse of the day is not saved while Home is on top. Opening About pauses Home, and
		// the file then holds starter's values.
		assertNull(read().getProperty("MessageBook"));
		Host.click("About");
		Properties p = read();
		assertEquals(starter._vodbook, p.getProperty("MessageBook"));
		assertEquals(starter._vodchapter + ":" + starter._vodverse, p.getProperty("MessageChapter") + ":" + p.getProperty("MessageVerse"));
		assertEquals(starter._vodmessageunparsed, p.getProperty("MessageOfDay"));
		assertEquals(starter._vodday, p.getProperty("VerseDay"));
	}
}
