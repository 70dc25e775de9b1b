/*
 * Drives the favourites screen the way a user reaches it, from MainActivity's favourite icon, and
 * checks that stored favourites show, that taps remove and share them, and that removal matches on
 * id. Each openFromMain builds a fresh FavoriteList that re-reads the store, which is how the
 * tests see that a removal persisted.
 */
package app.pridalor.hindinonvegstory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import beans.favourite;

import java.util.List;

import utils.ProductListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FavoriteListTest extends AppTest {

	SharedPreference sharedPreference = new SharedPreference();

	void save(String id, String text) {
		sharedPreference.addFavorite(RuntimeEnvironment.getApplication(), new favourite(id, text));
	}

	/** Opens the favourites screen from the main screen's favourite icon. */
	static ListView openFromMain() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.imageview_favourite).performClick();
		// Under Robolectric the click only records the intent; building FavoriteList with it is
		// what opens the screen.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(FavoriteList.class, intent).setup().get().findViewById(R.id.listview_favourite);
	}

	static String text(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.txt_status)).getText().toString();
	}

	@Test
	public void favouriteIconOpensTheSavedFavourites() {
		assertEquals(0, openFromMain().getAdapter().getCount());

		save("1", "First");
		save("2", "Second<br>line");
		ListView list = openFromMain();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("First", text(list, 0));
		// The saved "<br>" comes out as a newline, so rows render the status as HTML.
		assertEquals("Second\nline", text(list, 1));
	}

	@Test
	public void addShowsTheFavouriteOnce() {
		ListView list = openFromMain();
		((ProductListAdapter) list.getAdapter()).add(new favourite("1", "First"));
		// The list started empty, so one add gives exactly one row.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void rowTapRemovesThatFavourite() {
		save("1", "First");
		save("2", "Second");
		ListView list = openFromMain();
		list.getChildAt(0).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Second", ((favourite) list.getAdapter().getItem(0)).getStatus());
		// A fresh screen shows only Second, so the tap also removed First from the store.
		assertEquals("Second", text(openFromMain(), 0));
	}

	@Test
	public void shareSendsThatFavouritesText() {
		save("1", "First");
		save("2", "Second");
		ListView list = openFromMain();
		list.getChildAt(1).findViewById(R.id.button_share).performClick();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The expected text is the status, a newline and a space, the app name and a trailing
		// space.
		assertEquals("Second\n " + list.getContext().getString(R.string.app_name) + " ", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void removeFavoriteMatchesOnTheId() {
		save("1", "First");
		// The status is null here, so removal has to match on the id alone.
		sharedPreference.removeFavorite(RuntimeEnvironment.getApplication(), new favourite("1", null));
		List<favourite> left = sharedPreference.getFavorites(RuntimeEnvironment.getApplication());
		assertEquals(0, left.size());
	}
}
