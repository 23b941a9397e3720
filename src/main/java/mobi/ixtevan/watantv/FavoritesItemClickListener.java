/*
 * Opens a tapped favorite from the list in ArticleActivity, passing its index and marking it as
 * coming from favorites.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import mobi.ixtevan.watantv.utils.ObjectCache;

class FavoritesItemClickListener implements OnItemClickListener {
	final FavoritesFragment favorites;
	FavoritesItemClickListener(final FavoritesFragment favorites){
		this.favorites = favorites;
	}	

	@Override
	public void onItemClick(final AdapterView<?> arg0, final View arg1,
			final int arg2, final long id) {

		// Row 0 and rows whose index is a multiple of 11 open nothing.
		if (arg2 != 0 && ((arg2%11))!=0) {

			// Subtracts one for each skipped multiple-of-11 row before this one: row 5 gives 5,
			// row 12 gives 11, and row 25 gives 23.
			final int position = arg2 -  arg2/11;
			// Nothing opens while MainActivity.drawerLocked is true; the drawer is locked before
			// the launch.
			if (MainActivity.drawerLocked == false) {

				final Intent articleIntent = new Intent(favorites.getActivity(),
						ArticleActivity.class); 

				ObjectCache.save(favorites.context, "allArts",
						FavoritesFragment.allFavorites);

				articleIntent.putExtra("posKey", position);
				articleIntent.putExtra("favKey", true);
				MainActivity.lockDrawer();
				favorites.startActivity(articleIntent);

			}
		}
	}
}
