/*
 * Tests KameralarToken against a local HTTP server that plays the token service. Before each test,
 * the server starts on a free loopback port, KameralarToken.cozucu is pointed at it, and the raw
 * query of every request is recorded. A test sets cevap, and optionally durum, before a tap to
 * choose the reply. It then taps through UlkelerTest.dokun and waits in dokunVeBekle until the
 * progress dialog closes. The cases check three outcomes: a token is appended to the camera's
 * stream address; a "-1" reply gives a maintenance toast and no player; a failed request gives an
 * error toast and no player.
 */
package com.hd.dunyamobesehd;

import static com.hd.dunyamobesehd.UlkelerTest.dokun;
import static com.hd.dunyamobesehd.UlkelerTest.oynatilan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KameralarTokenTest {
	private HttpServer servis;
	/**
	 * The server thread adds to this list. The test reads it only after the dialog has closed, by
	 * which time the reply has been sent.
	 */
	private final List<String> sorulanlar = new ArrayList<String>();
	private String cevap;
	/**
	 * HTTP status used for every reply. JUnit builds a new instance for each test, so each test
	 * starts at 200.
	 */
	private int durum = 200;

	@Before
	public void servisiBaslat() throws Exception {
		// This counter is static and survives earlier tests, so it is reset here.
		Ulkeler.kameraReklamSayac = 0;
		// Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
		servis = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servis.createContext("/", istek -> {
			sorulanlar.add(istek.getRequestURI().getRawQuery());
			byte[] govde = cevap.getBytes("UTF-8");
			istek.sendResponseHeaders(durum, govde.length);
			istek.getResponseBody().write(govde);
			istek.close();
		});
		servis.start();
		// The request query then takes the form 11LL11ll=<token address>, which
		// kameraKendiTokeniyleOynatilir checks.
		KameralarToken.cozucu = "http://127.0.0.1:" + servis.getAddress().getPort() + "/net/1l1l.php?11LL11ll=";
	}

	@After
	public void servisiDurdur() {
		servis.stop(0);
	}

	/** Taps a camera, waits for the token request and its dialog to end, returns what it opened. */
	private Intent dokunVeBekle(KameralarToken ekran, int konum) throws InterruptedException {
		dokun(ekran, konum);
		// Waits at most 400 × 25 ms = 10 s. Each idle runs main-thread work posted by the
		// background request, such as closing the dialog.
		for (int i = 0; i < 400 && ekran.mProgressDialog.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(ekran.mProgressDialog.isShowing());
		// Returns null when the tap started no screen.
		return shadowOf(ekran).getNextStartedActivity();
	}

	@Test
	public void kameraKendiTokeniyleOynatilir() throws Exception {
		// Position 1 is İtalya in the bundled data, the country whose entry has a token address.
		KameralarToken ekran = UlkelerTest.ulkeAc(1, KameralarToken.class);

		cevap = "a1b2";
		assertEquals("Venedik http://yayin.example/italya/venedik.m3u8?token=a1b2",
				oynatilan(dokunVeBekle(ekran, 0)));
		cevap = "c3d4";
		assertEquals("Roma http://yayin.example/italya/roma.m3u8?token=c3d4",
				oynatilan(dokunVeBekle(ekran, 1)));
		// Each camera's own token address is sent, in the same order as the taps.
		assertEquals("11LL11ll=http://token.example/italya/venedik", sorulanlar.get(0));
		assertEquals("11LL11ll=http://token.example/italya/roma", sorulanlar.get(1));
	}

	@Test
	public void bakimdakiKameraUyariGosterirOynatmaz() throws Exception {
		KameralarToken ekran = UlkelerTest.ulkeAc(1, KameralarToken.class);

		cevap = "-1";
		assertNull(dokunVeBekle(ekran, 0));
		assertEquals("Bu kamera şuan bakıma alınmış başka bir kamerayı izleyebilirsiniz.",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tokenAlinamayincaKameraOynatilmaz() throws Exception {
		KameralarToken ekran = UlkelerTest.ulkeAc(1, KameralarToken.class);

		cevap = "a1b2";
		dokunVeBekle(ekran, 0);
		// a failed request must not play the next camera with the previous token
		cevap = "hata";
		// Stays 500 for the rest of this test.
		durum = 500;
		assertNull(dokunVeBekle(ekran, 1));
		assertEquals("Kameranın yayın adresi alınamadı, lütfen tekrar deneyin.",
				ShadowToast.getTextOfLatestToast());
	}
}
