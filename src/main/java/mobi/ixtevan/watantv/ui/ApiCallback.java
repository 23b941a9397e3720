/*
 * Listens to an API task on behalf of a BaseActivity: it shows loading on start, hides it on the
 * result, and turns the parsed BaseResponse into UI. Success reaches onProgress through a posted
 * runnable, after an info alert when the response asks for one. Errors show an alert and may close
 * the screen. The helper listener and runnable classes reach the screen through the activity
 * field, which is why it is not private.
 */
package mobi.ixtevan.watantv.ui;

import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.Session2;
import mobi.ixtevan.watantv.feed.BaseResponse;

import com.fendatra.task.CallbackRequestTask;
import com.fendatra.task.TaskListener;

import org.apache.http.client.ResponseHandler;

public class ApiCallback implements TaskListener<String> {

    protected BaseActivity activity;

    /**
     * Callers may clear these before the task starts to keep the loading dialog from appearing or
     * from being hidden on completion.
     */
    public boolean hideLoadingOnResponse = true;
    public boolean showLoadingOnStart = true;

    private boolean exitOnError = false;

    public ApiCallback(BaseActivity baseActivity, boolean exitOnError) {
        this.exitOnError = exitOnError;
        activity = baseActivity;
    }

    /**
     * Meant to be overridden to handle a successful response; it is always called through the
     * activity's handler and receives the parsed handler.
     */
    public void onProgress(Object result) {
    }

    protected BaseActivity getActivity() {
        return activity;
    }

    @Override
    public void onTaskStarted(CallbackRequestTask<String> task) {
        if (showLoadingOnStart) {
            activity.showLoading();
        }
    }

    @Override
    public void onTaskCompleted(CallbackRequestTask<String> task, ResponseHandler<String> result) {
        // Results arriving after the screen started closing are dropped, so no alert opens on a
        // dying window.
        if (!activity.isFinishing()) {
            if (hideLoadingOnResponse)
                activity.stopLoading();

            // Every handler given to these requests must extend BaseResponse, or this cast throws.
            BaseResponse response = (BaseResponse) result;

            if (response.isSuccess()) {
                // Show info message in alert and then call onProgress
                if (response.getShowMessage()) {
                    activity.showAlert(
                            response.getMessageTitle(),
                            response.getMessage(),
                            new RetryOnDismiss(this, result));
                } else {
                    activity.postToUi(new ResponseRunnable(this, result));
                }
            } else if ("20".equals(response.getErrorCode())) {
                Session2.getCurrent().logout();
                activity.showAlert(
                        response.getMessageTitle(),
                        response.getMessage(),
                        new ResultDismissListener(this));
            } else {
                if (response.getShowMessage()) {
                    activity.showAlert(
                            response.getMessageTitle(),
                            response.getMessage(),
                            exitOnError ? new FinishOnDismiss(this) : null);
                } else {
                    // Nothing to show: close the screen if requested
                    if (exitOnError) {
                        activity.postToUi(new FinishRunnable(this));
                    }
                }
            }
        }
    }

    @Override
    public void onTaskFailed(CallbackRequestTask<String> task) {
        if (!activity.isFinishing()) {
            // Loading is always hidden on failure, whatever hideLoadingOnResponse says.
            activity.stopLoading();
            activity.showAlert(activity.getString(R.string.error_connection),
                    activity.getString(R.string.error_connection_message),
                    exitOnError ? new ErrorDismissListener(this) : null);
        }
    }

}
