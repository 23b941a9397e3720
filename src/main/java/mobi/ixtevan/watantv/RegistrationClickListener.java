/*
 * On click, asks GCMRegistrar for the stored registration id using the activity's context; the
 * returned id is not kept.
 */
package mobi.ixtevan.watantv;

import android.view.View;

import com.google.android.gcm.GCMRegistrar;

class RegistrationClickListener implements View.OnClickListener {

	final SectionsActivity activity;
	
	RegistrationClickListener(SectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GCMRegistrar.getRegistrationId(activity.context);
	}
}
