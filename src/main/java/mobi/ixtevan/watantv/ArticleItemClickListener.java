/*
 * Maps a tapped row of the article list to an index into ArticleListFragment.articles and opens
 * ArticleActivity at that index.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.ixtevan.watantv.utils.ObjectCache;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	
	final ArticleListFragment fragment;
	
	ArticleItemClickListener(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// With no category the list has an extra top row, so the position is first shifted down by
		// one.
		if (fragment.catId == null) {
			pos--;
		}
		// Rows 1, 12, 23 and so on (not counting the main list's time header) are not articles
		// and are ignored.
		if (pos % 11 == 1) {
			return;
		}
		// Removes the non-article rows above the tap. Position 13 gives 13 - 12/11 - 1 = 11, so
		// posKey is 10, while positions 2 to 11 give keys 0 to 9.
		pos = pos - (pos - 1) / 11 - 1;
		if (!MainActivity.drawerLocked) {
			Intent intent = new Intent(fragment.getActivity(), ArticleActivity.class);
			ObjectCache.save(fragment.context, "allArts", ArticleListFragment.articles);
			intent.putExtra("posKey", pos - 1);
			MainActivity.lockDrawer();
			fragment.startActivity(intent);
		}
	}
}
