/*
 * Pages through the fragment's important articles; each page shows an image, a title and an
 * author, plus a tap handler that opens the article. Pages are read straight from
 * fragment.impArticles each time they are built. Returning POSITION_NONE makes the pager drop and
 * recreate them after notifyDataSetChanged. In Arabic the order is reversed, and
 * RecentItemClickListener flips the index back.
 */
package mobi.ixtevan.watantv;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.utils.AppHelper;

class RecentPagerAdapter extends PagerAdapter {
	
	final ArticleListFragment fragment;
	
	RecentPagerAdapter(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A page's key object is its root view, as returned by instantiateItem.
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		// The page count is read live, so impArticles must be replaced before notifyDataSetChanged
		// is called.
		return fragment.impArticles.length;
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is rebuilt from the new impArticles after notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Article currentArticle;
		// With 4 articles in Arabic, position 0 shows index 3 and position 3 shows index 0.
		if (((App)fragment.getActivity().getApplication()).getCurrentLanguage().equals("ar")) {
			currentArticle = fragment.impArticles[fragment.impArticles.length - 1 - position];
		} else {
			currentArticle = fragment.impArticles[position];
		}
		View recent = ((BaseActivity) fragment.getActivity()).inflateView(R.layout.recent);
		TextView tv = (TextView) recent.findViewById(R.id.recent_text);
		ImageViewLoading iv = (ImageViewLoading) recent.findViewById(R.id.recent_image);
		iv.loadImage(AppHelper.toLargeImageUrl(currentArticle.getThumbnail()));
		TextView author = (TextView) recent.findViewById(R.id.important_item_author);
		iv.loadImage(AppHelper.toLargeImageUrl(currentArticle.getThumbnail()));
		tv.setText(currentArticle.getTitle());
		author.setText(currentArticle.getAuthor());
		// The listener gets the page position rather than the array index, and does the same flip
		// itself.
		iv.setOnClickListener(new RecentItemClickListener(this, position));
		((ViewPager) container).addView(recent, 0);
		// The inflated page is both the view added to the pager and its key, which
		// isViewFromObject compares by identity.
		return recent;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
