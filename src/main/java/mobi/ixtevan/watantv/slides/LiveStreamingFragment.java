/*
 * Slide for live streaming. It shows a status text and a streaming checkbox, and turns the live
 * indicator green when the flag passed through newInstance is true.
 */
package mobi.ixtevan.watantv.slides;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.SplashActivity;
import mobi.ixtevan.watantv.ui.BaseFragment;
import mobi.ixtevan.watantv.utils.PreferenceStore;

public class LiveStreamingFragment extends BaseFragment {
    boolean isLive;

    public static Fragment newInstance(boolean isLive) {
        LiveStreamingFragment liveStreamingFragment = new LiveStreamingFragment();
        Bundle args = new Bundle();
        args.putBoolean(SplashActivity.liveKey, isLive);
        liveStreamingFragment.setArguments(args);

        return liveStreamingFragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void bindViews(Bundle savedState) {
        isLive = getArguments().getBoolean(SplashActivity.liveKey);
        TextView statusText;
        CheckBox streamingSwitch;

        statusText = (TextView) findView(R.id.live_streaming_status);
        streamingSwitch = ((CheckBox) findView(R.id.streaming_switch));
        // Streaming is switched on each time the views are bound, overwriting any stored value
        // with "1". This happens before the listener is attached, so the listener does not fire
        // for it.
        streamingSwitch.setChecked(true);
        PreferenceStore.setStreaming(context, "1");

        streamingSwitch
                .setOnCheckedChangeListener(new LiveStreamingSwitchListener(this));

        statusText.setText(getResources().getString(R.string.live_startup));

        if (isLive) {
            ImageView circle = (ImageView) findView(R.id.live_streaming_circle);
            // When isLive is false, the circle keeps the background defined in the layout.
            circle.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_circle));
        }
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.slide_3;
    }
}
