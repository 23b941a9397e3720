/*
 * Turns incoming push messages into notifications whose tap target depends on the "t" extra.
 * Registration and re-registration first record the push time, then send the device to the server
 * through registerDevice, whose reply PushCallback stores. Unregistration calls registerDevice
 * again right away without updating the stored time. Errors are only logged.
 */
package mobi.ixtevan.watantv.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import mobi.ixtevan.push.BasePushIntentService;
import mobi.ixtevan.watantv.ArticlePushActivity;
import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.VideoActivity;
import mobi.ixtevan.watantv.http.ApiRequest;
import mobi.ixtevan.watantv.utils.PreferenceStore;

public class PushService extends BasePushIntentService {

	@Override
	protected void handleMessage(Context context, Intent intent) {

		// Intents without extras are dropped and no notification is shown.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {

			String t = bundle.getString("t");
			String message = bundle.getString("message");

			// A missing message becomes an empty string, so the notification texts are never null.
			if (message == null) {
				message = "";
			}
			String id = bundle.getString("id");
			// Only types 1, 2 and 3, matched ignoring case, produce a notification; any other
			// type, or no type, is ignored.
			if (t != null) {

				if (t.equalsIgnoreCase("1")) {
					Intent notificationIntent = new Intent(context, ArticlePushActivity.class);
					notificationIntent.putExtra(ArticlePushActivity.EXTRA_ARTICLE, id);
					notificationIntent.putExtra(ArticlePushActivity.EXTRA_LANGUAGE, "ar");
					notificationIntent.putExtra(ArticlePushActivity.EXTRA_MESSAGE, message);
					notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

					// Integer.valueOf needs id to be a decimal integer. A missing or non-numeric
					// id throws NumberFormatException before showNotification runs.
					showNotification(message, context.getString(R.string.app_name), message, message, notificationIntent, R.drawable.logo, Integer.valueOf(id));

				} else if (t.equalsIgnoreCase("2")) {

					// Type 2 opens the video screen with the ispush flag and no article id, and
					// always uses notification id 1.
					Intent notificationIntent = new Intent(context, VideoActivity.class);
					notificationIntent.putExtra("ispush", true);
					notificationIntent.putExtra(ArticlePushActivity.EXTRA_LANGUAGE, "ar");
					notificationIntent.putExtra(ArticlePushActivity.EXTRA_MESSAGE, message);
					showNotification(message, context.getString(R.string.app_name), message, message, notificationIntent, R.drawable.logo, 1);

				} else if (t.equalsIgnoreCase("3")) {

					// Type 3 builds the same intent and notification as type 1.
					Intent notificationIntent = new Intent(context, ArticlePushActivity.class);
					notificationIntent.putExtra(ArticlePushActivity.EXTRA_ARTICLE, id);
					notificationIntent.putExtra(ArticlePushActivity.EXTRA_LANGUAGE, "ar");
					notificationIntent.putExtra(ArticlePushActivity.EXTRA_MESSAGE, message);
					notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

					showNotification(message, context.getString(R.string.app_name), message, message, notificationIntent, R.drawable.logo, Integer.valueOf(id));
				}
			}
		}
	}


	@Override
	protected void handleReregistration(Context context, String registrationId, String oldRegistrationId) {
		PreferenceStore.setPushLast(context);

		registerDevice(context);
	}


	@Override
	protected void handleRegistration(Context context, String registrationId) {
		PreferenceStore.setPushLast(context);

		registerDevice(context);
	}

	/**
	 * Static so it can be called from elsewhere. The request language follows the stored
	 * English-push preference, and the attached PushCallback saves the server's reply.
	 */
	public static void registerDevice(Context context) {
		boolean english = PreferenceStore.isEnglishPush(context);

		ApiRequest.createRegisterPushRequest(context, english).setListener(new PushCallback(context)).start();
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		registerDevice(context);
	}

	@Override
	protected void onError(Context context, String errorCode) {
		Log.d("DATA", errorCode);
	}


	@Override
	protected String getSenderId() {
		return "YOUR_GCM_SENDER_ID";
	}
}
