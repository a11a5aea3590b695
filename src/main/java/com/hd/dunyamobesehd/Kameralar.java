/*
 * Shows a grid of the cameras for the country at index Ulkeler.aktifUlke and opens the chosen one
 * through Ulkeler.Oynat. Names and URLs come from the shared JSON text in Ulkeler.jsonStr and are
 * copied into two parallel lists. A click stores the selection in Ulkeler's static fields. The
 * shared counter Ulkeler.kameraReklamSayac then decides whether the camera plays at once or an
 * interstitial is shown first; when the ad is shown, playback starts from its close callback. A
 * Handler refreshes the score and zoom counters every second until onDestroy clears it.
 */
package com.hd.dunyamobesehd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kameralar extends Activity {
	/**
	 * Replaced on every gecisReklamiYukle call, so gecisReklamiGoster always shows the most
	 * recently requested ad.
	 */
	public InterstitialAd gecisReklam;
	private static final String TAG_COUNTRIES = "ulkeler";
	private static final String TAG_CamNAME = "kameraAd";
	private static final String TAG_CamURL = "kameraUrl";
	JSONArray kameraAdlar = null;
	JSONArray kameraUrller = null;
	JSONArray ulkeler = null;
	/**
	 * Parallel to kameraUrl: both are filled at the same index, so one grid position selects a
	 * matching name and URL.
	 */
	ArrayList<String> kameraAd;
	ArrayList<String> kameraUrl;
	Intent intentCam;
	Handler handler;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sehir_kameralar);
		// The lists exist before the click listener and the parse run, so neither ever sees null.
		kameraAd = new ArrayList<String>();
		kameraUrl = new ArrayList<String>();

		// Create an interstitial ad.
		gecisReklamiYukle();

		// Find the Ad View and load the request.
		AdView adView = findViewById(R.id.adView);
		// Sent to the AdMob adapter as network extras, together with the child-directed flag, to
		// limit the banner's content rating.
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("AB16A9E5984F93D242F427B62BDF3CD2")
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.tagForChildDirectedTreatment(true)
				.addTestDevice("A5B6B69C7022C6B5E3D8CF07C5031E80")
				
				.build();
		adView.loadAd(adRequest);

		// Actionbar modifiye

		baslikGuncelle(Ulkeler.ulkeAd.get(Ulkeler.aktifUlke) + " Kameraları");
		
		
		
		
		GridView gridview = findViewById(R.id.gridView1);

		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				

				// The position indexes both lists and matches the grid because the adapter is
				// built from kameraAd.
				Ulkeler.aktifKameraAd = kameraAd.get(position);
				Ulkeler.aktifKameraUrl = kameraUrl.get(position);
				Ulkeler.aktifKameraIndex=position;
				// Ulkeler receives references to these same list objects, not copies.
				Ulkeler.aktifKameralarAdresler=kameraUrl;
				Ulkeler.aktifKameralarAdlar=kameraAd;

				intentCam = new Intent(Kameralar.this, Oynatici.class);
				

				// Every second camera opening shows an interstitial first
				if (Ulkeler.kameraReklamSayac % 2 == 0) {
					// On an even count the camera plays at once and a fresh interstitial is
					// requested for the next click. For example, count 0 plays and loads, and
					// count 1 shows that ad, with playback following from onAdClosed.
					gecisReklamiYukle();
					Ulkeler.Oynat(Kameralar.this);
				} else {
					// If no ad has finished loading, this plays the camera directly, so every
					// click still leads to playback.
					gecisReklamiGoster();

				}

				// The counter is static in Ulkeler, so the alternation carries over between
				// screens and clicks.
				Ulkeler.kameraReklamSayac++;

			}

			
		});

		ayarlariYukle();

		// The Runnable re-posts itself every 1000 ms, so the counters keep refreshing until
		// onDestroy empties the queue.
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				puanZoomhakGuncelle();

				handler.postDelayed(this, 1000);

			}
		}, 1000);

		// List - urllerden JSON formatinda ulkelerin json degerlerini almak
		if (Ulkeler.jsonStr != null) {
			try {
				// Path: root object, then the "ulkeler" array, then the country at aktifUlke, then
				// its name and URL arrays. The loop runs over the name count, so a shorter URL
				// array throws, and the grid never gets an adapter.
				JSONObject jsonObj = new JSONObject(Ulkeler.jsonStr);

				ulkeler = jsonObj.getJSONArray(TAG_COUNTRIES);
				JSONObject ulke = ulkeler.getJSONObject(Ulkeler.aktifUlke);

				kameraAdlar = ulke.getJSONArray(TAG_CamNAME);
				kameraUrller=ulke.getJSONArray(TAG_CamURL);
				
				for (int i = 0; i < kameraAdlar.length(); i++) {

					kameraAd.add(kameraAdlar.getString(i));
					kameraUrl.add(kameraUrller.getString(i));
				}
				// The adapter is set only after both lists are filled.
				gridview.setAdapter(new SehirAdapter2(this, kameraAd));

			} catch (JSONException e) {
				// On a parse error the lists may be partly filled, and the grid has no adapter.
				e.printStackTrace();
			}
		} else {
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}

	}

	@Override
	protected void onDestroy() {
		// stop refreshing the counters once the screen is gone
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Reads the static counters in Ulkeler; the one-second Handler calls this repeatedly so
	 * changes made elsewhere appear here.
	 */
	public void puanZoomhakGuncelle() {

		TextView puanText = findViewById(R.id.textView2);
		puanText.setText("x " + Ulkeler.puan);

		TextView zoomHakText = findViewById(R.id.TextView01);
		zoomHakText.setText("x " + Ulkeler.zoomHak);

	}

	public void baslikGuncelle(String gelenText) {

		// Actionbar modifiye
		TextView baslikText = findViewById(R.id.kameraBilgi);
		baslikText.setText(gelenText);
		ImageView ulkeBayrak = findViewById(R.id.imageView1);

		// getIdentifier resolves a drawable by the name stored in Ulkeler.ulkeResim and returns 0
		// when no drawable has that name.
		ulkeBayrak.setImageResource(getResources().getIdentifier(
				Ulkeler.ulkeResim.get(Ulkeler.aktifUlke), "drawable",
				getPackageName()));

	}

	public void ayarlariYukle() {

		RelativeLayout arkaplan = findViewById(R.id.sehirKameralarLayout);

		// The wallpaper array is indexed by aktifDuvarKagit, so that index must stay within the
		// array's bounds.
		arkaplan.setBackgroundDrawable(getApplicationContext().getResources()
				.getDrawable(Ulkeler.duvarkagitlari[Ulkeler.aktifDuvarKagit]));

	}
	

	/**
	 * Each call builds a new InterstitialAd, and its listener starts the camera when the ad is
	 * closed.
	 */
	public void gecisReklamiYukle() {

		// Create an interstitial ad.
		gecisReklam = new InterstitialAd(this);

		// Set the ad unit ID.
		gecisReklam.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		gecisReklam.setAdListener(new AdListener() {

			public void onAdLoaded() {

			}

			public void onAdFailedToLoad(int error) {

			}

			public void onAdClosed() {
				// burası da aynı sekilde Ad devreye girdiğinde Xe tıklayıp
				// kapayan kısım yani kapadığı anda kamera açılacak
				Ulkeler.Oynat(Kameralar.this);
			}
		});

		// Load the interstitial ad
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");
		AdRequest gecisRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("AB16A9E5984F93D242F427B62BDF3CD2")
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.tagForChildDirectedTreatment(true)
				.addTestDevice("A5B6B69C7022C6B5E3D8CF07C5031E80")

				.build();
		gecisReklam.loadAd(gecisRequest);

	}

	public void gecisReklamiGoster() {

		// isLoaded is false while the request is pending or after it failed; in either case the
		// camera plays without an ad.
		if (gecisReklam.isLoaded()) {
			gecisReklam.show();

		} else {
			Ulkeler.Oynat(this);

		}

	}

	
}
