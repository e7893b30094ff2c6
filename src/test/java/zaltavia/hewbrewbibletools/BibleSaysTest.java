/*
 * Drives the Bible Says screen through Robolectric against a local HTTP server that each test
 * starts before it runs and stops after. A topic reaches the screen in one of two ways: typed into
 * the search field, or handed over from the comparison screen. The answers come on a real thread,
 * so the tests poll the result list until an expected row title appears. Assertions read the list
 * rows, the spinner of references and the scroll position. Stopping the server then shows whether
 * the screen keeps asking once it holds a list.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** What the Bible says about a topic, with the topic-page server running on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BibleSaysTest {
	/**
	 * Text of the waiting page, which some topics get before their list; await treats it like any
	 * row title.
	 */
	private static final String WAIT = "It looks like the topic doesn't exist.";
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		server = Host.topicPages();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Home, the Says tab, then the topic typed and entered. */
	private static void lookUp(String topic) throws Exception {
		Host.launch();
		Host.click("Says");
		// The search panel's view is a container, and its first child is the EditText that takes
		// the topic.
		EditText e = (EditText) ((ViewGroup) Host.top().findViewById(R.id.pnlSearch_txtSearch)).getChildAt(0);
		e.setText(topic);
		// Submits the topic as the keyboard's Done key would.
		e.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** Lets the app run (its HTTP is answered on a real thread) until s shows, at most 15 s. */
	private static void await(String s) throws Exception {
		// The deadline is checked before each settle. A text that never shows therefore fails the
		// test, with every on-screen text in the message, instead of hanging it.
		for (long end = System.currentTimeMillis() + 15000; Host.find(list(), s) == null; Thread.sleep(10)) {
			assertTrue("\"" + s + "\" never showed: " + Host.texts(), System.currentTimeMillis() < end);
			Host.settle(50);
		}
	}

	/** Stops the server and lets the timer run: a further request would fail and empty the list. */
	private void assertAskedNoMore(String title) throws Exception {
		// With the server gone, any request the timer still makes would fail. Forty rounds of
		// settle(100) give the timer time to fire before the row is checked.
		server.stop(0);
		for (int i = 0; i < 40; i++, Thread.sleep(10))
			Host.settle(100);
		assertNotNull(Host.find(list(), title));
	}

	private static View list() {
		return (View) biblesays.mostCurrent._lstbiblesays._asview().getObject();
	}

	private static List<String> spinner() {
		Spinner s = Host.top().findViewById(R.id.pnlSearch_spnList);
		ArrayList<String> out = new ArrayList<>();
		for (int i = 0; i < s.getCount(); i++)
			out.add((String) s.getItemAtPosition(i));
		return out;
	}

	/** The row's verse text: the line under its title. */
	private static String verses(String title) {
		ViewGroup texts = (ViewGroup) Host.find(list(), title).getParent();
		return ((TextView) texts.getChildAt(1)).getText().toString();
	}

	/** True when the list is scrolled so that the row titled title is at its top. */
	private static boolean atTop(String title) {
		View row = (View) Host.find(list(), title).getParent().getParent();
		// The row is the title's grandparent, and the scrolling view is the row's grandparent. The
		// getTop() > 0 check stops the first row from passing just because nothing is scrolled.
		return row.getTop() > 0 && row.getTop() == ((View) row.getParent().getParent()).getScrollY();
	}

	@Test
	public void saysTabOpensTheEmptyScreen() throws Exception {
		Host.launch();
		Host.click("Says");
		assertEquals(biblesays.class, Host.top().getClass());
		assertTrue(Host.texts().containsAll(List.of("Bible Says", "Previous", "Next")));
		assertNull(Host.find(list(), "")); // no row
		assertTrue(spinner().isEmpty());
	}

	@Test
	public void enteredTopicListsEachReferenceWithItsKjvText() throws Exception {
		lookUp("Earth");
		await("Genesis 2:4-5");
		// In these tests capitalised "Earth" gets the list at once, while lowercase "earth" first
		// gets the waiting page.
		assertEquals(List.of("Genesis 1:1-2", "Genesis 2:1", "Genesis 2:4-5"), spinner());
		assertEquals("   Thus the heavens and the earth were finished, and all the host of them.", verses("Genesis 2:1"));
	}

	@Test
	public void waitingPageIsAskedAgainUntilTheListComes() throws Exception {
		lookUp("earth");
		await(WAIT);
		// While the waiting page shows, no reference row exists yet.
		assertNull(Host.find(list(), "Genesis"));
		await("Genesis 2:4-5"); // only the timer asks again
		assertNull(Host.find(list(), WAIT));
		assertAskedNoMore("Genesis 2:4-5");
	}

	@Test
	public void aListOfOneReferenceAlsoStopsTheAsking() throws Exception {
		lookUp("jesse");
		await(WAIT);
		await("Matthew 1:5");
		assertAskedNoMore("Matthew 1:5");
	}

	@Test
	public void topicHandedOverIsLookedUp() throws Exception {
		Host.launch();
		Host.click("Comparison"); // at Genesis 1:1
		Host.click("(KJV)");
		View words = (View) comparison.mostCurrent._pnltranslate.getObject();
		// Tapping two words builds the phrase "the earth", which Bible Says receives as its topic
		// and shows.
		Host.find(words, "the").performClick();
		Host.find(words, "earth").performClick();
		Host.click("Bible Says");
		assertEquals(biblesays.class, Host.top().getClass());
		await("Genesis 2:4-5");
		assertNotNull(Host.find(Host.top().getWindow().getDecorView(), "the earth"));
		assertEquals(List.of("Genesis 1:1-2", "Genesis 2:1", "Genesis 2:4-5"), spinner());
	}

	@Test
	public void spinnerAndButtonsJumpToAReference() throws Exception {
		lookUp("of");
		await("John 3:12-14");
		Spinner s = Host.top().findViewById(R.id.pnlSearch_spnList);
		// Index 5 is Matthew 1:5-2:2. Next lands on Matthew 2:4-5, and two Previous steps land on
		// Matthew 1:3, so index 4 holds Matthew 1:3.
		s.setSelection(5);
		Host.settle(100);
		assertTrue(atTop("Matthew 1:5-2:2"));
		Host.click("Next");
		Host.settle(100);
		assertTrue(atTop("Matthew 2:4-5"));
		Host.click("Previous");
		Host.click("Previous");
		Host.settle(100);
		assertTrue(atTop("Matthew 1:3"));
	}

	@Test
	public void shareSendsTopicAndVerses() throws Exception {
		lookUp("earth");
		await("Genesis 2:4-5");
		Host.overflow("Genesis 2:1", "SHARE");
		// The share is wrapped, so its text sits in the intent stored under EXTRA_INTENT of the
		// latest intent in Host.others.
		Intent send = Host.others.get(Host.others.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("What Bible Says about earth\n\n   Thus the heavens and the earth were finished, and all the host of them.",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void toolbarCloses() throws Exception {
		Host.launch();
		Host.click("Says");
		Toolbar t = Host.top().findViewById(R.id.toolbar);
		// Clicks every ImageButton in the toolbar, which includes its navigation button;
		// afterwards Home must be on top.
		for (int i = 0; i < t.getChildCount(); i++)
			if (t.getChildAt(i) instanceof ImageButton)
				t.getChildAt(i).performClick();
		Host.settle(0);
		assertEquals(main.class, Host.top().getClass());
	}

	@Test
	public void rangesReadEachVerseAlsoAcrossChapters() throws Exception {
		lookUp("of");
		await("John 3:12-14");
		// In a range, each verse starts with two spaces and its number, and a blank line separates
		// verses. A single verse such as Genesis 2:1 has three spaces and no number. Crossing into
		// a new chapter puts a Chapter heading between the verses.
		assertTrue(verses("John 3:12-14").matches("(?s)  12 If I have told.*things\\?\n\n  13 And no man.*heaven\\.\n\n  14 And as Moses.*lifted up:"));
		assertEquals("  5 And Salmon begat Booz of Rachab; and Booz begat Obed of Ruth; and Obed begat Jesse;\n\n\nChapter 2\n"
				+ "  1 Now when Jesus was born in Bethlehem of Judaea in the days of Herod the king, behold, there came wise men from the east to Jerusalem,\n\n"
				+ "  2 Saying, Where is he that is born King of the Jews? for we have seen his star in the east, and are come to worship him.",
				verses("Matthew 1:5-2:2"));
	}
}
