/*
 * Checks the static helpers the screens rely on, each called with the process BA taken after a
 * launch. They cover keyed settings, the book name and index tables, and the chapter offsets that
 * turn a running verse number within a book into chapter and verse. They also cover text look-up
 * by format slot. The last test relaunches over stored settings to check how the verse of the day
 * is refreshed.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules Home rests on: settings in properties.dat, the Bible tables the loaders fill, the look-ups over them. */
@RunWith(RobolectricTestRunner.class)
public class BibleTablesTest {
	private BA ba;

	@Before
	public void start() throws Exception {
		Host.launch();
		// Taken after launch, since the helpers run against the process BA that launching sets up.
		ba = main.processBA;
	}

	@Test
	public void settingsGiveTheDefaultAndAWriteKeepsTheOtherKeys() throws Exception {
		String dir = Host.app().getFilesDir().getPath();
		// A missing file yields the default rather than an error.
		assertEquals("def", statemanager._readini(ba, "A", dir, "none.dat", "def"));
		statemanager._writeini(ba, "A", "1", dir, "s.dat");
		statemanager._writeini(ba, "B", "2", dir, "s.dat");
		assertEquals("1", statemanager._readini(ba, "A", dir, "s.dat", "def"));
		assertEquals("2", statemanager._readini(ba, "B", dir, "s.dat", "def"));
		assertEquals("def", statemanager._readini(ba, "C", dir, "s.dat", "def"));
	}

	@Test
	public void bookIndexAndNameRoundTrip() throws Exception {
		for (int b = 1; b <= 66; b++)
			assertEquals("" + b, deciphering._getbookindexbyname(ba, deciphering._getbooknamebyindex(ba, b, 4), 4));
		assertEquals("John", deciphering._getbooknamebyindex(ba, 43, 4));
		// Slot 0 lists only the 39 Old Testament books; slot 4 lists all 66.
		assertEquals(39, deciphering._getbooks(ba, 0).getSize());
		assertEquals(66, deciphering._getbooks(ba, 4).getSize());
	}

	@Test
	public void chapterOffsetsMapBookVersesToChapterAndVerse() throws Exception {
		// Genesis 1 holds 5 verses, so running verse 6 is chapter 2 verse 1. In John, 5 verses
		// come before chapter 3 and 21 close it, so running verse 21 is verse 21 - 5 = 16 of
		// chapter 3.
		assertEquals(5, deciphering._getversestotalendforchapters(ba, "2", "1"));
		assertEquals(5, deciphering._getversestotalendforchapters(ba, "3", "43")); // John 2 is not in the sample
		assertEquals(21, deciphering._getversestotalforchapters(ba, "3", "43"));
		assertEquals(2, deciphering._getactualchapter(ba, 6, 1));
		assertEquals(1, deciphering._getactualverse(ba, 6, 1));
		assertEquals(3, deciphering._getactualchapter(ba, 21, 43));
		assertEquals(16, deciphering._getactualverse(ba, 21, 43));
	}

	@Test
	public void textComesByFormatSlotAndNotFromATestamentTheFormatLacks() throws Exception {
		// The arguments are running verse, book and slot. Slot 6 holds Matthew but returns an
		// empty string for Genesis, and getparseline answers "-1" where a slot lacks the
		// testament.
		assertTrue(deciphering._getverses2(ba, 1, 1, 0).startsWith("\u05D1\u05E8\u05D0\u05E9\u05D9\u05EA"));
		assertEquals("In the beginning God created the heaven and the earth.", deciphering._getverses2(ba, 1, 1, 4));
		assertTrue(deciphering._getverses2(ba, 1, 1, 5).startsWith("In the beginning, God created"));
		assertTrue(deciphering._getverses2(ba, 1, 40, 6).startsWith("\u0392\u03AF\u03B2\u03BB\u03BF\u03C2"));
		assertEquals("", deciphering._getverses2(ba, 1, 1, 6));
		assertEquals("-1", deciphering._getparseline(ba, 40, 1, 0));
		assertEquals("-1", deciphering._getparseline(ba, 1, 1, 6));
		assertEquals(deciphering._getverses2(ba, 1, 1, 0), deciphering._getparseline(ba, 1, 1, 0));
	}

	@Test
	public void loadersCountChaptersAndStoreTheLastChapterOfTheNewTestament() throws Exception {
		// The sample has two chapters in Genesis and in Matthew and three in John, whose chapter 3
		// ends at verse 16.
		assertEquals(2, deciphering._getchapters(ba, "1", 4));
		assertEquals(5, deciphering._getverses(ba, "2", "1"));
		assertEquals(2, deciphering._getchapters(ba, "40", 4));
		assertEquals(3, deciphering._getchapters(ba, "43", 4));
		assertEquals(16, deciphering._getverses(ba, "3", "43"));
		assertTrue(deciphering._getverses2(ba, 21, 43, 4).startsWith("For God so loved the world"));
	}

	@Test
	public void verseOfDayFromAnotherDayIsReplacedByTodaysAndStored() throws Exception {
		// Seeds a verse of the day dated to another year, then relaunches so that startup must
		// replace it.
		HomeTest.write("MessageIDBook", ":0::0:::0::::", "VerseYear", "2000", "VerseMonth", "1", "VerseDay", "1");
		Host.launch();
		ba = main.processBA;
		assertEquals("" + DateTime.GetYear(DateTime.getNow()), starter._vodyear);
		assertEquals(starter._vodidbook, HomeTest.read().getProperty("MessageIDBook"));
		int b = Integer.parseInt(deciphering._getbookindexbyname(ba, starter._vodbook, 4));
		// Rebuilds today's verse the way the helpers address it: the book index, the offset of its
		// chapter plus its verse as the running number, then the KJV slot.
		int t = deciphering._getversestotalendforchapters(ba, starter._vodchapter, "" + b) + Integer.parseInt(starter._vodverse);
		assertEquals(deciphering._getverses2(ba, t, b, 4), starter._vodmessage);
	}
}
