// Stand-in for the Google Cloud Messaging client's registrar: keeps the registration id, and the one
// before it, in its own preferences file of the app; register() sends the registration request to the
// push service, whose answer (a REGISTRATION intent) GCMBaseIntentService stores here.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String REGISTRATION_ID = "regId";
	private static final String LAST_REGISTRATION_ID = "lastRegId";

	private GCMRegistrar() {
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** The current registration id, or "" when there is none. */
	public static String getRegistrationId(Context context) {
		// Returns the stored id whatever the app version; the GCM library returns "" once the app
		// has been updated.
		return preferences(context).getString(REGISTRATION_ID, "");
	}

	/** The registration id that was current before the present one, or "" when there was none. */
	public static String getLastRegistrationId(Context context) {
		return preferences(context).getString(LAST_REGISTRATION_ID, "");
	}

	/** Stores a new registration id ("" to clear it); the current one becomes the last one. */
	static void setRegistrationId(Context context, String registrationId) {
		SharedPreferences preferences = preferences(context);
		preferences.edit()
				.putString(LAST_REGISTRATION_ID, preferences.getString(REGISTRATION_ID, ""))
				.putString(REGISTRATION_ID, registrationId)
				.commit();
	}

	/** Asks the push service for a registration id for the given senders. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		// No "app" PendingIntent extra is added, unlike the GCM library's register.
		intent.setPackage("com.google.android.gsf");
		intent.putExtra("sender", TextUtils.join(",", senderIds));
		context.startService(intent);
	}
}
