/*
 * Re-runs layout of the push article's WebView each time a new picture is drawn, so the view's
 * size tracks the rendered HTML.
 */
package mobi.ixtevan.watantv;

import android.graphics.Picture;
import android.webkit.WebView;
import android.webkit.WebView.PictureListener;

class PushPictureListener implements PictureListener { 
	final ArticlePushCallback parent;
	PushPictureListener(final ArticlePushCallback parent){
		this.parent = parent;

	}

	@Override
	public void onNewPicture(final WebView arg0, final Picture arg1) {
		parent.pushActivity.articleWebView.requestLayout();
	}
}
