package mobi.ixtevan.watantv;

import com.fendatra.task.b;
import com.fendatra.task.d;

import mobi.ixtevan.watantv.feed.DeviceStatusResponse;
import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.apache.http.client.ResponseHandler;

/**
 * Implements d directly instead of extending ApiCallback, so it drives the activity's loading
 * state itself.
 */
class SettingsCallback implements d<String> {

	final SettingsActivity activity;
	
	SettingsCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(b<String> task) {
		activity.showLoading();
	}

	@Override
	public void b(b<String> task) {
		activity.stopLoading();
		// Resets the switch to the stored preference.
		activity.englishSwitch.setChecked(PreferenceStore.isEnglishPush(activity.context));
	}

	@Override
	public void a(b<String> task, ResponseHandler<String> handler) {
		activity.stopLoading();
		DeviceStatusResponse statusResponse = (DeviceStatusResponse) handler;
		// Only a "success" status stores the switch value and device id and closes the screen. Any
		// other status leaves the screen open.
		if (statusResponse.status.equals("success")) {
			PreferenceStore.setEnglishPush(activity, activity.englishSwitch.isChecked() ? "1" : "0");
			PreferenceStore.setDeviceId(activity, statusResponse.deviceId);
			activity.finish();
		}
	}
}
