// Stand-in for the ad service's banner view: an empty view; every load reports no fill to the listener
// at once (onAdFailedToLoad(ERROR_CODE_NO_FILL)), so nothing is ever shown.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {

	private AdListener adListener;

	public PublisherAdView(Context context) {
		super(context);
	}

	/** No ad is requested, so the unit is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	/** No ad is shown, so the sizes are not used. */
	public void setAdSizes(AdSize... adSizes) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(PublisherAdRequest request) {
		if (adListener != null) {
			// The failure callback runs before loadAd returns, whereas the SDK reports results
			// later on the main thread.
			adListener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL);
		}
	}
}
