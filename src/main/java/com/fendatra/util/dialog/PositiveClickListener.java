/*
 * Handles the positive button of a confirm dialog by forwarding the click to the fragment, which
 * calls onPositive on its host.
 */
package com.fendatra.util.dialog;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogFragment fragment;

    PositiveClickListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.notifyPositive();
    }
}
