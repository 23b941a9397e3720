/*
 * Click listener for the alert's button: it ignores which button fired and only dismisses the
 * dialog.
 */
package com.fendatra.util.activity;

import android.content.DialogInterface;

/**
 * The alert's only button: it closes the alert.
 */
class AlertButtonListener implements DialogInterface.OnClickListener {
    AlertButtonListener(AlertRunnable alert) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
