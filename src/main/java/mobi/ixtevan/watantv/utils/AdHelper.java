/*
 * Builds and requests Google Mobile Ads: a smart banner added into a container the caller
 * supplies, and an interstitial that is shown as soon as it loads. The interstitial is kept in the
 * static interstitialAd field, which InterstitialAdListener reads when loading finishes, so
 * calling loadInterstitialAd again before the first ad loads replaces the ad that gets shown.
 */
package mobi.ixtevan.watantv.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class AdHelper {

	 static PublisherInterstitialAd interstitialAd ;
	
	 static Handler handler = new Handler();

	public static void loadBannerAd(final Activity activity, ViewGroup parent,
			String str) {		
		
		PublisherAdView adView = new PublisherAdView(parent.getContext());
		// The container is made visible before the request starts, and BannerAdListener sets it
		// visible again once the ad loads.
		parent.setVisibility(View.VISIBLE);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		adView.setAdSizes(AdSize.SMART_BANNER);
		adView.setAdListener(new BannerAdListener(parent));
		parent.addView(adView);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
	}

	public static void loadInterstitialAd(final Activity activity){
		// load an interstitial; it is shown once loaded
		try {
			interstitialAd = new PublisherInterstitialAd(activity);
			interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
			interstitialAd.setAdListener(new InterstitialAdListener());
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
