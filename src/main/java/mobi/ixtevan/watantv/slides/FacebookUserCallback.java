/*
 * Receives the asynchronous profile result. When a user came back, it saves that user through
 * StartupViewPager.saveUserInfo, using the login fragment's context reached via owner.owner; a
 * null user is ignored.
 */
package mobi.ixtevan.watantv.slides;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import mobi.ixtevan.watantv.StartupViewPager;

class FacebookUserCallback implements Request.GraphUserCallback {
    final FacebookSessionCallback owner;
    FacebookUserCallback(FacebookSessionCallback fragment) {
        owner = fragment;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (user != null) {
            StartupViewPager.saveUserInfo(owner.owner.context, user);
        }
    }
}
