/*
 * Maps a tapped row of a category's list to an index in fragment.articles and opens
 * ArticleActivity at that index.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.ixtevan.watantv.utils.ObjectCache;

class FragmentItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryArticlesFragment fragment;

	FragmentItemClickListener(CategoryArticlesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Row 0 and every eleventh row are not articles.
		if (pos == 0 || pos % 11 == 0) {
			return;
		}
		// Subtracts the skipped rows: row 12 gives 12 - 1 = 11 and row 5 gives 5. These line up
		// because articles still holds the header article at index 0.
		pos = pos - pos / 11;
		if (!MainActivity.drawerLocked) {
			Intent intent = new Intent(fragment.getActivity(), ArticleActivity.class);
			ObjectCache.save(fragment.context, "allArts", fragment.articles);
			intent.putExtra("posKey", pos);
			MainActivity.lockDrawer();
			fragment.startActivity(intent);
		}
	}
}
