/*
 * Reports a caught Throwable to the crash server in the same JSON shape the ACRA sender uses. The
 * fields come from the package manager and Build instead of an ACRA report, and the level is
 * EXCEPTION. report builds and serializes the payload on the calling thread, then hands the upload
 * to a new thread so the caller does not wait on the synchronous GET.
 */
package mobi.ixtevan.foolib.errorreporting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import mobi.ixtevan.crashguard.apps.CrashGuardSpace;
import mobi.ixtevan.foolib.rest.HttpRequestCompleted;
import mobi.ixtevan.foolib.rest.MFooHttpCall;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExceptionReporter {

    public static String getApplicationName(Context context) {
        return CrashGuardSpace.getProjectName();
    }

    @SuppressLint("DefaultLocale")
    public static void report(Context context, Throwable exception)
    {
        exception.printStackTrace();

        AcraReportSubset reportSubset=new AcraReportSubset();

        // If the package cannot be looked up, the version code is left unset and the report is
        // still sent.
        try {
            reportSubset.AppVersionCode=String.valueOf(context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        reportSubset.PackageName=context.getPackageName();
        reportSubset.AndroidVersion=Build.VERSION.RELEASE;
        reportSubset.PhoneModel=Build.MODEL;
        reportSubset.CustomData="";
        // Holds the full trace text, including causes, as Log formats it.
        reportSubset.StackTrace= Log.getStackTraceString(exception);
        reportSubset.Manufacturer=Build.MANUFACTURER.toUpperCase();
        reportSubset.Level="EXCEPTION";
        reportSubset.Application=getApplicationName(context);

        reportSubset.DeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        reportSubset.Platform="ANDROID";
        if (CrashGuardSpace.getAnalytics()!=null)
            reportSubset.ScreenName=CrashGuardSpace.getAnalytics().getActiveScreenName();
        else
            reportSubset.ScreenName="";
        Gson gson = new Gson();
        String json = gson.toJson(reportSubset);
        Log.d("JSON",json);

        // These are final so the background Runnable can capture them. Each report gets its own
        // call object, so concurrent reports never share response fields.
        final MFooHttpCall httpCall = new MFooHttpCall();
        httpCall.suppressURLPrint();
        final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>(); // create a new ArrayList of NameValuePair objecs to hold params
        params.add(new BasicNameValuePair("report",json));

        // The activity-less HttpGet runs on whatever thread calls it, so this thread keeps the
        // network I/O off the caller. The success and failure callbacks therefore also run on this
        // background thread.
        Thread t=new Thread(new Runnable() {
            public void run() {
                httpCall.HttpGet(CrashGuardSpace.getCrashServerURL(), null, params, new HttpRequestCompleted() {
                    @Override
                    public void onSuccess(String response, int statusLineCode, String statusLineMessage) {
                        Log.d("CRASH REPORT", "SENT SUCCESSFULLY");
                    }

                    @Override
                    public void onFailure(int statusLineCode, String statusLineMessage) {
                        Log.d("CRASH REPORT/ERROR",statusLineMessage);
                    }

                    @Override
                    public void alwaysDo() {
                    }

                });
            }
        });
        t.start();

    }

}
