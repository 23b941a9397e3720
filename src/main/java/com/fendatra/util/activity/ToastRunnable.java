/*
 * Posted by showToastWithDuration so the toast is created on the main thread; duration is a Toast
 * length constant, and showToast passes LENGTH_SHORT.
 */
package com.fendatra.util.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final BaseActivity activity;
    private final String message;
    private final int duration;

    ToastRunnable(BaseActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(activity, this.message, this.duration).show();
    }
}
