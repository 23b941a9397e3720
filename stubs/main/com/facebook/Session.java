// Stand-in for the sign-in service's session: openActiveSession opens a session at once (no login
// screen), makes it the active one and calls the callback with OPENED.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;

	private Session() {
	}

	/** The session last opened, or null. */
	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * activity and allowLoginUI are ignored, and no token or permission is checked, unlike the
	 * Facebook SDK.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		activeSession = session;
		session.state = SessionState.OPENED;
		callback.call(session, session.state, null);
		return session;
	}

	public final boolean isOpened() {
		return state == SessionState.OPENED;
	}

	/** No login screen is ever started, so no result belongs to the session: false. */
	public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
