/*
 * Opens the drawer from the article list's menu view on every touch event, consuming each one by
 * returning true.
 */
package mobi.ixtevan.watantv;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {
	
	final ArticleListFragment fragment;
	
	MenuTouchListener(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MainActivity.openDrawer();
		return true;
	}
}
