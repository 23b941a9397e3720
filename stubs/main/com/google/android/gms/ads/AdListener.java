// Stand-in for the ad service's listener: the stand-in service serves no ads, so it only ever calls
// onAdFailedToLoad with the no-fill code (PublisherAdRequest.ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

/**
 * Lacks onAdLeftApplication, which the SDK's AdListener also has.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
