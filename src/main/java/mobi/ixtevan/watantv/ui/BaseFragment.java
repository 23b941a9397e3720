/*
 * Base fragment with empty argument and listener hooks, back navigation refused by default, and a
 * helper that reports a screen view.
 */
package mobi.ixtevan.watantv.ui;

import android.os.Bundle;

import mobi.ixtevan.screentracking.ScreenTracker;

public abstract class BaseFragment extends com.fendatra.util.activity.BaseFragment {

	@Override
	public void readArguments(Bundle extras) {
	}

	@Override
	public void setupListeners(Bundle savedInstanceState) {
	}

	public boolean isBackAllowed() {
		// Defaults to false; subclasses override it to allow going back.
		return false;
	}

	protected boolean trackPage(String category) {
		return ScreenTracker.sendScreenView(context, category);
	}

}
