/*
 * Opens the category's first article, the one shown in the header card, in ArticleActivity. The
 * full article list is handed over through ObjectCache.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;
import android.view.View;

import mobi.ixtevan.watantv.utils.ObjectCache;

class ArticleButtonClickListener implements View.OnClickListener {
	final CategoryArticlesFragment fragment;

	ArticleButtonClickListener(CategoryArticlesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The drawerLocked check and the lockDrawer call keep a second tap from starting another
		// ArticleActivity while the lock holds.
		if (!MainActivity.drawerLocked) {
			MainActivity.lockDrawer();
			Intent intent = new Intent(fragment.context, ArticleActivity.class);
			ObjectCache.save(fragment.context, "allArts", fragment.articles);
			// Index 0 is the header article, because fragment.articles still includes it.
			intent.putExtra("posKey", 0);
			fragment.context.startActivity(intent);
		}
	}
}
