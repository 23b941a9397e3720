/*
 * Displays one article, picked by the posKey extra from the array cached under allArts, with
 * previews of its neighbours, a pinned header, an image pager, a banner and an HTML body whose
 * font size is kept in FontZoomSettings. bindViews does all setup in one pass. It counts article
 * views toward an interstitial, fills the previous and next previews, configures the
 * pull-to-refresh scroll view and its listeners, then writes title, author and date into both the
 * main and the pinned header. Favourites are an ArrayList under the fav cache key, changed by
 * toggleFavorite and reflected on the button by updateFavoriteIcon.
 */
package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.utils.AdHelper;
import mobi.ixtevan.watantv.utils.AppHelper;
import mobi.ixtevan.watantv.utils.IgnorantScrollView;
import mobi.ixtevan.watantv.utils.ObjectCache;
import mobi.ixtevan.watantv.utils.PreferenceStore;
import mobi.ixtevan.watantv.utils.PullToRefreshIgnorantScrollView;

public class ArticleActivity extends BaseActivity {
	
	Article[] articles;
	
	Article article;
	

	public int fontSize = 19;

	IgnorantScrollView scrollView;

	View pinnedHeader;

	int position;

	boolean fromFavorites = false;

	ImageView favoriteButton;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.article_in, R.anim.article_out);
		MainActivity.unlockDrawer();

	}

	String transition="next";
	
	@Override
	public void bindViews(Bundle savedInstanceState) {

		// fragmentCount is a static counter shared with MainActivity; when it reaches 10, an
		// interstitial loads and the count restarts at 0.
		MainActivity.fragmentCount++;
		if (MainActivity.fragmentCount >= 10) {

			AdHelper.loadInterstitialAd(this);
			MainActivity.fragmentCount = 0;
		}
		
		
		// position indexes this cached array, and the neighbour previews read position-1 and
		// position+1 from it.
		articles= ObjectCache.load(context,"allArts");

		position = getIntent().getExtras().getInt("posKey");
		fromFavorites = getIntent().getExtras().getBoolean("favKey", false);

		// Only the value "next" selects the first animation pair; any other transKey selects the
		// alternate pair.
		if(getIntent().getExtras().containsKey("transKey"))
			transition=getIntent().getExtras().getString("transKey");
		
		article = articles[position];
		if(transition.equals("next"))
			this.overridePendingTransition(R.anim.article_in, R.anim.article_out);
		else			
			this.overridePendingTransition(R.anim.article_in2, R.anim.article_out2);
		
		
		RelativeLayout prevItem = (RelativeLayout) findViewById(R.id.prev_article);
		RelativeLayout nextItem = (RelativeLayout) findViewById(R.id.next_article);
		
		
		// The first article hides the previous preview and the last one hides the next preview, so
		// a one-article list shows neither.
		if(position==0)
			prevItem.setVisibility(View.GONE);
		else{
			TextView au = (TextView) findViewById(R.id.latest_item_author);

			TextView dt = (TextView) findViewById(R.id.latest_item_time);
			TextView tt = (TextView) findViewById(R.id.latest_item_title);
			ImageViewLoading iv = (ImageViewLoading) findViewById(R.id.latest_item_image);
			Article art=articles[position-1];
			au.setText(art.getAuthor());
			dt.setText(""
					+ AppHelper.formatTimeAgo(art.getDate(),
							PreferenceStore
									.getLanguage(context),
							this.context));
			tt.setText(art.getTitle());
			iv.loadImage(AppHelper.toSmallImageUrl(art.getThumbnail()));
			
		}
		if(position==articles.length-1)
			nextItem.setVisibility(View.GONE);
		else{

			TextView au = (TextView) findViewById(R.id.latest_item_author_bottom);

			TextView dt = (TextView) findViewById(R.id.latest_item_time_bottom);
			TextView tt = (TextView) findViewById(R.id.latest_item_title_bottom);
			ImageViewLoading iv = (ImageViewLoading) findViewById(R.id.latest_item_image_bottom);
			
			
			Article art=articles[position+1];
			au.setText(art.getAuthor());
			dt.setText(""
					+ AppHelper.formatTimeAgo(art.getDate(),
							PreferenceStore
									.getLanguage(context),
							this.context));
			tt.setText(art.getTitle());
			iv.loadImage(AppHelper.toSmallImageUrl(art.getThumbnail()));
			
		}
		
		
		
		trackPage("article/title=" + article.getTitle());

		ImageView backButton = (ImageView) findViewById(R.id.article_back_button);

		ImageView shareButton = (ImageView) findViewById(R.id.article_share_button);

		favoriteButton = (ImageView) findViewById(R.id.article_favorite_button);
		
		updateFavoriteIcon();
		

		((PullToRefreshIgnorantScrollView) findViewById(R.id.article_scroll_view))
				.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		// The wrapper's inner view is the scroll view that gets the scroll listener; mode BOTH
		// lets a pull at either end reach ArticlePullRefreshListener.
		scrollView = (IgnorantScrollView) ((PullToRefreshIgnorantScrollView) findViewById(R.id.article_scroll_view))
				.getRefreshableView();
		
		
		// Empty labels and a null drawable leave the pull gesture with no text or icon.
		com.handmark.pulltorefresh.library.ILoadingLayout proxy = ((PullToRefreshIgnorantScrollView) findViewById(R.id.article_scroll_view)).getLoadingLayoutProxy();
		proxy.setLastUpdatedLabel("");
		proxy.setLoadingDrawable(null);
		proxy.setPullLabel("");
		proxy.setRefreshingLabel("");
		proxy.setReleaseLabel("");
		
		
		((PullToRefreshIgnorantScrollView) findViewById(R.id.article_scroll_view))
				.setOnRefreshListener(new ArticlePullRefreshListener(this));

		pinnedHeader = findViewById(R.id.article_header_container_pinned);

		AdHelper.loadBannerAd(this, (ViewGroup) findViewById(R.id.rlbanner),
				context.getString(R.string.tag1));

		scrollView.setScrollListener(new ArticleVisibilityListener(this));

		final ViewPager imageView = (ViewPager) findViewById(R.id.article_image);
		TextView titleView = (TextView) findViewById(R.id.article_title);
		
		TextView authorView = (TextView) findViewById(R.id.article_author);
		
		titleView.setTag("title");

		final TextView dateView = (TextView) findViewById(R.id.article_date);

		articleWebView = (WebView) findViewById(R.id.article_text);
		
		imageView.setAdapter(new ArticlePagerAdapter(this,
				getSupportFragmentManager()));

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		
		// The dots are attached only for two or more media items; with one item or none the
		// indicator stays unbound.
		if (article.getMedia().length > 1 ){
				pageIndicator.setViewPager(imageView);
		}

		backButton.setOnClickListener(new ArticleBackClickListener(this));

		shareButton.setOnClickListener(new ArticleShareClickListener(this));
		favoriteButton.setOnClickListener(new ArticleFavoriteClickListener(this));

		// A saved custom zoom replaces the 19 default; otherwise 19 is stored as the current zoom
		// level.
		if (FontZoomSettings.getCachedInstance().isCustomZoom())
			fontSize = FontZoomSettings.getCachedInstance().getZoomLevel();
		else
			FontZoomSettings.getCachedInstance().setZoomLevel(fontSize);

		articleWebView.getSettings().setDefaultFontSize(fontSize);

		// The date string is parsed as seconds and scaled to milliseconds, e.g. "1400000000"
		// becomes 1400000000000; a non-numeric string makes Long.valueOf throw.
		long millis = (Long.valueOf((article.getDate()))*1000);
		SimpleDateFormat sdf = new SimpleDateFormat("  E  dd  MMMM  yyyy  ");
		Date date = new Date(millis);

		String dateText= AppHelper.translateArabicMonths(sdf.format(date));
		
		titleView.setText(article.getTitle());
		authorView.setText(article.getAuthor());
		dateView.setText(dateText);
		// With a null base URL the HTML is loaded as given, so relative links in the body have
		// nothing to resolve against.
		articleWebView
				.loadDataWithBaseURL(
						null,
						article.getText(),
						"text/html", "UTF-8", null);

		
		articleWebView.setPictureListener(new ArticlePictureListener(this));
		/*
		 * pinned header
		 */
		TextView titleView_pinned = (TextView) findViewById(R.id.article_title_pinned);
		TextView authorView_pinned = (TextView) findViewById(R.id.article_author_pinned);
		TextView dateView_pinned = (TextView) findViewById(R.id.article_date_pinned);

		titleView_pinned.setText(article.getTitle());
		authorView_pinned.setText(article.getAuthor());
		dateView_pinned.setText(dateText);

		
		
		// The starter overlay appears once: the flag is cleared and saved right after the overlay
		// is added, so later articles skip it.
		if(Session2.getCurrent().isSoundEnabled()){
			View starterView = inflateView(R.layout.layout_starter_item);
			

			addContentView(starterView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			starterView.setOnClickListener(new StarterHideClickListener(this,starterView));
			
			Session2.getCurrent().setSoundEnabled(false);
			Session2.getCurrent().save();
			
				
		}
		
	}

	@Override
	public int getLayoutId(Bundle bundle) {
		return R.layout.activity_article;
	}

	

	/**
	 * Grows in steps of 4 with no upper limit and stores each new size as the shared zoom level.
	 */
	public void increaseFontSize(View button) {
		articleWebView.getSettings().setDefaultFontSize(fontSize + 4);
		fontSize += 4;

		FontZoomSettings.getCachedInstance().setZoomLevel(fontSize);
	}

	/**
	 * Shrinks only while the size is above 14; for example, 19 goes to 15 and then 11, while 18
	 * goes to 14 and stops.
	 */
	public void decreaseFontSize(View button) {
		if (fontSize > 14) {
			articleWebView.getSettings().setDefaultFontSize(fontSize - 4);
			fontSize -= 4;

			FontZoomSettings.getCachedInstance().setZoomLevel(fontSize);
		}

	}

	WebView articleWebView;
	PageIndicator pageIndicator;

	/**
	 * Scans the fav list by id. On a match the article is removed and saved, the add icon is
	 * restored and, if the screen was opened from favourites, that list is reloaded. Without a
	 * match the article is appended and saved, and a new list is created when none is cached.
	 */
	public void toggleFavorite() {

		ArrayList<Article> result= ObjectCache.load(this, "fav");
		
		if (result!=null){
			
			for (int i=0;i<result.size();i++){
				if (result.get(i).getId().equals(article.getId())){
					
					
					result.remove(i);
					ObjectCache.save(this.context,"fav",result);
		
					favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.add_to_favorites));
					if(fromFavorites)
						FavoritesFragment.loadFavorites(this.context);
					
					return;
				}
			}
		}else
			result=new ArrayList<Article>();
		
		result.add(article);
		ObjectCache.save(this.context,"fav",result);
		
	}
	
	/**
	 * Switches to the remove icon only when the article's id is in the fav list; otherwise the
	 * button keeps its current drawable.
	 */
	public void updateFavoriteIcon(){
			
		ArrayList<Article> result= ObjectCache.load(this, "fav");
		
		if (result!=null){
			
			for (int i=0;i<result.size();i++){
				if (result.get(i).getId().equals(article.getId())){
					
					favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.heart_remove));

					
					return;
				}
			}
		}else
			result=new ArrayList<Article>();
		
		
		
		
	}
	
}
