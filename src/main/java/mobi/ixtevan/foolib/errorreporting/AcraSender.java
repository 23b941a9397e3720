/*
 * Acts as the ACRA report sender, turning a collected crash report into an optional user
 * notification and an optional upload to the crash server. The constructor fixes which of the two
 * happen. The notification setters must be called before ACRA invokes send, because send reads
 * those fields at that moment. The upload copies selected report fields into an AcraReportSubset,
 * serializes it to JSON and passes it as a single query parameter to a blocking GET.
 */
package mobi.ixtevan.foolib.errorreporting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import mobi.ixtevan.crashguard.apps.CrashGuardSpace;
import mobi.ixtevan.foolib.analytics.Notifier;
import mobi.ixtevan.foolib.rest.HttpRequestCompleted;
import mobi.ixtevan.foolib.rest.MFooHttpCall;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AcraSender implements ReportSender {

    Context context;
    /**
     * Both flags are boxed Booleans compared with == true, so a null passed to the constructor
     * unboxes and throws NullPointerException when send runs.
     */
    Boolean sendReport=false;
    Boolean isSoftCrash=false;
    String notificationTitle="";
    String notificationMessage="";
    /**
     * Stays zero unless setNotificationDrawable is called, and is passed unchanged as the last
     * Notifier argument.
     */
    int notificationDrawable=0;

    public AcraSender(Context context, Boolean sendReport, Boolean isSoftCrash)
    {
        this.context=context;
        this.sendReport=sendReport;
        this.isSoftCrash=isSoftCrash;
    }

    public void setNotificationTitle(String notificationTitle)
    {
        this.notificationTitle=notificationTitle;
    }

    public void setNotificationMessage(String notificationMessage)
    {
        this.notificationMessage=notificationMessage;
    }

    public void setNotificationDrawable(int notificationDrawable)
    {
        this.notificationDrawable=notificationDrawable;
    }

    /**
     * The context argument is not used; the name comes from CrashGuardSpace, so ExceptionReporter
     * reports the same Application value.
     */
    public String getApplicationName(Context context) {
        return CrashGuardSpace.getProjectName();
   }

    @SuppressLint("DefaultLocale")
    @Override
    public void send(CrashReportData report) { // converting the report to Json , uses com.google.gson
        // A soft crash only adds the notification; whether anything is uploaded is decided
        // separately by sendReport below.
        if(isSoftCrash==true)
        {
            Notifier.triggerNotification(context,notificationTitle,notificationMessage,false,"","",null,notificationDrawable);
        }
        if(sendReport==true) {
            AcraReportSubset reportSubset=new AcraReportSubset();

            reportSubset.PackageName=report.get(ReportField.PACKAGE_NAME);
            reportSubset.AppVersionCode=report.get(ReportField.APP_VERSION_CODE);
            reportSubset.AndroidVersion=report.get(ReportField.ANDROID_VERSION);
            reportSubset.PhoneModel=report.get(ReportField.PHONE_MODEL);
            reportSubset.CustomData=report.get(ReportField.CUSTOM_DATA);
            reportSubset.StackTrace=report.get(ReportField.STACK_TRACE);
            // Upper-casing uses the default locale, which is why the DefaultLocale lint warning is
            // suppressed on send.
            reportSubset.Manufacturer=Build.MANUFACTURER.toUpperCase();
            reportSubset.Level="CRASH";
            reportSubset.Application=getApplicationName(context);

            reportSubset.DeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            reportSubset.Platform="ANDROID";
            // Analytics may not be set up, in which case an empty screen name is sent instead of
            // null.
            if (CrashGuardSpace.getAnalytics()!=null)
                reportSubset.ScreenName=CrashGuardSpace.getAnalytics().getActiveScreenName();
            else
                reportSubset.ScreenName="";
            Gson gson = new Gson();
            String json = gson.toJson(reportSubset);
            Log.d("JSON",json);

            MFooHttpCall httpCall = new MFooHttpCall();
            // Keeps RestHelper from logging the full URL, which would contain the whole encoded
            // report.
            httpCall.suppressURLPrint();
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(); // create a new ArrayList of NameValuePair objecs to hold params
            params.add(new BasicNameValuePair("report",json));

            // This overload runs on the calling thread, so send blocks until the GET finishes or
            // times out (10 s to connect, 25 s to read). RestHelper URL-encodes the JSON into the
            // query string as report=....
            httpCall.HttpGet(CrashGuardSpace.getCrashServerURL(), null, params, new HttpRequestCompleted() {
                @Override
                public void onSuccess(String response, int statusLineCode, String statusLineMessage) {
                    Log.d("CRASH REPORT","SENT SUCCESSFULLY");
                }

                @Override
                public void onFailure(int statusLineCode, String statusLineMessage) {
                    // Code 999 here means the request threw, and statusLineMessage then holds the
                    // exception's text rather than a server reason phrase.
                    Log.d("CRASH REPORT/ERROR",statusLineMessage);
                }

                @Override
                public void alwaysDo() {
                }

            });
        }
    }
}
