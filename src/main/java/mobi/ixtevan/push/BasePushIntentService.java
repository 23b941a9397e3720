/*
 * Base for GCM intent services: the final onMessage and onRegistered callbacks route each event to
 * abstract handlers that subclasses implement, and showNotification lets a subclass post a
 * notification for a message.
 */
package mobi.ixtevan.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

public abstract class BasePushIntentService extends GCMBaseIntentService
{
    protected abstract void handleMessage(Context context, Intent intent);

    protected abstract void handleReregistration(Context context, String registrationId, String oldRegistrationId);

    protected abstract void handleRegistration(Context context, String registrationId);

    public static String pushClassName = "mobi.ixtevan.pushclass";

    // ================================================================================================================

    @Override
    protected final void onMessage(Context context, Intent intent)
    {
        handleMessage(context, intent);
    }

    @Override
    protected final void onRegistered(Context context, String registration)
    {
        // An empty stored id means none was saved, so a first registration goes to
        // handleRegistration; an unchanged id does too, and only a differing stored id, such as
        // old "A" and new "B", reaches handleReregistration with both values.
        String oldRegId = GCMRegistrar.getLastRegistrationId(context);
        if (!oldRegId.equals("") && !oldRegId.equals(registration))
        {
            handleReregistration(context, registration, oldRegId);
        }
        else
        {
            handleRegistration(context, registration);
        }
    }

    @SuppressLint("NewApi")
    protected void showNotification(String tag, CharSequence tickerText, CharSequence contentTitle, CharSequence contentText,
                                    Intent intent, int notificationIcon, int notificationId)
    {
        // notificationId is both the PendingIntent request code and the notification id, so a
        // later call with the same id replaces the earlier notification and FLAG_UPDATE_CURRENT
        // swaps in the new intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setOnlyAlertOnce keeps such a replacement from alerting again, and BigTextStyle shows
        // the full content text when expanded.
        Notification note = new NotificationCompat.Builder(getApplicationContext()).setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true).setOnlyAlertOnce(true)
                .setSmallIcon(notificationIcon).setContentTitle(contentTitle).setTicker(tickerText).setContentText(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent).build();

        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, note);
    }
}
