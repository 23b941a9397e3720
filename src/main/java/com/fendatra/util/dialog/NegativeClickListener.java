/*
 * Handles the negative button of a confirm dialog by forwarding the click to the fragment, which
 * calls onNegative on its host.
 */
package com.fendatra.util.dialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogFragment fragment;

    NegativeClickListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
         fragment.notifyNegative();
    }
}
