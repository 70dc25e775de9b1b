/*
 * Opens the detail screen from a real row tap on MainActivity, so it gets the same "bean" intent
 * as in the app. The tests then check the text, favourites, sharing, the view counter and an
 * unknown id. open only builds the screen, while openLoaded also waits until the fetched text
 * arrives, since the detail is loaded in the background. AppTest zeroes AdCounter.views_since_ad
 * before each test, so counts start from zero.
 */
package app.pridalor.hindinonvegstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import beans.AdCounter;
import beans.MainItembean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SayariDetailsScreenActivityTest extends AppTest {

	/**
	 * Expected full text of the story on the third row, which tapRow(2) opens.
	 */
	static final String STORY_3 = "Namaste dosto: \u0928\u092e\u0938\u094d\u0924\u0947 \u0926\u094b\u0938\u094d\u0924\u094b, aaj ki kahani shuru hoti hai.";

	/** Taps the row of the story list and returns the intent that the tap started. */
	static Intent tapRow(int row) throws InterruptedException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MainActivityTest.firstPage(main).getChildAt(row).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	static SayariDetailsScreenActivity open(Intent intent) {
		return Robolectric.buildActivity(SayariDetailsScreenActivity.class, intent).setup().get();
	}

	static SayariDetailsScreenActivity openLoaded(Intent intent) throws InterruptedException {
		SayariDetailsScreenActivity activity = open(intent);
		TextView content = activity.findViewById(R.id.textview_main_content);
		await(() -> content.getText().length() > 0);
		return activity;
	}

	@Test
	public void rowTapShowsTheFullTextDecoded() throws Exception {
		SayariDetailsScreenActivity activity = openLoaded(tapRow(2));
		assertEquals(STORY_3, ((TextView) activity.findViewById(R.id.textview_main_content)).getText().toString());
	}

	@Test
	public void addingAFavouriteStoresItAndChangesTheLabel() throws Exception {
		Intent intent = tapRow(2);
		SayariDetailsScreenActivity activity = openLoaded(intent);
		Button add = activity.findViewById(R.id.buttton_add_favourite);
		assertEquals(activity.getString(R.string.add_favourite), add.getText().toString());
		add.performClick();
		assertEquals(activity.getString(R.string.added_favourite), add.getText().toString());
		assertEquals(STORY_3, new SharedPreference().getFavorites(activity).get(0).getStatus());

		// A second screen for the same story starts with the added label, so the label comes from
		// the stored favourites, not from state in the first activity.
		Button again = open(intent).findViewById(R.id.buttton_add_favourite);
		assertEquals(activity.getString(R.string.added_favourite), again.getText().toString());
	}

	@Test
	public void shareSendsTheShownTextWithTheAppName() throws Exception {
		SayariDetailsScreenActivity activity = openLoaded(tapRow(2));
		activity.findViewById(R.id.buttton_share_now).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(STORY_3 + "\n " + activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theSixthViewRestartsTheCountAndBackResetsItAtFive() throws Exception {
		Intent intent = tapRow(0);
		// Each open counts one view, so five opens leave the counter at five.
		for (int view = 1; view <= 5; view++)
			open(intent);
		assertEquals(5, AdCounter.views_since_ad);
		// The sixth view restarts the counter, leaving 1 rather than 6.
		open(intent);
		assertEquals(1, AdCounter.views_since_ad);

		// Back on the main screen resets the counter when it stands at five, and still finishes
		// the activity.
		AdCounter.views_since_ad = 5;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.onBackPressed();
		assertEquals(0, AdCounter.views_since_ad);
		assertTrue(main.isFinishing());
	}

	@Test
	public void anUnknownStoryLeavesTheTextUnchanged() throws Exception {
		MainItembean unknown = new MainItembean();
		unknown.setSayariID("999");
		SayariDetailsScreenActivity activity = open(new Intent().putExtra("bean", unknown));
		// An unknown id gets success 0, so there is no text to wait for; the test waits for the
		// latest dialog to close instead.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", ((TextView) activity.findViewById(R.id.textview_main_content)).getText().toString());
		activity.findViewById(R.id.buttton_add_favourite).performClick();
		// Adding with no loaded text stores nothing, so the favourites stay null.
		assertNull(new SharedPreference().getFavorites(activity));
	}
}
