/*
 * Shows whatever interstitial AdHelper's static field holds once loading finishes.
 */
package mobi.ixtevan.watantv.utils;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener{
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		AdHelper.interstitialAd.show();
	};

}
