package app.pridalor.hindinonvegstory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import beans.AdCounter;
import beans.MainItembean;

import contentapi.ContentServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Serves the stub content API on a free local port for each test, and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer("stubs/stories.json");
		// Must be set before the test builds any activity, so the app talks to this test's port.
		System.setProperty("api.base", server.baseUrl());
		// The counter is static, so without this, views would carry over from one test into the
		// next.
		AdCounter.views_since_ad = 0;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the background work has posted what makes done true. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds of 50 ms, about 15 seconds; the idle lets results posted from
		// background threads run.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	static String ids(ListView list) {
		StringBuilder ids = new StringBuilder();
		// A list with no adapter yet gives an empty string; footer rows, which are not
		// MainItembean, are skipped.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MainItembean)
				ids.append(ids.length() > 0 ? "," : "").append(((MainItembean) item).getSayariID());
		}
		return ids.toString();
	}
}
