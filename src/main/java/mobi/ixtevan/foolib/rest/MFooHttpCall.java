/*
 * Runs a GET or POST through a fresh RestHelper and reports the outcome through the inherited
 * HttpRequestCompleted callback. The status code, message and body are stored on this object
 * before doRequestCompleted is called, so one instance should serve one request at a time. The
 * Activity overloads run the request on a new thread and post completion back to that activity's
 * UI thread. The other overloads run and complete on the caller's thread. Any exception becomes
 * status code 999, with the exception text as the message.
 */
package mobi.ixtevan.foolib.rest;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class MFooHttpCall extends FooHttpCallResponse {

    /**
     * This is read when each request starts, so suppressURLPrint must be called before HttpGet or
     * HttpPost to take effect.
     */
    Boolean printURL = true;

    public void suppressURLPrint()
    {
        printURL = false;
    }

    public void HttpGet(final Activity activity, final String url, final ArrayList<NameValuePair> headers, final ArrayList<NameValuePair> params, HttpRequestCompleted coreHttpRequestCompleted){
        this.httpRequestCompleted=coreHttpRequestCompleted;
        final RestHelper helper = new RestHelper();
        if(printURL==false)
            helper.suppressPrintingURL();

        setHttpRequestCompletedListener(httpRequestCompleted);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    FooHttpCallResponse resp = helper.HttpGet(url, headers, params);
                    setResponse(resp.getResponse());
                    setStatusLineCode(resp.getStatusLineCode());
                    setStatusLineMessage(resp.getStatusLineMessage());
                }
                catch (Exception e1) {
                    // 999 is not an HTTP status, so callers can tell a request that threw from any
                    // reply the server sent.
                    setStatusLineCode(999);
                    setStatusLineMessage(e1.toString());
                }

                // Completion is posted to the UI thread, so the callback may touch views of that
                // activity.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        doRequestCompleted();
                    }
                });
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }

    public void HttpGet(final String url, final ArrayList<NameValuePair> headers, final ArrayList<NameValuePair> params, HttpRequestCompleted coreHttpRequestCompleted){
        this.httpRequestCompleted=coreHttpRequestCompleted;
        final RestHelper helper = new RestHelper();
        if(printURL==false)
            helper.suppressPrintingURL();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    FooHttpCallResponse resp = helper.HttpGet(url, headers, params);
                    setResponse(resp.getResponse());
                    setStatusLineCode(resp.getStatusLineCode());
                    setStatusLineMessage(resp.getStatusLineMessage());
                }
                catch (Exception e1) {
                    setStatusLineCode(999);
                    setStatusLineMessage(e1.toString());
                }

                doRequestCompleted();
            }
        };
        // run() is called directly instead of starting a thread, so this call blocks until the
        // request ends and must not be made on the Android main thread.
        runnable.run();
    }

    public void HttpPost(final Activity activity, final String url, final ArrayList<NameValuePair> headers, final ArrayList<NameValuePair> params, HttpRequestCompleted coreHttpRequestCompleted){
        this.httpRequestCompleted=coreHttpRequestCompleted;
        final RestHelper helper = new RestHelper();
        if(printURL==false)
            helper.suppressPrintingURL();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    FooHttpCallResponse resp = helper.HttpPost(url, headers, params);
                    setResponse(resp.getResponse());
                    setStatusLineCode(resp.getStatusLineCode());
                    setStatusLineMessage(resp.getStatusLineMessage());
                }
                catch (Exception e1) {
                    setStatusLineCode(999);
                    setStatusLineMessage(e1.toString());
                }

                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        doRequestCompleted();
                    }
                });
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }

    public void HttpPost(final String url, final ArrayList<NameValuePair> headers, final ArrayList<NameValuePair> params, HttpRequestCompleted coreHttpRequestCompleted){
        // Only this overload is timed. The clock starts before the helper is created and is read
        // after doRequestCompleted returns, so the logged milliseconds include the callback's own
        // work.
        final Timer timer=new Timer();
        timer.startMeasuring();

        this.httpRequestCompleted=coreHttpRequestCompleted;
        final RestHelper helper = new RestHelper();
        if(printURL==false)
            helper.suppressPrintingURL();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    FooHttpCallResponse resp = helper.HttpPost(url, headers, params);
                    setResponse(resp.getResponse());
                    setStatusLineCode(resp.getStatusLineCode());
                    setStatusLineMessage(resp.getStatusLineMessage());
                }
                catch (Exception e1) {
                    setStatusLineCode(999);
                    setStatusLineMessage(e1.toString());
                }
                doRequestCompleted();
                timer.reportTime("NETWORK CALL","REST","POST/"+url);
            }
        };

        runnable.run();
    }

}
