/*
 * Binds the about screen: it records the info-page view, then attaches the back image and the
 * second image to click listeners that each receive this activity.
 */
package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.widget.ImageView;

import mobi.ixtevan.watantv.ui.BaseActivity;

public class AboutActivity extends BaseActivity {

	@Override
	public int getLayoutId(Bundle bundle) {

		return R.layout.activity_about;
	}

	
	@Override
	public void bindViews(Bundle savedInstanceState) {
		
		trackPage("info-page");
		
		ImageView backButton = (ImageView) findViewById(R.id.about_back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		ImageView fooImage = (ImageView) findViewById(R.id.byfoo);
		fooImage.setOnClickListener(new ByFooClickListener(this));
		
		
	}
}
