// Stand-in for the ad service's full-screen ad: every load reports no fill to the listener at once
// (onAdFailedToLoad(ERROR_CODE_NO_FILL)); with no ad loaded, show() shows nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Has no isLoaded, which the SDK's interstitial offers.
 */
public final class PublisherInterstitialAd {

	private AdListener adListener;

	public PublisherInterstitialAd(Context context) {
	}

	/** No ad is requested, so the unit is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(PublisherAdRequest request) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL);
		}
	}

	/** No ad is ever loaded, so there is nothing to show. */
	public void show() {
	}
}
