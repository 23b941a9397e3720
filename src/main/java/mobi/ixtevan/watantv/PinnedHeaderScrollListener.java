/*
 * Shows or hides the pinned list header depending on where the first visible row sits.
 */
package mobi.ixtevan.watantv;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

class PinnedHeaderScrollListener implements AbsListView.OnScrollListener {

	final ArticleListFragment fragment;

	PinnedHeaderScrollListener(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view.getChildAt(0) != null) {
			// A negative top means the first row has scrolled partly above the list, so the pinned
			// header is shown.
			if (view.getChildAt(0).getTop() < 0) {
				RelativeLayout pinnedHeader = (RelativeLayout) fragment.findView(R.id.list_header_pinned);
				pinnedHeader.setVisibility(View.VISIBLE);
			} else if (view.getChildAt(0).isShown() && view.getChildAt(0).getTop() > 3) {
				RelativeLayout pinnedHeader = (RelativeLayout) fragment.findView(R.id.list_header_pinned);
				pinnedHeader.setVisibility(View.GONE);
			}
		}
	}
}
