/*
 * Tests the country grid and the Kameralar screen through the real UI, with Robolectric. It also
 * holds static helpers that KameralarTokenTest imports. The helpers are: dokun, which taps a grid
 * cell and takes the started intent; ac, which checks that an intent targets the expected class
 * and builds that activity; ulkeAc, which chains the two from a fresh Ulkeler; and oynatilan,
 * which opens the player and reports its title and URI. The tests check the countries from the
 * bundled data, whether a tap goes to Kameralar or KameralarToken, and camera playback with the ad
 * counter. They also check that the per-second counters refresh while screens live and freeze once
 * they are destroyed.
 */
package com.hd.dunyamobesehd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UlkelerTest {

	@Before
	public void sayaciSifirla() {
		// Ulkeler keeps this count in a static field, so a value left by an earlier test would
		// change which tap goes through the ad.
		Ulkeler.kameraReklamSayac = 0;
	}

	static GridView grid(Activity activity) {
		return (GridView) activity.findViewById(R.id.gridView1);
	}

	static String yazi(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a grid cell and returns the intent of the screen that it opened, if any. */
	static Intent dokun(Activity activity, int konum) {
		// A null view is allowed. The grid still calls its item click listener with this position,
		// and the position is also used as the id.
		grid(activity).performItemClick(null, konum, konum);
		// Removes the intent from the shadow's queue, so each started screen is returned once;
		// returns null when none was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T ac(Intent intent, Class<T> ekran) {
		// Fails the test if the tap opened a different screen.
		assertEquals(ekran.getName(), intent.getComponent().getClassName());
		// setup() drives the activity through create, start and resume, so onCreate has run before
		// it is returned.
		return Robolectric.buildActivity(ekran, intent).setup().get();
	}

	/** Opens the player that the intent names: its title and the address that it plays. */
	static String oynatilan(Intent intent) {
		Oynatici oynatici = ac(intent, Oynatici.class);
		// The shadow records the URI given to setVideoURI, so the address can be read without real
		// playback.
		return oynatici.getTitle() + " " + shadowOf(oynatici.video).getVideoURIString();
	}

	/** Starts the app and taps the country at konum, which opens ekran. */
	static <T extends Activity> T ulkeAc(int konum, Class<T> ekran) {
		return ac(dokun(Robolectric.buildActivity(Ulkeler.class).setup().get(), konum), ekran);
	}

	@Test
	public void ulkelerGelenVeridenListelenirVeDogruEkranAcilir() {
		Ulkeler ulkeler = Robolectric.buildActivity(Ulkeler.class).setup().get();
		// The bundled data has two countries, in the order Türkiye, İtalya.
		assertEquals(2, grid(ulkeler).getAdapter().getCount());
		assertEquals("Türkiye", grid(ulkeler).getAdapter().getItem(0));
		assertEquals("İtalya", grid(ulkeler).getAdapter().getItem(1));

		ac(dokun(ulkeler, 0), Kameralar.class);
		ac(dokun(ulkeler, 1), KameralarToken.class);
	}

	@Test
	public void kameralarDokunulanKamerayiHerIkinciSefereReklamlaOynatir() {
		Activity kameralar = ulkeAc(0, Kameralar.class);
		assertEquals("Türkiye Kameraları", yazi(kameralar, R.id.kameraBilgi));
		assertEquals(2, grid(kameralar).getAdapter().getCount());
		assertEquals("Galata Kulesi", grid(kameralar).getAdapter().getItem(0));

		// The first tap plays directly. The counter then reaches 1, and the tap that follows goes
		// through the interstitial.
		assertEquals("Kız Kulesi http://yayin.example/turkiye/kizkulesi.m3u8",
				oynatilan(dokun(kameralar, 1)));
		// the second opening goes through the interstitial, which opens the player when closed
		assertEquals("Galata Kulesi http://yayin.example/turkiye/galata.m3u8",
				oynatilan(dokun(kameralar, 0)));
		// Each opening adds one, so two taps give 2.
		assertEquals(2, Ulkeler.kameraReklamSayac);
	}

	@Test
	public void sayaclarHerSaniyeGuncellenirEkranKapanincaDurur() {
		Ulkeler ulkeler = Robolectric.buildActivity(Ulkeler.class).setup().get();
		// These built from intents without checking their class; the label assertion below shows
		// the token screen took İtalya.
		ActivityController<Kameralar> kameralar = Robolectric.buildActivity(Kameralar.class, dokun(ulkeler, 0)).setup();
		ActivityController<KameralarToken> token = Robolectric.buildActivity(KameralarToken.class, dokun(ulkeler, 1)).setup();
		assertEquals("İtalya Kameraları", yazi(token.get(), R.id.kameraBilgi));

		Ulkeler.puan = 7;
		Ulkeler.zoomHak = 3;
		// Moving the main looper clock forward by 1 s runs the posted per-second update once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("x 7", yazi(kameralar.get(), R.id.textView2));
		assertEquals("x 7", yazi(token.get(), R.id.textView2));
		assertEquals("x 3", yazi(token.get(), R.id.TextView01));

		kameralar.pause().stop().destroy();
		token.pause().stop().destroy();
		Ulkeler.puan = 8;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Still "x 7" after puan became 8 and 2 s passed, which shows that destroying the screen
		// stopped its updates.
		assertEquals("x 7", yazi(kameralar.get(), R.id.textView2));
		assertEquals("x 7", yazi(token.get(), R.id.textView2));
	}
}
