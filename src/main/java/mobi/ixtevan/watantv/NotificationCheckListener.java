package mobi.ixtevan.watantv;

import android.widget.CompoundButton;

class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsActivity activity;

	NotificationCheckListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any toggle counts as a change; englishPush carries the switch state as "1" or "0".
		activity.hasChanges = true;
		if (isChecked) {
			activity.englishPush = "1";
		} else {
			activity.englishPush = "0";
		}
	}
}
