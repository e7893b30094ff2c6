/*
 * Drives the gematria search screen. Each test stores the chosen Bible text index in
 * properties.dat, launches Home and opens Find. It then fills the word, the step range and the
 * from/to book spinners, taps Search, and reads the shown text, toasts, dialogs and notifications.
 * The helpers look up views by resource name, run toolbar menu items by title and reach the Save
 * dialog's text field by walking its views. The tests cover how far the scan reaches, the question
 * shown above a thousand hits, cancelling with Back, saving and sharing results, and the
 * Unfiltered and Reverse options.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	static final String TORAH = "\u05EA\u05D5\u05E8\u05D4", YHWH = "\u05D9\u05D4\u05D5\u05D4";

	@SuppressWarnings("unchecked")
	static <T extends View> T view(String name) {
		// The id is resolved at run time through getIdentifier, so an unknown name gives id 0 and
		// a null view rather than a compile error.
		return (T) Host.top().findViewById(Host.app().getResources().getIdentifier(name, "id", Host.app().getPackageName()));
	}

	static void tap(String name) throws Exception {
		view(name).performClick();
		Host.settle(0);
	}

	static void menu(String title) throws Exception {
		Toolbar t = view("toolbar");
		for (int i = 0; i < t.getMenu().size(); i++)
			if (t.getMenu().getItem(i).getTitle().toString().equals(title))
				((MenuItemImpl) t.getMenu().getItem(i)).invoke();
		Host.settle(0);
	}

	/** Opens Find with the Bible text index saved in properties.dat. */
	static void open(int bible) throws Exception {
		Properties p = new Properties();
		p.setProperty("WhatIndexBible", "" + bible);
		// properties.dat is replaced with only this key, so any other saved setting is gone before
		// launch.
		try (FileOutputStream o = new FileOutputStream(new File(Host.app().getFilesDir(), "properties.dat"))) {
			p.store(o, null);
		}
		Host.launch();
		Host.click("Find");
	}

	static void fill(String word, int step, int from, int to) throws Exception {
		((EditText) view("txtGridWord")).setText(word);
		((EditText) view("txtGridStep")).setText("" + step);
		((EditText) view("txtGridStep2")).setText("" + step);
		((Spinner) view("spnGridSearchFromBook")).setSelection(from);
		((Spinner) view("spnGridSearchToBook")).setSelection(to);
		Host.settle(0);
	}

	static String search(String word, int step, int from, int to) throws Exception {
		fill(word, step, from, to);
		tap("btnGridSearch");
		Host.settle(500);
		return shown();
	}

	static String shown() {
		// Joining the visible texts with line breaks lets one contains check span rows, for
		// example a reference line and its letters.
		return String.join("\n", Host.texts());
	}

	static int panelTop() {
		// The panel's top margin positions the controls: folded, it sits 80dp above the bottom of
		// the content; open, it sits just under the toolbar.
		return ((ViewGroup.MarginLayoutParams) view("panel1").getLayoutParams()).topMargin;
	}

	static int dp80() {
		// 80dp converted to pixels by the screen density and truncated, to match the folded
		// position exactly.
		return (int) (80 * Host.app().getResources().getDisplayMetrics().density);
	}

	static File log(String name) {
		return new File(starter._rp.GetSafeDirDefaultExternal("") + "/" + starter._folderdir + starter._logdir, name + ".hbt");
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void saveAs(String name) throws Exception {
		menu("Save");
		// The dialog's name field is found by walking its views, since no id for it is used here.
		find(dialog().getWindow().getDecorView()).setText(name);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle(0);
	}

	static EditText find(View v) {
		// Depth-first search that returns the first EditText found, or null if there is none.
		if (v instanceof EditText)
			return (EditText) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = find(((ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	@Test
	public void opensWithTheChosenTextAndControlsFolded() throws Exception {
		open(6);
		assertEquals(search.class, Host.top().getClass());
		Toolbar t = view("toolbar");
		assertEquals("Gematria Search", t.getTitle().toString());
		assertEquals("Greek (Byzantine) NT", t.getSubtitle().toString());
		assertEquals("Text in Greek", ((EditText) view("txtGridWord")).getHint().toString());
		// The controls start folded, so the margin equals the content height minus 80dp.
		assertEquals(Host.top().findViewById(android.R.id.content).getHeight() - dp80(), panelTop());
	}

	@Test
	public void showControlsOpensAndClosesThem() throws Exception {
		open(0);
		int folded = panelTop();
		tap("btnShowControls");
		assertEquals(view("toolbar").getHeight(), panelTop());
		tap("btnShowControls");
		assertEquals(folded, panelTop());
		tap("btnShowControls");
		// Back first folds the open controls instead of leaving the search screen.
		Host.back();
		assertEquals(folded, panelTop());
		assertEquals(search.class, Host.top().getClass());
	}

	@Test
	public void chooseBibleSwitchesTextAndBooks() throws Exception {
		open(0);
		// Text index 0 offers 39 books; after switching to item 5 there are 66, To moves to the
		// last one and the preset list becomes empty.
		assertEquals(39, ((Spinner) view("spnGridSearchToBook")).getCount());
		menu("Choose Bible");
		shadowOf(dialog()).clickOnItem(5);
		Host.settle(0);
		assertEquals("English (KJV)", ((Toolbar) view("toolbar")).getSubtitle().toString());
		Spinner to = view("spnGridSearchToBook");
		assertEquals(66, to.getCount());
		assertEquals("Revelation", to.getSelectedItem());
		assertEquals(0, ((Spinner) view("spnGridCommonWords")).getCount());
	}

	@Test
	public void presetFillsWordStepsBooksAndReverse() throws Exception {
		open(0);
		((Spinner) view("spnGridCommonWords")).setSelection(1);
		// Choosing preset 1 fills the word, both steps, From and To set to Job, and the Reverse
		// check.
		Host.settle(0);
		assertEquals("\u05DE\u05E9\u05D9\u05D7", ((EditText) view("txtGridWord")).getText().toString());
		assertEquals("11", ((EditText) view("txtGridStep")).getText().toString());
		assertEquals("11", ((EditText) view("txtGridStep2")).getText().toString());
		assertEquals("Job", ((Spinner) view("spnGridSearchFromBook")).getSelectedItem());
		assertEquals("Job", ((Spinner) view("spnGridSearchToBook")).getSelectedItem());
		assertTrue(((CheckBox) view("chkGridReverse")).isChecked());
	}

	@Test
	public void blackWhiteAndUnfilteredAreKept() throws Exception {
		open(0);
		tap("chkGridBlackWhite");
		tap("chkUnfiltered");
		// Leaving and reopening Find shows both checks still ticked, so they are saved when the
		// screen closes.
		Host.back();
		assertEquals(main.class, Host.top().getClass());
		Host.click("Find");
		assertTrue(((CheckBox) view("chkGridBlackWhite")).isChecked());
		assertTrue(((CheckBox) view("chkUnfiltered")).isChecked());
	}

	@Test
	public void searchShowsProgressThenTotalAndResults() throws Exception {
		open(0);
		fill(TORAH, 50, 0, 0);
		tap("btnGridSearch");
		// Read before any settle, the progress line already shows the current book, so the search
		// advances in steps on the main looper.
		assertTrue(shown().contains("Book: Genesis (1 of 1)"));
		Host.settle(500);
		assertEquals("Total Words Found: 1", ShadowToast.getTextOfLatestToast());
		String s = shown();
		assertTrue(s.contains("Total Words Found: 1"));
		// Inside a hit's letters, the matched letter is marked with parentheses.
		assertTrue(s.contains("Genesis 1:1 L = 6\n\u05D1\u05E8\u05D0\u05E9\u05D9(\u05EA)"));
		assertTrue(s.contains("Genesis 1:5 L = 8"));
		NotificationManager nm = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The total is also posted as a notification, whose title is read from the android.title
		// extra.
		assertEquals("Total Words Found: 1", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
	}

	@Test
	public void theScanGoesOnToTheEndOfTheEarlierVerseItGoesBackTo() throws Exception {
		open(4);
		String s = search("ee", 10, 39, 39);
		assertTrue(s.contains("Total Words Found: 16"));
		// The hit in Matthew 2:1 lists letters up to Jerusal(e)m before the next entry, Matthew
		// 2:2.
		assertTrue(s.contains("Matthew 2:1 L = 104\nNowwhen") && s.contains("Jerusal(e)m\n\nMatthew 2:2 L = 9\n"));
	}

	@Test
	public void aCandidateFailingOnAVersesLastLetterStillScansThatLetter() throws Exception {
		open(4);
		String s = search("sI", 1, 42, 42);
		// The assertion message is the whole shown text, so a failure prints what the search did
		// find.
		assertTrue(s, s.contains("John 3:12 L = 1\n"));
	}

	@Test
	public void overAThousandHitsAnsweredNoStillShowsThem() throws Exception {
		open(4);
		fill("e", 1, 39, 42);
		((EditText) view("txtGridStep2")).setText("4");
		tap("btnGridSearch");
		Host.settle(500);
		assertEquals("Total Words Found: 1416", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("Do you want to save to file instead?"));
		// Answering No still lists the hits on screen.
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.settle(0);
		String s = shown();
		assertTrue(s.contains("Matthew 1:1 L = 3\nTh(e)book") && s.contains("John 3:16 L = 113\n"));
	}

	@Test
	public void backCancelsARunningSearchAndShowsWhatWasFound() throws Exception {
		open(0);
		fill("\u05D0\u05DC\u05D4\u05D9\u05DD", 1, 0, 0);
		// The click is not settled; running only eight looper tasks leaves the search partway
		// through when Back is sent.
		view("btnGridSearch").performClick();
		for (int i = 0; i < 8; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		Host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.settle(500);
		assertEquals(search.class, Host.top().getClass());
		String s = shown();
		assertTrue(s.contains("Genesis 1:1 L = 10"));
		assertFalse(s.contains("Genesis 2:5"));
		// Only hits found before the cancel are shown: Genesis 1:1 but not Genesis 2:5, and the
		// full-run total line is absent.
		assertFalse(s.contains("Total Words Found: 11"));
	}

	@Test
	public void saveWritesTheLogAndAsksBeforeOverwriting() throws Exception {
		open(0);
		search(TORAH, 50, 0, 0);
		saveAs("torah");
		assertEquals("File Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(new String(Files.readAllBytes(log("torah").toPath()), "UTF-8").contains("Genesis 1:1 L = 6"));
		// The log is replaced with "old" so that the next checks can see whether the save
		// overwrote it.
		Files.write(log("torah").toPath(), "old".getBytes());
		saveAs("torah");
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("write over existing file"));
		// The negative answer to the overwrite question leaves the file untouched; the positive
		// answer below writes the results again.
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.settle(0);
		assertEquals("old", new String(Files.readAllBytes(log("torah").toPath())));
		saveAs("torah");
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle(0);
		assertTrue(new String(Files.readAllBytes(log("torah").toPath()), "UTF-8").contains("Genesis 1:5 L = 8"));
	}

	@Test
	public void shareToEmailSendsTheResults() throws Exception {
		open(0);
		search(TORAH, 50, 0, 0);
		menu("Share to Email");
		// Host.others collects intents sent outside the app; the last one is the share.
		Intent i = Host.others.get(Host.others.size() - 1);
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains("Genesis 1:1 L = 6"));
		assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains(starter._appurlgoogle));
	}

	@Test
	public void helpShowsItsText() throws Exception {
		open(0);
		menu("Help");
		assertEquals("Gematria Search Help", shadowOf(dialog()).getTitle().toString());
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("Reverse Word - this will search in a reverse order"));
	}

	@Test
	public void logViewerOpens() throws Exception {
		open(0);
		tap("btnLogViewer");
		assertEquals(logviewer.class, Host.top().getClass());
		assertTrue(Host.texts().contains("No saved logs"));
	}

	@Test
	public void filterDropsPointsAndSpacesUnlessUnfiltered() throws Exception {
		open(2);
		// Text index 2 finds the word only while filtered; with Unfiltered ticked the same search
		// finds none.
		assertTrue(search(TORAH, 50, 0, 0).contains("Genesis 1:1 L = 6"));
		tap("chkUnfiltered");
		assertTrue(search(TORAH, 50, 0, 0).contains("Total Words Found: 0"));
	}

	@Test
	public void reverseSearchesTheWordBackwards() throws Exception {
		open(0);
		// Forward order finds nothing; with Reverse ticked the same word and step find one hit, at
		// Genesis 1:3.
		assertTrue(search(YHWH, 32, 0, 0).contains("Total Words Found: 0"));
		tap("chkGridReverse");
		String s = search(YHWH, 32, 0, 0);
		assertTrue(s.contains("Total Words Found: 1"));
		assertTrue(s.contains("Genesis 1:3 L = 12"));
	}

	@Test
	public void onlyTheChosenBooksAreSearchedInOrder() throws Exception {
		open(4);
		String s = search("God", 1, 42, 42);
		assertTrue(s.contains("Total Words Found: 8"));
		assertTrue(s.contains("John 3:16 L = "));
		assertFalse(s.contains("Genesis") || s.contains("Mark 1:1"));
		// From after To, as in 42 to 41, is refused with a dialog instead of running a search.
		search("God", 1, 42, 41);
		assertEquals("Book From must be less than Book To", shadowOf(dialog()).getMessage().toString());
	}
}
