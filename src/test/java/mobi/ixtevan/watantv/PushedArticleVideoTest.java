/*
 * Covers the screens a notification opens. ArticlePushActivity first shows the pushed message as
 * its title, then loads the article. Favourite and share both work on it. A new intent makes it
 * reload, and a push in another language makes it restart. VideoActivity asks the server for the
 * live stream with a POST, plays the returned URI, and finishes on a player error or when nothing
 * is live. push() builds the intent with the article, language and message extras both tests rely
 * on.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Locale;

import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.utils.ObjectCache;
import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The screens a notification opens: a pushed article and the live video. */
public class PushedArticleVideoTest extends AppTestBase {

    private static Intent push(String id, String language, String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePushActivity.class);
        intent.putExtra(ArticlePushActivity.EXTRA_ARTICLE, id);
        intent.putExtra(ArticlePushActivity.EXTRA_LANGUAGE, language);
        intent.putExtra(ArticlePushActivity.EXTRA_MESSAGE, message);
        return intent;
    }

    @Test
    public void pushedArticleLoadsAndReloadsOnNewPush() {
        PausedExecutorService requests = new PausedExecutorService(); // requests wait for runAll()
        ShadowPausedAsyncTask.overrideExecutor(requests);
        ActivityController<ArticlePushActivity> controller =
                Robolectric.buildActivity(ArticlePushActivity.class, push("101", "ar", "Council news")).setup();
        final ArticlePushActivity activity = controller.get();
        TextView title = (TextView) activity.findViewById(R.id.article_title);
        // Until the held request runs, the title shows the push message.
        assertEquals("Council news", title.getText().toString());
        requests.runAll();
        waitFor(() -> activity.article != null);
        assertEquals("Council approves new budget for city schools", title.getText().toString());
        // loaded as UTF-8 HTML, so a % or # in the markup stays as it is
        assertTrue(shadowOf(activity.articleWebView).getLastLoadDataWithBaseURL().data.contains("Article 101 of the Politics"));

        activity.findViewById(R.id.article_favorite_button).performClick();
        // The favourite button puts the article into the "fav" list in the object cache.
        ArrayList<Article> favourites = ObjectCache.load(activity, "fav");
        assertEquals("101", favourites.get(0).getId());

        activity.findViewById(R.id.article_share_button).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share starts an ACTION_SEND intent with the article's link as EXTRA_TEXT.
        assertEquals("http://www.news.example/article/101", share.getStringExtra(Intent.EXTRA_TEXT));

        // A second push goes to the same instance. Its message shows at once, and the article is
        // replaced only after runAll.
        controller.newIntent(push("102", "ar", "Market news"));
        assertEquals("Market news", title.getText().toString());
        requests.runAll();
        waitFor(() -> activity.article.getId().equals("102"));
        assertEquals("Local market prices steady this week", title.getText().toString());

        // a push in another language applies it and restarts the screen on that article
        controller.newIntent(push("103", "en", "Match report"));
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("en", PreferenceStore.getLanguage(activity));
        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        // The restart keeps the new article id and language, so the restarted screen opens that
        // article in English.
        assertEquals("103", restarted.getStringExtra(ArticlePushActivity.EXTRA_ARTICLE));
        assertEquals("en", restarted.getStringExtra(ArticlePushActivity.EXTRA_LANGUAGE));
    }

    @Test
    public void liveVideoPlaysItsStreamAndClosesOnError() {
        server.setLive(true, "http://www.news.example/live/now.m3u8");
        Intent intent = new Intent().putExtra("ispush", true);
        final VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        waitFor(() -> activity.videoView != null);
        assertEquals("POST", server.requests("/feeds/getlive").get(0).method);
        // The stream URI returned by the server is set on the VideoView, and playback has started.
        assertEquals("http://www.news.example/live/now.m3u8", shadowOf(activity.videoView).getVideoURIString());
        assertTrue(activity.videoView.isPlaying());
        // The shadow's error listener is called directly to simulate a playback error, which must
        // finish the screen.
        shadowOf(activity.videoView).getOnErrorListener().onError(null, 1, 0);
        assertTrue(activity.isFinishing());

        server.setLive(false, "");
        final VideoActivity offline = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        waitFor(() -> offline.isFinishing());
        // With nothing live, the screen finishes by itself before any VideoView is created.
        assertNull(offline.videoView);
    }
}
