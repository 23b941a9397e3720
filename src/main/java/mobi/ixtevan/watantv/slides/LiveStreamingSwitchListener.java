/*
 * Stores the streaming checkbox state in PreferenceStore on each change, as "1" when checked and
 * "0" when not, through the LiveStreamingFragment's context. The fragment writes "1" itself before
 * attaching this listener.
 */
package mobi.ixtevan.watantv.slides;

import android.widget.CompoundButton;

import mobi.ixtevan.watantv.utils.PreferenceStore;

class LiveStreamingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final LiveStreamingFragment owner;
    LiveStreamingSwitchListener(LiveStreamingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true) {
            PreferenceStore.setStreaming(owner.context, "1");
        } else {
            PreferenceStore.setStreaming(owner.context, "0");
        }
    }
}
