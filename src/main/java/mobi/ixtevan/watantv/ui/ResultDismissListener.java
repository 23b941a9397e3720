/*
 * After the session-end alert is dismissed it posts a ResultRunnable, so the activity finishes
 * with its result on a later handler turn rather than inside the dismiss callback.
 */
package mobi.ixtevan.watantv.ui;

import android.content.DialogInterface;

class ResultDismissListener implements DialogInterface.OnDismissListener {
    final ApiCallback owner;

    ResultDismissListener(ApiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.postToUi(new ResultRunnable(this));
    }
}
