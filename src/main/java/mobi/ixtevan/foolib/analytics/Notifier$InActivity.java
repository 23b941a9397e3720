package mobi.ixtevan.foolib.analytics;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

/**
 * These static fields are separate from Notifier's own dialog and activeActivity.
 */
public class Notifier$InActivity {

		static ProgressDialog dialog;
		static Activity activeActivity = null;

		public static void triggerNotification(Context ctxt, String msg,
				Boolean typ, String keyf, String valf, Class<?> class_name, int icon) {

			Intent intent;

			String ns = Context.NOTIFICATION_SERVICE;

			NotificationManager notification_manager = (NotificationManager) ctxt
					.getSystemService(ns);

			Notification n = new Notification();
			n.flags |= Notification.FLAG_SHOW_LIGHTS;
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			n.defaults = Notification.DEFAULT_ALL;

			CharSequence tickerText = msg;

			n.tickerText = tickerText;
			n.defaults = Notification.DEFAULT_ALL;
			n.icon = icon;
			n.when = System.currentTimeMillis();

			// class_name must not be null here; there is no fallback without an intent.
			intent = new Intent(ctxt, class_name);
			if (typ) { // message string
				intent.putExtra(keyf, valf);
			}
			PendingIntent pendingIntent = PendingIntent.getActivity(ctxt, String.valueOf(keyf).hashCode(),
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The title is fixed instead of passed in.
			n.setLatestEventInfo(ctxt, "Lawen Ray7in", tickerText,
					pendingIntent);

			// Same id and tag scheme as Notifier, so the same keyf replaces a notification posted
			// by either class.
			notification_manager.notify(keyf, 55652, n); // notification
															// called...

		}

		/**
		 * Clears only this class's activeActivity, not Notifier's.
		 */
		public static void unRegisterReceptor() {

			activeActivity = null;
		}
	}
