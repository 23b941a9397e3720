/*
 * Runs the intro pages. It reads the live flag and startup sections from the intent into static
 * fields before super.onCreate, then sets up a pager with a circle indicator, starting at page
 * index 5 for Arabic. It closes on back, and on any resume where the stored startup preference is
 * not "1". Activity results are forwarded to the active Facebook session. saveUserInfo copies a
 * Graph user's name parts, id and email into preferences.
 */
package mobi.ixtevan.watantv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import mobi.ixtevan.watantv.feed.model.SectionList;
import mobi.ixtevan.watantv.utils.PreferenceStore;

public class StartupViewPager extends android.support.v4.app.FragmentActivity {
	android.support.v4.app.FragmentPagerAdapter pagerAdapter;
	ViewPager pager;
	PageIndicator indicator;
	public static SectionList startupFeed;
	public static boolean isLive = false;

	/**
	 * email is read as a raw Graph property and cast to String; the other values come from typed
	 * getters.
	 */
	public static void saveUserInfo(Context context, GraphUser u) {

		PreferenceStore.setFbName(context, u.getName());
		PreferenceStore.setFbFirst(context, u.getFirstName());
		PreferenceStore.setFbLast(context, u.getLastName());
		PreferenceStore.setFbId(context, u.getId());
		PreferenceStore.setFbEmail(context, (String) u.getProperty("email"));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The static fields are filled before super.onCreate, so fragments restored during that
		// call can already read them.
		isLive = intent.getBooleanExtra(SplashActivity.liveKey, false);
		startupFeed = (SectionList) intent.getSerializableExtra(SplashActivity.startupKey);
		super.onCreate(savedInstanceState);


		placeholderSetup();
		setContentView(R.layout.simple_circles);

		pagerAdapter = new StartupPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		if (((App) getApplication()).getCurrentLanguage().equals("ar")) {
			pager.setCurrentItem(5);
		}

		indicator = (CirclePageIndicator) findViewById(R.id.indicator);

		indicator.setViewPager(pager);

	}

	private void placeholderSetup() {
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checked on every resume, so the screen closes as soon as the stored value is anything
		// other than "1".
		if (!PreferenceStore.getShowStartup(this).equals("1")) {
			finish();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the active Facebook session after the base class has handled
		// it.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
}
