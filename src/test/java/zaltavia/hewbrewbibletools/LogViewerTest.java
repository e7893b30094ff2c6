/*
 * Checks the saved-log browser that opens from Find. It writes two .hbt logs and one .txt file
 * into the app's log folder and opens the viewer from the search screen. It then checks the file
 * count, the order of the list, one log's full text, and that each Back goes up one level.
 */
package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogViewerTest {
	@Test
	public void listsTheSavedLogsAndShowsOne() throws Exception {
		Host.launch();
		Host.click("Find");
		// This path is built after the launch so that starter's folder fields hold their values;
		// SearchTest.log builds the same path.
		File dir = new File(starter._rp.GetSafeDirDefaultExternal("") + "/" + starter._folderdir + starter._logdir);
		dir.mkdirs();
		Files.write(new File(dir, "beta.hbt").toPath(), "Word Search: God\nJohn 3:16 L = 4\n".getBytes("UTF-8"));
		Files.write(new File(dir, "alpha.hbt").toPath(), "Word Search: light\n".getBytes("UTF-8"));
		Files.write(new File(dir, "notes.txt").toPath(), "not a log".getBytes("UTF-8"));
		SearchTest.tap("btnLogViewer");
		assertEquals(logviewer.class, Host.top().getClass());
		Toolbar t = SearchTest.view("toolbar");
		// Three files were written, but only the two .hbt files are counted and listed.
		assertEquals("2 file(s)", t.getSubtitle().toString());
		// beta was written first, yet alpha comes earlier in the list, so the list does not follow
		// the order the files were written in.
		assertTrue(Host.texts().indexOf("alpha") < Host.texts().indexOf("beta"));
		assertFalse(Host.texts().contains("notes"));
		Host.click("beta");
		assertEquals("beta", t.getTitle().toString());
		assertTrue(Host.texts().contains("Word Search: God\nJohn 3:16 L = 4\n"));
		// The first Back goes from the opened log to the list and restores the list's title; the
		// second Back closes the viewer.
		Host.back();
		assertEquals("Saved Logs", t.getTitle().toString());
		assertTrue(Host.texts().contains("alpha"));
		Host.back();
		assertEquals(search.class, Host.top().getClass());
	}
}
