/*
 * Turns a URL and its params into a single string that serves both the debug log line and the
 * cache key, so the two always agree.
 */
package com.fendatra.util.log;

import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Logs the requests of RequestTask and their results. formatRequest also gives the cache key of a
 * request.
 */
public final class RequestLogger {

    private static final RequestLogger instance = new RequestLogger();

    public static RequestLogger getInstance() {
        return instance;
    }

    public void logRequest(String url, List<NameValuePair> params) {
        Logger.debug("REQUEST: " + formatRequest(url, params));
    }

    public void logResult(Object result) {
        Logger.debug("RESULT: " + result);
    }

    /**
     * Goes straight to Log.e rather than through Logger, so errors are logged whether or not debug
     * logging is enabled.
     */
    public static void logError(Exception e) {
        Log.e("RequestLogger", "request failed", e);
    }

    /**
     * The url with the params as a query: "a" with b=2 becomes "a?b=2".
     */
    public static String formatRequest(String url, List<NameValuePair> params) {
        // With null or no params the URL is returned as it is, so "a" with no params gives "a".
        if (params == null || params.isEmpty()) {
            return url;
        }
        // URLEncodedUtils percent-encodes names and values as UTF-8 and joins the pairs with '&':
        // "a" with b=2 and c="x y" becomes "a?b=2&c=x+y".
        return url + "?" + URLEncodedUtils.format(params, "utf-8");
    }
}
