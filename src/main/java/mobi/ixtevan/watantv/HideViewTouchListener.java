package mobi.ixtevan.watantv;

import android.view.MotionEvent;
import android.view.View;

class HideViewTouchListener implements View.OnTouchListener {
	
	final ArticleListFragment fragment;
	private final View view;

	HideViewTouchListener(ArticleListFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	/**
	 * Hides the view given at construction, which may differ from the touched v, and consumes the
	 * event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		view.setVisibility(View.GONE);
		return true;
	}
}
