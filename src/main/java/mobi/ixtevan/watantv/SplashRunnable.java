/*
 * Opens MainActivity with the splash screen's started flag under liveKey, then finishes the splash
 * so it leaves the back stack.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;

class SplashRunnable implements Runnable {
	
	final SplashActivity activity;
	
	SplashRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent i = new Intent(activity, MainActivity.class);
		i.putExtra(SplashActivity.liveKey, activity.started);
		activity.startActivity(i);
		activity.finish();
	}
}
