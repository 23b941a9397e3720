/*
 * Click handler that makes the on-screen back button behave like the system back key by calling
 * the article activity's onBackPressed.
 */
package mobi.ixtevan.watantv;

import android.view.View;
import android.view.View.OnClickListener;

class ArticleBackClickListener implements OnClickListener {
	final ArticleActivity activity;

	ArticleBackClickListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View arg0) {
		activity.onBackPressed();
	}
}
