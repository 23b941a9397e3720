/*
 * Base for the app's screens that handles push registration, language tracking, loading overlays
 * and screen tracking. readArguments registers for push, or re-reports the device at most once a
 * day, then creates the UI handler and records the language. onPause reads the "shushlang"
 * preference and stops listening. onResume then restarts the screen if the app reports a language
 * change, and otherwise listens again, so a change made while the screen is visible also restarts
 * it. Result code 1111 makes screens close in a chain back through their parents.
 */
package mobi.ixtevan.watantv.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gcm.GCMRegistrar;
import com.fendatra.util.activity.TemplateActivity;
import com.fendatra.util.session.ViewStyler;

import mobi.ixtevan.screentracking.ScreenTracker;
import mobi.ixtevan.watantv.App;
import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.push.PushService;
import mobi.ixtevan.watantv.utils.PreferenceStore;

public abstract class BaseActivity extends TemplateActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	private String language;
	private Handler handler;
	View progressView;

	@Override
	public void readArguments(Bundle extras) {
		// A null or empty id means no registration yet; otherwise the device is re-reported when
		// the last report is older than 60*60*24*1000 = 86 400 000 ms, one day.
		String regId = GCMRegistrar.getRegistrationId(context);
		if (regId == null || regId.equals("")) {
			GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
		} else {
			if ((System.currentTimeMillis() - PreferenceStore.getPushLast(context)) > 60 * 60 * 24 * 1000) {
				PushService.registerDevice(this);
			}
		}

		// The handler binds to the thread that runs readArguments, and postToUi needs it, so
		// nothing may be posted before this point.
		handler = new Handler();
		language = ((App) getApplication()).getCurrentLanguage();
	}

	@Override
	public void setupListeners(Bundle savedInstanceState) {
	}

	@Override
	protected void onPause() {
		// Captured on pause so that onResume compares against the language in force when the
		// screen left the foreground.
		language = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getString("shushlang",
				App.getDefaultLanguage());

		PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.unregisterOnSharedPreferenceChangeListener(this);

		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("shushlang")) {
			restart();
		}
	}

	protected void restart() {
		// Finishes and restarts with the same intent so the screen is rebuilt under the new
		// language with the same extras.
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (((App) getApplication()).needsLanguageChange(language)) {
			restart();
		} else {
			PreferenceManager.getDefaultSharedPreferences(
					getApplicationContext())
					.registerOnSharedPreferenceChangeListener(this);
		}

	}

	public void postToUi(Runnable runnable) {
		handler.post(runnable);
	}

	public void showLoading() {
		showProgress(getString(R.string.loading),
				getString(R.string.loading_message));
	}

	public void showProgressView() {
		// The overlay is inflated and added over the content only on the first call; later calls
		// just make it visible again, and TouchBlocker keeps the views below from reacting.
		if (progressView == null) {
			progressView = getLayoutInflater()
					.inflate(R.layout.progressloader, null);
			progressView.setVisibility(View.VISIBLE);
			progressView.setOnTouchListener(new TouchBlocker(this));

			ViewStyler.apply(progressView, getSession());

			addContentView(progressView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			progressView.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgressView() {
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}

	public void stopLoading() {
		// Hides the dialog opened by showLoading, not the overlay from showProgressView.
		hideProgress();
	}

	public void finishWithResult() {
		// Result 1111 makes the parent's onActivityResult finish it too, so one call unwinds the
		// whole chain of screens.
		setResult(1111);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen that closed with 1111 closes this one too
		if (resultCode == 1111) {
			finishWithResult();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		ScreenTracker.activityStarted(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		ScreenTracker.activityStopped(this);
	}

	public boolean trackPage(String category) {
		return ScreenTracker.sendScreenView(context, category);
	}
}
