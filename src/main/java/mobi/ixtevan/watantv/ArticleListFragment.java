/*
 * Shows a news list screen in one of two modes: the main feed, or a single category when a "cat"
 * argument is present. newInstance packs feeds and article arrays into the arguments, onCreate
 * unpacks them into fields, and bindViews builds the date header, the pull-to-refresh list, the
 * headline pager and the one-time landing overlay. The articles array and the pager are static, so
 * every instance shares them and the list adapter reads whatever array was stored last. Main mode
 * also adds a pinned list header and a delayed time task.
 */
package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import mobi.ixtevan.watantv.adapter.LatestAdapter;
import mobi.ixtevan.watantv.feed.FeedResponse;
import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.feed.model.Feed;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.ui.BaseFragment;
import mobi.ixtevan.watantv.utils.AdHelper;
import mobi.ixtevan.watantv.utils.PreferenceStore;
import mobi.ixtevan.watantv.utils.PullToRefreshIgnorantListView;

import com.fendatra.util.session.ViewStyler;

public class ArticleListFragment extends BaseFragment {

	/**
	 * The inner list of the pull-to-refresh view; the adapter, header view, scroll listener and
	 * item listener are all attached to it.
	 */
	ListView listView;
	Feed mainFeed;
	Category catFeed;
	FeedResponse listFeed;
	/**
	 * Static, so one pager reference is shared by all instances and replaced by each bindViews.
	 */
	static ViewPager pager;
	PageIndicator indicator;
	LatestAdapter adapter;
	String title;
	String lang;
	String catId;
	TextView headerTitle;
	TextView headerTime;
	String updated;
	/**
	 * Static: an instance whose "art" argument is null keeps the array an earlier instance stored.
	 */
	static Article[] articles;
	/**
	 * Stays null when no "imp" argument was given, and bindViews reads its length when the
	 * language is Arabic.
	 */
	Article[] impArticles;
	private View settingsButton;

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.fragment_list_sliding;
	}

	/**
	 * A non-null catId gives category mode. Null feeds and ids are left out, while art, imp, upd
	 * and tit are always stored, even when null.
	 */
	public static BaseFragment newInstance(Feed mainFeed, Category catFeed, String catId, Article[] art,
			Article[] imp, String updated, String tit) {
		ArticleListFragment frag = new ArticleListFragment();
		Bundle args = new Bundle();

		if (catId != null) {
			args.putString("cat", catId);
		}
		if (mainFeed != null) {
			args.putSerializable("mainFeed", mainFeed);
		}
		if (catFeed != null) {
			args.putSerializable("catFeed", catFeed);
		}

		args.putSerializable("art", art);
		args.putSerializable("imp", imp);
		args.putString("upd", updated);
		args.putString("tit", tit);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only the presence of the key picks category mode. The title then comes from the "tit"
		// argument, and page tracking happens only in main mode.
		if (getArguments().containsKey("cat")) {

			if (getArguments().containsKey("cat")) {
				catId = getArguments().getString("cat");
			} else {
				catId = null;

			}
			title = getArguments().getString("tit");
			catFeed = (Category) getArguments().getSerializable("catFeed");

		} else {

			title = getResources().getString(R.string.main_header_title);
			mainFeed = (Feed) getArguments().getSerializable("mainFeed");

			trackPage("mainpage");

		}

		// Only a non-null array replaces the static one, so a missing list leaves the previous
		// screen's articles in place.
		if (getArguments().getSerializable("art") != null) {
			articles = (Article[]) getArguments().getSerializable("art");
		}

		if (getArguments().getSerializable("imp") != null) {
			impArticles = (Article[]) getArguments().getSerializable("imp");
		}
		updated = getArguments().getString("upd");

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Every tenth list screen triggers an interstitial ad.
		MainActivity.fragmentCount++;
		// Worked case: with the count at 9 before this call it becomes 10, the ad loads and the
		// count returns to 0, so the next ad needs ten more list screens.
		if (MainActivity.fragmentCount >= 10) {
			AdHelper.loadInterstitialAd(getActivity());
			MainActivity.fragmentCount = 0;
		}

	}

	@Override
	public void bindViews(Bundle savedInstanceState) {

		lang = PreferenceStore.getLanguage(context);
		headerTitle = (TextView) findView(R.id.main_header_title);
		TextView dateTextView = (TextView) findView(R.id.main_header_date);
		Calendar currentCalendar = Calendar.getInstance();
		String currModel = ((App) getActivity().getApplication()).getCurrentLanguage();

		// Any language other than Arabic gets day-first order. Arabic switches to year-first. The
		// text shows today's date when the view is bound, not the feed's update time.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		if (currModel.equals("ar")) { // Arabic
			simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		}

		dateTextView.setText(simpleDateFormat.format(currentCalendar.getTime()));

		listView = ((PullToRefreshIgnorantListView) findView(R.id.testlist)).getRefreshableView();
		// Every label and the loading drawable are cleared, so pulling the list shows no text or
		// icon in the header.
		com.handmark.pulltorefresh.library.ILoadingLayout proxy = ((PullToRefreshIgnorantListView) findView(R.id.testlist)).getLoadingLayoutProxy();
		proxy.setLastUpdatedLabel("");
		proxy.setLoadingDrawable(null);
		proxy.setPullLabel("");
		proxy.setRefreshingLabel("");
		proxy.setReleaseLabel("");
		// The extra loading layout is read from the pull view and set back. It is then added to
		// the root layout at child index 0, below the page viewer, so it is drawn beneath the
		// other children.
		com.handmark.pulltorefresh.library.internal.LoadingLayout footLoad = ((PullToRefreshIgnorantListView) findView(R.id.testlist)).getExtra();
		((PullToRefreshIgnorantListView) findView(R.id.testlist)).setExtra(footLoad);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.BELOW, R.id.pageviewer);
		((RelativeLayout) findView(R.id.rltotal)).addView(footLoad, 0, layoutParams2);

		footLoad.setVisibility(View.VISIBLE);

		((PullToRefreshIgnorantListView) findView(R.id.testlist)).setOnRefreshListener(new ListRefreshListener(this));

		// A null category id means main mode. Only this mode starts the time updater after 100 ms
		// and adds a non-selectable header view, so headerTime stays null in category mode.
		if (catId == null) {

			handler = new Handler();
			handler.postDelayed(refreshTask, 100);

			View listHeaderView = ((BaseActivity) getActivity()).inflateView(R.layout.list_headerview);
			headerTime = (TextView) listHeaderView.findViewById(R.id.list_header_time_value);
			listView.setOnScrollListener(new PinnedHeaderScrollListener(this));
			listView.addHeaderView(listHeaderView, null, false);

		}

		headerTitle.setText(title);

		// this.articles is the static array, so the adapter receives the array onCreate last
		// stored, from this instance or an earlier one.
		adapter = new LatestAdapter(this.context, this.articles, ((MainActivity) getActivity()).getSession(),
				((App) getActivity().getApplication()).getCurrentLanguage());
		listView.setAdapter(adapter);

		final View menuButton = findView(R.id.menu_button);
		settingsButton = findView(R.id.settings_button);

		menuButton.setOnTouchListener(new MenuTouchListener(this));

		settingsButton.setOnClickListener(new OpenSettingsListener(this));

		listView.setOnItemClickListener(new ArticleItemClickListener(this));

		pager = (ViewPager) this.findView(R.id.pager);
		pager.setAdapter(new RecentPagerAdapter(this));
		indicator = (CirclePageIndicator) findView(R.id.indicator);

		indicator.setViewPager(pager);
		// Arabic opens the pager at the index equal to impArticles.length, for example item 4 with
		// four important articles. Other languages open at item 0.
		if (((App) getActivity().getApplication()).getCurrentLanguage().equals("ar")) {
			pager.setCurrentItem(impArticles.length);
		} else {
			pager.setCurrentItem(0);
		}
		((MainActivity) this.getActivity()).tryPendingRefresh((PullToRefreshIgnorantListView) findView(R.id.testlist));

		// The landing overlay appears at most once. The flag is cleared and saved right after the
		// overlay is added full screen and brought to front, so later list screens skip it.
		if (Session2.getCurrent().isPushEnabled()) {
			View landing = ((MainActivity) getActivity()).inflateView(R.layout.layout_starter_landing);
			landing.setTag("title");
			ViewStyler.apply(landing, getSession());
			((MainActivity) getActivity()).addContentView(landing, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			landing.setOnTouchListener(new HideViewTouchListener(this, landing));
			landing.bringToFront();

			Session2.getCurrent().setPushEnabled(false);
			Session2.getCurrent().save();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean isBackAllowed() {
		return super.isBackAllowed();
	}

	/**
	 * Created at field initialisation with this fragment. It is posted by the handler only in main
	 * mode.
	 */
	Runnable refreshTask = new PinnedTimeUpdater(this);

	private Handler handler;

}
