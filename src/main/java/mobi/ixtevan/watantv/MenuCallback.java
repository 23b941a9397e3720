/*
 * Handles the first menu feed for MainActivity. On a FeedResponse it stores the categories, the
 * article feed and the request's pending refresh, then shows the categories. It then builds and
 * shows the main ArticleListFragment with the latest and important articles and the current time.
 */
package mobi.ixtevan.watantv;

import com.fendatra.task.CallbackRequestTask;

import mobi.ixtevan.watantv.http.ApiRequest;
import mobi.ixtevan.watantv.feed.FeedResponse;
import mobi.ixtevan.watantv.ui.ApiCallback;
import mobi.ixtevan.watantv.ui.BaseActivity;

import org.apache.http.client.ResponseHandler;

class MenuCallback extends ApiCallback {
	final MainActivity parent;
	private final ApiRequest request;

	MenuCallback(MainActivity parent, BaseActivity baseActivity, boolean exitOnError, ApiRequest request) {
		super(baseActivity, exitOnError);
		this.parent = parent;
		this.request = request;
	}

	@Override
	public void onTaskCompleted(CallbackRequestTask<String> task, ResponseHandler<String> handler) {
		// Set before super.onTaskCompleted so the base class already sees the new value during that call.
		hideLoadingOnResponse = false;
		super.onTaskCompleted(task, handler);
	}

	@Override
	public void onProgress(Object result) {
		super.onProgress(result);
		FeedResponse listResponse = (FeedResponse) result;
		parent.categories = listResponse.feed.getCategories();
		parent.articleFeed = listResponse.feed.getArticles();
		// Read from the request held since construction, so the callback must be given the same
		// request it listens to.
		parent.pendingRefresh = request.getPendingRefresh();
		parent.showCategories();
		// The time is passed as seconds since the epoch in text form, the same form
		// ArticlesCallback stores after a refresh.
		parent.mainFragment = (ArticleListFragment) ArticleListFragment.newInstance(listResponse.feed, null, null, listResponse.feed.getLatest().getArticles(),
				listResponse.feed.getImportant().getArticles(), System.currentTimeMillis() / 1000 + "", null);
		parent.showFragment(parent.mainFragment);
	}
}
