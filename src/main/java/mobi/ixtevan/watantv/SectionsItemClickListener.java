/*
 * Toggles the tapped section row's checked state in the activity's adapter and marks the activity
 * as having changes.
 */
package mobi.ixtevan.watantv;

import android.view.View;
import android.widget.AdapterView;

class SectionsItemClickListener implements AdapterView.OnItemClickListener {

	final SectionsActivity activity;
	
	SectionsItemClickListener(SectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		activity.sectionsAdapter.setChecked(pos, !activity.sectionsAdapter.isChecked(pos));
		activity.hasChanges = true;
	}
}
