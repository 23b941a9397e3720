/*
 * Toggles the pinned header of ArticlePushActivity with scrolling: it is gone while the content is
 * at the top and visible once the user scrolls away.
 */
package mobi.ixtevan.watantv;

import android.view.View;

import mobi.ixtevan.watantv.utils.ScrollListener;

class PushVisibilityListener implements ScrollListener { 

	final ArticlePushActivity activity; 
	PushVisibilityListener(final ArticlePushActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReturnToTop() {
		activity.pinnedHeader.setVisibility(View.GONE); 
		
	}

	@Override
	public void onLeaveTop() {
		activity.pinnedHeader.setVisibility(View.VISIBLE);
		
	}

}
