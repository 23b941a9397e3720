/*
 * Click handler that makes the push article's back button act like the system back key via
 * onBackPressed.
 */
package mobi.ixtevan.watantv;

import android.view.View;
import android.view.View.OnClickListener;

class PushBackClickListener implements OnClickListener {
	final ArticlePushActivity activity;
	PushBackClickListener(final ArticlePushActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(final View arg0) {
		activity.onBackPressed();
	}
}
