package mobi.ixtevan.screentracking;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import mobi.ixtevan.watantv.App;

/**
 * Sends screen views to the app's analytics tracker.
 */
public class ScreenTracker {
	/**
	 * Any exception, such as App.tracker being null, is printed and reported as false instead of
	 * being thrown.
	 */
	public static boolean sendScreenView(Context context, String screenName) {
		try {
			//Get tracker
			Tracker tracker = App.tracker;
			//Set Screen name
			tracker.setScreenName(screenName);
			//Send a screen view
			tracker.send(new HitBuilders.ScreenViewBuilder().build());

			return true;
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static void activityStarted(Activity activity) {

	}

	public static void activityStopped(Activity activity) {

	}

}
