/*
 * Click handler for the favorite button of ArticlePushActivity: it sets the heart_remove image and
 * then has the activity toggle the article's favorite state.
 */
package mobi.ixtevan.watantv;

import android.view.View;
import android.view.View.OnClickListener;

class PushFavoriteClickListener implements OnClickListener {
	final ArticlePushActivity activity;
	PushFavoriteClickListener(final ArticlePushActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(final View arg0) {
		activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.heart_remove));		
		activity.toggleFavorite();
	}
}
