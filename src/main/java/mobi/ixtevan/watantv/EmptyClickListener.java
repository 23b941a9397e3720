/*
 * A click listener that does nothing, so a view given it takes clicks and drops them.
 */
package mobi.ixtevan.watantv;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	EmptyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// eat click
	}
}
