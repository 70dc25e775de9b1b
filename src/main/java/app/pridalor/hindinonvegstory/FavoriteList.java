/*
 * Shows the saved favourites: it reads them through SharedPreference, swaps null for an empty
 * list, and hands them to ProductListAdapter on the favourites list view.
 */
package app.pridalor.hindinonvegstory;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import beans.favourite;

import java.util.ArrayList;
import java.util.List;

import utils.ProductListAdapter;

/**
 * Lists the saved favourites; ProductListAdapter removes and shares them.
 */
public class FavoriteList extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_favorite_list);

			List<favourite> favorites = new SharedPreference().getFavorites(this);
			// getFavorites gives null when nothing has been saved, as the tests assert.
			if (favorites == null)
				favorites = new ArrayList<favourite>();

			ListView listView = (ListView) findViewById(R.id.listview_favourite);
			listView.setAdapter(new ProductListAdapter(this, favorites));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
