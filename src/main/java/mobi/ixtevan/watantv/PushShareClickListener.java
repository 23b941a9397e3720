/*
 * Shares the push article as plain text through the system share intent, with the title as subject
 * and the web link as body.
 */
package mobi.ixtevan.watantv;

import android.support.v4.app.ShareCompat;
import android.view.View;
import android.view.View.OnClickListener;

class PushShareClickListener implements OnClickListener {
	final ArticlePushActivity activity;
	PushShareClickListener(final ArticlePushActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(final View arg0) {
		try {
			
			final ShareCompat.IntentBuilder shareIntent = 
			ShareCompat.IntentBuilder.from(activity);
			shareIntent.setSubject(activity.article.getTitle()); 
			shareIntent.setText(activity.article.getWebLink());
			shareIntent.setType("text/plain");
			activity.startActivity(shareIntent.getIntent());
			
			
		} catch (final Exception e) {
			// Any failure, including no app accepting text/plain, shows share_unavailable instead
			// of crashing.
			activity.showToast(activity.getResources().getString(R.string.share_unavailable));
		}	
	}
}
