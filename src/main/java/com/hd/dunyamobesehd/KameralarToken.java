/*
 * Shows the same per-country camera grid, but each camera also has a token URL that must be
 * resolved before playback. A click records the selection in Ulkeler and writes the static
 * tokenUrl, then starts KameraOturum. That task shows a progress dialog, fetches the token with an
 * HTTP GET on a background thread, and stores the response body in the static token. Back on the
 * main thread, it appends the token to Ulkeler.aktifKameraUrl and plays, alternating interstitials
 * by Ulkeler.kameraReklamSayac as the plain grid does. A failed request or a "-1" answer shows a
 * toast instead of playing.
 */
package com.hd.dunyamobesehd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KameralarToken extends Activity {
	public InterstitialAd gecisReklam;
	private static final String TAG_CITIES = "sehirler";
	private static final String TAG_COUNTRIES = "ulkeler";
	private static final String TAG_CamNAME = "kameraAd";
	private static final String TAG_CamTokenURL = "kameraTokenUrl";
	private static final String TAG_CamURL = "kameraUrl";
	private static final String TAG_NAME = "ad";
	private static final String TAG_IMAGE = "resim";

	JSONArray kameraAdlar = null;
	JSONArray kameraUrller = null;
	JSONArray kameraTokenUrller = null;
	JSONArray ulkeler = null;
	JSONArray sehirler = null;
	ArrayList<String> kameraAd;
	ArrayList<String> kameraUrl;
	/**
	 * The third parallel list: index i holds the token URL for the camera named kameraAd[i].
	 */
	ArrayList<String> kameraTokenUrl;
	Intent intentCam;
	Handler handler;
	/**
	 * Hands the clicked camera's token URL to the background task, so it must be set before
	 * execute.
	 */
	public static String tokenUrl;
	/**
	 * Holds the last successful response body; onPostExecute checks this field, not only its
	 * result argument.
	 */
	public static String token;

	/**
	 * Prefix the token URL is appended to as-is, without encoding, to form the request address.
	 */
	public static String cozucu = "http://play.example/net/1l1l.php?11LL11ll=";

	private static String aktifSehirAd;
	private static String aktifSehirResim;
	public static String aktifSehirAdi = "null";
	public static int reklamSayac = 0;

	ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sehir_kameralar);
		kameraAd = new ArrayList<String>();
		kameraUrl = new ArrayList<String>();
		kameraTokenUrl = new ArrayList<String>();

		// Create an interstitial ad.
		gecisReklamiYukle();

		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");

		// Find the Ad View and load the request.
		AdView adView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("AB16A9E5984F93D242F427B62BDF3CD2")
				.addTestDevice("A5B6B69C7022C6B5E3D8CF07C5031E80")
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.tagForChildDirectedTreatment(true).build();
		adView.loadAd(adRequest);

		GridView gridview = findViewById(R.id.gridView1);
		// Set on the still-empty list first, so if parsing fails the grid stays attached to an
		// empty adapter.
		gridview.setAdapter(new SehirAdapter2(this, kameraAd));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Written before the task starts because doInBackground reads this static field
				// rather than taking a parameter.
				tokenUrl = kameraTokenUrl.get(position);

				Ulkeler.aktifKameraAd = kameraAd.get(position);
				// Resets the URL from the list on every click, so the token appended later is
				// added to a clean base URL each time.
				Ulkeler.aktifKameraUrl = kameraUrl.get(position);
				Ulkeler.aktifKameraIndex = position;
				Ulkeler.aktifKameralarAdresler = kameraUrl;
				Ulkeler.aktifKameralarAdlar = kameraAd;

				aktifSehirAdi = "istanbul";

				// Fetch the camera's session token before playing
				new KameraOturum().execute();

			}

		});

		ayarlariYukle();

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
				JSONObject jsonObj = new JSONObject(Ulkeler.jsonStr);

				ulkeler = jsonObj.getJSONArray(TAG_COUNTRIES);
				JSONObject ulke = ulkeler.getJSONObject(Ulkeler.aktifUlke);

				kameraAdlar = ulke.getJSONArray(TAG_CamNAME);
				kameraUrller = ulke.getJSONArray(TAG_CamURL);
				// A country without this key throws before the loop runs, leaving all three lists
				// empty.
				kameraTokenUrller = ulke.getJSONArray(TAG_CamTokenURL);

				// Iterates over the name count; a shorter URL or token-URL array throws partway
				// through and skips the second setAdapter.
				for (int i = 0; i < kameraAdlar.length(); i++) {

					kameraAd.add(kameraAdlar.getString(i));
					kameraUrl.add(kameraUrller.getString(i));
					kameraTokenUrl.add(kameraTokenUrller.getString(i));
				}
				gridview.setAdapter(new SehirAdapter2(this, kameraAd));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}

		// Actionbar modifiye

		baslikGuncelle(Ulkeler.ulkeAd.get(Ulkeler.aktifUlke) + " Kameraları");
	}

	@Override
	protected void onDestroy() {
		// stop refreshing the counters once the screen is gone
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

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

		ulkeBayrak.setImageResource(getResources().getIdentifier(
				Ulkeler.ulkeResim.get(Ulkeler.aktifUlke), "drawable",
				getPackageName()));

	}

	public void ayarlariYukle() {

		RelativeLayout arkaplan = findViewById(R.id.sehirKameralarLayout);

		arkaplan.setBackgroundDrawable(getApplicationContext().getResources()
				.getDrawable(Ulkeler.duvarkagitlari[Ulkeler.aktifDuvarKagit]));

	}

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
				Ulkeler.Oynat(KameralarToken.this);
			}
		});

		// Load the interstitial ad
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");
		AdRequest gecisRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("AB16A9E5984F93D242F427B62BDF3CD2")
				.addTestDevice("A5B6B69C7022C6B5E3D8CF07C5031E80")
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.tagForChildDirectedTreatment(true).build();
		gecisReklam.loadAd(gecisRequest);

	}

	public void gecisReklamiGoster() {

		if (gecisReklam.isLoaded()) {
			gecisReklam.show();

		} else {
			Ulkeler.Oynat(this);

		}

	}

	/**
	 * Runs the token request: the dialog shows before the request, the GET runs off the main
	 * thread, and the dialog closes and playback or a toast follows on the main thread.
	 */
	class KameraOturum extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in an activity field so onPostExecute can dismiss the same dialog.
			mProgressDialog = new ProgressDialog(KameralarToken.this);
			mProgressDialog.setTitle("Dünya Mobese HD");
			
			mProgressDialog.setMessage("Kamera yükleniyor...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// A new client is created on each run, and the user agent is set both as a client
			// parameter and as a request header.
			HttpClient httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter(
					"http.useragent",
					"Mozilla/5.0 (Windows NT 6.1; WOW64; rv:35.0) Gecko/20100101 Firefox/35.0");

			String basedata = null;
			try {
				// The full request address is cozucu followed by the clicked camera's tokenUrl.
				HttpGet httpget = new HttpGet(cozucu + tokenUrl);
				httpget.setHeader("Referer", "http://www.skylinewebcams.com/");
				httpget.setHeader("User-Agent",
						"Mozilla/5.0 (Windows NT 6.1; WOW64; rv:35.0) Gecko/20100101 Firefox/35.0");
				HttpResponse response = httpclient.execute(httpget);

				StatusLine statusLine = response.getStatusLine();
				// Only status 200 keeps the body. Any other status closes the content stream and
				// throws an IOException, which the catch below swallows, leaving basedata null.
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					basedata = out.toString();
					// Written on the background thread and read in onPostExecute, which runs after
					// this method returns.
					token = basedata;
					out.close();

				} else {
					// Closes the connection.
					response.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}

			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			}

			// Null on any failure; otherwise the raw body of the 200 response.
			return basedata;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before branching, so the dialog closes whether the request succeeded or
			// failed.
			mProgressDialog.dismiss();
			
			// result is null when the token request failed
			if (result == null)
				Toast.makeText(getApplicationContext(),
						"Kameranın yayın adresi alınamadı, lütfen tekrar deneyin.", Toast.LENGTH_LONG).show();
			// The token service answers "-1" for cameras under maintenance
			else if(!"-1".equals(token))
			{
				// Appends the token to the base URL set by the click; Oynat then plays this
				// combined address.
				Ulkeler.aktifKameraUrl += token;
				// The same alternation as on the plain grid: count 0 plays and loads an ad, count
				// 1 shows it, and playback follows when it closes.
				if (Ulkeler.kameraReklamSayac % 2 == 0) {
					gecisReklamiYukle();
					Ulkeler.Oynat(KameralarToken.this);
				} else {
					gecisReklamiGoster();

				}

				// The counter rises only when a token was received, so failed or maintenance
				// answers don't shift the ad pattern.
				Ulkeler.kameraReklamSayac++;
				
			}
			else Toast.makeText(getApplicationContext(),
					"Bu kamera şuan bakıma alınmış başka bir kamerayı izleyebilirsiniz.", Toast.LENGTH_LONG).show();
		}

	}
}
