package zaltavia.hewbrewbibletools;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void startShowsHome() throws Exception {
		Host.launch();
		assertTrue(Host.texts().containsAll(java.util.List.of("Home", "Read", "Says", "Notes", "Find", "About", "Hi, Guest", "Login with Google", "Quick Access", "Verse of the Day")));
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
}
