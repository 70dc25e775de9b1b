/*
 * Starts MainActivity against the local content server and checks the first page, paging on
 * scroll, refresh and the offline layout. firstPage waits for the adapter because the first page
 * is fetched off the main thread and is set only once its result reaches the main looper.
 */
package app.pridalor.hindinonvegstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

	static ListView firstPage(MainActivity activity) throws InterruptedException {
		ListView list = activity.findViewById(R.id.listview);
		await(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void showsFirstPageOfCategoryFourWithTheAdArea() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("1,2,3,4,5", ids(firstPage(activity)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.myAdd).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.appLogo).getVisibility());
	}

	@Test
	public void scrollingToTheLastRowAppendsTheNextPageAndRefreshGoesBackToTheFirst() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = firstPage(activity);
		// Selecting the last of the five rows brings it on screen, which makes EndlessListView ask
		// for the next page.
		list.setSelection(4);
		await(() -> ids(list).equals("1,2,3,4,5,6,7,8,9,10"));
		assertEquals(10, list.getAdapter().getCount());
		ListAdapter before = list.getAdapter();
		activity.findViewById(R.id.imageview_refresh_icon).performClick();
		// Refresh sets a new adapter rather than clearing the old one, so the wait compares
		// identities.
		await(() -> list.getAdapter() != before);
		assertEquals("1,2,3,4,5", ids(list));
	}

	@Test
	public void offlineShowsTheLogoAndFetchesNothing() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Offline there is nothing to await, so the test sleeps and drains the looper to give any
		// stray fetch its chance to show.
		Thread.sleep(500);
		shadowOf(activity.getMainLooper()).idle();
		assertNull(((ListView) activity.findViewById(R.id.listview)).getAdapter());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.appLogo).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.myAdd).getVisibility());
	}
}
