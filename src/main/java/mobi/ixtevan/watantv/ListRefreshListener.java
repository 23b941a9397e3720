/*
 * Connects the pull-to-refresh gesture on the article list to an API request. The request's
 * callback refills ArticleListFragment and stops the indicator through the refresher passed to it.
 */
package mobi.ixtevan.watantv;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import mobi.ixtevan.watantv.http.ApiRequest;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.utils.IgnorantListView;

/**
 * Reloads the fragment's list: the main feed when catId is null, otherwise that category's path.
 * Both requests run with exitOnError off.
 */
class ListRefreshListener implements OnRefreshListener<IgnorantListView> {
	
	final ArticleListFragment fragment;
	
	ListRefreshListener(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<IgnorantListView> refresher) {
		ApiRequest request = null;
		if (fragment.catId == null) {
			// The feed is requested by the localized maqalat string and the fragment's language.
			request = ApiRequest.createFeedRequest(fragment.context, fragment.lang,
					fragment.getResources().getString(R.string.maqalat));
			request.setListener(new ArticlesCallback(this, (BaseActivity) fragment.context, false, refresher));
			// parseAsFeed matches ArticlesCallback, which casts its result to FeedResponse.
			request.parseAsFeed();
			request.execute();
		} else if (fragment.catId != null) {
			request = ApiRequest.createPathRequest(fragment.context, fragment.catId, fragment.lang);
			request.setListener(new CategoryCallback(this, (BaseActivity) fragment.context, false, refresher));
			// parseAsCategory matches CategoryCallback, which casts its result to
			// CategoryResponse.
			request.parseAsCategory();
			request.execute();
		}
	}
}
