/*
 * Shows an article opened from a push message, identified by an id in the intent rather than taken
 * from a cached list. The language extra is applied to the app and saved before the article is
 * requested. loadArticle then hands the fetch to ArticlePushCallback together with this activity.
 * The favourite methods read article, which this class never assigns itself. onNewIntent repeats
 * the language and load steps when the running activity receives another push, and restart
 * relaunches with the current id and language.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ixtevan.watantv.http.ApiRequest;
import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.utils.AdHelper;
import mobi.ixtevan.watantv.utils.AppHelper;
import mobi.ixtevan.watantv.utils.IgnorantScrollView;
import mobi.ixtevan.watantv.utils.ObjectCache;
import mobi.ixtevan.watantv.utils.PreferenceStore;

public class ArticlePushActivity extends BaseActivity {

	public int fontSize = 18;

	View pinnedHeader;

	ImageView favoriteButton;

	public static String EXTRA_ARTICLE = "ArticlePush";
	public static String EXTRA_LANGUAGE = "ArticleLanPush";

	public static String EXTRA_MESSAGE = "ArticleLanMessage";

	String articleId, language,message;

	ViewPager pager;
	TextView titleView;
	TextView dateView;
	Article article;
	String dateText;

	/*
	 * in case our activity is already running with another article in the push
	 * message
	 */
	@Override
	protected void onNewIntent(Intent intent) {

		articleId = intent.getStringExtra(EXTRA_ARTICLE);
		language = intent.getStringExtra(EXTRA_LANGUAGE);
		message = intent.getStringExtra(EXTRA_MESSAGE);

		// Any value other than "ar", including unknown codes, selects English; a missing extra
		// makes equals throw.
		if (intent.getStringExtra(EXTRA_LANGUAGE).equals("ar")) {

			AppHelper.applyToApp("ar", this);
			PreferenceStore.setLanguage(context, "ar");

		} else {

			AppHelper.applyToApp("en", this);
			PreferenceStore.setLanguage(context, "en");

		}
		loadArticle(articleId, message);
	}

	@Override
	public void bindViews(Bundle savedInstanceState) {
		Intent intent = getIntent();
		articleId = intent.getStringExtra(EXTRA_ARTICLE);
		language = intent.getStringExtra(EXTRA_LANGUAGE);
		message = intent.getStringExtra(EXTRA_MESSAGE);

		this.overridePendingTransition(R.anim.article_in, R.anim.article_out);
		if (intent.getStringExtra(EXTRA_LANGUAGE).equals("ar")) {

			AppHelper.applyToApp("ar", this);
			PreferenceStore.setLanguage(context, "ar");
		} else {

			AppHelper.applyToApp("en", this);
			PreferenceStore.setLanguage(context, "en");
		}

		pager = (ViewPager) findViewById(R.id.article_image);
		titleView = (TextView) findViewById(R.id.article_title);
		titleView.setTag("title");
		dateView = (TextView) findViewById(R.id.article_date);
		articleWebView = (WebView) findViewById(R.id.article_text);

		// The views the callback may fill are looked up just above, so they exist before the
		// request starts.
		loadArticle(articleId, message);

		ImageView backButton = (ImageView) findViewById(R.id.article_back_button);

		ImageView shareButton = (ImageView) findViewById(R.id.article_share_button);

		favoriteButton = (ImageView) findViewById(R.id.article_favorite_button);

		IgnorantScrollView scrollView = (IgnorantScrollView) findViewById(R.id.article_scroll_view);

		pinnedHeader = findViewById(R.id.article_header_container_pinned);

		AdHelper.loadBannerAd(this, (ViewGroup) findViewById(R.id.rlbanner),
				context.getString(R.string.tag1));

		scrollView.setScrollListener(new PushVisibilityListener(this));

		backButton.setOnClickListener(new PushBackClickListener(this));

		shareButton.setOnClickListener(new PushShareClickListener(this));
		favoriteButton
				.setOnClickListener(new PushFavoriteClickListener(this));

		// Same zoom rule as the list screen but with an 18 default, so decreasing reaches 14 and
		// then stops.
		if (FontZoomSettings.getCachedInstance().isCustomZoom())
			fontSize = FontZoomSettings.getCachedInstance().getZoomLevel();
		else
			FontZoomSettings.getCachedInstance().setZoomLevel(fontSize);

		articleWebView.getSettings().setDefaultFontSize(fontSize);

	}

	/**
	 * Only the id and language are written back into the reused intent; message keeps whatever
	 * value that intent already holds.
	 */
	@Override
	protected void restart() {
		Intent intent = getIntent();
		intent.putExtra(EXTRA_ARTICLE, articleId);
		intent.putExtra(EXTRA_LANGUAGE, language);

		this.finish();
		// re-start the activity with the same article and language
		startActivity(intent);
	}

	public void increaseFontSize(View button) {
		articleWebView.getSettings().setDefaultFontSize(fontSize + 4);
		fontSize += 4;

		FontZoomSettings.getCachedInstance().setZoomLevel(fontSize);
	}

	public void decreaseFontSize(View button) {
		if (fontSize > 14) {
			articleWebView.getSettings().setDefaultFontSize(fontSize - 4);
			fontSize -= 4;

			FontZoomSettings.getCachedInstance().setZoomLevel(fontSize);
		}

	}

	WebView articleWebView;

	@Override
	public int getLayoutId(Bundle bundle) {
		return R.layout.activity_articlepush;
	}

	/**
	 * Same fav-list toggle as the list screen, except that no favourites list is reloaded after a
	 * removal.
	 */
	public void toggleFavorite() {

		ArrayList<Article> result = ObjectCache.load(this,
				"fav");

		if (result != null) {

			for (int i = 0; i < result.size(); i++) {
				if (result.get(i).getId().equals(article.getId())) {

					result.remove(i);
					ObjectCache.save(this.context, "fav", result);

					favoriteButton.setImageDrawable(getResources().getDrawable(
							R.drawable.add_to_favorites));
					return;
				}
			}
		} else
			result = new ArrayList<Article>();

		result.add(article);
		ObjectCache.save(this.context, "fav", result);

	}

	public void updateFavoriteIcon() {

		// A new article starts from the add icon, so a favourite shown before leaves no remove icon.
		favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.add_to_favorites));
		// A match by id switches to the remove icon and ends the scan.
		ArrayList<Article> result = ObjectCache.load(this,
				"fav");

		if (result != null) {

			for (int i = 0; i < result.size(); i++) {
				if (result.get(i).getId().equals(article.getId())) {

					favoriteButton.setImageDrawable(getResources().getDrawable(
							R.drawable.heart_remove));

					return;
				}
			}
		} else
			result = new ArrayList<Article>();

	}

	/**
	 * Only the id goes into the item request; the callback receives this activity for both of its
	 * first two arguments, plus false.
	 */
	private void loadArticle(String id, String m) {
		ApiRequest.createItemRequest(context, id)
				.setListener(new ArticlePushCallback(this, this, false)).start();
	}
}
