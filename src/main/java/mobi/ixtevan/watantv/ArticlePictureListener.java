/*
 * Asks the article WebView for a new layout pass each time it draws a new picture, so its size
 * follows the rendered content.
 */
package mobi.ixtevan.watantv;

import android.graphics.Picture;
import android.webkit.WebView;
import android.webkit.WebView.PictureListener;

class ArticlePictureListener implements PictureListener {
	final ArticleActivity activity;

	ArticlePictureListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNewPicture(final WebView arg0, final Picture arg1) {
		activity.articleWebView.requestLayout();
	}
}
