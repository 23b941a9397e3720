/*
 * Saves the settings through the activity when the view is clicked.
 */
package mobi.ixtevan.watantv;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	final SettingsActivity activity;

	SettingsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveSettings();
	}
}
