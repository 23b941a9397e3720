/*
 * Opens the header favorite, index 0 of allFavorites, in ArticleActivity when the header image is
 * tapped. It does nothing while MainActivity.drawerLocked is true. Otherwise it locks the drawer
 * first and saves all favorites under "allArts" before the launch.
 */
package mobi.ixtevan.watantv;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import mobi.ixtevan.watantv.utils.ObjectCache;

class FavoritesOpenClickListener implements OnClickListener {

	FavoritesOpenClickListener( final Context context){
		this.context = context;
	}	
	private final Context context;
	
	@Override
	public void onClick(final View arg0) {
		if (MainActivity.drawerLocked == false) {
			MainActivity.lockDrawer();

			final Intent articleIntent = new Intent(context,
					ArticleActivity.class);
			ObjectCache.save(context, "allArts",
					FavoritesFragment.allFavorites);

			articleIntent.putExtra("posKey", 0);
			articleIntent.putExtra("favKey", true);
			context.startActivity(articleIntent);

		}
	} 
}
