/*
 * init must run before the tracker is used; until then getActiveScreenName answers "" instead of
 * calling a null tracker.
 */
package mobi.ixtevan.foocore.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Analytics for the crash guard: a tracker for the project's tracking id, whose current screen
 * name goes into crash reports.
 */
public class FooAnalytics {

	/**
	 * Null until init; each init call creates a new tracker and replaces the old one.
	 */
	Tracker tracker;

	public void init(Context context, String trackingId) {
		tracker = GoogleAnalytics.getInstance(context).newTracker(trackingId);
	}

	/**
	 * The screen name last set on the tracker ("&cd"), or "" before init.
	 */
	public String getActiveScreenName() {
		if (tracker == null)
			return "";
		return tracker.get("&cd");
	}
}
