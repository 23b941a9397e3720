/*
 * Receives the result of the push registration request. On completion the response handler is read
 * as a DeviceStatusResponse, and only a "success" status stores the returned device id and the
 * registration time in PreferenceStore. Start and failure do nothing, so a failed request leaves
 * the stored values as they were.
 */
package mobi.ixtevan.watantv.push;

import android.content.Context;

import com.fendatra.task.CallbackRequestTask;
import com.fendatra.task.TaskListener;

import mobi.ixtevan.watantv.feed.DeviceStatusResponse;
import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.apache.http.client.ResponseHandler;

class PushCallback implements TaskListener<String> {


    /**
     * Context used only for the PreferenceStore writes.
     */
    private final Context context;

    PushCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onTaskStarted(CallbackRequestTask<String> request) {

    }

    @Override
    public void onTaskFailed(CallbackRequestTask<String> request) {

    }

    @Override
    public void onTaskCompleted(CallbackRequestTask<String> request,  ResponseHandler<String> handler) {
        DeviceStatusResponse itemResponse = (DeviceStatusResponse)handler;
        if (itemResponse.status.equals("success")) {

            PreferenceStore.setDeviceId(context, itemResponse.deviceId);
            // The next daily registration is due a day after this one.
            PreferenceStore.setPushLast(context);
        }

    }

}
