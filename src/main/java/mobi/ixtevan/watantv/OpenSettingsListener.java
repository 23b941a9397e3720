/*
 * Starts SettingsActivity from the article list when the view is clicked.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {
	final ArticleListFragment fragment;

	OpenSettingsListener(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SettingsActivity.class);
		fragment.startActivity(intent);
	}
}
