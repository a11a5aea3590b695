/*
 * Shows a full-screen video of Ulkeler.aktifKameraUrl, titled Ulkeler.aktifKameraAd; both must be
 * set before this screen starts.
 */
package com.hd.dunyamobesehd;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class Oynatici extends Activity {
	VideoView video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Ulkeler.aktifKameraAd);

		video = new VideoView(this);
		setContentView(video);
		video.setVideoURI(Uri.parse(Ulkeler.aktifKameraUrl));
		video.start();
	}
}
