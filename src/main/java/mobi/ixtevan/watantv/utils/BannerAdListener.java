/*
 * Banner AdListener that holds the banner's container and makes it visible once an ad loads; the
 * other callbacks only defer to AdListener.
 */
package mobi.ixtevan.watantv.utils;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener  {

	private final ViewGroup container;

	BannerAdListener(ViewGroup container) {
		super();
		this.container = container;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		container.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);


	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();

	}

}
