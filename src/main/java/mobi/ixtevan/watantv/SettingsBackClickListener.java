/*
 * Saves the settings through the activity when the back view is clicked.
 */
package mobi.ixtevan.watantv;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {

	final SettingsActivity activity;
	
	SettingsBackClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveSettings();
	}
}
