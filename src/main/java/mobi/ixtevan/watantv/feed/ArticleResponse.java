/*
 * Turns a successful server reply into one Article: BaseResponse checks the status, then calls
 * parseData, which reads the nested "article" object.
 */
package mobi.ixtevan.watantv.feed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.watantv.feed.model.Article;

public class ArticleResponse extends BaseResponse
{
    public Article article;

    public ArticleResponse(Context context)
    {
        super(context);
    }

    @Override
    public final void parseData(JSONObject rootObject)
    {
        try {
            // A missing or non-object "article" key makes getJSONObject throw, and the
            // JSONException escapes parseData unchecked, so onResult fails.
            article = new Article(rootObject.getJSONObject("article"));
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
