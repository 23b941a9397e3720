/*
 * onSuccess alone receives the body, onFailure only the status code and phrase, and alwaysDo comes
 * after either one.
 */
package mobi.ixtevan.foolib.rest;

/**
 * Listener for the end of an MFooHttpCall request.
 */
public interface HttpRequestCompleted {

    void onSuccess(String response, int statusLineCode, String statusLineMessage);

    void onFailure(int statusLineCode, String statusLineMessage);

    void alwaysDo();
}
