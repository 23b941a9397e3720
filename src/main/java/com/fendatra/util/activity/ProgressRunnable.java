/*
 * Posted by showProgress; it dismisses any earlier progress dialog, then opens an indeterminate
 * ProgressDialog and stores it in the activity so that hideProgress and onDestroy can close it.
 */
package com.fendatra.util.activity;

import android.app.ProgressDialog;

class ProgressRunnable implements Runnable {
    final BaseActivity activity;
    private final String title;
    private final String message;

    ProgressRunnable(BaseActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && !activity.isFinishing())
            activity.progressDialog.dismiss();
        activity.progressDialog = ProgressDialog.show(activity, this.title, this.message, true);
        activity.progressDialog.show();
    }
}
