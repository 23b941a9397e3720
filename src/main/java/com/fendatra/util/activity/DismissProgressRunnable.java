/*
 * Runs on the activity's handler and dismisses the current progress dialog, unless there is none
 * or the activity is finishing.
 */
package com.fendatra.util.activity;

class DismissProgressRunnable implements Runnable {
    final BaseActivity activity;

    DismissProgressRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && !activity.isFinishing())
            activity.progressDialog.dismiss();
    }
}
