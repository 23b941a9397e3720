/*
 * Builds the five slides of the startup pager. For any language but Arabic they run from
 * LanguageFragment to EnterFragment; for Arabic the same five come in reverse order, so slide 0 is
 * EnterFragment. The channel and live-streaming slides take their data from the StartupViewPager.
 */
package mobi.ixtevan.watantv;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import mobi.ixtevan.watantv.slides.ChannelListFragment;
import mobi.ixtevan.watantv.slides.EnterFragment;
import mobi.ixtevan.watantv.slides.FacebookLoginFragment;
import mobi.ixtevan.watantv.slides.LanguageFragment;
import mobi.ixtevan.watantv.slides.LiveStreamingFragment;

class StartupPagerAdapter extends FragmentPagerAdapter {
	final StartupViewPager pager;

	StartupPagerAdapter(final StartupViewPager pager, final FragmentManager arg0) {
		super(arg0);
		this.pager = pager;
	}

	@Override
	public int getCount() {
		// Must match the five cases in each switch below.
		return 5;
	}

	@Override
	public Fragment getItem(final int position) {
		// The language is checked only when a page is created; FragmentPagerAdapter keeps
		// fragments it has already made, so those keep their order if the language later changes.
		if (!((App) pager.getApplication()).getCurrentLanguage().equals("ar")) {
			switch (position) {
			case 0:
				return LanguageFragment.newInstance();
			case 1:
				return ChannelListFragment.newInstance(pager.startupFeed);
			case 2:
				return LiveStreamingFragment.newInstance(pager.isLive);
			case 3:
				return FacebookLoginFragment.newInstance();
			case 4:
				return EnterFragment.newInstance(pager.isLive);
			}
		} else {
			switch (position) {
			case 0:
				return EnterFragment.newInstance(pager.isLive);

			case 1:
				return FacebookLoginFragment.newInstance();
			case 2:
				return LiveStreamingFragment.newInstance(pager.isLive);
			case 3:
				return ChannelListFragment.newInstance(pager.startupFeed);
			case 4:
				return LanguageFragment.newInstance();
			}
		}
		// Reached only for positions outside 0 to 4.
		return null;
	}

}
