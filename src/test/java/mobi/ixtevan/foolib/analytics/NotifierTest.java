/*
 * Checks that Notifier's progress and alert dialogs run their actions only on user input, and that
 * posted notifications are replaced by tag and open the given activity with the latest extras.
 */
package mobi.ixtevan.foolib.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import mobi.ixtevan.watantv.AboutActivity;
import mobi.ixtevan.watantv.AppTestBase;
import mobi.ixtevan.watantv.ArticlePushActivity;
import mobi.ixtevan.watantv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class NotifierTest extends AppTestBase {

    @Test
    public void dialogs() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A single counter shared by every callback in the test, read at each step.
        final int[] calls = { 0 };
        // a dismissal from code skips the dismiss action, a cancel by the user runs it
        Notifier.showCancellableProgressDialog(activity, "Loading", "Wait", d -> calls[0]++);
        Notifier.dismissCurrentProgressDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Notifier.showCancellableProgressDialog(activity, "Loading", "Wait", d -> calls[0]++);
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> calls[0] > 0);
        assertEquals(1, calls[0]);

        // Clicking the positive button runs the alert's listener, the second call counted.
        Notifier.showAlertDialog(activity, "Title", "Message", (d, which) -> calls[0]++);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> calls[0] == 2);
    }

    @Test
    public void notificationsAreKeptByTag() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag "articleid" is also the name of the extra that carries "101" to the activity
        // opened.
        Notifier.triggerNotification(app, "News", "Budget approved", true, "articleid", "101",
                ArticlePushActivity.class, R.drawable.logo);
        // 55652 is the id under which Notifier posts every notification, so the tag alone tells
        // them apart.
        Notification n = shadowOf(manager).getNotification("articleid", 55652);
        assertEquals("Budget approved", n.tickerText.toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ArticlePushActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("101", opens.getStringExtra("articleid"));

        // as the crash reporter sends it: no activity to open; the same tag replaces
        Notifier.triggerNotification(app, "Crash", "Stopped", false, "articleid", "", null, R.drawable.logo);
        // The first crash notice replaces the article under "articleid"; the second, with an empty
        // tag, is kept apart, so two remain.
        Notifier.triggerNotification(app, "Crash", "Stopped", false, "", "", null, R.drawable.logo);
        assertEquals(2, shadowOf(manager).size());
        // With no activity class given, the replacing notification opens nothing.
        assertNull(shadowOf(manager).getNotification("articleid", 55652).contentIntent);
    }

    @Test
    public void aNewerNotificationOpensWithItsOwnExtras() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notifier.triggerNotification(app, "News", "First", true, "articleid", "101", ArticlePushActivity.class, R.drawable.logo);
        Notifier.triggerNotification(app, "News", "Second", true, "articleid", "102", ArticlePushActivity.class, R.drawable.logo);
        Notifier.triggerNotification(app, "News", "Third", true, "pushid", "7", ArticlePushActivity.class, R.drawable.logo);
        Notification n = shadowOf(manager).getNotification("articleid", 55652);
        // The second notification under "articleid" replaced the first and opens with its own
        // "102", not the first one's "101".
        assertEquals("102", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("articleid"));
        n = shadowOf(manager).getNotification("pushid", 55652);
        // A different tag is kept apart, with its own extra.
        assertEquals("7", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("pushid"));
    }
}
