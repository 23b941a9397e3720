/*
 * Shows confirm dialogs from a child fragment manager and from the activity's own manager, and
 * checks that each answer reaches only the host of its dialog.
 */
package com.fendatra.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.watantv.AppTestBase;
import mobi.ixtevan.watantv.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ConfirmDialogTest extends AppTestBase {

    /** A parent fragment that hosts confirm dialogs. */
    public static class HostFragment extends Fragment implements ConfirmCallback {
        /**
         * Records each answer with its request id, such as "negative 7".
         */
        final List<String> calls = new ArrayList<String>();
        public void onResult(int id) { }
        public void onPositive(int id) { calls.add("positive " + id); }
        public void onNegative(int id) { calls.add("negative " + id); }
    }

    private static AlertDialog show(ConfirmDialogBuilder builder, FragmentManager manager) {
        builder.setPositiveText("yes").setNegativeText("no").setTitle("Attention");
        builder.build().show(manager, "confirm");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmDialogsReachTheirHost() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        HostFragment host = new HostFragment();
        settings.getSupportFragmentManager().beginTransaction().add(host, "host").commit();
        waitFor(() -> host.isAdded());

        // Shown from the host's child manager, so the answer goes to the host.
        AlertDialog dialog = show(new ConfirmDialogBuilder(false, 7), host.getChildFragmentManager());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("[negative 7]", host.calls.toString());
        // The host's answer does not touch the activity.
        assertFalse(settings.isFinishing());

        // SettingsActivity's own request id 1: yes with nothing changed closes the screen
        show(new ConfirmDialogBuilder(true, 1), settings.getSupportFragmentManager())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> settings.isFinishing());
        // The host's list is unchanged, so the answer with id 1 went to the activity and not to
        // the host.
        assertEquals("[negative 7]", host.calls.toString());
    }
}
