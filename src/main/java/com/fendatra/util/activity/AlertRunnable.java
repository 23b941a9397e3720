/*
 * Posted by showAlert to build and show an AlertDialog on the main thread, with the given title
 * and message and a neutral button labelled with the platform's OK text.
 */
package com.fendatra.util.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AlertRunnable implements Runnable {
    final BaseActivity activity;
    private final String title;
    private final String message;
    private final DialogInterface.OnDismissListener listener;

    AlertRunnable(BaseActivity activity, String title, String message, DialogInterface.OnDismissListener listener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        final AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
        dialog.setTitle(this.title);
        dialog.setMessage(this.message);
        // The dismiss listener is optional; a null listener leaves the dialog without one.
        if (this.listener != null)
            dialog.setOnDismissListener(this.listener);
        // AlertButtonListener receives this runnable, which exposes the activity through its
        // package-private field.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                activity.getString(android.R.string.ok),
                new AlertButtonListener(this));

        dialog.show();
    }
}
