/*
 * Shows a paged list of stories from category "4", fetched through Commonmethods.getsayaris. On
 * create or refresh, GetSayarisByCategoryID fetches a page in the background behind a progress
 * dialog the user can't dismiss, then installs a fresh EndlessAdapter. When the list asks for
 * more, NextPageLoader uses the last item's ids as the cursor for the next page and hands the
 * result to EndlessListView.addNewData. The fields categoryID and last_sayari_id carry that cursor
 * between the two tasks. Connectivity decides whether the banner ad or the app logo is shown, and
 * the shared counter in beans.AdCounter gates an interstitial when leaving.
 */
package app.pridalor.hindinonvegstory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import beans.MainItembean;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import utils.Commonmethods;
import utils.ConnectionDetector;
import utils.EndlessAdapter;
import utils.EndlessListView;

@SuppressWarnings({ "deprecation", "unused" })
public class MainActivity extends Activity {

	public AdView adView;
	int next;
	boolean isLoading = false;

	// Progress dialog
	private ProgressDialog pDialog;

	// Replaced as a whole by each GetSayarisByCategoryID run; loadData reads its last element to
	// build the paging cursor.
	ArrayList<MainItembean> mainItembeanArrayList = new ArrayList<>();
	Commonmethods commonmethods = null;

	// Together with last_sayari_id, this is the cursor passed to getsayaris; RefreshData resets it
	// to "4" and the id to null so the fetch starts over.
	String categoryID = null;
	String last_sayari_id = null;

	EndlessListView endlessListView = null;
	ConnectionDetector connectionDetector = null;

	private InterstitialAd interstitial;

	
	// The interstitial is requested only when online and at least five detail views have passed
	// since the last one. The counter is then reset, so the next ad needs five more views. The ad
	// itself appears later, when the listener in setAdMobInterstitialAds sees it loaded.
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		if (connectionDetector.isConnectingToInternet()
				&& beans.AdCounter.views_since_ad >= 5) {
			setAdMobInterstitialAds();
			beans.AdCounter.views_since_ad = 0;
		}

		this.finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryID = "4";
		try {
			setContentView(R.layout.activity_main);
			commonmethods = new Commonmethods(this);
			connectionDetector = new ConnectionDetector(this);
			endlessListView = (EndlessListView) findViewById(R.id.listview);

			findViewById(R.id.imageview_refresh_icon).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							RefreshData();
						}
					});

			findViewById(R.id.appName_refresh).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							RefreshData();
						}
					});

			findViewById(R.id.imageview_favourite).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							OpenFavourite();
						}
					});

			findViewById(R.id.img_fav_offline).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							OpenFavourite();
						}
					});

			findViewById(R.id.txt_fav_offline).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							OpenFavourite();
						}
					});

			// Offline, nothing is fetched and the list stays empty; only the logo is shown where
			// the ad would be.
			if (connectionDetector.isConnectingToInternet()) {
				new GetSayarisByCategoryID().execute();
				iAmConneted();

			} else {
				iAmDisConneted();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Every refresh starts again from the first page of category "4".
	private void RefreshData() {
		try {
			if (connectionDetector.isConnectingToInternet()) {
				categoryID = "4";
				last_sayari_id = null;
				new GetSayarisByCategoryID().execute();
				iAmConneted();
			} else {
				iAmDisConneted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void OpenFavourite() {
		try {
			Intent i = new Intent(MainActivity.this, FavoriteList.class);
			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Swaps the logo for the ad container and loads a banner; any exception is swallowed, so the
	// screen still works without ads.
	@SuppressWarnings("unused")
	private void iAmConneted() {
		try {
			setAdmobBannerAds();

			findViewById(R.id.myAdd).setVisibility(View.VISIBLE);
			findViewById(R.id.appLogo).setVisibility(View.GONE);
			
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("unused")
	private void iAmDisConneted() {
		try {
			findViewById(R.id.myAdd).setVisibility(View.GONE);
			findViewById(R.id.appLogo).setVisibility(View.VISIBLE);
			
		} catch (Exception e) {
		}
	}

	public void setAdmobBannerAds() {
		adView = (AdView) findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	// The ad is shown from onAdLoaded, so a failed request shows nothing and a successful one
	// shows as soon as it finishes loading.
	public void setAdMobInterstitialAds() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}

		});
	}

	// Fetches a page with the current cursor off the main thread, then rebuilds the list's adapter
	// on the main thread; on first create the cursor id is still null.
	private class GetSayarisByCategoryID extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {
				// A new dialog is made for each run and kept in the shared field so onPostExecute
				// can dismiss it.
				pDialog = new ProgressDialog(MainActivity.this);
				pDialog.setMessage("Please wait...");
				pDialog.setCancelable(false);
				pDialog.show();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				// Runs on a worker thread; if getsayaris throws, the previous list is kept and
				// displayed again.
				mainItembeanArrayList = commonmethods.getsayaris(categoryID,
						last_sayari_id);
			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (pDialog.isShowing())
					pDialog.dismiss();

				// A new adapter over the list just fetched replaces any earlier one, so rows
				// appended by earlier page loads are not carried over.
				EndlessAdapter adp = new EndlessAdapter(MainActivity.this,
						mainItembeanArrayList, R.layout.dynamical_listview_item);

				endlessListView.setLoadingView(R.layout.loading_layout);
				endlessListView.setAdapter(adp);
				endlessListView
						.setListener(new EndlessListView.EndlessListener() {
							@Override
							public void loadData() {

								// EndlessListView asks only once the list has rows, so the last
								// one exists.
								MainItembean mainItembean = mainItembeanArrayList
										.get(mainItembeanArrayList.size() - 1);

								// The category is taken from the row rather than kept at "4", so
								// the next page follows the last item's category.
								last_sayari_id = mainItembean.getSayariID();
								categoryID = mainItembean.getCategoryID();
								try {
									// EndlessListView asks no more until addNewData has run.
									new NextPageLoader().execute();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Loads the next page of items after a short delay
	 */
	private class NextPageLoader extends
			AsyncTask<String, Void, ArrayList<MainItembean>> {

		public NextPageLoader() {
		}

		@Override
		protected ArrayList<MainItembean> doInBackground(String... params) {

			ArrayList<MainItembean> items = null;

			try {
				// sleep for a bit
				Thread.sleep(4000);
				items = commonmethods.getsayaris(categoryID, last_sayari_id);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return items;
		}

		@Override
		protected void onPostExecute(ArrayList<MainItembean> result) {
			// Hands the page, or null after an interrupt, straight to addNewData on the main
			// thread.
			super.onPostExecute(result);
			try {
				// add the new items to your data source
				endlessListView.addNewData(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
