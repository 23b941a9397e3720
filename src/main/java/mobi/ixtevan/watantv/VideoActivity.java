/*
 * Plays a video stream in a VideoView with media controls. A normal launch plays the "video" extra
 * at once. A push launch first posts a status request to the live URL with a fixed phone model and
 * language, and VideoLoadCallback handles the answer. A null or empty stream URL finishes the
 * activity.
 */
package mobi.ixtevan.watantv;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.MediaController;
import android.widget.VideoView;

import com.fendatra.task.RequestTask;
import com.fendatra.task.cache.XmlRequestTask;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.watantv.http.RequestUtils;
import mobi.ixtevan.watantv.feed.StatusXmlHandler;
import mobi.ixtevan.watantv.ui.BaseActivity;

import org.apache.http.NameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class VideoActivity extends BaseActivity {

	boolean isPush = false;
	VideoView videoView;
	String streamUrl = "";

	@Override
	public void bindViews(Bundle savedInstanceState) {

		isPush = getIntent().getBooleanExtra("ispush", false);
		streamUrl = getIntent().getStringExtra("video");
	}

	@Override
	public void setupListeners(Bundle savedInstanceState) {
		if (isPush) {

			// The push path always sends "ar" as the language, whatever the app setting is.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("phonemodel", "android"));
			params.add(new BasicNameValuePair("language", "ar"));

			XmlRequestTask task = new XmlRequestTask();
			task.setUrl(RequestUtils.getLiveUrl());
			task.setParams(params);
			task.setResponseHandler(new StatusXmlHandler());
			task.setMethod(RequestTask.TYPE_POST);
			task.setHttpClient(new DefaultHttpClient());
			task.setListener(new VideoLoadCallback(this));
			task.start();

		} else {

			playStream();
		}

	}

	/**
	 * Playback is started from a runnable posted to the main looper, so it runs on a later loop
	 * pass after the URI and listeners are set.
	 */
	final void playStream() {
		if (streamUrl != null && streamUrl.length() > 0) {
			videoView = (VideoView) findViewById(R.id.livestream);

			videoView.setMediaController(new MediaController(this));
			videoView.setOnErrorListener(new VideoErrorListener(this));
			videoView.setVideoURI(Uri.parse(streamUrl));

			Handler handler = new Handler();
			handler.post(new VideoStartRunnable(this));
		} else {
			finish();
		}

	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.videoview;
	}

}
