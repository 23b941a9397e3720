/*
 * Receives the request ID when a dialog's neutral button is clicked.
 */
package com.fendatra.util.dialog;

public interface ResultCallback {

    public void onResult(int id);

}
