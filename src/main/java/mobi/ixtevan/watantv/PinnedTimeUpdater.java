/*
 * Writes the fragment's last-update time into both the list header and its pinned copy, formatted
 * by AppHelper.formatTimeAgo in the fragment's language. When updated is null nothing changes.
 */
package mobi.ixtevan.watantv;

import android.widget.TextView;

import mobi.ixtevan.watantv.utils.AppHelper;

class PinnedTimeUpdater implements Runnable {
	final ArticleListFragment fragment;

	PinnedTimeUpdater(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.updated != null) {
			String date = AppHelper.formatTimeAgo(fragment.updated, fragment.lang, fragment.context);
			fragment.headerTime.setText(date);
			TextView pinnedHeaderTime = (TextView) fragment.findView(R.id.list_header_time_value_pinned);
			pinnedHeaderTime.setText(date);
		}
	}
}
