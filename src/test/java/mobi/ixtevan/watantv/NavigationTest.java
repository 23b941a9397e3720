/*
 * Drives MainActivity navigation against the test server. It covers opening categories and
 * favourites from the drawer, back handling (also after the activity is recreated from saved
 * state), pull-to-refresh on the main and category lists for both success and failure, and a
 * category screen with a header card, ad rows and taps that open articles. startMain waits for the
 * first load and for the drawer's follow-up reload, so every test starts with two /feeds requests.
 * tapDrawerRow and settle open and close the drawer by pumping frames. pull drags a list far
 * enough to start a refresh. Request counts asserted later are measured from that starting point.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.utils.ObjectCache;
import mobi.ixtevan.watantv.utils.PullToRefreshIgnorantListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NavigationTest extends AppTestBase {

    private static MainActivity startMain() {
        MainActivity.unlockDrawer();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the first load has built the main fragment's adapter.
        waitFor(() -> main.mainFragment != null && main.mainFragment.adapter != null);
        // the first load leaves a refresh pending, so the drawer reloads once the main list shows
        waitFor(() -> main.categories != main.mainFragment.mainFeed.getCategories());
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // Pending fragment transactions are run first, so a replace caused by a tap is visible
        // before the container is read.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lets the drawer's slide run its frames. */
    private static void settle(MainActivity main) {
        // Forty rounds of 25 ms plus a draw onto a small bitmap give about one second of animation
        // frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private static void pressBack(MainActivity main) {
        // A full down and up pair is sent, as a real back press would be.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Opens the drawer with the menu button and taps a drawer row. */
    private static void tapDrawerRow(MainActivity main, int row) {
        View menu = shown(main).getView().findViewById(R.id.menu_button);
        // A single ACTION_DOWN on the menu button is what opens the drawer on the END side.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle(main);
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(Gravity.END));
        ListView drawer = (ListView) main.findViewById(R.id.drawermenu);
        // Row 0 is the main list, rows 1 to n are the categories, and row n + 1 is favourites.
        drawer.performItemClick(null, row, 0);
        settle(main);
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(Gravity.END));
    }

    private static ArticleListFragment openCategory(final MainActivity main, int row) {
        tapDrawerRow(main, row);
        // Polls until the container holds an ArticleListFragment other than the main one.
        waitFor(() -> shown(main) instanceof ArticleListFragment && shown(main) != main.mainFragment);
        return (ArticleListFragment) shown(main);
    }

    @Test
    public void drawerOpensCategoriesFavouritesAndBack() {
        MainActivity main = startMain();
        assertEquals(2, server.requests("/feeds").size());
        // Row 1 holds categories[0], so row 2 opens the second category. That is Economy, fetched
        // once from /feeds/2.
        assertSame(main.categories[0], ((ListView) main.findViewById(R.id.drawermenu)).getAdapter().getItem(1));
        ArticleListFragment category = openCategory(main, 2);
        assertEquals(1, server.requests("/feeds/2").size());
        assertEquals("Economy", ((TextView) category.getView().findViewById(R.id.main_header_title)).getText());
        assertEquals("Local market prices steady this week", rowTitle(category.adapter, 1));
        pressBack(main);
        assertSame(main.mainFragment, shown(main));
        // The row after the last category opens FavoritesFragment.
        tapDrawerRow(main, main.categories.length + 1);
        assertTrue(shown(main) instanceof FavoritesFragment);
        pressBack(main);
        assertSame(main.mainFragment, shown(main));
        tapDrawerRow(main, 0);
        assertSame(main.mainFragment, shown(main));
        assertFalse(main.isFinishing());
        pressBack(main);
        // Back finishes the activity only when the main list is already shown.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFromACategoryShowsTheMainListAfterTheScreenIsRecreated() {
        MainActivity main = startMain();
        openCategory(main, 2);
        Bundle state = new Bundle();
        // The state of a screen showing a category is saved and used to build a new activity.
        main.onSaveInstanceState(state);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        pressBack(restored);
        assertSame(restored.mainFragment, shown(restored));
        // After back, the restored main fragment is shown and has no "cat" argument, so it was not
        // mixed up with the category fragment.
        assertFalse(restored.mainFragment.getArguments().containsKey("cat"));
    }

    /** Pulls the list down from its first row and lets go. */
    private static PullToRefreshIgnorantListView pull(Fragment list) {
        PullToRefreshIgnorantListView ptr = (PullToRefreshIgnorantListView) list.getView().findViewById(R.id.testlist);
        // The touch starts 10 px below the top of the second visible child and drags down 150 px.
        // That is enough for the list to be REFRESHING once released.
        float y = ptr.getRefreshableView().getChildAt(1).getTop() + 10;
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y + 150, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, y + 150, 0));
        assertEquals(State.REFRESHING, ptr.getState());
        return ptr;
    }

    /** The title a list row shows. */
    private static String rowTitle(ListAdapter adapter, int row) {
        return ((TextView) adapter.getView(row, null, null).findViewById(R.id.latest_item_title)).getText().toString();
    }

    /**
     * Builds an article as JSON with a fixed text, date and author. Only the id, category id and
     * title vary.
     */
    private static String article(String id, String catId, String title) {
        return "{\"articleid\":\"" + id + "\",\"catid\":\"" + catId + "\",\"title\":\"" + title
                + "\",\"text\":\"<p>x</p>\",\"date\":\"1800000000\",\"author\":\"A\"}";
    }

    @Test
    public void pullReloadsTheMainListAndACategory() {
        final MainActivity main = startMain();
        server.putArticle(article("900", "1", "Fresh main story"));
        // The server changes before the pull: article 900 is added to category 1 and article 101
        // is removed.
        server.removeArticle("101");
        final PullToRefreshIgnorantListView mainList = pull(main.mainFragment);
        waitFor(() -> mainList.getState() == State.RESET);
        assertEquals(3, server.requests("/feeds").size());
        // A third /feeds request happened, and row 1, the first article after the ad row, is the
        // new story.
        assertEquals("Fresh main story", rowTitle(main.mainFragment.adapter, 1));
        // the important pager follows: one page fewer, rebuilt from the new articles, and it swipes
        ViewPager pager = ArticleListFragment.pager;
        // Moving back one page and settling confirms the rebuilt pager still swipes.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        settle(main);
        assertEquals(4, pager.getAdapter().getCount());
        // No page of the important pager shows the title of the removed article.
        for (int i = 0; i < pager.getChildCount(); i++)
            assertNotEquals("Council approves new budget for city schools",
                    ((TextView) pager.getChildAt(i).findViewById(R.id.recent_text)).getText().toString());

        ArticleListFragment category = openCategory(main, 2);
        server.putArticle(article("901", "2", "Fresh economy story"));
        final PullToRefreshIgnorantListView catList = pull(category);
        waitFor(() -> catList.getState() == State.RESET);
        // The pull made a second /feeds/2 request, after the first one made when the category
        // opened.
        assertEquals(2, server.requests("/feeds/2").size());
        assertEquals("Fresh economy story", rowTitle(category.adapter, 1));
        // back on the main list, the refreshed articles stay
        pressBack(main);
        assertSame(main.mainFragment, shown(main));
        // Going back keeps the refreshed main list instead of showing the articles from before the
        // pull.
        assertEquals("Fresh main story", rowTitle(main.mainFragment.adapter, 1));
    }

    @Test
    public void failedPullEndsTheRefresh() {
        final MainActivity main = startMain();
        // The next /feeds request fails. The pull must still return to RESET instead of spinning.
        server.failNext("/feeds");
        final PullToRefreshIgnorantListView mainList = pull(main.mainFragment);
        waitFor(() -> mainList.getState() == State.RESET);
        ArticleListFragment category = openCategory(main, 1);
        server.failNext("/feeds/1");
        final PullToRefreshIgnorantListView catList = pull(category);
        waitFor(() -> catList.getState() == State.RESET);
        // Two /feeds/1 requests: one from opening the category and the failed one from the pull.
        assertEquals(2, server.requests("/feeds/1").size());
    }

    /** Taps a list row; returns the title of the article opened, or null when none opens. */
    private static String tap(MainActivity main, ListView list, int row) {
        MainActivity.unlockDrawer();
        list.performItemClick(null, row, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        if (opened == null)
            return null;
        Article[] saved = ObjectCache.load(main, "allArts");
        // The opened intent's posKey is an index into the "allArts" array saved in the cache.
        return saved[opened.getIntExtra("posKey", -1)].getTitle();
    }

    @Test
    public void categoryArticlesShowAHeaderCardAndAList() throws Exception {
        // Adds eleven category-6 articles, ids 910 to 920, each with its own date.
        for (int i = 10; i < 21; i++)
            server.putArticle(article("9" + i, "6", "Opinion " + i).replace("1800000000", "16000000" + i));
        MainActivity main = startMain();
        main.handleMenuSelection(4, 0);
        View screen = shown(main).getView();
        assertEquals("Why our streets need more trees", ((TextView) screen.findViewById(R.id.maqalat_main_title)).getText());
        ListView list = (ListView) screen.findViewById(R.id.testlist);
        // The 15 rows include ad rows at 0 and 11. The taps below show those two open nothing.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("A short note on reading habits", rowTitle(list.getAdapter(), 1));

        MainActivity.unlockDrawer();
        // Tapping the header card's image opens the article the card shows.
        screen.findViewById(R.id.maqalat_main_image).performClick();
        Article[] saved = ObjectCache.load(main, "allArts");
        assertEquals("Why our streets need more trees", saved[shadowOf(main).getNextStartedActivity().getIntExtra("posKey", -1)].getTitle());
        assertEquals("A short note on reading habits", tap(main, list, 1));
        // ad rows open nothing; rows after one open their own article
        assertNull(tap(main, list, 0));
        assertNull(tap(main, list, 11));
        // Row 12, just after an ad row, opens the same article whose title that row shows.
        assertEquals(rowTitle(list.getAdapter(), 12), tap(main, list, 12));

        // a category with no articles shows an empty card and no article rows
        main.articleFeed = new Category(new JSONObject("{catid:'6',articles:[]}"));
        main.handleMenuSelection(4, 0);
        assertEquals(1, ((ListView) shown(main).getView().findViewById(R.id.testlist)).getAdapter().getCount());
    }
}
