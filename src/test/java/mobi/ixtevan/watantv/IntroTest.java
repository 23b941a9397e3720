/*
 * Walks the first-run flow under Robolectric. A two-section feed and a live flag are passed to the
 * language screen, and the intent it starts is used to build the slide pager. The test then visits
 * each slide from the last page back to page 0 and checks that every toggle or tap is written to
 * PreferenceStore, the object cache or a shared preferences file. The order matters: show() moves
 * the pager and waits for it before any view on that page is looked up. A second test checks the
 * flat row-position lookups that SectionList provides.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.feed.model.SectionList;
import mobi.ixtevan.watantv.utils.ObjectCache;
import mobi.ixtevan.watantv.utils.PreferenceStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class IntroTest extends AppTestBase {

    /**
     * Two sections with 2 and 3 categories. By the flat positions checked in the second test, rows
     * 0 to 4 are Politics, Economy, Football, Tennis and Golf.
     */
    private static final String FEED = "{sections:["
            + "{id:'s1',title:'News',categories:[{catid:'10',catname:'Politics'},{catid:'11',catname:'Economy'}]},"
            + "{id:'s2',title:'Sport',categories:[{catid:'20',catname:'Football'},{catid:'21',catname:'Tennis'},{catid:'22',catname:'Golf'}]}]}";

    @Test
    public void slidesStoreTheChoicesAndEnterOpensMain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, LanguageActivity.class)
                .putExtra(SplashActivity.startupKey, new SectionList(new JSONObject(FEED)))
                .putExtra(SplashActivity.liveKey, true);
        // setup() runs the activity up to resumed, and the language screen starts the slides on
        // its own. Its next started intent is therefore the one that opens them.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, start).setup().get();
        // The slides are built from that exact intent, so the feed and live extras given to the
        // language screen reach them.
        StartupViewPager slides = Robolectric.buildActivity(StartupViewPager.class,
                shadowOf(language).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) slides.findViewById(R.id.pager);

        // Arabic: the slides run from the last page (languages) back to Enter at page 0
        waitFor(() -> slides.findViewById(R.id.arabic_switch) != null);
        assertEquals(4, pager.getCurrentItem());
        // Arabic starts checked. After one click on English, both push preferences read "1".
        assertTrue(((CheckBox) slides.findViewById(R.id.arabic_switch)).isChecked());
        slides.findViewById(R.id.english_switch).performClick();
        assertEquals("1", PreferenceStore.getArabicPush(app));
        assertEquals("1", PreferenceStore.getEnglishPush(app));

        show(pager, 3);
        ListView channels = (ListView) slides.findViewById(R.id.slide2_list);
        assertEquals("News", ((TextView) slides.findViewById(R.id.alert_header_title)).getText().toString());
        // Rows 1, 2 and 4 are Economy, Football and Golf. They are stored per section id as "11"
        // for s1 and "20,22" for s2, in tap order within each section.
        for (int row : new int[] { 1, 2, 4 })
            channels.performItemClick(null, row, 0);
        HashMap<String, ArrayList<Category>> push = ObjectCache.load(app, "push");
        assertEquals("11", ids(push.get("s1")));
        assertEquals("20,22", ids(push.get("s2")));

        show(pager, 2);
        // Streaming starts at "1", and one click on the switch flips it to "0".
        assertEquals("1", PreferenceStore.getStreaming(app));
        slides.findViewById(R.id.streaming_switch).performClick();
        assertEquals("0", PreferenceStore.getStreaming(app));
        // The live circle is checked by the drawable resource its background was created from,
        // with the start intent's live extra set to true.
        assertEquals(R.drawable.green_circle,
                shadowOf(slides.findViewById(R.id.live_streaming_circle).getBackground()).getCreatedFromResId());

        show(pager, 1);
        GraphUser me = new GraphUser("7", "Sami Haddad", "Sami", "Haddad");
        me.setProperty("email", "sami@mail.example");
        // The user set here is what the login click is expected to store under fbname and fbemail
        // in the fooprefs file.
        Request.setMe(me);
        slides.findViewById(R.id.facebook_login_button).performClick();
        SharedPreferences prefs = app.getSharedPreferences("fooprefs", Context.MODE_PRIVATE);
        assertEquals("Sami Haddad", prefs.getString("fbname", null));
        assertEquals("sami@mail.example", prefs.getString("fbemail", null));

        show(pager, 0);
        slides.findViewById(R.id.enter_button).performClick();
        // Enter must both start MainActivity and finish the slides, so the intro is not left in
        // the back stack.
        assertEquals(MainActivity.class.getName(), shadowOf(slides).getNextStartedActivity().getComponent().getClassName());
        assertTrue(slides.isFinishing());
    }

    @Test
    public void rowPositionsFindTheirSectionPastTheSecond() throws Exception {
        // Three sections of sizes 1, 2 and 1, so the four flat positions cover section a once, b
        // twice and c once.
        SectionList list = new SectionList(new JSONObject("{sections:[{id:'a',title:'A',categories:[{catid:'1'}]},"
                + "{id:'b',title:'B',categories:[{catid:'2'},{catid:'3'}]},{id:'c',title:'C',categories:[{catid:'4'}]}]}"));
        StringBuilder seen = new StringBuilder();
        // header title, key of the saved choice (the ID, as SectionsActivity reads it), section size
        for (int pos = 0; pos < 4; pos++)
            seen.append(list.getTitleAt(pos)).append(list.getIdAt(pos)).append(list.getCountAt(pos)).append(' ');
        // Each position yields title, id and count: 0 gives A a 1, 1 and 2 give B b 2, and 3 gives
        // C c 1. The section past the second one is still found.
        assertEquals("Aa1 Bb2 Bb2 Cc1 ", seen.toString());
    }

    private static void show(final ViewPager pager, int page) {
        // setCurrentItem may scroll rather than jump, so the helper polls until the pager reports
        // the page before returning.
        pager.setCurrentItem(page);
        waitFor(() -> pager.getCurrentItem() == page);
    }

    /**
     * Joins category ids with commas and no trailing separator. An empty list gives "".
     */
    private static String ids(ArrayList<Category> list) {
        StringBuilder sb = new StringBuilder();
        for (Category c : list)
            sb.append(sb.length() > 0 ? "," : "").append(c.getId());
        return sb.toString();
    }
}
