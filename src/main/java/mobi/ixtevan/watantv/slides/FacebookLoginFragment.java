/*
 * Slide offering Facebook login. A button tap calls loginWithFacebook, which opens an active
 * session and may show a login screen. When that screen returns, onActivityResult hands the result
 * to the active session so that FacebookSessionCallback can run.
 */
package mobi.ixtevan.watantv.slides;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.facebook.Session;

import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.ui.BaseFragment;

public class FacebookLoginFragment extends BaseFragment {
    public static Fragment newInstance() {
        FacebookLoginFragment fragment = new FacebookLoginFragment();

        return fragment;
    }

    @Override
    public void bindViews(Bundle savedState) {
        Button fbLogin = (Button) findView(R.id.facebook_login_button);
        fbLogin.setOnClickListener(new FacebookLoginClickListener(this));
    }

    public void loginWithFacebook() {
        Session.openActiveSession(getActivity(), true, new FacebookSessionCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is what lets the login result reach the session. It relies on
        // loginWithFacebook having created the active session first.
        Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.slide_4;
    }
}
