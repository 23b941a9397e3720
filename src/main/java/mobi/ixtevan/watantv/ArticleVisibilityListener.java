/*
 * Drives the article's pinned header from the scroll position: it is hidden while the content is
 * at the top and shown once the user scrolls away.
 */
package mobi.ixtevan.watantv;

import android.view.View;

import mobi.ixtevan.watantv.utils.ScrollListener;

class ArticleVisibilityListener implements ScrollListener {
	final ArticleActivity activity;

	ArticleVisibilityListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReturnToTop() {
		activity.pinnedHeader.setVisibility(View.GONE);
	}

	@Override
	public void onLeaveTop() {
		activity.pinnedHeader.setVisibility(View.VISIBLE);
	}

}
