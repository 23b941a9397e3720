/*
 * Checks what App sets up on start: logging settings, the image loader, the tracker, Arabic as the
 * default locale, and a device registration. The registration goes over a secure connection to
 * /feeds/device.php, and the id the server keeps is then stored in PreferenceStore.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.fendatra.app.FendatraApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void startSetsUpAndStoresTheDeviceId() {
        final App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(FendatraApplication.getSettings().isLoggingEnabled());
        assertEquals("watantv", FendatraApplication.getSettings().getLogTag());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(App.tracker);
        assertEquals("ar", Locale.getDefault().getLanguage());
        // Registration finishes in the background after start-up, so the stored id is polled.
        waitFor(() -> PreferenceStore.getDeviceId(app) != null);
        assertEquals(1, server.devices().size());
        // The server was reset before App started, so its first device.php request is App's own.
        assertTrue(server.requests("/feeds/device.php").get(0).secure);
        // The only device the server knows must be the id the app stored.
        assertEquals(server.devices().keySet().iterator().next(), PreferenceStore.getDeviceId(app));
    }
}
