/*
 * Shows a swipeable gallery of the image URLs passed as the "images" extra, opening at the "index"
 * extra (0 when absent). The circle indicator is bound only when there is more than one image, so
 * a single image leaves it unbound.
 */
package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import mobi.ixtevan.watantv.ui.BaseActivity;

public class ImagesActivity extends BaseActivity {


	PageIndicator indicator;
	String[] imageUrls;
	@Override
	public void bindViews(Bundle savedInstanceState) {
		imageUrls = getIntent().getStringArrayExtra("images");

        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        indicator = (CirclePageIndicator)findViewById(R.id.indicator);
        pager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager()));
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        if (imageUrls.length > 1) {
        	indicator.setViewPager(pager);
        }

		
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_images;
	}

}
