/*
 * Reloads the drawer's category list. On a FeedResponse it replaces MainActivity's categories and
 * article feed and builds a new CategoryAdapter for the drawer menu. It then shows the header
 * row's back marker and ends the pull-to-refresh gesture.
 */
package mobi.ixtevan.watantv;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fendatra.task.CallbackRequestTask;

import mobi.ixtevan.watantv.adapter.CategoryAdapter;
import mobi.ixtevan.watantv.feed.FeedResponse;
import mobi.ixtevan.watantv.ui.ApiCallback;
import mobi.ixtevan.watantv.ui.BaseActivity;

import org.apache.http.client.ResponseHandler;

class CategoryListCallback extends ApiCallback {
	final MainActivity parent;
	private final PullToRefreshBase refresher;

	CategoryListCallback(MainActivity parent, BaseActivity baseActivity, boolean exitOnError, PullToRefreshBase refresher) {
		super(baseActivity, exitOnError);
		this.parent = parent;
		this.refresher = refresher;
	}

	@Override
	public void onTaskStarted(CallbackRequestTask<String> task) {
		// Set before super.onTaskStarted so the base class already sees the new value during that call.
		showLoadingOnStart = false;
		// Unlike the list callbacks, this does not switch the refresh indicator on when the task
		// starts.
		super.onTaskStarted(task);
	}

	@Override
	public void onTaskFailed(CallbackRequestTask<String> task) {
		super.onTaskFailed(task);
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
		FeedResponse listResponse = (FeedResponse) result;
		parent.categories = listResponse.feed.getCategories();
		parent.articleFeed = listResponse.feed.getArticles();
		parent.drawerAdapter = new CategoryAdapter(parent.context, parent.categories, parent.getSession());
		parent.drawerMenu.setAdapter(parent.drawerAdapter);
		// Shows the same back marker that CategoryItemClickListener shows when row 0 is selected.
		parent.categoryHeader.findViewById(R.id.category_item_back).setVisibility(View.VISIBLE);
		parent.drawerAdapter.notifyDataSetChanged();
		refresher.onRefreshComplete();
	}
}
