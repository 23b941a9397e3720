/*
 * Wraps the HTTP request in a string cache keyed by the formatted URL and parameters. With
 * useCacheFirst a cached string goes to the response handler and the network is skipped; with
 * useCacheOnError the network goes first and the cache is read only when the request raised an
 * exception. Non-null results of a successful request are written back unless skipWrite is set,
 * and cacheHit tells whether the delivered value came from the cache. Without either mode call it
 * behaves like a plain request.
 */
package com.fendatra.task.cache;

import com.fendatra.cache.CacheManager;
import com.fendatra.cache.CacheStoreFactory;
import com.fendatra.task.CallbackRequestTask;
import com.fendatra.task.ResultCallback;
import com.fendatra.util.log.RequestLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;

public class CachedRequestTask extends CallbackRequestTask<String> {

    private CacheOptions cacheOptions;
    private boolean cacheOnError;
    private boolean cacheHit = false;

    public boolean isCacheHit() {
        return cacheHit;
    }

    /**
     * Calling either mode method replaces the options and the mode chosen before.
     */
    public CacheOptions useCacheFirst() {
        cacheOnError = false;
        cacheOptions = new CacheOptions(CacheStoreFactory.getDefaultStore());
        return cacheOptions;
    }

    public CacheOptions useCacheOnError() {
        cacheOnError = true;
        cacheOptions = new CacheOptions(CacheStoreFactory.getDefaultStore());
        return cacheOptions;
    }

    @Override
    protected ResultCallback<String> fetch(NameValuePair... params) {
        // Any exception here, including one thrown by the handler's onResult on the cached string,
        // falls through to the network request.
        try {
            if (cacheOptions != null && !cacheOnError) {
                // The request appends the varargs to the params, so the stored key includes them.
                List<NameValuePair> keyParams = new ArrayList<NameValuePair>(Arrays.asList(params));
                // Stored params go first and the varargs after them, matching the order run
                // appends them in: stored [a=1] and varargs [b=2] give a key built from [a=1,
                // b=2].
                if (getParams() != null) {
                    keyParams.addAll(0, getParams());
                }
                String cacheString = CacheManager.getInstance().get(RequestLogger.formatRequest(getUrl(), keyParams), cacheOptions.store);

                if (cacheString != null) {
                    getResponseHandler().onResult(cacheString);
                    cacheHit = true;
                    return getResponseHandler();
                }
            }
        } catch (Exception e) {
            // cache lookup failed, fall back to the request
        }

        cacheHit = false;

        ResultCallback<String> result = super.fetch(params);

        if (getError() == null && getResult() != null && cacheOptions != null && !cacheOptions.skipWrite) {
            // By now run has appended the varargs to getParams, so this key equals the one built
            // for the lookup.
            CacheManager.getInstance().put(RequestLogger.formatRequest(getUrl(), getParams()), getResult());
        } else if (getError() != null && cacheOptions != null && cacheOnError) {
            try {
                String cacheString = CacheManager.getInstance().get(RequestLogger.formatRequest(getUrl(), getParams()), cacheOptions.store);

                if (cacheString != null) {
                    getResponseHandler().onResult(cacheString);
                    cacheHit = true;
                    // Returning the handler instead of null makes CallbackRequestTask report
                    // completion, not failure, although getError still holds the exception.
                    return getResponseHandler();
                }
            } catch (Exception e) {
                // cache lookup failed, keep the request's result
            }
        }
        return result;
    }
}
