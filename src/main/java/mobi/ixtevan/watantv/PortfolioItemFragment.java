/*
 * Shows one zoomable image: bindViews finds the ImageViewTouch, fits it to the screen, attaches a
 * PortfolioImageLoadListener and loads the large version of the URL passed in the "index"
 * argument.
 */
package mobi.ixtevan.watantv;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import mobi.ixtevan.watantv.ui.BaseFragment;
import mobi.ixtevan.watantv.utils.AppHelper;

public class PortfolioItemFragment extends BaseFragment { 
	ImageViewTouch imageView; // the library widget that enables zoom
	// this listens to the image load progress
	ImageLoadingListener imageListener = new PortfolioImageLoadListener(this); 
	 
	@SuppressLint("NewApi")
	@Override
	public void bindViews(final Bundle arg0) { 
		imageView = (ImageViewTouch) findView(R.id.image);
		imageView.setFitToScreen(true); 
		imageView.setListener(imageListener);  
		// Requires an "index" argument, which ImagePagerAdapter supplies.
		imageView.loadImage(AppHelper.toLargeImageUrl(getArguments().getString("index")));  
		
	}

	@Override
	public int getLayoutId(final Bundle arg0) {
		return R.layout.fragment_portfolioitem;
	}

}
