/*
 * Dismiss listener that finishes the callback's activity; ApiCallback gives it to error alerts
 * when exitOnError is true.
 */
package mobi.ixtevan.watantv.ui;

import android.content.DialogInterface;

class FinishOnDismiss implements DialogInterface.OnDismissListener {
    final ApiCallback owner;
    
    FinishOnDismiss(ApiCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
       owner.activity.finish();
    }
}
