// Stand-in for the Google Cloud Messaging client's intent service: turns the push service's intents
// into calls. REGISTRATION with "registration_id" stores it (GCMRegistrar) and calls onRegistered; with
// "unregistered" clears it and calls onUnregistered with the cleared id; with "error" calls onError.
// RECEIVE calls onMessage.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	private final String[] senderIds;

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
		this.senderIds = senderIds;
	}

	/** The first sender id given to the constructor, or null. */
	protected String getSenderId() {
		return senderIds.length > 0 ? senderIds[0] : null;
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onError(Context context, String errorId);

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String registrationId = intent.getStringExtra("registration_id");
			if (registrationId != null) {
				GCMRegistrar.setRegistrationId(context, registrationId);
				onRegistered(context, registrationId);
			} else if (intent.getStringExtra("unregistered") != null) {
				String oldRegistrationId = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.setRegistrationId(context, "");
				onUnregistered(context, oldRegistrationId);
			} else if (intent.getStringExtra("error") != null) {
				// Errors go straight to onError, unlike the GCM library, which retries
				// SERVICE_NOT_AVAILABLE with backoff through onRecoverableError.
				onError(context, intent.getStringExtra("error"));
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			// Every RECEIVE reaches onMessage, whereas the GCM library routes deleted-messages
			// notices to onDeletedMessages.
			onMessage(context, intent);
		}
	}
}
