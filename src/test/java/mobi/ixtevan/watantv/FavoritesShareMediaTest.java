/*
 * Checks favourites, sharing and the media pages. favorites() reads the stored favourite ids
 * straight from ObjectCache under "fav", in stored order. Hearts are toggled from ArticleActivity
 * and ArticlePushActivity, and the favourites screen, opened from the drawer's last row, must
 * follow every change, including one made on an article reached by pulling. Share must start a
 * plain-text ACTION_SEND intent, or show a toast when no activity can take it. tapMedia opens a
 * page of an article's media pager, which leads to ImagesActivity, VideoActivity or a YouTube view
 * intent.
 */
package mobi.ixtevan.watantv;

import static mobi.ixtevan.watantv.ArticleTest.openMain;
import static mobi.ixtevan.watantv.ArticleTest.tapRow;
import static mobi.ixtevan.watantv.ArticleTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.stream.Collectors;

import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.utils.ObjectCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class FavoritesShareMediaTest extends AppTestBase {

    static ArticleActivity openArticle(MainActivity main, int row) {
        // A previous row tap leaves the static drawer flag set, so it is cleared before each tap.
        MainActivity.drawerLocked = false;
        return Robolectric.buildActivity(ArticleActivity.class, tapRow(main, row)).setup().get();
    }

    static int icon(Activity a) {
        // Compares the resource id the heart's drawable was made from, which is how the icon state
        // is told apart.
        return shadowOf(((ImageView) a.findViewById(R.id.article_favorite_button)).getDrawable()).getCreatedFromResId();
    }

    static String favorites(Activity a) {
        // Ids are joined by single spaces, so the order they were added in matters.
        return ObjectCache.<ArrayList<Article>>load(a, "fav").stream().map(Article::getId).collect(Collectors.joining(" "));
    }

    @Test
    public void heartsFillTheFavouritesScreen() {
        // the pushed article's language is the stored one, so no screen restarts
        ((App) RuntimeEnvironment.getApplication()).setLanguage("ar");
        MainActivity main = openMain();
        // Row 3 is adapter position 1 on the main feed, article 101.
        ArticleActivity first = openArticle(main, 3);
        first.findViewById(R.id.article_favorite_button).performClick();
        // The heart_remove icon shows the article is now a favourite.
        assertEquals(R.drawable.heart_remove, icon(first));
        first.onBackPressed();
        Intent push = new Intent(main, ArticlePushActivity.class).putExtra(ArticlePushActivity.EXTRA_ARTICLE, "102")
                .putExtra(ArticlePushActivity.EXTRA_LANGUAGE, "ar");
        // The pushed screen fetches article 102 by its id, so the test waits until it is loaded.
        final ArticlePushActivity pushed = Robolectric.buildActivity(ArticlePushActivity.class, push).setup().get();
        waitFor(() -> pushed.article != null);
        pushed.findViewById(R.id.article_favorite_button).performClick();
        // Favourites are kept in the order they were added.
        assertEquals("101 102", favorites(main));

        ListView drawer = (ListView) main.findViewById(R.id.drawermenu);
        // The drawer's last row opens the favourites screen; it is ready once its main title view
        // exists.
        drawer.performItemClick(null, drawer.getCount() - 1, 0);
        waitFor(() -> main.findViewById(R.id.maqalat_main_title) != null);
        assertEquals("Council approves new budget for city schools", text(main, R.id.maqalat_main_title));
        ListView list = (ListView) main.findViewById(R.id.testlist);
        // Both favourites are counted by the list adapter.
        assertEquals(2, list.getAdapter().getCount());

        main.findViewById(R.id.maqalat_main_image).performClick();
        // The main image opens position 0, the first favourite.
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("posKey", -1));
        MainActivity.unlockDrawer();
        // Row 1 of the favourites list opens 102, whose heart still shows it is a favourite.
        list.performItemClick(null, 1, 0);
        ArticleActivity second = Robolectric.buildActivity(ArticleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Local market prices steady this week", text(second, R.id.article_title));
        assertEquals(R.drawable.heart_remove, icon(second));
        second.findViewById(R.id.article_favorite_button).performClick();
        // Removing 102 turns the icon back, leaves only 101 stored, and shrinks the open
        // favourites list at once.
        assertEquals(R.drawable.add_to_favorites, icon(second));
        assertEquals("101", favorites(main));
        assertEquals(1, list.getAdapter().getCount());

        // the favourite before it, reached by pulling, still reloads the favourites screen
        ArticleActivity again = Robolectric.buildActivity(ArticleActivity.class,
                ArticleReadingTest.pull(second, 150)).setup().get();
        assertEquals("101", again.article.getId());
        again.findViewById(R.id.article_favorite_button).performClick();
        // With the last favourite gone the store is empty, the no_favs view replaces the list and
        // the author text is cleared.
        assertEquals("", favorites(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_favs).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("", text(main, R.id.maqalat_item_author));
    }

    @Test
    public void shareSendsTitleAndLink() {
        ArticleActivity article = openArticle(openMain(), 3);
        article.findViewById(R.id.article_share_button).performClick();
        Intent send = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Council approves new budget for city schools", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.news.example/article/101", send.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, the share intent finds no activity to take it, so the screen
        // shows share_unavailable.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        article.findViewById(R.id.article_share_button).performClick();
        // The toast comes asynchronously, hence the wait.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(article.getString(R.string.share_unavailable), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the picture of the given page of the article's media pager; returns the started intent. */
    static Intent tapMedia(ArticleActivity article, int page) {
        ViewPager pager = (ViewPager) article.findViewById(R.id.article_image);
        pager.setCurrentItem(page);
        // An always-true condition simply idles the main looper once, so the chosen page gets
        // built.
        waitFor(() -> true);
        // For a page the pager already built, instantiateItem gives back its fragment.
        Fragment fragment = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, page);
        fragment.getView().findViewById(R.id.recent_image).performClick();
        return shadowOf(article).getNextStartedActivity();
    }

    @Test
    public void mediaPagesOpenGalleryVideoAndYoutube() {
        MainActivity main = openMain();
        Intent gallery = tapMedia(openArticle(main, 3), 1);
        // Tapping page 1 passes the pictures from the second one on, and the gallery opens at page
        // 1.
        assertArrayEquals(new String[] { "http://www.news.example/images/{folder}/photo2.png",
                "http://www.news.example/images/{folder}/photo3.png" }, gallery.getStringArrayExtra("images"));
        final ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, gallery).setup().get();
        ViewPager pager = (ViewPager) images.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        final PortfolioItemFragment page = (PortfolioItemFragment) ((FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, 1);
        // The progress view goes away once the picture has loaded.
        waitFor(() -> page.findView(R.id.progress).getVisibility() == View.GONE);
        assertNotNull(page.imageView.getDrawable());
        final ImageViewTouch zoom = page.imageView;
        long t = SystemClock.uptimeMillis();
        // Two taps 60 ms apart make a double tap; the zoom animates, so the scale is polled until
        // it passes 2.9.
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
        for (int i = 0; i < 4; i++)
            zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], 50, 50, 0));
        waitFor(() -> zoom.getScale() > 2.9f);

        // The article at row 4 has a video on page 1, and the article at row 5 a YouTube page at
        // 0.
        Intent video = tapMedia(openArticle(main, 4), 1);
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        ShadowVideoView shadow = shadowOf((VideoView) player.findViewById(R.id.livestream));
        // One idle lets the player set its URI and start.
        waitFor(() -> true);
        assertEquals("http://www.news.example/files/clip.mp4", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        Intent youtube = tapMedia(openArticle(main, 5), 0);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        // The YouTube page is opened as a view intent on its watch link.
        assertEquals("https://www.youtube.com/watch?v=abcdefghijk", youtube.getDataString());
    }
}
