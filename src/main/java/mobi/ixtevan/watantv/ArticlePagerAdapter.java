/*
 * Supplies the media pager of ArticleActivity with one RecentFragment per media item of the
 * current article. When the article has no media, it supplies a single image page built from the
 * article's large thumbnail instead. Every call reads activity.article afresh, so the article must
 * be set before the pager asks for pages.
 */
package mobi.ixtevan.watantv;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;

import mobi.ixtevan.watantv.feed.model.MediaItem;
import mobi.ixtevan.watantv.recent.RecentFragment;
import mobi.ixtevan.watantv.utils.AppHelper;

class ArticlePagerAdapter extends FragmentStatePagerAdapter {
	final ArticleActivity activity;

	ArticlePagerAdapter(final ArticleActivity activity,
			final FragmentManager arg0) {
		super(arg0);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Never zero: 3 media items give 3 pages, while no media gives 1 page for the thumbnail.
		return activity.article.getMedia().length > 0 ? activity.article.getMedia().length : 1;
	}

	@Override
	public Fragment getItem(final int arg0) {

		final MediaItem[] mediaList = activity.article.getMedia();
		return mediaList.length > 0 ? RecentFragment.newInstance(mediaList,
				arg0, AppHelper.toLargeImageUrl(activity.article.getThumbnail()
						)) : RecentFragment
				.newImageInstance(AppHelper.toLargeImageUrl(activity.article
						.getThumbnail()));
	}
}
