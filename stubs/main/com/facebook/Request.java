// Stand-in for the sign-in service's graph request: the "me" request answers with the user set by
// setMe (null when none is set or the session is not open). The answer comes at once, inside
// executeAsync.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {

	private static GraphUser me;

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	/** The user the service knows as the signed-in one; null for none. */
	public static void setMe(GraphUser user) {
		me = user;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	/**
	 * Returns void, where the Facebook SDK returns a RequestAsyncTask; the Response passed on
	 * never carries an error.
	 */
	public void executeAsync() {
		callback.onCompleted(session.isOpened() ? me : null, new Response());
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
