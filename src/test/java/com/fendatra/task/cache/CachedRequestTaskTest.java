/*
 * Fetches the app's category and live-status feeds through the cached and XML tasks, counting the
 * stub server's requests to show when a reply came from the cache instead of the network.
 */
package com.fendatra.task.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fendatra.task.CallbackRequestTask;
import com.fendatra.task.TaskListener;

import mobi.ixtevan.watantv.AppTestBase;
import mobi.ixtevan.watantv.feed.CategoryResponse;
import mobi.ixtevan.watantv.feed.StatusXmlHandler;
import mobi.ixtevan.watantv.http.ApiRequest;
import mobi.ixtevan.watantv.http.RequestUtils;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.SAXException;

public class CachedRequestTaskTest extends AppTestBase {

    /** What the listener heard last: "completed" with the handler, or "failed". */
    private String outcome;
    /**
     * The handler passed to onTaskCompleted, which the tests cast to the response type they
     * expect.
     */
    private ResponseHandler<String> handler;

    private void run(CallbackRequestTask<String> task, NameValuePair... params) {
        // Reset so that waitFor sees only this run's outcome.
        outcome = null;
        task.setListener(new TaskListener<String>() {
            public void onTaskStarted(CallbackRequestTask<String> t) { }
            public void onTaskCompleted(CallbackRequestTask<String> t, ResponseHandler<String> h) { outcome = "completed"; handler = h; }
            public void onTaskFailed(CallbackRequestTask<String> t) { outcome = "failed"; }
        });
        task.start(params);
        waitFor(() -> outcome != null);
    }

    /** Fetches category 3 the way the app does, cache first or cache on error; true when served from the cache. */
    private boolean fetchSports(boolean cacheFirst) {
        ApiRequest request = ApiRequest.createPathRequest(RuntimeEnvironment.getApplication(), "3", null);
        if (cacheFirst)
            request.useCacheFirst();
        else
            request.useCacheOnError();
        run(request);
        assertEquals("completed", outcome);
        assertEquals("Sports", ((CategoryResponse) handler).category.getName());
        // isCacheHit tells a stored reply from a network one; the handler is filled either way.
        return request.isCacheHit();
    }

    @Test
    public void cacheFirstAndCacheOnErrorServeTheStoredReply() {
        // The first cache-first fetch misses and stores the reply; the second is served without a
        // server request.
        assertEquals(false, fetchSports(true));
        assertEquals(true, fetchSports(true));
        assertEquals(1, server.requests("/feeds/3").size());
        // failNext makes the server fail the next /feeds/3 request; cache-on-error still asks the
        // server, so the count rises to 2, and then serves the stored reply.
        server.failNext("/feeds/3");
        assertEquals(true, fetchSports(false));
        assertEquals(2, server.requests("/feeds/3").size());
    }

    @Test
    public void cacheFirstFindsAReplyFetchedWithParamsGivenToStart() {
        for (int i = 0; i < 2; i++) {
            ApiRequest request = ApiRequest.createPathRequest(RuntimeEnvironment.getApplication(), "3", null);
            request.useCacheFirst();
            // The page param is given to start, not to the request, and the second fetch still
            // finds the first one's stored reply.
            run(request, new BasicNameValuePair("page", "1"));
            assertEquals("completed", outcome);
            assertEquals(i == 1, request.isCacheHit());
        }
        // Only the first iteration reached the server.
        assertEquals(1, server.requests("/feeds/3").size());
    }

    private static XmlRequestTask liveTask() {
        XmlRequestTask task = new XmlRequestTask();
        task.setUrl(RequestUtils.getLiveUrl()).setMethod(2).setHttpClient(new DefaultHttpClient())
                .setResponseHandler(new StatusXmlHandler());
        return task;
    }

    @Test
    public void xmlTaskParsesTheLiveStatusAndFailsOnOtherReplies() {
        // The URL holds '&', which the server's XML must escape and the handler must unescape to
        // match.
        server.setLive(true, "http://www.news.example/live/a&b.m3u8");
        run(liveTask());
        assertEquals("completed", outcome);
        assertEquals("http://www.news.example/live/a&b.m3u8", ((StatusXmlHandler) handler).getAndroid());

        // After failNext the reply does not parse as the live status, so the XML task reports
        // failed and keeps the SAXException as its error.
        server.failNext("/feeds/getlive");
        XmlRequestTask failing = liveTask();
        run(failing);
        assertEquals("failed", outcome);
        assertTrue(failing.getError() instanceof SAXException);
    }
}
