/*
 * Once the info alert for a successful response is dismissed, it posts a RetryRunnable with the
 * same handler, so onProgress runs only after the user has closed the message.
 */
package mobi.ixtevan.watantv.ui;

import android.content.DialogInterface;

import org.apache.http.client.ResponseHandler;

class RetryOnDismiss implements DialogInterface.OnDismissListener {
    final ApiCallback owner;
    private final ResponseHandler handler;

    RetryOnDismiss(ApiCallback owner, ResponseHandler result) {
        this.owner = owner;
        this.handler = result;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.postToUi(new RetryRunnable(this, handler));
    }
}
