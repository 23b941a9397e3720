/*
 * Passes the startup intent on to the next screen. It copies the live flag and startup sections
 * into static fields, then forwards both to StartupViewPager. Its layout id is 0.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;
import android.os.Bundle;

import mobi.ixtevan.watantv.feed.model.SectionList;
import mobi.ixtevan.watantv.ui.BaseActivity;

public class LanguageActivity extends BaseActivity {
	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return 0;
	}

	public static SectionList startupFeed;
	public static boolean isLive = false;
	@Override
	public void bindViews(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// These are static, so the values from the latest launch stay readable from other classes.
		isLive = intent.getBooleanExtra(SplashActivity.liveKey, false);
		startupFeed = (SectionList) intent.getExtras().getSerializable(SplashActivity.startupKey);

		Intent rawIntent = new Intent(this, StartupViewPager.class);
		rawIntent.putExtra(SplashActivity.startupKey, startupFeed);
		rawIntent.putExtra(SplashActivity.liveKey, isLive);
		startActivity(rawIntent);
		
	}
}
