/*
 * Closes the callback's activity once the connection-error alert is dismissed; ApiCallback
 * attaches it only when exitOnError is set.
 */
package mobi.ixtevan.watantv.ui;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnDismissListener {
    final ApiCallback owner;

    ErrorDismissListener(ApiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.finish();
    }
}
