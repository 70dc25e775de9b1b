/*
 * Keeps the favourites list as one Gson JSON array string under FAVORITES in the private
 * preferences file PREFS_NAME. Each add or remove reads the whole list, changes it and writes the
 * whole list back with a blocking commit.
 */
package app.pridalor.hindinonvegstory;

import android.content.Context;
import android.content.SharedPreferences;

import beans.favourite;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference {

	public static final String PREFS_NAME = "NonVejJokes_Hindi";
	public static final String FAVORITES = "jokes_Favorite";

	public SharedPreference() {
		super();
	}

	// This four methods are used for maintaining favorites.
	public void saveFavorites(Context context, List<favourite> favorites) {
		SharedPreferences settings;
		SharedPreferences.Editor editor;

		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();

		Gson gson = new Gson();
		String jsonFavorites = gson.toJson(favorites);

		editor.putString(FAVORITES, jsonFavorites);

		editor.commit();
	}

	/**
	 * Appends without checking for an existing id, so adding the same story twice stores two
	 * entries.
	 */
	public void addFavorite(Context context, favourite product) {
		List<favourite> favorites = getFavorites(context);
		if (favorites == null)
			favorites = new ArrayList<favourite>();
		favorites.add(product);
		saveFavorites(context, favorites);
	}

	public void removeFavorite(Context context, favourite product) {
		ArrayList<favourite> favorites = getFavorites(context);
		if (favorites == null)
			favorites = new ArrayList<favourite>();
		// remove() uses favourite.equals, which compares ids, so an item read back from JSON matches.
		favorites.remove(product);
		saveFavorites(context, favorites);
	}

	/**
	 * Returns null if nothing was ever saved, but an empty list once the last item has been
	 * removed. Otherwise it returns a modifiable copy, because the list from Arrays.asList is
	 * fixed-size and add or remove on it would throw.
	 */
	public ArrayList<favourite> getFavorites(Context context) {
		SharedPreferences settings;
		List<favourite> favorites = null;

		settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		if (settings.contains(FAVORITES)) {
			String jsonFavorites = settings.getString(FAVORITES, null);
			Gson gson = new Gson();
			favourite[] favoriteItems = gson.fromJson(jsonFavorites, favourite[].class);

			favorites = Arrays.asList(favoriteItems);
			favorites = new ArrayList<favourite>(favorites);
		} else
			return null;

		return (ArrayList<favourite>) favorites;
	}
}
