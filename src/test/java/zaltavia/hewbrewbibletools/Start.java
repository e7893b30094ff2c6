package zaltavia.hewbrewbibletools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/**
 * The start: runs the app under Robolectric as Android would start it from the launcher, prints
 * the texts on the screen and writes target/screen.png. Run with the README's start command.
 * The topic-page server runs beside it, and the app's HTTP is pointed at it (hbt.hostmap).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// Started before launch so the app's first HTTP request reaches it. It is stopped only at
		// the end of the test.
		HttpServer topicPages = Host.topicPages();
		Host.launch();
		// Lets startup work finish before the screen is read and drawn.
		Host.settle(1000);
		Activity a = Host.top();
		System.out.println("== " + a.getClass().getSimpleName() + " ==");
		for (String t : Host.texts())
			System.out.println(t);
		View root = a.getWindow().getDecorView();
		// NATIVE graphics mode is what makes draw() produce real pixels. The bitmap uses the decor
		// view's laid-out size.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		topicPages.stop(0);
	}
}
