/*
 * Clicks start AdActivity with the maker's URL as its "AdUrl" extra, from the About screen itself.
 */
package mobi.ixtevan.watantv;

import android.content.Intent;
import android.view.View;

/**
 * The maker's image on the About screen opens the maker's page in the app's own web view.
 */
class ByFooClickListener implements View.OnClickListener {
	static final String MAKER_URL = "http://www.maker.example/";

	private final AboutActivity aboutActivity;

	ByFooClickListener(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onClick(View v) {
		// The explicit intent names AdActivity, so the page opens in the app and not in an outside
		// browser.
		Intent intent = new Intent(aboutActivity, AdActivity.class);
		intent.putExtra("AdUrl", MAKER_URL);
		aboutActivity.startActivity(intent);
	}
}
