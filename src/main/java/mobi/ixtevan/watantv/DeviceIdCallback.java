/*
 * Receives the device response for App and stores the returned device id in PreferenceStore. The
 * start and failure callbacks do nothing, so a failed request leaves any stored id unchanged.
 */
package mobi.ixtevan.watantv;

import com.fendatra.task.CallbackRequestTask;
import com.fendatra.task.TaskListener;
import com.fendatra.util.log.Logger;

import mobi.ixtevan.watantv.feed.DeviceResponse;
import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.apache.http.client.ResponseHandler;

class DeviceIdCallback implements TaskListener<String>{
	final App app;

	DeviceIdCallback (App app) {
		this.app = app;
	}
	
	@Override
	public void onTaskStarted(final CallbackRequestTask<String> task) {
		
	}
	
	@Override
	public void onTaskFailed(final CallbackRequestTask<String> task) {
		
	}
	
	@Override
	public void onTaskCompleted(final CallbackRequestTask<String> task,
			final ResponseHandler<String> result) {
		
		// The cast assumes the task produced a DeviceResponse.
		final DeviceResponse response = (DeviceResponse) result;
		PreferenceStore.setDeviceId(app, response.deviceId);
		// Logs the value read back from PreferenceStore, which shows what was actually stored.
		Logger.debug("DEVICE ID: "+PreferenceStore.getDeviceId(app));
	}
}
