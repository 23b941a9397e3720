/*
 * Opens ArticleActivity at the tapped important article, handing over impArticles through
 * ObjectCache.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;
import android.view.View;

import mobi.ixtevan.watantv.utils.ObjectCache;
import mobi.ixtevan.watantv.utils.PreferenceStore;

class RecentItemClickListener implements View.OnClickListener {
	final RecentPagerAdapter adapter;
	private final int position;

	RecentItemClickListener(RecentPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!MainActivity.drawerLocked) {
			MainActivity.lockDrawer();
			Intent intent = new Intent(adapter.fragment.getActivity(), ArticleActivity.class);
			ObjectCache.save(adapter.fragment.context, "allArts", adapter.fragment.impArticles);
			// In Arabic the pages run in reverse, so the position is flipped: with 5 articles,
			// position 0 opens index 4. This mirrors RecentPagerAdapter.instantiateItem, which
			// reads the language from App instead of PreferenceStore.
			if (PreferenceStore.getLanguage(adapter.fragment.context).equals("ar"))
				intent.putExtra("posKey", adapter.fragment.impArticles.length - position - 1);
			else
				intent.putExtra("posKey", position);
			adapter.fragment.startActivity(intent);
		}
	}
}
