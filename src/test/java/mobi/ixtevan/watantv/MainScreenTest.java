/*
 * Covers the splash delay and the main screen's first load. The first AsyncTask is held back so
 * the loading overlay can be seen, then run on its own thread. Once the main fragment and its
 * adapter exist, the test checks the drawer rows, the latest list with an ad row at every eleventh
 * position, the important-articles pager with dots, the header date and updated time, and the
 * first-run overlay. A second MainActivity is then built to prove the overlay appears only once.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.watantv.adapter.LatestAdapter;
import mobi.ixtevan.watantv.feed.model.Article;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class MainScreenTest extends AppTestBase {

    @Test
    public void splashOpensMainAfterOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Nothing starts until the main looper is advanced by one second, which fires the splash's
        // delayed start of MainActivity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainShowsTheFeed() {
        // Starts with push enabled. After the first main screen shows its overlay, the flag reads
        // false, and the second screen shows no overlay.
        Session2.getCurrent().setPushEnabled(true);
        List<Runnable> held = new ArrayList<Runnable>();
        // The executor only collects task bodies, so the feed load has not run when setup()
        // returns and the overlay is still visible.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.loadingOverlay.getVisibility());
        // The default executor is restored before the held body runs, so tasks started later are
        // not captured too.
        ShadowPausedAsyncTask.reset();
        new Thread(held.get(0)).start();
        waitFor(() -> main.mainFragment != null && main.mainFragment.adapter != null);
        assertEquals(View.GONE, main.loadingOverlay.getVisibility());

        // drawer: header, the feed's categories, footer
        ListView drawer = (ListView) main.findViewById(R.id.drawermenu);
        // Seven rows: the header, five categories and the footer. Row 1 is the first category.
        assertEquals(7, drawer.getAdapter().getCount());
        assertEquals("Politics", ((TextView) drawer.getAdapter().getView(1, null, drawer)
                .findViewById(R.id.category_item_title)).getText().toString());

        // latest articles with ad rows at 0, 11, 22...
        ArticleListFragment list = main.mainFragment;
        LatestAdapter adapter = list.adapter;
        Article[] latest = ArticleListFragment.articles;
        // With n articles there are n + n/10 + 1 rows. For n = 20 that is 23 rows, with ad rows at
        // 0, 11 and 22.
        assertEquals(latest.length + latest.length / 10 + 1, adapter.getCount());
        for (int row = 0; row < adapter.getCount(); row++) {
            assertEquals(row % 11 == 0 ? 1 : 0, adapter.getItemViewType(row));
        }
        View row12 = adapter.getView(12, null, list.listView);
        assertEquals(latest[10].getTitle(),
                ((TextView) row12.findViewById(R.id.latest_item_title)).getText().toString());
        assertSame(latest[10], adapter.getItem(12));
        // Row 12 skips the ad rows at 0 and 11, so it shows article 12 - 2 = 10. Row 11 is an ad
        // and has no item.
        assertNull(adapter.getItem(11));

        // important pager with its dots, header date and the updated time
        ViewPager pager = (ViewPager) list.findView(R.id.pager);
        assertEquals(list.impArticles.length, pager.getAdapter().getCount());
        // There must be more than one important article for the indicator dots to be shown.
        assertTrue(list.impArticles.length > 1);
        assertEquals(View.VISIBLE, list.findView(R.id.indicator).getVisibility());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()),
                ((TextView) list.findView(R.id.main_header_date)).getText().toString());
        // Idling 100 ms lets the posted update of the header time run before it is read as "just
        // now".
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(main.getString(R.string.justnow), list.headerTime.getText().toString());

        // first-run landing overlay, shown once
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // The first-run overlay is the last child added to the content view and is tagged "title".
        assertEquals("title", content.getChildAt(content.getChildCount() - 1).getTag());
        assertFalse(Session2.getCurrent().isPushEnabled());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> again.mainFragment != null && again.mainFragment.adapter != null);
        ViewGroup content2 = (ViewGroup) again.findViewById(android.R.id.content);
        assertFalse("title".equals(content2.getChildAt(content2.getChildCount() - 1).getTag()));
    }
}
