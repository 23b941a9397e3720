/*
 * Receives positive or negative clicks from ConfirmDialogFragment, keyed by request ID.
 */
package com.fendatra.util.dialog;

public interface ConfirmCallback extends ResultCallback {

    public void onPositive(int id);

    public void onNegative(int id);

}
