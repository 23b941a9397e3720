package mobi.ixtevan.foolib.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 * Static helpers for dialogs, toasts and notifications.
 */
public class Notifier {

	/**
	 * Only one progress dialog is tracked, and every show method replaces it, so only the latest
	 * one can be dismissed from here.
	 */
	static ProgressDialog dialog;
	static Activity activeActivity = null;

	/**
	 * Shows a non-cancellable indeterminate progress dialog,
	 * dismissing any progress dialog already showing.
	 * @see Notifier#dismissCurrentProgressDialog()
	 * 
	 * @param ctxt Activity
	 * @param header heading/title of the popup dialog
	 * @param message body/msg of the popup dialog
	 */
	public static void showProgressDialog(Context ctxt, String header,
			String message) {

		// open progress dialog
		if (dialog != null && dialog.isShowing())
			dialog.dismiss(); // if its already open
		// close and open new dialog

		dialog = ProgressDialog.show(ctxt, header, message, true, false);

	}

	/**
	 * Shows a progress dialog, dismissing any progress
	 * dialog already showing.
	 * @see Notifier#dismissCurrentProgressDialog()
	 * 
	 * @param ctxt Activity
	 * @param header heading/title of the popup dialog
	 * @param message body/msg of the popup dialog
	 * @param okCancellable allow user to cancel this dialog
	 * @param indeterminate indeterminate dialog
	 */
	public static void showProgressDialog(Context ctxt, String header,
			String message, boolean indeterminate, boolean okCancellable) {

		// open progress dialog
		if (dialog != null && dialog.isShowing())
			dialog.dismiss(); // if its already open
		// close and open new dialog

		dialog = ProgressDialog.show(ctxt, header, message, indeterminate, okCancellable);

	}

	/**
	 * Shows a cancellable indeterminate progress dialog
	 * that runs the given listener when it is dismissed.
	 * @param ctxt Activity to do action
	 * @param header title of dialog
	 * @param message message of dialog
	 * @param onDismiss what to do on dismiss
	 */
	public static void showCancellableProgressDialog(Context ctxt,
			String header, String message, DialogInterface.OnDismissListener onDismiss) {

		// open progress dialog
		if (dialog != null && dialog.isShowing())
			dialog.dismiss(); // if its already open
		// close and open new dialog

		dialog = ProgressDialog.show(ctxt, header, message, true, true);
		// The listener runs on every dismissal, whether the user cancels or the code dismisses.
		dialog.setOnDismissListener(onDismiss);
	}

	/**
	 * Cancel current dialog (if active)
	 */
	public static void dismissCurrentProgressDialog() {
		// remove progress dialog
		if (dialog != null) {
			// Clearing the listener first means a dismissal from code does not run the dismiss
			// action; only a user cancel does.
			dialog.setOnDismissListener(null);
			dialog.dismiss();
		}
	}

	/**
	 * show a normal alert dialog that runs the
	 * given listener when the user presses Ok.
	 * @param ctxt Activity
	 * @param header heading of the dialog
	 * @param message message on the dialog
	 * @param executable what to do 
	 */
	public static void showAlertDialog(Context ctxt, String header,
			String message, DialogInterface.OnClickListener executable) {

		// ctxt must not be null here, because this overload does not check it.
		AlertDialog.Builder builder = new AlertDialog.Builder(ctxt);
		builder.setTitle(header);
		// Not cancelable, so the back key does not close it; only Ok does, and then it runs
		// executable.
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok", executable);
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * show a simple messagebox alert
	 * @param ctxt Activity
	 * @param header heading of title of dialog
	 * @param message body message of the dialog
	 */
	public static void showAlertDialog(Context ctxt, String header,
			String message) {

		// With a null context nothing is shown and no error is raised.
		if (ctxt != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ctxt);
			builder.setTitle(header);
			builder.setMessage(message)
					.setCancelable(false)
					.setPositiveButton("Ok", null);
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Shows a short toast with the message's string value.
	 * @param ctxt
	 * @param message
	 */
	public static void showToast(Context ctxt, Object message) {
		// String.valueOf turns a null message into the text "null" instead of failing.
		Toast toast = Toast.makeText(ctxt, String.valueOf(message),
				Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Showing Notification message in notification bar.
	 * @param ctxt Activity
	 * @param title title of Notification
	 * @param msg message to be shown
	 * @param withExtra whether to put the extra into the intent
	 * @param tag extra key, also used as notification tag
	 * @param extraValue extra value
	 * @param activityClass Activity Class to open, or null
	 * @param icon integer icon resource
	 */
	public static void triggerNotification(Context ctxt, String title,
			String msg, Boolean withExtra, String tag, String extraValue, Class<?> activityClass, int icon) {

		Intent intent;

		NotificationManager notificationManager = (NotificationManager) ctxt
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// DEFAULT_ALL asks for the default sound, vibration and lights; auto cancel removes the
		// notification once it is tapped.
		Notification n = new Notification();
		n.flags |= Notification.FLAG_SHOW_LIGHTS;
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults = Notification.DEFAULT_ALL;

		n.tickerText = msg;
		n.icon = icon;
		n.when = System.currentTimeMillis();

		if (activityClass != null) {
			intent = new Intent(ctxt, activityClass);
			if (withExtra) { // message string
				intent.putExtra(tag, extraValue);
			}
			// One PendingIntent per tag, its extras replaced by the latest notification's.
			PendingIntent pendingIntent = PendingIntent.getActivity(ctxt, String.valueOf(tag).hashCode(),
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			n.setLatestEventInfo(ctxt, title, msg, pendingIntent);
		}
		else
			n.setLatestEventInfo(ctxt, title, msg, null);

		// tag is used with a fixed id, so the same tag replaces the earlier notification and
		// a different tag adds a new one.
		notificationManager.notify(tag, 55652, n); // notification
														// called...

	}

	/**
	 * to register its receptor to be able to make interface changes.
	 * @param activity to register its receptor.
	 */
	public static void registerReceptor(Activity activity) {

		// Holds on to the activity until it is replaced.
		Notifier.activeActivity = activity;
	}

	/**
	 * These static fields are separate from Notifier's own dialog and activeActivity.
	 */
	public static class InActivity {

		static ProgressDialog dialog;
		static Activity activeActivity = null;

		public static void triggerNotification(Context ctxt, String msg,
				Boolean withExtra, String tag, String extraValue, Class<?> activityClass, int icon) {

			Intent intent;

			NotificationManager notificationManager = (NotificationManager) ctxt
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Notification n = new Notification();
			n.flags |= Notification.FLAG_SHOW_LIGHTS;
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			n.defaults = Notification.DEFAULT_ALL;

			n.tickerText = msg;
			n.icon = icon;
			n.when = System.currentTimeMillis();

			// activityClass must not be null here; there is no fallback without an intent.
			intent = new Intent(ctxt, activityClass);
			if (withExtra) { // message string
				intent.putExtra(tag, extraValue);
			}
			PendingIntent pendingIntent = PendingIntent.getActivity(ctxt, String.valueOf(tag).hashCode(),
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The title is fixed instead of passed in.
			n.setLatestEventInfo(ctxt, "Lawen Ray7in", msg,
					pendingIntent);

			// Same id and tag scheme as Notifier, so the same tag replaces a notification posted
			// by either class.
			notificationManager.notify(tag, 55652, n); // notification
															// called...

		}

		/**
		 * Clears only this class's activeActivity, not Notifier's.
		 */
		public static void unRegisterReceptor() {

			activeActivity = null;
		}
	}
}
