/*
 * Drives AboutActivity through the toast, alert and progress helpers it inherits; each shows its
 * dialog asynchronously, so every check polls with waitFor.
 */
package com.fendatra.util.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import mobi.ixtevan.watantv.AboutActivity;
import mobi.ixtevan.watantv.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BaseActivityTest extends AppTestBase {

    @Test
    public void toastAlertAndProgressShowOnTheActivity() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.showToast("Saved");
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));

        // A one-element array, so the lambda can write a flag the test then reads.
        final boolean[] dismissed = { false };
        about.showAlert("Error", "No connection", d -> dismissed[0] = true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error No connection", shadowOf(alert).getTitle() + " " + shadowOf(alert).getMessage());
        // The neutral button is the alert's only button; it dismisses the alert, and that runs the
        // listener given to showAlert.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> dismissed[0] && !alert.isShowing());

        about.showProgress("Loading", "Please wait");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        // hideProgress must close the same dialog that showProgress opened.
        about.hideProgress();
        waitFor(() -> !progress.isShowing());
    }
}
