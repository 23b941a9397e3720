package mobi.ixtevan.foolib.rest;

import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Builds and runs single GET or POST requests with Apache HttpClient, using 10 s connect and 25 s
 * socket timeouts.
 */
public class RestHelper {

    public enum RequestMethod {
        GET, POST
    }

    Boolean printURL = true;
    private int bufferSize = 8048;


    public void suppressPrintingURL()
    {
        printURL = false;
    }

    private FooHttpCallResponse ExecuteHttpCall(RequestMethod method, String url, ArrayList<NameValuePair> headers, ArrayList<NameValuePair> params ) {
        FooHttpCallResponse retValue = null;
        try {
            switch(method) {
                case GET:
                {
                    //add parameters
                    String combinedParams = "";
                    // Null or empty params leave the URL untouched, with no "?" added.
                    if(params!=null && !params.isEmpty()){
                        combinedParams += "?";
                        for(NameValuePair p : params)
                        {
                            // Only values are encoded, and names are appended as they are. For
                            // example ("a","x y") and ("b","1") give "?a=x+y&b=1". A null value
                            // makes encode throw.
                            String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(),"UTF-8");
                            // A length above 1 means a pair already follows the "?", so an "&" is
                            // needed.
                            if(combinedParams.length() > 1)
                            {
                                combinedParams  +=  "&" + paramString;
                            }
                            else
                            {
                                combinedParams += paramString;
                            }
                        }
                    }

                    // The query is appended directly, so url is expected to carry no query string
                    // of its own.
                    HttpGet request = new HttpGet(url + combinedParams);

                    //set 10 seconds timeout for connection and 25 seconds for getting results

                    HttpParams httpParameters = new BasicHttpParams();
                    // Set the timeout in milliseconds until a connection is established.
                    int timeoutConnection = 10000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.
                    int timeoutSocket = 25000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    request.setParams(httpParameters);

                    // The logged URL includes every parameter value, such as a full crash report.
                    // suppressPrintingURL turns this off.
                    if (printURL==true)
                        Log.d("FooLib/URL",url + combinedParams);

                    //add headers
                    if(headers != null)
                    {
                        for(NameValuePair h : headers)
                        {
                            request.addHeader(h.getName(), h.getValue());
                        }
                    }
                    retValue=executeRequest(request, url);
                    break;
                }
                case POST:
                {
                    HttpPost request = new HttpPost(url);

                    //set 10 seconds timeout for connection and 25 seconds for getting results

                    HttpParams httpParameters = new BasicHttpParams();
                    // Set the timeout in milliseconds until a connection is established.
                    int timeoutConnection = 10000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.
                    int timeoutSocket = 25000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    request.setParams(httpParameters);

                    //add headers
                    if(headers != null)
                    {
                        for(NameValuePair h : headers)
                        {
                            request.addHeader(h.getName(), h.getValue());
                        }
                    }

                    if(params!=null && !params.isEmpty()){
                        // POST parameters go in a UTF-8 form-urlencoded body rather than the URL.
                        request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                    }

                    retValue=executeRequest(request, url);
                    break;
                }
            }
        } catch (Exception e) {
            // rethrow throws the original exception unchanged, including checked ones, so callers
            // must catch Exception. The throw keyword only satisfies the compiler, since rethrow
            // never returns.
            throw RestHelper.<RuntimeException>rethrow(e);
        }
        return retValue;
    }

    //private method to actually make the request

    private FooHttpCallResponse executeRequest(HttpUriRequest request, String url) throws Exception {

        FooHttpCallResponse result = new FooHttpCallResponse();
        HttpParams httpParams = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 10000;
        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 25000;
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

        // Every request gets a fresh client with its own parameters. The timeouts here match those
        // set on the request, so 10 s and 25 s apply either way.
        httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        HttpClient client = new DefaultHttpClient(httpParams);

        //handles what is returned from the page
        try {
            // HTTP error statuses are returned as results, not thrown. Only transport failures
            // raise an exception.
            HttpResponse response = client.execute(request);
            result.setStatusLineCode(response.getStatusLine().getStatusCode());
            result.setStatusLineMessage(response.getStatusLine().getReasonPhrase());
            HttpEntity entity = response.getEntity();
            // With no entity, the response body stays at the FooHttpCallResponse default.
            if (entity != null) {
                result.setResponse(EntityUtils.toString(entity));
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // The client is made for this request alone, so its connections are closed with it.
            client.getConnectionManager().shutdown();
        }
        return result;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public FooHttpCallResponse HttpGet(String url, ArrayList<NameValuePair> headers, ArrayList<NameValuePair> params) {
        return ExecuteHttpCall(RequestMethod.GET,url, headers, params);
    }

    public FooHttpCallResponse HttpPost(String url, ArrayList<NameValuePair> headers, ArrayList<NameValuePair> params) {
        return ExecuteHttpCall(RequestMethod.POST,url, headers, params);
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    // passes checked exceptions on unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
