/*
 * Shows one story chosen from the list, passed in the intent extra "bean" as a MainItembean whose
 * sayari id is used. onCreate counts the view in beans.AdCounter, loads a banner, starts the
 * ShayariDetails fetch when online, and wires the favourite and share buttons. The fetch replaces
 * shayariDetailsbean and, on success, setupUI renders its HTML content. Favourites are stored
 * through SharedPreference and matched by id only.
 */
package app.pridalor.hindinonvegstory;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import beans.AdCounter;
import beans.MainItembean;
import beans.ShayariDetailsbean;
import beans.favourite;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import utils.Commonmethods;
import utils.ConnectionDetector;

@SuppressWarnings("deprecation")
public class SayariDetailsScreenActivity extends AppCompatActivity {

	Button button_share_now = null;
	Button button_favourite = null;
	TextViewHirakaku textViewHirakaku_content = null;
	private ProgressDialog pDialog;
	Commonmethods commonmethods = null;
	/**
	 * Starts as an empty bean, so the favourite check and click handler have an object to read
	 * before the fetch ends, or when no fetch runs.
	 */
	ShayariDetailsbean shayariDetailsbean = new ShayariDetailsbean();
	String shayariID = null;
	SharedPreference sharedPreference;
	/**
	 * Stays null when the intent has no extras, and shayariID then stays null too.
	 */
	MainItembean mainItembeanpost = null;
	ConnectionDetector connectionDetector = null;
	boolean isServicesucces = false;

	public AdView adView;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// If the counter starts at 0, the first five detail screens bring it to 5. The sixth
			// shows an interstitial and resets it to 0, and the increment below then makes it 1.
			// MainActivity's back handler reads the same count.
			if (AdCounter.views_since_ad >= 5) {
				setAdMobInterstitialAds();
				AdCounter.views_since_ad = 0;
			}
			AdCounter.views_since_ad++;

			setContentView(R.layout.content_sayari_details_screen);

			setAdmobBannerAds();
			
			sharedPreference = new SharedPreference();

			Bundle sentPostBundle = getIntent().getExtras();
			if (sentPostBundle != null) {
				mainItembeanpost = (MainItembean) sentPostBundle
						.getSerializable("bean");
				shayariID = mainItembeanpost.getSayariID();
			}

			connectionDetector = new ConnectionDetector(this);

			button_share_now = (Button) findViewById(R.id.buttton_share_now);
			button_favourite = (Button) findViewById(R.id.buttton_add_favourite);

			textViewHirakaku_content = (TextViewHirakaku) findViewById(R.id.textview_main_content);
			commonmethods = new Commonmethods(this);

			// Offline, no fetch runs and the text view keeps whatever the layout gave it.
			if (connectionDetector.isConnectingToInternet()) {
				new ShayariDetails().execute();
			}

			// This runs before the fetch finishes, so the content passed is whatever the initial
			// bean holds. That doesn't matter, since checkFavoriteItem compares ids only.
			if (checkFavoriteItem(new favourite(shayariID,
					shayariDetailsbean.getSayariContent()))) {
				button_favourite.setText(getResources().getString(
						R.string.added_favourite));
				button_favourite.setBackgroundColor(getResources().getColor(R.color.favourite_added));
			} else {
				button_favourite.setText(getResources().getString(
						R.string.add_favourite));
			}

			button_favourite.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						// Built from the bean at tap time, so once loading has succeeded the
						// stored text is the fetched content.
						favourite product = new favourite(shayariID,
								shayariDetailsbean.getSayariContent());

						Button btnText = (Button) v;
						String btnTAG = btnText.getText().toString();

						// The button label acts as the state flag. Once it reads "added", further
						// taps do nothing, and there is no remove path here. Nothing is added until
						// the story's text has loaded.
						if (shayariDetailsbean.isServiceSuccess() && btnTAG.equalsIgnoreCase(getResources().getString(
								R.string.add_favourite))) {
							sharedPreference.addFavorite(
									SayariDetailsScreenActivity.this, product);
							button_favourite.setText(getResources().getString(
									R.string.added_favourite));
							button_favourite.setBackgroundColor(getResources().getColor(R.color.favourite_added));

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			button_share_now.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try {

						// The shared text is what the view shows now, as plain text without HTML
						// markup, followed by a newline, a space and the app name.
						String appname = getResources().getString(
								R.string.app_name);

						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								textViewHirakaku_content.getText().toString()
										+ "\n " + appname);

						startActivity(Intent.createChooser(sharingIntent,
								"Share using"));

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the story by shayariID on a worker thread, behind a progress dialog the user can't
	 * dismiss.
	 */
	private class ShayariDetails extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			try {
				super.onPreExecute();

				pDialog = new ProgressDialog(SayariDetailsScreenActivity.this);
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
				// If this throws, the initial bean stays in place.
				shayariDetailsbean = commonmethods.shayariDetails(shayariID);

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

				// On failure the dialog is dismissed, the content is left unset and nothing is
				// retried.
				if (shayariDetailsbean.isServiceSuccess()) {
					setupUI();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Renders the HTML with Html.fromHtml and lets the text view scroll itself.
	 */
	private void setupUI() {

		try {
			// Empty or null content leaves the text view unchanged.
			if (shayariDetailsbean.getSayariContent() != null
					&& !shayariDetailsbean.getSayariContent().isEmpty()) {

				textViewHirakaku_content
						.setMovementMethod(new ScrollingMovementMethod());
				textViewHirakaku_content.setText(Html
						.fromHtml(shayariDetailsbean.getSayariContent()));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scans the stored favourites and stops at the first matching id. Returns false when nothing
	 * has been stored yet, because getFavorites then returns null.
	 */
	public boolean checkFavoriteItem(favourite checkProduct) {
		boolean check = false;

		List<favourite> favorites = sharedPreference.getFavorites(this);
		if (favorites != null) {
			for (favourite product : favorites) {
				if (product.getId().equals(checkProduct.getId())) {
					check = true;
					break;
				}
			}
		}
		return check;
	}

	public void setAdmobBannerAds() {
		adView = (AdView) findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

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


}
