/*
 * Feeds the media pager of ArticlePushActivity through the ArticlePushCallback that created it. It
 * supplies one RecentFragment per media item of the fetched article, or one page from its large
 * thumbnail when there is none. It reads pushActivity.article on every call, so the callback sets
 * that first.
 */
package mobi.ixtevan.watantv;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;

import mobi.ixtevan.watantv.feed.model.MediaItem;
import mobi.ixtevan.watantv.recent.RecentFragment;
import mobi.ixtevan.watantv.utils.AppHelper;

class PushPagerAdapter extends FragmentStatePagerAdapter {
	final ArticlePushCallback parent;
	PushPagerAdapter(final ArticlePushCallback parent, final FragmentManager arg0) {
		super(arg0);
		this.parent = parent;
	}

	@Override
	public int getCount() {
		// At least one page: 2 media items give 2 pages, while 0 gives a single thumbnail page.
		return parent.pushActivity.article.getMedia().length > 0 ? parent.pushActivity.article.getMedia().length : 1;
	}

	@Override
	public Fragment getItem(final int arg0) {

		final MediaItem[] mediaList = parent.pushActivity.article.getMedia();
		return mediaList.length > 0 ? RecentFragment.newInstance(mediaList,
				arg0, AppHelper.toLargeImageUrl(parent.pushActivity.article.getThumbnail()
						)) : RecentFragment
				.newImageInstance(AppHelper.toLargeImageUrl(parent.pushActivity.article
						.getThumbnail()));
	}
}
