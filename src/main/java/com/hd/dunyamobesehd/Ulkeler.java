/*
 * Reads the bundled country list, shows the country names in a grid, and opens a camera screen
 * when one is tapped. The JSON is parsed into index-aligned static lists of names and images. A
 * tap stores its position in aktifUlke and picks the next screen: KameralarToken when that
 * country's entry has a kameraTokenUrl key, otherwise Kameralar. The public static fields are
 * shared state that other screens read and write. Oynatici, for example, takes its title and
 * address from aktifKameraAd and aktifKameraUrl, which Oynat expects to be set already.
 */
package com.hd.dunyamobesehd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ulkeler extends Activity {
	private static final String TAG_COUNTRIES = "ulkeler";
	private static final String TAG_CamTokenURL = "kameraTokenUrl";
	private static final String TAG_NAME = "ad";
	private static final String TAG_IMAGE = "resim";

	public static String jsonStr;
	public static ArrayList<String> ulkeAd = new ArrayList<String>();
	public static ArrayList<String> ulkeResim = new ArrayList<String>();
	public static int aktifUlke = 0;

	public static String aktifKameraAd;
	public static String aktifKameraUrl;
	public static int aktifKameraIndex;
	public static ArrayList<String> aktifKameralarAdresler;
	public static ArrayList<String> aktifKameralarAdlar;

	/**
	 * Shared across screens and kept between tests in the same process, so the tests reset it to
	 * zero before each run.
	 */
	public static int kameraReklamSayac = 0;
	public static int puan = 0;
	public static int zoomHak = 0;
	public static int[] duvarkagitlari = { R.drawable.duvarkagidi };
	public static int aktifDuvarKagit = 0;

	JSONArray ulkeler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ulkeler);

		// Ulkelerin listesi uygulamayla gelen JSON dosyasindan okunur
		jsonStr = new Scanner(getResources().openRawResource(R.raw.ulkeler), "UTF-8")
				.useDelimiter("\\A").next();
		// New lists replace the old ones, so recreating the screen does not add every country a
		// second time.
		ulkeAd = new ArrayList<String>();
		ulkeResim = new ArrayList<String>();
		try {
			ulkeler = new JSONObject(jsonStr).getJSONArray(TAG_COUNTRIES);
			for (int i = 0; i < ulkeler.length(); i++) {
				JSONObject ulke = ulkeler.getJSONObject(i);
				ulkeAd.add(ulke.getString(TAG_NAME));
				ulkeResim.add(ulke.getString(TAG_IMAGE));
			}
		} catch (JSONException e) {
			// On bad JSON, the countries parsed before the error stay in the lists, and the grid
			// shows only those.
			e.printStackTrace();
		}

		GridView gridview = findViewById(R.id.gridView1);
		gridview.setAdapter(new SehirAdapter2(this, ulkeAd));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// The grid position is also the index into the JSON array and both lists, because
				// the adapter shows ulkeAd in JSON order.
				aktifUlke = position;

				// Kameralari oturum anahtari isteyen ulkeler KameralarToken ile acilir
				if (ulkeler.optJSONObject(position).has(TAG_CamTokenURL)) {
					startActivity(new Intent(Ulkeler.this, KameralarToken.class));
				} else {
					startActivity(new Intent(Ulkeler.this, Kameralar.class));
				}
			}
		});
	}

	/**
	 * The caller sets aktifKameraAd and aktifKameraUrl first, because Oynatici reads them once in
	 * onCreate.
	 */
	public static void Oynat(Activity activity) {
		activity.startActivity(new Intent(activity, Oynatici.class));
	}
}
