package mobi.ixtevan.watantv;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * onDrawerOpened and onDrawerClosed switch whether container's parents may intercept touches. onDrawerSlide
 * shifts the content by the slide offset.
 */
@SuppressLint("NewApi")
class DrawerSlideListener implements DrawerLayout.DrawerListener {
	
	final MainActivity activity;
	
	DrawerSlideListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerStateChanged(int arg0) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.container.requestDisallowInterceptTouchEvent(true);

	}

	@Override
	public void onDrawerClosed(View arg0) {
		activity.container.requestDisallowInterceptTouchEvent(false);
	}

	@Override
	public void onDrawerSlide(View arg0, float slideOffset) {
		// moves the content along with the drawer, mirrored for Arabic
		float slideX = activity.drawerMenu.getWidth() * slideOffset;
		// For "ar" the offset is negated: a 300 px drawer at offset 0.5 gives -150.
		slideX = ((App)activity.getApplication()).getCurrentLanguage().equals("ar") ? -1 * slideX : slideX;
		// setTranslationX exists from API 11. Older devices get a zero-length animation with
		// fill-after, starting from the previous offset.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			activity.container.setTranslationX(slideX);
		} else {
			TranslateAnimation anim = new TranslateAnimation(activity.screenWidth, slideX, 0.0F, 0.0F);
			anim.setDuration(0);
			anim.setFillAfter(true);
			activity.container.startAnimation(anim);
			// screenWidth holds the last applied offset so the next animation starts there.
			activity.screenWidth = slideX;
		}
	}
}
