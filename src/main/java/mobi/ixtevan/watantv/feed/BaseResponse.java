/*
 * Base handler for JSON replies that share a status envelope. onResult reads the status, message
 * and error fields into instance state, then hands the whole object to parseData, but only when
 * the status is "success". Subclasses override parseData to read their payload. The getters expose
 * the envelope fields once onResult has run; before that they hold their initial values.
 */
package mobi.ixtevan.watantv.feed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.fendatra.http.StringResponseHandler;

public class BaseResponse extends StringResponseHandler
{
    private String       status;
    private boolean      success         = false;
    private boolean      finish          = false;
    private boolean      showMessage     = false;
    private String       message         = "";
    private String       messageTitle    = "";
    private String       errorCode;
    private String       androidInfo     = "";

    public BaseResponse(Context context)
    {
    }

    public boolean isSuccess()
    {
        return this.success;
    }

    public boolean getShowMessage()
    {
        return this.showMessage;
    }

    public String getMessage()
    {
        return message;
    }

    public String getMessageTitle()
    {
        return messageTitle;
    }

    public String getErrorCode()
    {
        return this.errorCode;
    }

    @Override
    public final void onResult(String result)
    {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            // A reply without "status" makes getString throw here, before any other field is set.
            status = jsonObject.getString("status");
            // This is an exact, case-sensitive match: "Success" or "ok" leaves success false, and
            // parseData is then never called.
            success = (jsonObject.getString("status").equals("success"));
            finish = (jsonObject.optString("finish", "false").equals("true"));
            // The field stays null rather than empty when the key is absent, because null is
            // passed as the fallback.
            errorCode = jsonObject.optString("errorcode", null);

            // "showmessage" wins over "show". If neither key exists, showMessage keeps its current
            // value, which is false on a fresh handler.
            if (jsonObject.has("showmessage"))
                showMessage = jsonObject.getString("showmessage").equals("true");
            else if (jsonObject.has("show"))
                showMessage = jsonObject.getString("show").equals("true");

            if (jsonObject.has("android"))
                androidInfo = jsonObject.getString("android");

            // The title and text are read only when the message is to be shown; otherwise they
            // stay empty strings.
            if (showMessage) {
                messageTitle = jsonObject.optString("messagetitle", "");
                message = jsonObject.optString("message", "");
            }

            if (success) {
                this.parseData(jsonObject);
            }
        }
        catch (JSONException e) {
            // The JSONException is rethrown as is and escapes onResult, even though its signature
            // declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    /**
     * Hook for subclasses. It receives the root object, so payload keys sit beside "status".
     */
    public void parseData(JSONObject jsonObject)
    {
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
