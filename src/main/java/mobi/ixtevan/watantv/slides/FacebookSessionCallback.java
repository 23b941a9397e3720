/*
 * Reacts to Facebook session state changes. Once the session is open, it asynchronously requests
 * the current user's profile and passes the result to FacebookUserCallback; other states are
 * ignored.
 */
package mobi.ixtevan.watantv.slides;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
    final FacebookLoginFragment owner;
    FacebookSessionCallback(FacebookLoginFragment fragment) {
        owner = fragment;
    }

    @Override
    public void call(Session session, SessionState state,
                     Exception exception) {
        if (session.isOpened()) {
            Request.newMeRequest(session, new FacebookUserCallback(this)).executeAsync();
        }
    }
}
