/*
 * Runs real tasks against the stub server and checks that the URL query, params added to the task,
 * params given to start, and headers all arrive, for GET and for POST, and that a refused
 * connection reports failure.
 */
package com.fendatra.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.ixtevan.watantv.AppTestBase;
import mobi.ixtevan.watantv.feed.ArticleResponse;
import mobi.ixtevan.watantv.feed.DeviceResponse;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import stubs.server.StubServer;

public class RequestTaskTest extends AppTestBase {

    /**
     * Listener callbacks in the order they arrived, cleared by run before each start.
     */
    private final List<String> events = new ArrayList<String>();

    /** Runs a task that sends one header, until its listener has heard the end. */
    private CallbackRequestTask<String> run(String url, int method, ResultCallback<String> handler, NameValuePair... params) {
        // The anonymous subclass adds the single header that each test looks for on the server
        // side.
        CallbackRequestTask<String> task = new CallbackRequestTask<String>() {
            @Override
            protected List<NameValuePair> getHeaders() {
                return Arrays.<NameValuePair>asList(new BasicNameValuePair("X-Client", "test"));
            }
        };
        task.setUrl(url).setMethod(method).setHttpClient(new DefaultHttpClient()).setResponseHandler(handler);
        task.setListener(new TaskListener<String>() {
            public void onTaskStarted(CallbackRequestTask<String> t) { events.add("started"); }
            public void onTaskCompleted(CallbackRequestTask<String> t, ResponseHandler<String> h) { events.add("completed"); }
            public void onTaskFailed(CallbackRequestTask<String> t) { events.add("failed"); }
        }).addParam("item", "101");
        events.clear();
        task.start(params);
        // Every run hears exactly two events, started and then completed or failed, so a size of 2
        // means the task has ended.
        waitFor(() -> events.size() == 2);
        return task;
    }

    @Test
    public void getAndPostSendParamsAndHeaders() {
        ArticleResponse article = new ArticleResponse(null);
        run("http://www.news.example/feeds?client=android", RequestTask.TYPE_GET, article, new BasicNameValuePair("language", "ar"));
        assertEquals("[started, completed]", events.toString());
        assertEquals("Council approves new budget for city schools", article.article.getTitle());
        StubServer.Request get = server.requests("/feeds").get(0);
        // For GET the query holds the URL's own client param, then item from addParam, then
        // language from start.
        assertEquals("GET {client=android, item=101, language=ar} test", get.method + " " + get.query + " " + get.headers.get("X-Client"));

        DeviceResponse device = new DeviceResponse(null);
        run("http://www.news.example/feeds/device.php", RequestTask.TYPE_POST, device, new BasicNameValuePair("aMODEL", "Phone 1"));
        assertEquals("[started, completed]", events.toString());
        StubServer.Request post = server.requests("/feeds/device.php").stream().filter(r -> r.method.equals("POST")).findFirst().get();
        // For POST the URL has no query, and item and aMODEL arrive in the form body instead.
        assertEquals("{} {item=101, aMODEL=Phone 1} test", post.query + " " + post.form + " " + post.headers.get("X-Client"));
        // The handler keeps the device id from the server's reply, and the server stored the
        // posted model under that id.
        assertEquals("Phone 1", server.devices().get(device.deviceId).get("aMODEL"));
    }

    @Test
    public void postSendsArabicValuesAsUtf8() {
        run("http://www.news.example/feeds", RequestTask.TYPE_POST, new ArticleResponse(null), new BasicNameValuePair("q", "مجلس المدينة"));
        assertEquals("[started, completed]", events.toString());
        // The server decodes the same Arabic text, so the form body was encoded as UTF-8.
        assertEquals("مجلس المدينة", server.requests("/feeds").get(0).form.get("q"));
    }

    @Test
    public void refusedConnectionFails() {
        DeviceResponse device = new DeviceResponse(null);
        // Nothing listens on port 1 of the local machine, so the connection is refused at once.
        CallbackRequestTask<String> task = run("http://127.0.0.1:1/feeds/device.php", RequestTask.TYPE_POST, device);
        assertEquals("[started, failed]", events.toString());
        // The task keeps the exception as its error; the handler never ran, so deviceId stays
        // null.
        assertTrue(task.getError() instanceof ConnectException);
        assertNull(device.deviceId);
    }
}
