package mobi.ixtevan.watantv;

import android.support.v4.a.df;
import android.view.View;
import android.view.View.OnClickListener;

class PushShareClickListener implements OnClickListener {
	final ArticlePushActivity activity;
	PushShareClickListener(final ArticlePushActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(final View arg0) {
		// Any failure while building or launching the share intent, such as no app to receive it,
		// shows a toast instead.
		try {
			
			final df shareIntent = 
			df.a(activity);
			shareIntent.b(activity.article.getTitle()); 
			shareIntent.a((CharSequence) activity.article.getWebLink());
			shareIntent.a("text/plain");
			activity.startActivity(shareIntent.b());
			
			
		} catch (final Exception e) {
			activity.showToast(activity.getResources().getString(R.string.share_unavailable));
		}	
	}
}
