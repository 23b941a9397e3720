/*
 * Reads a device id and a status from a flat JSON reply into public fields. It handles the raw
 * string itself rather than going through the status envelope that BaseResponse checks.
 */
package mobi.ixtevan.watantv.feed;

import org.json.JSONException;
import org.json.JSONObject;

import com.fendatra.http.StringResponseHandler;

public class DeviceStatusResponse extends StringResponseHandler
{
    public String deviceId;
    public String status;

    @Override
    public void onResult(String string)
    {
        try {
            JSONObject deviceObject = new JSONObject(string);
            // optString yields an empty string for a missing key, so only input that is not a JSON
            // object throws here.
            deviceId = deviceObject.optString("deviceid");
            status = deviceObject.optString("status");
        }
        catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
