/*
 * Reports the result of saving the notification settings. Loading is shown while the request runs,
 * and a failure puts the English switch back to its stored value. A "success" status stores the
 * switch state and the returned device id, then closes the screen.
 */
package mobi.ixtevan.watantv;

import com.fendatra.task.CallbackRequestTask;
import com.fendatra.task.TaskListener;

import mobi.ixtevan.watantv.feed.DeviceStatusResponse;
import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.apache.http.client.ResponseHandler;

/**
 * Implements TaskListener directly instead of extending ApiCallback, so it drives the activity's loading
 * state itself.
 */
class SettingsCallback implements TaskListener<String> {

	final SettingsActivity activity;
	
	SettingsCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStarted(CallbackRequestTask<String> task) {
		activity.showLoading();
	}

	@Override
	public void onTaskFailed(CallbackRequestTask<String> task) {
		activity.stopLoading();
		activity.englishSwitch.setChecked(PreferenceStore.isEnglishPush(activity.context));
	}

	@Override
	public void onTaskCompleted(CallbackRequestTask<String> task, ResponseHandler<String> handler) {
		activity.stopLoading();
		// The handler passed in is the parsed response object itself.
		DeviceStatusResponse statusResponse = (DeviceStatusResponse) handler;
		// Any other status only stops loading and leaves the screen open, with the switch as the
		// user set it.
		if (statusResponse.status.equals("success")) {
			PreferenceStore.setEnglishPush(activity, activity.englishSwitch.isChecked() ? "1" : "0");
			PreferenceStore.setDeviceId(activity, statusResponse.deviceId);
			activity.finish();
		}
	}
}
