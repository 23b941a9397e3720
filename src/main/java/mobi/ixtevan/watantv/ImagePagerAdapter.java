package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.support.v4.a.ah;
import android.support.v4.a.aw;
import android.support.v4.a.v;

class ImagePagerAdapter extends aw{
	final ImagesActivity activity;
	ImagePagerAdapter(final ImagesActivity activity, final ah arg0){
		super(arg0);
		this.activity=activity;
	}

	@Override
	public int b() {
		return activity.imageUrls.length;
	}

	@Override
	public v a(final int position) {
	    PortfolioItemFragment fr =  new PortfolioItemFragment();
	    final Bundle args = new Bundle();
	    // The page count equals imageUrls.length. Each page's URL goes under "index", where
	    // PortfolioItemFragment reads it.
	    args.putString("index", activity.imageUrls[position]); 
	    fr.setArguments(args); 
	    return fr;
	}

	
}
