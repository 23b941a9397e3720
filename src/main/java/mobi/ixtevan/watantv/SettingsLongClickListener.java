/*
 * Shows the stored device id in a long toast on a long press. Returning false reports the press as
 * not handled.
 */
package mobi.ixtevan.watantv;

import android.view.View;
import android.widget.Toast;

import mobi.ixtevan.watantv.utils.PreferenceStore;

class SettingsLongClickListener implements View.OnLongClickListener {

	final SettingsActivity activity;

	SettingsLongClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Toast.makeText(activity.context, PreferenceStore.getDeviceId(activity), Toast.LENGTH_LONG).show();
		return false;
	}
}
