/*
 * Forwards a tap on the login button to the owning fragment's loginWithFacebook, which starts the
 * Facebook session flow.
 */
package mobi.ixtevan.watantv.slides;

import android.view.View;

class FacebookLoginClickListener implements View.OnClickListener {
    final FacebookLoginFragment owner;
    FacebookLoginClickListener(FacebookLoginFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.loginWithFacebook();
    }
}
