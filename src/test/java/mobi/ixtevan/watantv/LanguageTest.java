/*
 * Checks what happens when a pushed article carries a language. The locale, the stored preferences
 * and the chosen text font must all switch. Each activity created under the old language must
 * restart exactly once: a stopped screen behind restarts when it resumes, and a resumed screen
 * restarts as soon as App.setLanguage is called. restartOf takes the next started intent from the
 * application shadow and asserts its target, so each restart is consumed in order and a second one
 * would fail the later null checks.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.Locale;

import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LanguageTest extends AppTestBase {

    @Test
    public void pushedLanguageIsAppliedAndOpenScreensRestartOnce() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<AboutActivity> behind = Robolectric.buildActivity(AboutActivity.class).setup();
        // Moved to stopped so it acts as a screen behind the pushed article when the language
        // changes.
        behind.pause().stop();

        Intent push = new Intent(app, ArticlePushActivity.class).putExtra(ArticlePushActivity.EXTRA_ARTICLE, "101")
                .putExtra(ArticlePushActivity.EXTRA_LANGUAGE, "en").putExtra(ArticlePushActivity.EXTRA_MESSAGE, "Breaking");
        ArticlePushActivity first = Robolectric.buildActivity(ArticlePushActivity.class, push).setup().get();
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("en", app.getResources().getConfiguration().locale.getLanguage());
        // The language is written both to the default shared preferences under "shushlang" and
        // through PreferenceStore, and both must agree.
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("shushlang", null));
        assertEquals("en", PreferenceStore.getLanguage(app));
        FontManager fonts = new FontManager(app);
        // A FontManager created after the switch must hand back the English text font.
        assertSame(fonts.textEnglishFont, fonts.getTextFont());
        // opened under the old language, so it restarts once, with the same article and language
        assertTrue(first.isFinishing());
        Intent restarted = restartOf(app, ArticlePushActivity.class);
        assertEquals("en", restarted.getStringExtra(ArticlePushActivity.EXTRA_LANGUAGE));
        ActivityController<ArticlePushActivity> second = Robolectric.buildActivity(ArticlePushActivity.class, restarted).setup();
        // Waits for the restarted screen to load its article before checking that it stays open.
        waitFor(() -> second.get().article != null);
        assertFalse(second.get().isFinishing());
        // Nothing further was started, so the restarted article screen did not restart a second
        // time.
        assertNull(shadowOf(app).getNextStartedActivity());
        second.pause().stop().destroy();

        // the screen behind restarts once when it comes back
        behind.restart().resume();
        // It finishes only when it resumes, not at the moment the language changed while it was
        // stopped.
        assertTrue(behind.get().isFinishing());
        AboutActivity again = Robolectric.buildActivity(AboutActivity.class, restartOf(app, AboutActivity.class)).setup().get();
        assertFalse(again.isFinishing());
        // The AboutActivity built from the restart intent is now under the current language and
        // stays open.
        assertNull(shadowOf(app).getNextStartedActivity());

        // a screen in front restarts at once when the language is set
        app.setLanguage("ar");
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertTrue(again.isFinishing());
        restartOf(app, AboutActivity.class);
        // Exactly one restart intent, for AboutActivity, follows the setLanguage call.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static Intent restartOf(App app, Class<? extends Activity> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
