/*
 * Opens the drawer from the category screen's menu button. Returning true consumes every touch
 * event, and each one calls openDrawer again.
 */
package mobi.ixtevan.watantv;

import android.view.MotionEvent;
import android.view.View;

class MenuButtonTouchListener implements View.OnTouchListener {
	final CategoryArticlesFragment fragment;

	MenuButtonTouchListener(CategoryArticlesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MainActivity.openDrawer();
		return true;
	}
}
