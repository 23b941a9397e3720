/*
 * After BaseResponse confirms success, reads the device id from the nested "device" object of the
 * reply into the public deviceId field.
 */
package mobi.ixtevan.watantv.feed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceResponse extends BaseResponse
{
    public String deviceId;

    public DeviceResponse(Context context)
    {
        super(context);
    }

    @Override
    public void parseData(JSONObject jsonObject)
    {
        try {
            // Both the "device" object and its "deviceid" key are required. If either is missing,
            // getJSONObject or getString throws, and the exception propagates out of onResult.
            JSONObject deviceObject = jsonObject.getJSONObject("device");
            deviceId = deviceObject.getString("deviceid");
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
