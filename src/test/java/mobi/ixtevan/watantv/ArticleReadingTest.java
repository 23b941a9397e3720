/*
 * Tests moving between neighbouring articles and the font zoom on ArticleActivity. open() saves
 * three articles to ObjectCache under "allArts" and opens the one at a given posKey. pull() fakes
 * a drag on the pull-to-refresh view: pulling down at the top opens the previous article and
 * pulling up at the bottom opens the next, each tagged with a transition key, and the current
 * screen finishes. The font test steps the size and then rebuilds the FontZoomSettings singleton
 * by reflection, to show the size survives a new start.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;

import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.utils.ObjectCache;
import mobi.ixtevan.watantv.utils.PullToRefreshIgnorantScrollView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ArticleReadingTest extends AppTestBase {

    /** Three articles stored as the list screens store them, and the one at pos opened. */
    private static ArticleActivity open(int pos) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Ids come out as "500", "501" and "502", all in category 1, with titles "Story 0" to
        // "Story 2".
        Article[] articles = new Article[3];
        for (int i = 0; i < 3; i++)
            articles[i] = new Article(new JSONObject().put("articleid", "50" + i).put("catid", "1")
                    .put("title", "Story " + i).put("text", "<p>Body " + i + "</p>").put("date", "1717243200")
                    .put("author", "Author " + i));
        // Saved before the activity is built; posKey then picks one of these, as "Story 2" for
        // position 2 shows below.
        ObjectCache.save(app, "allArts", articles);
        Intent intent = new Intent(app, ArticleActivity.class).putExtra("posKey", pos);
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    /**
     * Drags on the article by dy pixels (positive pulls down at the top, negative pulls up at the
     * bottom) and lets go; returns the article started, or null.
     */
    static Intent pull(ArticleActivity article, int dy) {
        PullToRefreshIgnorantScrollView ptr = (PullToRefreshIgnorantScrollView) article.findViewById(R.id.article_scroll_view);
        // An upward pull must start at the bottom, so the scroll view is sent far past its end
        // first.
        if (dy < 0)
            article.scrollView.scrollTo(0, 100000);
        // The touch starts 100 px below the top padding, inside the article content.
        float y = article.scrollView.getPaddingTop() + 100;
        // Down, a move by dy, then up, 10 ms apart, form one drag-and-release gesture.
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // After the release the view must be back in RESET, so no pull is left in a refreshing
        // state.
        assertEquals(State.RESET, ptr.getState());
        // Null when nothing was started, as at either end of the list.
        return shadowOf(article).getNextStartedActivity();
    }

    @Test
    public void pullingOpensTheNeighbours() throws Exception {
        ArticleActivity article = open(1);
        Intent prev = pull(article, 150);
        // From position 1 a downward pull opens position 0 marked "prev"; the upward pull below
        // opens 2 marked "next".
        assertEquals(0, prev.getIntExtra("posKey", -1));
        assertEquals("prev", prev.getStringExtra("transKey"));
        assertTrue(article.isFinishing());

        article = open(1);
        Intent next = pull(article, -150);
        assertEquals(2, next.getIntExtra("posKey", -1));
        assertEquals("next", next.getStringExtra("transKey"));
        assertTrue(article.isFinishing());

        // Opening the started intent shows that posKey 2 selects "Story 2".
        ArticleActivity opened = Robolectric.buildActivity(ArticleActivity.class, next).setup().get();
        assertEquals("Story 2", opened.article.getTitle());
    }

    @Test
    public void noNeighbourPastEitherEnd() throws Exception {
        ArticleActivity first = open(0);
        // Position 0 has no previous article and position 2 no next, so nothing starts and the
        // screen stays open.
        assertNull(pull(first, 150));
        assertFalse(first.isFinishing());
        ArticleActivity last = open(2);
        assertNull(pull(last, -150));
        assertFalse(last.isFinishing());
    }

    private static void press(ArticleActivity article, int label) {
        ArrayList<View> found = new ArrayList<View>();
        // The control is found by its label text, and the first match is clicked.
        article.getWindow().getDecorView().findViewsWithText(found, article.getString(label), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static int size(ArticleActivity article) {
        // The article's size is read from its WebView's default font size.
        return article.articleWebView.getSettings().getDefaultFontSize();
    }

    /** Starts the zoom setting afresh from what is stored, as App.onCreate does on a new start. */
    private static void restart() throws Exception {
        // Clearing the private static instance makes getInstance rebuild the setting from what was
        // stored.
        Field instance = FontZoomSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FontZoomSettings.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fontSizeStepsAndIsKept() throws Exception {
        restart();
        ArticleActivity article = open(0);
        // Trace: 19 at start, bigger gives 23, two smaller steps give 19 then 15, and each step is
        // 4.
        assertEquals(19, size(article));
        press(article, R.string.font_bigger);
        assertEquals(23, size(article));
        press(article, R.string.font_smaller);
        press(article, R.string.font_smaller);
        assertEquals(15, size(article));
        // a decrease runs only while the size is above 14
        press(article, R.string.font_smaller);
        press(article, R.string.font_smaller);
        // 15 drops to 11, and the next decrease does nothing since 11 is not above 14.
        assertEquals(11, size(article));
        press(article, R.string.font_bigger);
        // Bigger takes 11 back to 15, and a newly opened article starts at 15, so the size is
        // shared between screens.
        assertEquals(15, size(open(1)));
        restart();
        // Still 15 after the singleton is rebuilt, so the size was stored.
        assertEquals(15, size(open(2)));
    }
}
