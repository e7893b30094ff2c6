/*
 * Drives the Comparison screen through Host and checks what it shows. Each test sets the reading
 * format or the reader's last-read row in properties.dat, launches the app and opens Comparison,
 * then checks the toolbar subtitle, the order of the version rows and the texts on screen. Tapping
 * a version row opens the translate panel: word check boxes with Select All, Translate, Bible Says
 * and Cancel. The helpers rely on Host's shared state: Host.others collects every intent that has
 * no component, and comparison.mostCurrent gives the screen's spinners and panels.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;

import java.io.FileWriter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ComparisonTest {
	/**
	 * Every expected translate URL starts with this prefix. The target language follows tl= and
	 * the words follow &text=.
	 */
	private static final String URL = "https://translate.google.com/#view=home&op=translate&sl=auto&tl=";

	/** Starts the app with the reading format the reader's settings saved, and opens the screen from Quick Access. */
	private static comparison open(int format) throws Exception {
		// Overwrites properties.dat with just this line, which drops any earlier settings. It is
		// written before Host.launch so the new process starts with this format.
		try (FileWriter w = new FileWriter(new java.io.File(Host.app().getFilesDir(), "properties.dat"))) {
			w.write("BibleFormat=" + format + "\n");
		}
		Host.launch();
		Host.click("Comparison");
		return comparison.mostCurrent;
	}

	private static Toolbar toolbar() {
		return comparison.mostCurrent._toolbar.getObject();
	}

	/** The version titles in list order. */
	private static String rows() {
		StringBuilder sb = new StringBuilder();
		// Only texts beginning with "(" count, cut after the first ')'. A text such as "(KJV) In
		// the beginning" adds just "(KJV)".
		for (String t : Host.texts())
			if (t.startsWith("("))
				sb.append(t, 0, t.indexOf(')') + 1);
		return sb.toString();
	}

	private static void pick(View spinner, int index) throws Exception {
		((android.widget.Spinner) spinner).setSelection(index);
		// Runs the main looper so the app handles the new selection before the caller checks the
		// subtitle.
		Host.settle(0);
	}

	/** The check box of word w in the translate panel. */
	private static CheckBox word(String w) {
		// The search stays inside the translate panel, so a word such as "God" matches its check
		// box and not the verse text elsewhere on screen.
		View v = Host.find((View) comparison.mostCurrent._pnltranslate.getObject(), w);
		assertNotNull("no word " + w, v);
		return (CheckBox) v;
	}

	/** Taps the version row, checks the word, taps Translate and returns the tl= language of the URL opened. */
	private static String translate(String row, String w) throws Exception {
		Host.click(row);
		word(w).performClick();
		Host.click("Translate");
		// Host.settle files each component-less intent in Host.others, so the newest one is the
		// browser intent from this tap.
		String url = Host.others.get(Host.others.size() - 1).getDataString();
		assertTrue(url, url.startsWith(URL) && url.endsWith("&text=" + w));
		Host.click("Cancel");
		// Returns the text between tl= and &text=; for "…tl=en&text=ἀρχῇ" that is "en". Cancel
		// closes the panel first, so a later call can tap another row.
		return url.substring(URL.length(), url.indexOf("&text="));
	}

	@Test
	public void opensAtGenesisFromQuickAccess() throws Exception {
		open(4);
		assertEquals(comparison.class, Host.top().getClass());
		assertEquals("Comparison Mode", toolbar().getTitle().toString());
		assertEquals("Genesis 1:1", toolbar().getSubtitle().toString());
		assertEquals("(KJV)(NASB)(Hebrew)", rows());
		assertTrue(Host.texts().toString().contains("In the beginning God created the heaven and the earth."));
	}

	@Test
	public void opensAtTheVerseTheReaderGives() throws Exception {
		// These keys make the last-read row John 3:16, with BRIDBook holding the zero-based ids
		// 42, 2, 15.
		HomeTest.write("BRBook", "John", "BRChapter", "3", "BRVerse", "16", "BRMessage", "x", "BRIDBook", ":42::2:::15::::");
		Host.launch();
		Host.click("You last read");
		BibleTest.menu("Compare");
		Host.settle(0);
		assertEquals(comparison.class, Host.top().getClass());
		assertEquals("John 3:16", toolbar().getSubtitle().toString());
		assertEquals("(KJV)(NASB)(Greek)", rows());
		assertTrue(Host.texts().toString().contains("For God so loved the world"));
	}

	@Test
	public void picksBookChapterAndVerse() throws Exception {
		comparison c = open(4);
		// Spinner index 39 is Matthew, and picking a book resets the subtitle to chapter 1, verse
		// 1.
		pick(c._spnbook.getObject(), 39);
		assertEquals("Matthew 1:1", toolbar().getSubtitle().toString());
		// Chapter and verse indexes are zero-based: index 1 gives chapter 2, and index 2 gives
		// verse 3.
		pick(c._spnchapter.getObject(), 1);
		assertEquals("Matthew 2:1", toolbar().getSubtitle().toString());
		pick(c._spnverse.getObject(), 2);
		assertEquals("Matthew 2:3", toolbar().getSubtitle().toString());
		assertEquals("(KJV)(NASB)(Greek)", rows());
		assertTrue(Host.texts().toString().contains("Herod the king had heard"));
	}

	@Test
	public void stepsAcrossChapters() throws Exception {
		comparison c = open(4);
		// Index 4 is Genesis 1:5, and Next goes from there to 2:1. So in the data these tests run
		// on, Genesis 1 ends at verse 5.
		pick(c._spnverse.getObject(), 4);
		Host.click("Next");
		assertEquals("Genesis 2:1", toolbar().getSubtitle().toString());
		assertTrue(Host.texts().toString().contains("Thus the heavens and the earth were finished"));
		Host.click("Previous");
		assertEquals("Genesis 1:5", toolbar().getSubtitle().toString());
		assertEquals(4, c._spnverse.getSelectedIndex());
	}

	@Test
	public void splitsAVersionIntoWords() throws Exception {
		open(4);
		// Host.texts skips views that are not shown, so Select All is absent until a row opens the
		// panel.
		assertFalse(Host.texts().contains("Select All"));
		Host.click("(KJV)");
		List<String> t = Host.texts();
		assertTrue(t.containsAll(List.of("Select All", "In", "the", "beginning", "God", "created", "heaven", "and", "earth", "Translate", "Bible Says", "Cancel")));
		assertFalse(t.contains("earth.")); // punctuation is dropped
		assertFalse(t.contains("Next"));
	}

	@Test
	public void selectsAllWords() throws Exception {
		open(4);
		Host.click("(KJV)");
		// Select All toggles: the first tap checks every word and the second clears them all.
		Host.click("Select All");
		assertTrue(word("beginning").isChecked() && word("earth").isChecked());
		Host.click("Select All");
		assertFalse(word("beginning").isChecked() || word("earth").isChecked());
	}

	@Test
	public void translatesTheCheckedWords() throws Exception {
		open(4);
		Host.click("(KJV)");
		word("God").performClick();
		word("created").performClick();
		Host.click("Translate");
		Intent i = Host.others.get(0);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// Checked words are joined with an encoded space, in verse order. Under format 4 the KJV
		// row translates to iw.
		assertEquals(URL + "iw&text=God%20created", i.getDataString());
	}

	@Test
	public void handsTheCheckedWordsToBibleSays() throws Exception {
		// Bible Says fetches topic pages over HTTP, so a local server stands in and is stopped in
		// finally even when an assertion fails.
		HttpServer pages = Host.topicPages();
		try {
			open(4);
			Host.click("(KJV)");
			word("God").performClick();
			word("heaven").performClick();
			Host.click("Bible Says");
			assertEquals(biblesays.class, Host.top().getClass());
			// The checked words reach Bible Says as one space-separated string in its static
			// field.
			assertEquals("God heaven", biblesays._strwhatsays);
		} finally {
			pages.stop(0);
		}
	}

	@Test
	public void cancelAndBackLeaveThePanelThenTheScreen() throws Exception {
		comparison c = open(4);
		// Cancel closes the panel and brings back the verse list. Back on a second row does the
		// same, and only a further Back leaves for Home.
		Host.click("(KJV)");
		Host.click("Cancel");
		assertFalse(c._pnltranslate.getVisible());
		assertTrue(Host.texts().contains("Next") && !Host.texts().contains("Select All"));
		Host.click("(NASB)");
		Host.back();
		assertFalse(c._pnltranslate.getVisible());
		assertTrue(Host.texts().contains("Next"));
		Host.back();
		assertEquals(main.class, Host.top().getClass());
	}

	@Test
	public void toolbarLeavesThePanelThenTheScreen() throws Exception {
		comparison c = open(4);
		Host.click("(KJV)");
		View nav = null;
		// The navigation button has no text to search for, so the last ImageButton child of the
		// toolbar is used.
		for (int i = 0; i < toolbar().getChildCount(); i++)
			if (toolbar().getChildAt(i) instanceof ImageButton)
				nav = toolbar().getChildAt(i);
		// With the panel open, the first tap only closes it. The second tap finishes Comparison,
		// and Host.settle resumes Home.
		nav.performClick();
		Host.settle(0);
		assertFalse(c._pnltranslate.getVisible());
		assertTrue(Host.texts().contains("Next"));
		nav.performClick();
		Host.settle(0);
		assertEquals(main.class, Host.top().getClass());
	}

	@Test
	public void theBookRollsOverAtItsEnd() throws Exception {
		comparison c = open(4);
		// From Matthew 2:5, Next rolls over to Mark 1:1, so that verse ends Matthew in this data.
		pick(c._spnbook.getObject(), 39);
		pick(c._spnchapter.getObject(), 1);
		pick(c._spnverse.getObject(), 4);
		Host.click("Next");
		assertEquals("Mark 1:1", toolbar().getSubtitle().toString());
		Host.click("Previous");
		assertEquals("Matthew 2:5", toolbar().getSubtitle().toString());
		pick(c._spnbook.getObject(), 0);
		Host.click("Previous"); // nothing before Genesis 1:1
		assertEquals("Genesis 1:1", toolbar().getSubtitle().toString());
	}

	@Test
	public void nothingCheckedSendsNothing() throws Exception {
		open(4);
		Host.click("(KJV)");
		// With no word checked, neither Translate nor Bible Says may record an intent or leave
		// Comparison.
		Host.click("Translate");
		Host.find(Host.top().getWindow().getDecorView(), "Bible Says").performClick();
		Host.settle(0);
		assertTrue(Host.others.isEmpty());
		assertEquals(comparison.class, Host.top().getClass());
	}

	@Test
	public void nasbFormatListsNasbFirstAndTranslatesGreekToEnglish() throws Exception {
		// Format 5 lists NASB first. In book 42 the Greek row translates to en, and an English row
		// to el.
		comparison c = open(5);
		pick(c._spnbook.getObject(), 42);
		assertEquals("(NASB)(KJV)(Greek)", rows());
		assertEquals("en", translate("(Greek)", "ἀρχῇ"));
		assertEquals("el", translate("(NASB)", "Word"));
	}

	@Test
	public void hebrewFormatListsHebrewFirstRightAligned() throws Exception {
		// Format 0 lists Hebrew first and right-aligns its text. The Hebrew row translates to en
		// and an English row to iw.
		open(0);
		assertEquals("(Hebrew)(KJV)(NASB)", rows());
		TextView hebrew = (TextView) Host.find(Host.top().getWindow().getDecorView(), "בראשית");
		assertEquals(Gravity.RIGHT, hebrew.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals("en", translate("(Hebrew)", "בראשית"));
		assertEquals("iw", translate("(KJV)", "God"));
	}

	@Test
	public void greekFormatListsTheOriginalFirst() throws Exception {
		comparison c = open(6);
		// In Genesis, format 6 still leads with Hebrew; once book 42 is picked, Greek leads
		// instead.
		assertEquals("(Hebrew)(KJV)(NASB)", rows());
		pick(c._spnbook.getObject(), 42);
		assertEquals("(Greek)(KJV)(NASB)", rows());
		assertEquals("en", translate("(Greek)", "ἀρχῇ"));
		assertEquals("el", translate("(KJV)", "Word"));
	}
}
