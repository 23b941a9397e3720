/*
 * Shows the page named by the AdUrl extra in a WebView with JavaScript, zoom controls, wide
 * viewport and overview scaling on, with AdWebViewClient handling navigation.
 */
package mobi.ixtevan.watantv;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import mobi.ixtevan.watantv.ui.BaseActivity;

public class AdActivity extends BaseActivity {
	 WebView webView;

	@Override
	public void bindViews(Bundle savedInstanceState){
			
		this.overridePendingTransition(R.anim.ad_in, R.anim.ad_out);		
	    webView = (WebView) findViewById(R.id.ad_view);


	    final WebSettings webSettings = webView.getSettings();
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setBuiltInZoomControls(true);
	    webSettings.setLoadWithOverviewMode(true);
	    webSettings.setUseWideViewPort(true);      
	    webView.setWebViewClient(new AdWebViewClient(this));

	    loadAdUrl();

		
		
	}

	@Override
	public int getLayoutId(Bundle bundle) {
		return R.layout.activity_ad;
	}

	/**
	 * Relies on bindViews having found and configured webView first; focus is requested so the
	 * page takes key input.
	 */
	private void loadAdUrl() {
	    webView.loadUrl(getIntent().getExtras()
				  .getString("AdUrl"));
	    webView.requestFocus();
	}
}
