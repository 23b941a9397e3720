// Stand-in for the ad service's publisher ad request. No ad is ever served, so the request carries
// nothing the stand-in reads.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

	/** The error code every load reports: the service had no ad to fill the request. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private PublisherAdRequest() {
	}

	public static final class Builder {

		/** Test devices matter only to served ads; none are served. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		/**
		 * The built request holds nothing, whereas the SDK's request keeps test devices and
		 * targeting.
		 */
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
