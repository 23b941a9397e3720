/*
 * Keeps every link tapped in the ad page inside the same WebView by loading it there and reporting
 * the navigation as handled.
 */
package mobi.ixtevan.watantv;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {

	final AdActivity activity;
	
	AdWebViewClient(final AdActivity activity){
	
		this.activity=activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		
		view.loadUrl(url);
		
		return true; 

	}
}
