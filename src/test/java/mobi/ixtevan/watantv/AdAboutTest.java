/*
 * Checks that AdActivity loads its AdUrl extra into the ad WebView, and that its WebViewClient
 * keeps followed links inside that view. Also checks that AboutActivity records its screen name
 * with App.tracker, opens the maker's page in AdActivity from the byfoo view, and finishes from
 * its back view.
 */
package mobi.ixtevan.watantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdAboutTest extends AppTestBase {

    @Test
    public void adPageLoadsAndKeepsLinksInTheView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("AdUrl", "http://www.news.example/ad.html");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        WebView web = (WebView) ad.findViewById(R.id.ad_view);
        assertEquals("http://www.news.example/ad.html", shadowOf(web).getLastLoadedUrl());

        // Returning true means the client handled the link itself; the next checks show it loaded
        // in the same view and no other activity was started.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.news.example/offer.html"));
        assertEquals("http://www.news.example/offer.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void aboutBackClosesAndMakerImageOpensTheMakersPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The "&cd" entry holds the screen name the About screen sets when it starts.
        assertEquals("info-page", App.tracker.get("&cd"));

        about.findViewById(R.id.byfoo).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), page.getComponent().getClassName());
        // The started intent is given to a real AdActivity to show that it carries MAKER_URL.
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, page).setup().get();
        assertEquals(ByFooClickListener.MAKER_URL, shadowOf((WebView) ad.findViewById(R.id.ad_view)).getLastLoadedUrl());
        // Opening the maker's page must leave the About screen open.
        assertFalse(about.isFinishing());

        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }
}
