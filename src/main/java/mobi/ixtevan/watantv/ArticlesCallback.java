/*
 * Handles a main-feed refresh, keeping the pull-to-refresh indicator in step with the request's
 * lifecycle. On a result, onProgress writes shared state: the static articles array, the static
 * pager, the fragment's fields and its argument bundle. It then swaps in a fresh LatestAdapter and
 * ends the pull gesture.
 */
package mobi.ixtevan.watantv;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fendatra.task.CallbackRequestTask;

import mobi.ixtevan.watantv.adapter.LatestAdapter;
import mobi.ixtevan.watantv.feed.FeedResponse;
import mobi.ixtevan.watantv.ui.ApiCallback;
import mobi.ixtevan.watantv.ui.BaseActivity;

import org.apache.http.client.ResponseHandler;

class ArticlesCallback extends ApiCallback {
	final ListRefreshListener parent;
	private final PullToRefreshBase refresher;

	ArticlesCallback(ListRefreshListener parent, BaseActivity baseActivity, boolean exitOnError, PullToRefreshBase refresher) {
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
		refresher.setRefreshing(false);
		// Ends the pull gesture on failure as well, so the list does not stay in its refreshing
		// state.
		refresher.onRefreshComplete();
	}

	@Override
	public void onTaskCompleted(CallbackRequestTask<String> task, ResponseHandler<String> handler) {
		super.onTaskCompleted(task, handler);
		refresher.setRefreshing(false);
	}

	@Override
	public void onProgress(Object result) {
		super.onProgress(result);
		parent.fragment.listFeed = (FeedResponse) result;
		ArticleListFragment.articles = parent.fragment.listFeed.feed.getLatest().getArticles();
		parent.fragment.impArticles = parent.fragment.listFeed.feed.getImportant().getArticles();
		// Seconds since the epoch, stored as text; the same form is saved under "upd".
		parent.fragment.updated = System.currentTimeMillis() / 1000 + "";
		// Runs after updated is set, so the task sees the new time.
		parent.fragment.refreshTask.run();
		// Notifies the pager after impArticles is replaced, so its pages rebuild from the new
		// important articles.
		ArticleListFragment.pager.getAdapter().notifyDataSetChanged();
		// Kept in the arguments too, so the fragment shown again after a category reads this load.
		parent.fragment.getArguments().putSerializable("art", ArticleListFragment.articles);
		parent.fragment.getArguments().putSerializable("imp", parent.fragment.impArticles);
		parent.fragment.getArguments().putString("upd", parent.fragment.updated);
		// Builds a new adapter instead of updating the old one, using the session from the hosting
		// MainActivity and the current language from App.
		parent.fragment.adapter = new LatestAdapter(parent.fragment.context, ArticleListFragment.articles, ((MainActivity) getActivity()).getSession(), ((App) getActivity().getApplication()).getCurrentLanguage());
		parent.fragment.listView.setAdapter(parent.fragment.adapter);
		refresher.onRefreshComplete();
	}
}
