/*
 * Carries a successful response to the owner's onProgress; ApiCallback posts it with postToUi, so
 * handling runs on the activity's handler thread.
 */
package mobi.ixtevan.watantv.ui;

import org.apache.http.client.ResponseHandler;

class ResponseRunnable implements Runnable {
    final ApiCallback owner;
    private final ResponseHandler handler;

    ResponseRunnable(ApiCallback owner, ResponseHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        owner.onProgress(handler);
    }
}
