/*
 * Supplies the URLs and the shared parameters for API requests. buildCommonParams is called once
 * per request and sends the client name, a testing flag, a local IP when one is found, the app
 * version and the locale language. The device and live URLs are derived from getBaseUrl, so
 * changing the base moves them all.
 */
package mobi.ixtevan.watantv.http;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class RequestUtils {

    /**
     * Runs for every request, including a fresh scan of the network interfaces; "ip" is left out
     * when none is found, and the version falls back to "1.2" when package info cannot be read.
     */
    public static List<NameValuePair> buildCommonParams(Context context) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("client", "android"));
        params.add(new BasicNameValuePair("testing", "0"));
        String ip = RequestUtils.getLocalIp();
        if (ip != null) {
            params.add(new BasicNameValuePair("ip", ip));
        }
        PackageInfo pi = RequestUtils.getPackageInfo(context);
        params.add(new BasicNameValuePair("appversion", pi == null ? "1.2"
                : pi.versionName));

        String language = Locale.getDefault().getLanguage();
        params.add(new BasicNameValuePair("language", language));

        return params;
    }

    public static String getBaseUrl() {
        return "http://www.news.example/feeds";
    }

    /**
     * Any failure is printed and turns into null rather than an exception, which buildCommonParams
     * checks for.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    // First non-loopback address of any network interface, or null
    private static String getLocalIp() {
        String myIp = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface ni = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = ni
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // Loopback addresses are skipped and the first other one found is returned at
                    // once, IPv4 or IPv6 alike; an exception anywhere during the scan yields null.
                    if (inetAddress.isLoopbackAddress()) {
                    } else {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return myIp;
    }

    public static String getLiveUrl() {
        return getBaseUrl() + "/getlive";
    }

    // The device's identifiers go over TLS.
    public static String getDeviceUrl() {
        // The pattern is anchored, so only a leading "http:" changes: a base ending in "/feeds"
        // becomes its https form plus "/device.php", and an https base is left as it is.
        return getBaseUrl().replaceFirst("^http:", "https:") + "/device.php";
    }
}
