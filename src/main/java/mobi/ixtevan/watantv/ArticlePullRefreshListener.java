/*
 * Turns a pull gesture on the article scroll view into navigation between neighbouring articles.
 * Pulling from the start opens the previous article and any other mode opens the next one. Each
 * move starts a fresh ArticleActivity and finishes the current one. The new activity gets the
 * target index, a transition key and whether the list came from favorites.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import mobi.ixtevan.watantv.utils.IgnorantScrollView;

class ArticlePullRefreshListener implements
		OnRefreshListener<IgnorantScrollView> {
	final ArticleActivity activity;

	ArticlePullRefreshListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<IgnorantScrollView> refreshView) {
		// Check direction
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) { // scrolling up, load previous article
			// At the first or last article nothing starts, but onRefreshComplete() is still called.
			if (activity.position > 0) {
				// Example: at position 3 this starts position 2 with transKey "prev"; finishing
				// afterwards removes the current screen, so Back does not return to it.
				final Intent intent = new Intent(activity, ArticleActivity.class); 
				
				intent.putExtra("posKey", activity.position - 1);
				intent.putExtra("transKey", "prev");
				intent.putExtra("favKey", activity.fromFavorites);
				activity.startActivity(intent);
				activity.finish();
			}
			refreshView.onRefreshComplete();
		} else { // scrolling down, load next article
			// The upper bound is the last index of activity.articles; with 5 articles, position 4
			// starts nothing.
			if (activity.position < activity.articles.length - 1) {
				final Intent intent = new Intent(activity, ArticleActivity.class); 
				intent.putExtra("posKey", activity.position + 1);
				intent.putExtra("transKey", "next");
				intent.putExtra("favKey", activity.fromFavorites);
				activity.startActivity(intent);
				activity.finish();
			}
			refreshView.onRefreshComplete();
		}
	}
}
