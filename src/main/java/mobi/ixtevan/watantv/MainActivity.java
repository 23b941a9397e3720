/*
 * Runs the main screen: a translucent loading overlay with a spinner, a side drawer of categories
 * with a home header and a favorites footer, and a container where list fragments are swapped. On
 * a first start it requests the main feed through a callback. After a restart it rebuilds from the
 * saved categories, feed and main-list arguments instead. Drawer choices go through
 * handleMenuSelection, which either shows a fragment directly or starts a request whose callback
 * shows it. The language, drawer and counters are static, so openDrawer needs bindViews to have
 * set the drawer and language first.
 */
package mobi.ixtevan.watantv;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.fendatra.util.ui.ImageViewLoading;

import mobi.ixtevan.watantv.adapter.CategoryAdapter;
import mobi.ixtevan.watantv.http.ApiRequest;
import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.ui.BaseFragment;
import mobi.ixtevan.watantv.utils.IgnorantListView;
import mobi.ixtevan.watantv.utils.PreferenceStore;

/**
 * Hosts the category drawer and the fragment container. onRefresh reloads the feed with a refresh
 * callback.
 */
public class MainActivity extends BaseActivity implements OnRefreshListener<IgnorantListView> {

	/**
	 * tryPendingRefresh reads and clears this flag, then runs exactly one refresh.
	 */
	boolean pendingRefresh = false;

	public static String currentCategoryId = null;

	FrameLayout container;
	Category[] categories;
	Category articleFeed;
	static DrawerLayout drawerLayout;
	ListView drawerMenu;
	CategoryAdapter drawerAdapter;
	ArticleListFragment mainFragment;
	public static String lang;
	RelativeLayout loadingOverlay;
	View categoryHeader;
	View categoryFooter;
	/**
	 * Set in bindViews to the display width in pixels.
	 */
	float screenWidth = 0;
	public boolean isLive = false;
	/**
	 * Serialises the overlay visibility changes made by showLoading and stopLoading.
	 */
	Object lock = new Object();
	/**
	 * ArticleListFragment.onActivityCreated counts up with this value and resets it to 0 once it
	 * reaches 10.
	 */
	public static int fragmentCount = 0;

	public static boolean drawerLocked = false;

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_main;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// State is saved only when both values are loaded. Restore needs both keys and otherwise
		// fetches the feed again. The main list's arguments are kept so back can show it again.
		if (categories != null && articleFeed != null) {
			outState.putSerializable("categories", categories);
			outState.putSerializable("articles", articleFeed);
			outState.putBundle("main", mainFragment.getArguments());
		}
	}

	@Override
	public void bindViews(Bundle savedInstanceState) {

		isLive = getIntent().getBooleanExtra(SplashActivity.liveKey, false);
		lang = PreferenceStore.getLanguage(context);

		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		final ProgressBar progressBar = new ProgressBar(MainActivity.this, null, android.R.attr.progressBarStyleLarge);
		progressBar.setLayoutParams(progressParams);
		loadingOverlay = new RelativeLayout(MainActivity.this);
		// Alpha 50 out of 255 gives a faint grey veil over the content under the spinner.
		loadingOverlay.setBackgroundColor(Color.argb(50, 200, 200, 200));
		loadingOverlay.addView(progressBar);
		// After a restart the overlay starts hidden. On a first start it stays visible until
		// stopLoading is called.
		if (savedInstanceState != null) {
			loadingOverlay.setVisibility(View.GONE);
		}
		loadingOverlay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		addContentView(loadingOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));



		// Setting a click listener makes the overlay clickable, so taps land on it instead of the
		// views beneath while it is visible.
		loadingOverlay.setOnClickListener(new EmptyClickListener(this));


		screenWidth = context.getResources().getDisplayMetrics().widthPixels;

		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		drawerMenu = (ListView) findViewById(R.id.drawermenu);
		drawerLayout.setDrawerListener(new DrawerSlideListener(this));

		container = (FrameLayout) findViewById(R.id.container);
		categoryHeader = inflateView(R.layout.category_item);


		ImageViewLoading categoryImage = (ImageViewLoading) categoryHeader.findViewById(R.id.category_item_image);
		TextView categoryTitle = (TextView) categoryHeader.findViewById(R.id.category_item_title);

		categoryImage.setImageDrawable(getResources().getDrawable(R.drawable.home));
		categoryTitle.setText(getResources().getString(R.string.category_header));

		// The header sits at list position 0 and the footer after the categories.
		// handleMenuSelection relies on this offset when it turns a row into a category index.
		drawerMenu.addHeaderView(categoryHeader);

		categoryFooter = inflateView(R.layout.category_item);
		ImageViewLoading categoryImage2 = (ImageViewLoading) categoryFooter.findViewById(R.id.category_item_image);
		TextView categoryTitle2 = (TextView) categoryFooter.findViewById(R.id.category_item_title);

		categoryImage2.setImageDrawable(getResources().getDrawable(R.drawable.favorite_articles));
		categoryTitle2.setText(getResources().getString(R.string.category_footer));

		drawerMenu.addFooterView(categoryFooter);
		drawerMenu.setOnItemClickListener(new CategoryItemClickListener(this));

		// Restore needs both keys. The main fragment is rebuilt from its saved arguments but is
		// only shown later, by the home choice or by back.
		if (savedInstanceState != null && savedInstanceState.containsKey("articles")
				&& savedInstanceState.containsKey("categories")) {
			articleFeed = (Category) savedInstanceState.getSerializable("articles");
			categories = (Category[]) savedInstanceState.getSerializable("categories");
			mainFragment = new ArticleListFragment();
			mainFragment.setArguments(savedInstanceState.getBundle("main"));
			showCategories();

		} else {
			loadMainFeed();
		}


	}

	/**
	 * menu 1 shows the kept main list, 2 loads one category, 3 shows favorites and 4 shows the
	 * article feed. sub is offset by one for the header, so sub 1 reads categories[0].
	 */
	void handleMenuSelection(int menu, int sub) {

		closeDrawer();
		if (menu == 1) {

			showFragment(mainFragment);

		} else if (menu == 2) {
			String catId = categories[sub - 1].getId();
			ApiRequest request = ApiRequest.createPathRequest(context, catId, lang);
			// The category fragment is shown by the callback once the path request answers. The
			// callback receives the category id for that purpose.
			request.setListener(new NotificationSettingCallback(this,this, false, catId)).start();

		} else if (menu == 3) {
			showFragment(FavoritesFragment.newInstance());

		} else if (menu == 4) {
			showFragment(CategoryArticlesFragment.newInstance(articleFeed, isLive));
		}

	}

	/**
	 * Replaces the container's fragment with a fade. commit only schedules the change, so the new
	 * fragment is not attached yet when this returns.
	 */
	void showFragment(BaseFragment frag) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		ft.replace(R.id.container, frag);
		ft.commit();
	}

	/**
	 * Returns true only when a pending refresh was consumed and started.
	 */
	public boolean tryPendingRefresh(PullToRefreshBase<IgnorantListView> refreshView) {

		if (pendingRefresh) {
			pendingRefresh = false;
			onRefresh(refreshView);
			return true;
		}
		return false;

	}

	private void loadMainFeed() {

		// Shows the loading overlay through the request before starting it. The menu callback also
		// receives the request itself.
		ApiRequest request = ApiRequest.createFeedRequest(context, this.lang, getResources().getString(R.string.maqalat));
		request.setListener(new MenuCallback(this,this, false, request));
		request.showLoading();
		request.start();

	}

	/**
	 * Must run after categories is set. It builds the drawer adapter from them, reveals the
	 * header's back marker and hides the overlay.
	 */
	final void showCategories() {
		drawerAdapter = new CategoryAdapter(context, categories, getSession());
		drawerMenu.setAdapter(drawerAdapter);

		categoryHeader.findViewById(R.id.category_item_back).setVisibility(View.VISIBLE);

		stopLoading();
	}

	/**
	 * Pull-to-refresh uses the same feed request as the first load, but in refreshing mode. The
	 * refresh view is passed to the callback instead of showing the overlay.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<IgnorantListView> refreshView) {
		ApiRequest request = ApiRequest.createFeedRequest(context, MainActivity.lang, getResources().getString(
				R.string.maqalat));
		request.setListener(new CategoryListCallback(this,this, false, refreshView));
		request.setRefreshing();
		request.start();
	}

	// The drawer opens from the left for English and from the end side otherwise.
	public static void openDrawer() {

		if (lang.equals("en")) {

			drawerLayout.openDrawer(Gravity.LEFT);
		} else {

			drawerLayout.openDrawer(Gravity.END);
		}
	}

	/**
	 * Closes all drawers only when the drawer on this language's side is open, using the same side
	 * rule as openDrawer.
	 */
	public void closeDrawer() {

		if (lang.equals("en")) {
			if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
				drawerLayout.closeDrawers();
			}
		} else {

			if (drawerLayout.isDrawerOpen(Gravity.END)) {
				drawerLayout.closeDrawers();

			}
		}
	}

	@Override
	public void onBackPressed() {

		// If the current fragment's isBackAllowed returns true, back is consumed and nothing else
		// happens. Otherwise a non-list fragment or a category list returns to the main list and
		// resets the drawer selection. The main list, or an empty container, finishes the
		// activity.
		BaseFragment frg = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);

		if (frg != null && frg.isBackAllowed()) {
			return;
		}

		if (frg != null) {
			if (!(frg instanceof ArticleListFragment) || frg.getArguments().containsKey("cat")) {
				handleMenuSelection(1, 0);
				categoryHeader.findViewById(R.id.category_item_back).setVisibility(View.VISIBLE);

				// drawerAdapter exists only after showCategories has run.
				drawerAdapter.setSelectedIndex(0);
				drawerAdapter.notifyDataSetChanged();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void showLoading() {
		// If this is called before bindViews builds the overlay, the NullPointerException is
		// caught and logged instead of thrown.
		synchronized (lock) {
			try {
				loadingOverlay.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void stopLoading() {
		synchronized (lock) {
			try {
				loadingOverlay.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the flag changes here; neither method touches the DrawerLayout lock mode.
	 */
	public static void unlockDrawer() {
		drawerLocked = false;
	}

	public static void lockDrawer() {
		drawerLocked = true;
	}

}
