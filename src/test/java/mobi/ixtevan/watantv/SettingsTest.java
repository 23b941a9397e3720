/*
 * Exercises SettingsActivity's English switch together with push registration on the server.
 * Preferences are seeded first, so the app sees a current registration token and a last
 * registration made just now. The test checks that the switch starts on, that a long click on the
 * version label toasts the device id, and that a failed registration call restores the switch and
 * keeps the screen open. Confirming the back dialog must then send exactly one registration and
 * store its server key as the device id. It ends by checking that ApiRequest.httpClient refuses a
 * certificate issued for another host name.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;

import java.util.Map;

import javax.net.ssl.SSLException;

import mobi.ixtevan.watantv.http.ApiRequest;
import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.apache.http.client.methods.HttpGet;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    @Test
    public void savingTheEnglishSwitchRegistersPushAndStoresTheDeviceId() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // This is the preferences file and key GCMRegistrar reads, so the app treats tok-1 as its
        // current registration id without any REGISTRATION intent.
        app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit().putString("regId", "tok-1").commit();
        // Sets "pushlast" to now, so the last push registration counts as just made.
        app.getSharedPreferences("fooprefs", Context.MODE_PRIVATE).edit().putLong("pushlast", System.currentTimeMillis()).commit();
        waitFor(() -> PreferenceStore.getDeviceId(app) != null);

        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final CheckBox english = (CheckBox) settings.findViewById(R.id.settings_english_switch);
        assertTrue(english.isChecked());

        settings.findViewById(R.id.textversion).performLongClick();
        assertEquals(PreferenceStore.getDeviceId(app), ShadowToast.getTextOfLatestToast());

        // a failed registration puts the switch back to the stored choice and keeps the screen
        server.failNext("/push/registerpush.php");
        english.performClick();
        settings.findViewById(R.id.save_label).performClick();
        waitFor(() -> english.isChecked());
        assertFalse(settings.isFinishing());

        // back with a change asks; yes saves
        english.performClick();
        settings.onBackPressed();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> settings.isFinishing());

        Map<String, Map<String, String>> registrations = server.pushRegistrations();
        assertEquals(1, registrations.size());
        String id = registrations.keySet().iterator().next();
        // The switch went from on to off, back on after the failure, then off again, so the saved
        // choice is off; that matches activated "0" here and isEnglishPush false below.
        assertEquals("0", registrations.get(id).get("activated"));
        assertEquals("tok-1", registrations.get(id).get("token"));
        // After saving, the device id is the key the server filed the registration under.
        assertEquals(id, PreferenceStore.getDeviceId(app));
        assertFalse(PreferenceStore.isEnglishPush(app));

        // a trusted certificate made out to another host name is refused
        try {
            ApiRequest.httpClient.execute(new HttpGet("https://testing.example/feeds"));
            fail("connected");
        } catch (SSLException expected) {
        }
    }
}
