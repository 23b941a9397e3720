/*
 * Starts MainActivity with the fragment's isLive flag under SplashActivity.liveKey. It then
 * finishes the hosting activity so that Back does not return to it.
 */
package mobi.ixtevan.watantv.slides;

import android.content.Intent;
import android.view.View;

import mobi.ixtevan.watantv.MainActivity;
import mobi.ixtevan.watantv.SplashActivity;

class EnterClickListener implements View.OnClickListener {
    final EnterFragment owner;
    EnterClickListener(EnterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(owner.getActivity(), MainActivity.class);
        intent.putExtra(SplashActivity.liveKey, owner.isLive);
        owner.startActivity(intent);
        owner.getActivity().finish();
    }
}
