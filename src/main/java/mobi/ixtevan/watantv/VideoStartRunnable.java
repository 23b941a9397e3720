/*
 * Runnable that starts VideoActivity's video view when it runs.
 */
package mobi.ixtevan.watantv;

class VideoStartRunnable implements Runnable {
	final VideoActivity activity;

	VideoStartRunnable(final VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() { 
		activity.videoView.start();
	}
}
