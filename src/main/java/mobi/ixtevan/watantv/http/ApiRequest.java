/*
 * Builds GET requests for the app's API on top of a cached request task, all sharing one HTTP
 * client made once when the class loads. That client uses HTTP/1.1 with UTF-8, a 10 s connect and
 * 25 s read timeout, and a thread-safe connection manager with plain sockets on port 80 and
 * TlsSocketFactory on 443. Each static factory first records the application context. It then
 * builds the request through the private constructor, which attaches the common parameters and a
 * response handler that parses the reply. The factory adds its own parameters and returns the
 * request unstarted for the caller to start.
 */
package mobi.ixtevan.watantv.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.android.gcm.GCMRegistrar;
import com.fendatra.task.ResultCallback;
import com.fendatra.task.cache.CachedRequestTask;

import java.security.KeyStore;
import java.util.Locale;

import mobi.ixtevan.watantv.feed.ArticleResponse;
import mobi.ixtevan.watantv.feed.CategoryResponse;
import mobi.ixtevan.watantv.feed.DeviceResponse;
import mobi.ixtevan.watantv.feed.DeviceStatusResponse;
import mobi.ixtevan.watantv.feed.FeedResponse;
import mobi.ixtevan.watantv.utils.AppHelper;
import mobi.ixtevan.watantv.utils.TlsSocketFactory;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ApiRequest extends CachedRequestTask {
    /**
     * Assigned once by the static block and handed to every request, so all requests share its
     * connection pool; the thread-safe manager is what lets concurrent tasks use it.
     */
    public static AbstractHttpClient httpClient;
    /**
     * Kept as the application context, not an activity, and only ever set by a factory, so
     * parseAsFeed and parseAsCategory work only after some factory has run.
     */
    private static Context appContext;

    /**
     * True when the request shows the loading overlay, so a refresh is left pending for when the
     * main list first shows; false when the request is itself that refresh.
     */
    private boolean pendingRefresh = false;

    static {
        // If any step of the tuned setup throws, the catch installs a default client instead, so
        // httpClient is never null once the class has loaded.
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Values are milliseconds: 10 000 to open a connection, 25 000 of silence allowed
            // while reading a reply.
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            HttpConnectionParams.setSoTimeout(httpParams, 25000);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),
                    80));
            schemeRegistry.register(new Scheme("https", new TlsSocketFactory(), 443));
            ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager(
                    httpParams,
                    schemeRegistry);
            httpClient = new DefaultHttpClient(connectionManager, httpParams);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback has the library's own defaults, so the timeouts and the TLS socket
            // factory above do not apply to it.
            httpClient = new DefaultHttpClient();
        }
    }

    /**
     * Private, so every request comes through a factory that has already set appContext, which
     * buildCommonParams reads here; factory parameters are added only after this common list.
     */
    private ApiRequest(String url, ResultCallback<String> resultCallback, int method, boolean cacheable) {
        super();


        setUrl(url);
        setResponseHandler(resultCallback);
        setMethod(method);
        setHttpClient(httpClient);
        setParams(RequestUtils.buildCommonParams(appContext));

    }

    private static ApiRequest newRequest(String url, ResultCallback<String> resultCallback,
            boolean cacheable) {
        // Every factory funnels through here, so every request this class makes is a GET.
        return new ApiRequest(url, resultCallback, TYPE_GET, cacheable);
    }

    private static void initAppContext(Context appContext) {
        // Only the first context is kept; taking its application context avoids holding on to an
        // activity that may be destroyed later.
        if (ApiRequest.appContext == null) {
            ApiRequest.appContext = appContext.getApplicationContext();
        }
    }

    @SuppressLint("InlinedApi")
    public static ApiRequest createDeviceInfoRequest(Context context) {
        initAppContext(context);

        // The device URL is the base URL forced to https, and DeviceResponse parses the reply.
        final ApiRequest request = newRequest(RequestUtils.getDeviceUrl(), new DeviceResponse(
                context), false);

        // Each Build field goes as its own parameter named after the field with an "a" prefix,
        // e.g. Build.MODEL as "aMODEL".
        request.addParam(new BasicNameValuePair("aBOARD", android.os.Build.BOARD));
        request.addParam(new BasicNameValuePair("aBOOTLOADER", android.os.Build.BOOTLOADER));
        request.addParam(new BasicNameValuePair("aBRAND", android.os.Build.BRAND));
        request.addParam(new BasicNameValuePair("aCPU_ABI", android.os.Build.CPU_ABI));
        request.addParam(new BasicNameValuePair("aCPU_ABI2", android.os.Build.CPU_ABI2));
        request.addParam(new BasicNameValuePair("aDEVICE", android.os.Build.DEVICE));
        request.addParam(new BasicNameValuePair("aDISPLAY", android.os.Build.DISPLAY));
        request.addParam(new BasicNameValuePair("aFINGERPRINT", android.os.Build.FINGERPRINT));
        request.addParam(new BasicNameValuePair("aHARDWARE", android.os.Build.HARDWARE));
        request.addParam(new BasicNameValuePair("aHOST", android.os.Build.HOST));
        request.addParam(new BasicNameValuePair("aID", android.os.Build.ID));
        request.addParam(new BasicNameValuePair("aMANUFACTURER", android.os.Build.MANUFACTURER));
        request.addParam(new BasicNameValuePair("aMODEL", android.os.Build.MODEL));
        request.addParam(new BasicNameValuePair("aPRODUCT", android.os.Build.PRODUCT));
        // Build.SERIAL exists only from API level 9, so on older systems the parameter is left
        // out; the lint suppression on the method covers this inlined constant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            request.addParam(new BasicNameValuePair("aSERIAL", android.os.Build.SERIAL));
        }
        request.addParam(new BasicNameValuePair("aTAGS", android.os.Build.TAGS));
        request.addParam(new BasicNameValuePair("aTYPE", android.os.Build.TYPE));
        request.addParam(new BasicNameValuePair("aUNKNOWN", Build.UNKNOWN));
        request.addParam(new BasicNameValuePair("aUSER", android.os.Build.USER));

        return request;
    }

    @SuppressLint("InlinedApi")
    public static ApiRequest createRegisterPushRequest(Context context, boolean activated) {
        initAppContext(context);

        final ApiRequest request = newRequest(
                "https://push.example/push/registerpush.php", new DeviceStatusResponse(),
                false);

        // Appending "" guarantees a string is sent even when no id comes back: a null id becomes
        // the text "null".
        request.addParam("token", GCMRegistrar.getRegistrationId(context) + "");
        request.addParam("osversion", android.os.Build.VERSION.RELEASE);
        request.addParam("format", "json");
        // The flag travels as "1" when activated and "0" otherwise.
        request.addParam("activated", activated ? "1" : "0");
        request.addParam(new BasicNameValuePair("client", "android"));
        request.addParam(new BasicNameValuePair("sandbox", "0"));
        PackageInfo pi = AppHelper.getPackageInfo(context);
        request.addParam(new BasicNameValuePair("appversion", pi.versionName));
        // Device locale language code, such as "en", rather than any in-app language setting.
        String language = Locale.getDefault().getLanguage();
        request.addParam(new BasicNameValuePair("language", language));
        request.addParam("application", "newsapp");
        return request;
    }

    public static ApiRequest createFeedRequest(Context context, String language, String type) {
        initAppContext(context);

        // FeedResponse is given "ar" and the caller's type; the request carries only the common
        // parameters.
        final ApiRequest request = newRequest(RequestUtils.getBaseUrl(), new FeedResponse(context,
                "ar", type),
                false);
        return request;
    }

    public static ApiRequest createPathRequest(Context context, String path, String language) {
        initAppContext(context);

        // The path is joined with one slash, so "sport" yields the base URL plus "/sport"; a path
        // that already starts with a slash would produce two.
        final ApiRequest request = newRequest(RequestUtils.getBaseUrl() + "/" + path,
                new CategoryResponse(context), false);
        return request;
    }
    
    public void showLoading() {
        pendingRefresh = true;
    }

    public void setRefreshing() {
        pendingRefresh = false;
    }

    public boolean getPendingRefresh() {
        return pendingRefresh;
    }

    /**
     * Swaps the parser before the request is started, building it from the stored appContext, with
     * no type given to FeedResponse.
     */
    public void parseAsFeed() {
        setResponseHandler(new FeedResponse(appContext, "ar", null));
    }

    public void parseAsCategory() {
        setResponseHandler(new CategoryResponse(appContext));
    }

    @Override
    public void start(NameValuePair... params) {
    	super.start(params);
    }

    /**
     * Fetches one article from the base URL, identified by the "item" parameter and parsed by
     * ArticleResponse.
     */
    public static ApiRequest createItemRequest(Context context, String articleId) {
        initAppContext(context);

        final ApiRequest request = newRequest(RequestUtils.getBaseUrl(),
                new ArticleResponse(context),
                false);
        request.addParam("item", articleId);
        return request;
    }

}
