/*
 * Closes VideoActivity on any playback error; returning true marks the error handled, so the
 * player's completion listener is not called for it.
 */
package mobi.ixtevan.watantv;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class VideoErrorListener implements OnErrorListener { 
	final VideoActivity activity;
	VideoErrorListener(final VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(final MediaPlayer arg0, final int arg1,
			final int arg2) {
		activity.finish(); 
		return true;
	}
}
