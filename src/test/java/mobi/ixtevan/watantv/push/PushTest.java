/*
 * Covers push registration and incoming push messages. Opening SplashActivity starts a REGISTER
 * service intent. A REGISTRATION intent carrying an id, delivered to PushService, then leads to a
 * backend registration whose server key becomes the device id. Later splash screens register again
 * only once "pushlast" in "fooprefs" is old enough: a value of just now is not, two days ago is,
 * and each registration refreshes it. The second test delivers RECEIVE intents of several types
 * and checks which notifications are posted and where their content intents lead.
 */
package mobi.ixtevan.watantv.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import java.lang.reflect.Method;
import java.util.Map;

import mobi.ixtevan.watantv.AppTestBase;
import mobi.ixtevan.watantv.ArticlePushActivity;
import mobi.ixtevan.watantv.SplashActivity;
import mobi.ixtevan.watantv.VideoActivity;
import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Registration with the push service and the backend, and pushed messages turned into notifications. */
public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands an intent to a created PushService as its IntentService worker does. */
    private static void deliver(Intent intent) {
        try {
            // onHandleIntent is protected and declared on GCMBaseIntentService, so it is looked up
            // there and opened with setAccessible. The intent is then handled synchronously on the
            // test thread by a service freshly built and created for each call.
            Method handle = GCMBaseIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            handle.invoke(Robolectric.buildService(PushService.class).create().get(), intent);
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException is a ReflectiveOperationException, so an exception thrown
            // inside the service's handling also surfaces here as an AssertionError.
            throw new AssertionError(e);
        }
    }

    private static Intent push(String type, String id, String message) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // A null type leaves out the "t" extra entirely; the last delivery in
        // messagesBecomeNotifications relies on this. id and message are always put.
        if (type != null)
            intent.putExtra("t", type);
        intent.putExtra("id", id);
        intent.putExtra("message", message);
        return intent;
    }

    @Test
    public void registersWithPushServiceThenBackendAndDaily() {
        waitFor(() -> PreferenceStore.getDeviceId(app) != null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        // GCMRegistrar.register joins the sender ids with commas; here a single id comes through
        // unchanged.
        assertEquals("YOUR_GCM_SENDER_ID", register.getStringExtra("sender"));

        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        registration.putExtra("registration_id", "reg-1");
        // GCMBaseIntentService stores reg-1 through GCMRegistrar and then calls
        // PushService.onRegistered.
        deliver(registration);
        // The device id existed before the splash screen ran and is replaced by the backend's
        // "push-" id once registration succeeds.
        waitFor(() -> PreferenceStore.getDeviceId(app).startsWith("push-"));
        Map<String, Map<String, String>> registered = server.pushRegistrations();
        assertEquals(1, registered.size());
        assertEquals(registered.keySet().iterator().next(), PreferenceStore.getDeviceId(app));
        Map<String, String> params = registered.values().iterator().next();
        assertEquals("reg-1", params.get("token"));
        assertEquals("1", params.get("activated"));

        // registered within the day: a new screen does not register again
        PausedExecutorService requests = new PausedExecutorService(); // requests wait for runAll()
        // From here AsyncTasks queue on this executor instead of running, so hasQueuedTasks shows
        // whether a screen started a background request.
        ShadowPausedAsyncTask.overrideExecutor(requests);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(requests.hasQueuedTasks());

        // two days later it does
        app.getSharedPreferences("fooprefs", Context.MODE_PRIVATE).edit()
                .putLong("pushlast", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Releases the queued registration request; without runAll it would never reach the
        // server.
        requests.runAll();
        waitFor(() -> server.requests("/push/registerpush.php").size() == 2);
        // The second request, after the first registration, reuses the token stored when reg-1 was
        // delivered; no new REGISTRATION intent is needed.
        assertEquals("reg-1", server.requests("/push/registerpush.php").get(1).param("token"));

        // and records the time, so the next screen sends nothing
        waitFor(() -> System.currentTimeMillis() - PreferenceStore.getPushLast(app) < 60000);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(requests.hasQueuedTasks());
    }

    @Test
    public void messagesBecomeNotifications() {
        deliver(push("1", "101", "Council news"));
        deliver(push("2", "0", "We are live"));
        deliver(push("3", "103", "Match report"));
        // Four messages give three notifications: types 1 and 3 open ArticlePushActivity, type 2
        // opens VideoActivity, and a message with no type posts nothing.
        deliver(push(null, "104", "No type"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(3, shadowOf(manager).getAllNotifications().size());
        // The article notifications are found under their message ids, 101 and 103, and nothing
        // was posted under 104.
        assertNull(shadowOf(manager).getNotification(104));

        // getSavedIntent reads the intent wrapped inside the notification's PendingIntent.
        Intent article = shadowOf(shadowOf(manager).getNotification(101).contentIntent).getSavedIntent();
        assertEquals(ArticlePushActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra(ArticlePushActivity.EXTRA_ARTICLE));
        assertEquals("Council news", article.getStringExtra(ArticlePushActivity.EXTRA_MESSAGE));

        Intent other = shadowOf(shadowOf(manager).getNotification(103).contentIntent).getSavedIntent();
        assertEquals(ArticlePushActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("103", other.getStringExtra(ArticlePushActivity.EXTRA_ARTICLE));

        // The live notification is found under id 1 even though its message id was "0", so its
        // notification id does not come from the id extra.
        Notification live = shadowOf(manager).getNotification(1);
        Intent video = shadowOf(live.contentIntent).getSavedIntent();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getBooleanExtra("ispush", false));
        assertEquals("We are live", shadowOf(live).getContentText());
    }
}
