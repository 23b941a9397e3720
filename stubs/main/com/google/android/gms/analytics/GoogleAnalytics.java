// Stand-in for the analytics service: hands out trackers that keep the hits they are sent; nothing goes
// over the network.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** Hits stay in their tracker and are never dispatched, so the period changes nothing. */
	public void setLocalDispatchPeriod(int seconds) {
	}

	/** A new tracker; the configuration resource only matters to a service that sends hits. */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}

	/** A new tracker; the tracking id only matters to a service that sends hits. */
	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}
}
