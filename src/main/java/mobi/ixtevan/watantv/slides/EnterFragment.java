/*
 * Final slide with an enter button. newInstance stores the live flag in the arguments, and
 * bindViews copies it into isLive before attaching EnterClickListener, which forwards it to
 * MainActivity.
 */
package mobi.ixtevan.watantv.slides;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;

import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.SplashActivity;
import mobi.ixtevan.watantv.ui.BaseFragment;

public class EnterFragment extends BaseFragment {
    boolean isLive;

    public static Fragment newInstance(boolean isLive) {
        EnterFragment enterFragment = new EnterFragment();
        Bundle args = new Bundle();
        args.putBoolean(SplashActivity.liveKey, isLive);
        enterFragment.setArguments(args);

        return enterFragment;
    }

    @Override
    public void bindViews(Bundle savedState) {
        // The flag is read from the arguments bundle because that bundle, unlike instance fields,
        // survives fragment re-creation.
        isLive = getArguments().getBoolean(SplashActivity.liveKey);
        Button button = (Button) findView(R.id.enter_button);
        button.setOnClickListener(new EnterClickListener(this));
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.slide_5;
    }
}
