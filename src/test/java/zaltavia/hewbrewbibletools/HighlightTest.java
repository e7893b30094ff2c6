/*
 * Exercises My Highlights against a Highlight.dat kept in Properties form. It covers the book list
 * with counts, each book's highlighted verses, opening a verse in the reader, deleting with a long
 * click, going back up, and reloading after the reader changes highlights. open launches Home and
 * writes the file before tapping My Highlights, so the screen sees what the test wrote.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;
import static zaltavia.hewbrewbibletools.NotesTest.*;

import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Highlights (highlight), reached from Home's Quick Access; Highlight.dat as the app keeps it. */
@RunWith(RobolectricTestRunner.class)
public class HighlightTest {
	/**
	 * Keys are zero-padded, zero-based book, chapter and verse, with the colons escaped for
	 * Properties. Because 000:001:003 is false, Genesis counts two and John (042) one.
	 */
	static final String HL = "000\\:000\\:000=true\n000\\:001\\:002=true\n000\\:001\\:003=false\n042\\:002\\:015=true\n";

	/** Home with Highlight.dat written (or none), then My Highlights. */
	static void open(String highlights) throws Exception {
		Host.launch();
		if (highlights != null)
			write("Highlight/Highlight.dat", highlights);
		Host.click("My Highlights");
		assertEquals(highlight.class, Host.top().getClass());
	}

	@Test
	public void myHighlightsListsBooksWithCounts() throws Exception {
		open(HL);
		assertEquals(List.of("My Highlights", " ", "Genesis", "2 found", "John", "1 found"), Host.texts());
	}

	@Test
	public void withoutHighlightsSaysSo() throws Exception {
		open(null);
		assertEquals(List.of("My Highlights", " ", "There are no Highlights"), Host.texts());
	}

	@Test
	public void bookShowsHighlightedVersesWithText() throws Exception {
		open(HL);
		Host.click("Genesis");
		assertEquals(List.of("My Highlights", "Click/Long Click for options",
				"Genesis 1:1\n   In the beginning God created the heaven and the earth.\n",
				"Genesis 2:3\n   And God blessed the seventh day, and sanctified it: because that in it he had rested from all his work which God created and made.\n"),
				Host.texts()); // Genesis 2:4 is false: not listed
	}

	@Test
	public void tapOpensTheVerseInTheReader() throws Exception {
		open(HL);
		Host.click("John");
		Host.click("John 3:16");
		assertEquals(bible.class, Host.top().getClass());
		assertEquals("42", starter._setbibleformvalues.BibleBook3);
		assertEquals("2", starter._setbibleformvalues.BibleChapter3);
		assertEquals("15", starter._setbibleformvalues.BibleVerse3);
	}

	@Test
	public void longClickDeletesAndHomeShowsIt() throws Exception {
		open(HL);
		Host.click("Genesis");
		Host.longClick("Genesis 2:3");
		choose(0); // Delete
		assertNull(Host.find(Host.top().getWindow().getDecorView(), "Genesis 2:3"));
		Properties p = read(file("Highlight/Highlight.dat"));
		assertNull(p.getProperty("000:001:002"));
		assertEquals("true", p.getProperty("000:000:000"));
		// Deleting Genesis 2:3 also fills Home's removed-highlight row, where BHR_IDBook holds the
		// zero-based ids 0, 1, 2.
		assertEquals("Genesis", prop("BHR_Book"));
		assertEquals("2", prop("BHR_Chapter"));
		assertEquals("3", prop("BHR_Verse"));
		assertEquals(":0::1:::2::::", prop("BHR_IDBook"));
		// The first Back returns to the book list with Genesis down to one highlight; the second
		// returns to Home, which now shows the removal.
		Host.back();
		assertTrue(Host.texts().containsAll(List.of("Genesis", "1 found")));
		Host.back();
		assertEquals(main.class, Host.top().getClass());
		assertTrue(Host.texts().containsAll(List.of("You last removed a highlight", "Genesis 2:3\n")));
	}

	@Test
	public void backAndToolbarGoUpThenClose() throws Exception {
		open(HL);
		Host.click("John");
		Host.back();
		assertEquals(List.of("My Highlights", " ", "Genesis", "2 found", "John", "1 found"), Host.texts());
		Host.click("Genesis");
		// up goes from a book's verses to the book list, and from the book list it closes the
		// screen.
		up();
		assertEquals("Genesis", Host.texts().get(2));
		up();
		assertEquals(main.class, Host.top().getClass());
	}

	@Test
	public void reloadsWhenTheReaderChangedHighlights() throws Exception {
		open(HL);
		Host.click("John");
		Host.click("John 3:16");
		// 042:000:000 is John 1:1. With the reader's flag set, going back must reload the list,
		// show the new verse first and clear the flag.
		write("Highlight/Highlight.dat", HL + "042\\:000\\:000=true\n"); // as the reader saves a new highlight
		bible._blnhighlightchanged = true;
		Host.back();
		assertEquals(highlight.class, Host.top().getClass());
		assertEquals("John 1:1\n   In the beginning was the Word, and the Word was with God, and the Word was God.\n", Host.texts().get(2));
		assertFalse(bible._blnhighlightchanged);
	}
}
