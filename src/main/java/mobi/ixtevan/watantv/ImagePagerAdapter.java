/*
 * Pages through ImagesActivity.imageUrls, one PortfolioItemFragment per URL, handing each fragment
 * its URL as the "index" argument. An empty array gives no pages.
 */
package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
	final ImagesActivity activity;
	ImagePagerAdapter(final ImagesActivity activity, final FragmentManager arg0){
		super(arg0);
		this.activity=activity;
	}

	@Override
	public int getCount() {
		return activity.imageUrls.length;
	}

	@Override
	public Fragment getItem(final int position) {
	    PortfolioItemFragment fr =  new PortfolioItemFragment();
	    final Bundle args = new Bundle();
	    // PortfolioItemFragment reads this key in bindViews to load the image.
	    args.putString("index", activity.imageUrls[position]); 
	    fr.setArguments(args); 
	    return fr;
	}

	
}
