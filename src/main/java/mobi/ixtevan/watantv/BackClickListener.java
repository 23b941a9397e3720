/*
 * Any click on the view it is attached to runs the about screen's back handling.
 */
package mobi.ixtevan.watantv;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final AboutActivity aboutActivity;
	
	BackClickListener(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onClick(View wv) {
		aboutActivity.onBackPressed();
	}
}
