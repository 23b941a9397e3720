/*
 * Handles the neutral button by forwarding the click to the fragment, which calls onResult on its
 * host with the request ID.
 */
package com.fendatra.util.dialog;

import android.content.DialogInterface;

class NotifyClickListener implements DialogInterface.OnClickListener {
    final BaseDialogFragment dialogFragment;

    NotifyClickListener(BaseDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogFragment.notifyResult();
    }
}
