/*
 * Shows the splash layout and, one second later, runs SplashRunnable with this activity. The two
 * static keys name the intent extras that carry the live flag and the startup sections between
 * screens.
 */
package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.os.Handler;

import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.utils.PreferenceStore;

public class SplashActivity extends BaseActivity {

	public static String liveKey = "liveBoolean";
	public static String startupKey = "startupCats";

	boolean started = false;
	String lang;
	Handler handler;

	@Override
	public void bindViews(Bundle savedInstanceState) {
		lang = PreferenceStore.getLanguage(context);
		handler = new Handler();
		
		handler.postDelayed(new SplashRunnable(this), 1000L);


	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.splash;
	}

	// Leaving the splash before the second is up drops the pending start of MainActivity.
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
