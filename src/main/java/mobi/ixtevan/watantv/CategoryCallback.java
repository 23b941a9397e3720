/*
 * Handles a category refresh for ArticleListFragment and keeps the pull-to-refresh indicator in
 * step with the request. On a CategoryResponse it replaces the static article list and the
 * fragment's important articles. It then refreshes the pager and sets a new LatestAdapter on the
 * list.
 */
package mobi.ixtevan.watantv;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fendatra.task.CallbackRequestTask;

import mobi.ixtevan.watantv.adapter.LatestAdapter;
import mobi.ixtevan.watantv.feed.CategoryResponse;
import mobi.ixtevan.watantv.ui.ApiCallback;
import mobi.ixtevan.watantv.ui.BaseActivity;

import org.apache.http.client.ResponseHandler;

class CategoryCallback extends ApiCallback {
	final ListRefreshListener parent;
	private final PullToRefreshBase refresher;

	CategoryCallback(ListRefreshListener parent, BaseActivity baseActivity, boolean exitOnError, PullToRefreshBase refresher) {
		super(baseActivity, exitOnError);
		this.parent = parent;
		this.refresher = refresher;
	}

	@Override
	public void onTaskStarted(CallbackRequestTask<String> task) {
		// Set before super.onTaskStarted so the base class already sees the new value during that call.
		showLoadingOnStart = false;
		super.onTaskStarted(task);
		refresher.setRefreshing(true);
	}

	@Override
	public void onTaskFailed(CallbackRequestTask<String> task) {
		super.onTaskFailed(task);
		// Only the refreshing flag is cleared on failure; onRefreshComplete is called only from
		// onProgress.
		refresher.setRefreshing(false);
	}

	@Override
	public void onTaskCompleted(CallbackRequestTask<String> task, ResponseHandler<String> handler) {
		super.onTaskCompleted(task, handler);
		refresher.setRefreshing(false);
	}

	@Override
	public void onProgress(Object result) {
		super.onProgress(result);
		CategoryResponse categoryResult = (CategoryResponse) result;
		// Unlike ArticlesCallback, this leaves listFeed, updated and the fragment's arguments
		// untouched.
		ArticleListFragment.articles = categoryResult.category.getArticles();
		parent.fragment.impArticles = categoryResult.category.getImportant();
		// Notified after impArticles changes, so the pager rebuilds from the new data.
		ArticleListFragment.pager.getAdapter().notifyDataSetChanged();
		parent.fragment.adapter = new LatestAdapter(parent.fragment.context, ArticleListFragment.articles,
				((MainActivity) getActivity()).getSession(), ((App) getActivity().getApplication()).getCurrentLanguage());
		parent.fragment.listView.setAdapter(parent.fragment.adapter);
		refresher.onRefreshComplete();
	}
}
