/*
 * Runs the ApiCallback's onProgress, reached through owner.owner, with the response kept from the
 * alert; RetryOnDismiss posts it.
 */
package mobi.ixtevan.watantv.ui;

import org.apache.http.client.ResponseHandler;

class RetryRunnable implements Runnable {
    final RetryOnDismiss owner;
    private final ResponseHandler handler;

    RetryRunnable(RetryOnDismiss owner, ResponseHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        owner.owner.onProgress(handler);
    }
}
