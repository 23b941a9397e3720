/*
 * Exercises the main feed and a category list against the StubServer feed. Tapping an article row
 * opens ArticleActivity for that article, while tapping an ad row opens nothing. The article
 * screen must show its title, pinned header, author, translated month, body, media pager, latest
 * items, starter overlay and banner. A list row maps to an adapter position once the header rows
 * are skipped, and the adapter has an ad every 11 items. The month test compares
 * AppHelper.translateArabicMonths with MONTHS for all twelve months.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mobi.ixtevan.watantv.utils.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ArticleTest extends AppTestBase {

    /** The month names the article screen shows, January first. */
    static final String[] MONTHS = { "كانون الثاني", "شباط", "آذار", "نيسان", "أيار", "حزيران", "تمّوز", "آب",
            "أيلول", "تشرين الأول", "تشرين الثاني", "كانون الأول" };

    @Before
    public void unlock() {
        // drawerLocked is static and a row tap sets it, so one test's value would otherwise carry
        // into the next.
        MainActivity.drawerLocked = false;
    }

    /** Opens the main screen and waits for its feed. */
    static MainActivity openMain() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the fragment and its list appear only after the feed arrives, hence the wait on
        // both.
        waitFor(() -> main.mainFragment != null && main.mainFragment.listView != null);
        return main;
    }

    /** Taps a row of the shown article list; returns the intent it started, or null. */
    static Intent tapRow(MainActivity main, int row) {
        // Uses whichever list fragment is in the container, so the helper works for the main feed
        // and for a category.
        ListView list = ((ArticleListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).listView;
        // Clicks with no row view, passing the adapter's item id for that position.
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        return shadowOf(main).getNextStartedActivity();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedRowOpensItsArticle() {
        MainActivity main = openMain();
        // list rows: pull header, time header, then the adapter with ads at 0, 11, 22...
        assertNull(tapRow(main, 13));
        // Row 13 is adapter position 11, an ad, so nothing starts; row 14 is position 12, the
        // first article after it.
        Intent intent = tapRow(main, 14);
        assertTrue(MainActivity.drawerLocked);
        // Sound is turned on and the fragment count set to 9 before opening, so the article
        // screen's changes to both can be checked.
        Session2.getCurrent().setSoundEnabled(true);
        MainActivity.fragmentCount = 9;
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();

        assertEquals("Mayor announces plan for new bus lines", text(article, R.id.article_title));
        assertEquals(article.article.getTitle(), text(article, R.id.article_title_pinned));
        assertEquals("111", article.article.getId());
        assertEquals(article.article.getAuthor(), text(article, R.id.article_author));
        Calendar date = Calendar.getInstance();
        // The article date is held in seconds, so it is scaled to milliseconds before its month is
        // looked up.
        date.setTimeInMillis(Long.parseLong(article.article.getDate()) * 1000);
        assertTrue(text(article, R.id.article_date).contains(MONTHS[date.get(Calendar.MONTH)]));
        assertEquals(article.article.getText(),
                shadowOf((WebView) article.findViewById(R.id.article_text)).getLastLoadDataWithBaseURL().data);
        assertEquals(1, ((ViewPager) article.findViewById(R.id.article_image)).getAdapter().getCount());
        assertEquals("Students build a weather station", text(article, R.id.latest_item_title));
        assertEquals("Farmers expect a larger wheat harvest", text(article, R.id.latest_item_title_bottom));

        View pinned = article.findViewById(R.id.article_header_container_pinned);
        View scroll = article.findViewById(R.id.scrollview);
        // Scrolling 10 px past the top padding shows the pinned header, and scrolling back to 0
        // hides it.
        scroll.scrollTo(0, scroll.getPaddingTop() + 10);
        assertEquals(View.VISIBLE, pinned.getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.GONE, pinned.getVisibility());

        // The starter is the parent of llstarter1: a first click shows llstarter2, a second hides
        // the starter and turns sound off.
        View starter = (View) article.findViewById(R.id.llstarter1).getParent();
        starter.performClick();
        assertEquals(View.VISIBLE, article.findViewById(R.id.llstarter2).getVisibility());
        starter.performClick();
        assertEquals(View.GONE, starter.getVisibility());
        assertFalse(Session2.getCurrent().isSoundEnabled());

        ViewGroup banner = (ViewGroup) article.findViewById(R.id.rlbanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // Was set to 9 above, so the article screen itself reset it to 0.
        assertEquals(0, MainActivity.fragmentCount);

        // the important pager's shown page: in Arabic the pages run backwards, ending at the first
        article.onBackPressed();
        ViewPager important = ArticleListFragment.pager;
        // Only the pages the pager has built are children, so the one showing the "Council
        // approves" story is found by its text.
        for (int i = 0; i < important.getChildCount(); i++) {
            View page = important.getChildAt(i);
            if (((TextView) page.findViewById(R.id.recent_text)).getText().toString().startsWith("Council approves"))
                page.findViewById(R.id.recent_image).performClick();
        }
        article = Robolectric.buildActivity(ArticleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // That page opens article 101.
        assertEquals("101", article.article.getId());
    }

    @Test
    public void categoryListSkipsItsAdRow() {
        final MainActivity main = openMain();
        ((ListView) main.findViewById(R.id.drawermenu)).performItemClick(null, 1, 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) != main.mainFragment);
        // list rows: pull header, then the adapter with ads at 0, 11, 22...
        assertNull(tapRow(main, 1));
        // Row 2 is adapter position 1, the first article after the ad at position 0.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, tapRow(main, 2)).setup().get();
        assertEquals("101", article.article.getId());
        // Article 101 has no previous article in this list, so that control is hidden.
        assertEquals(View.GONE, article.findViewById(R.id.prev_article).getVisibility());
        assertEquals("Parliament opens its autumn session", text(article, R.id.latest_item_title_bottom));
    }

    @Test
    public void monthNamesAreTranslated() {
        // Uses the JVM's Arabic month names as input, so the test checks the translation of each
        // name that locale gives.
        SimpleDateFormat month = new SimpleDateFormat("MMMM", new Locale("ar"));
        Calendar date = Calendar.getInstance();
        for (int m = 0; m < 12; m++) {
            // Day 15 keeps every month from rolling over into the next.
            date.set(2024, m, 15);
            assertEquals(MONTHS[m], AppHelper.translateArabicMonths(month.format(date.getTime())));
        }
    }
}
