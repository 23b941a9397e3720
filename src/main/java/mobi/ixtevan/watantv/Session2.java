/*
 * Holds the app's session as a process-wide singleton, persisted with ObjectCache under the key
 * "session". It carries a token and a user id, plus push and sound flags that start true.
 */
package mobi.ixtevan.watantv;

import android.content.Context;

import java.io.Serializable;

import mobi.ixtevan.watantv.utils.ObjectCache;

public class Session2 implements Serializable {
	/**
	 * Static, so it is not part of the serialized object; it is set on the first getInstance call.
	 */
	private static Context context;
	private static Session2 instance;
	private String token;
	private String userId;
	private boolean pushEnabled = true;
	private boolean soundEnabled = true;
	
	private Session2() {}
	
	public boolean save() {
		return ObjectCache.save(context, "session", this);
	}
	
	/**
	 * Clears the credentials and returns the result of saving.
	 */
	public boolean logout() {
		token = null;
		userId = null;
		return save();
	}
	
	/**
	 * Loads the saved session on the first call and falls back to a new empty one. Later calls
	 * return the same object and ignore ctx.
	 */
	public static Session2 getInstance(Context ctx) {
		if (instance == null) {
			context = ctx.getApplicationContext();
			instance = ObjectCache.load(context, "session");
		}
		if (instance == null) {
			instance = new Session2();
		}
		return instance;
	}

	/**
	 * Null until getInstance has been called.
	 */
	public static Session2 getCurrent() {
		return instance;
	}

	public boolean isPushEnabled() {
		return pushEnabled;
	}

	public void setPushEnabled(boolean pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}
}
