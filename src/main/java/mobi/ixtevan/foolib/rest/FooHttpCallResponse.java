/*
 * Setters fill in the body and status line, then doRequestCompleted hands them to the listener,
 * which must be set before that call.
 */
package mobi.ixtevan.foolib.rest;

/**
 * The result of one request (body, status code and reason phrase) and the listener it is handed to.
 */
public class FooHttpCallResponse {

    /**
     * The defaults are an empty body, status 0 and an empty phrase, so a response whose status was
     * never set goes to onFailure.
     */
    String response = "";
    int statusLineCode = 0;
    String statusLineMessage = "";
    HttpRequestCompleted httpRequestCompleted;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getStatusLineCode() {
        return statusLineCode;
    }

    public void setStatusLineCode(int statusLineCode) {
        this.statusLineCode = statusLineCode;
    }

    public String getStatusLineMessage() {
        return statusLineMessage;
    }

    public void setStatusLineMessage(String statusLineMessage) {
        this.statusLineMessage = statusLineMessage;
    }

    public void setHttpRequestCompletedListener(HttpRequestCompleted httpRequestCompleted) {
        this.httpRequestCompleted = httpRequestCompleted;
    }

    /**
     * A 2xx status goes to onSuccess, anything else (999 for a request that threw) to onFailure;
     * alwaysDo runs after either.
     */
    public void doRequestCompleted() {
        // Exact range check: 200 and 299 go to onSuccess, while 199, 300 and 304 go to onFailure.
        if (statusLineCode >= 200 && statusLineCode < 300) {
            httpRequestCompleted.onSuccess(response, statusLineCode, statusLineMessage);
        } else {
            httpRequestCompleted.onFailure(statusLineCode, statusLineMessage);
        }
        httpRequestCompleted.alwaysDo();
    }
}
