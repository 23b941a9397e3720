/*
 * Holds one news article read from a JSON object. Every text field defaults to an empty string,
 * and the media items are parsed into an array that is empty when absent. parseArray builds the
 * article lists that Category uses, and it stops at the first element that fails to parse.
 */
package mobi.ixtevan.watantv.feed.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Article implements Serializable
{
    private String     articleId;
    private String     categoryId;
    private String     title;
    private String     text;
    private String     date;
    private String     author;
    private String     thumbnail;
    private MediaItem[] media;
    private String     breaking;
    private String     webLink;
    private String     feedLink;

    public Article(JSONObject jsonObject) throws JSONException
    {
        articleId = jsonObject.optString("articleid", "");
        categoryId = jsonObject.optString("catid", "");
        title = jsonObject.optString("title", "");
        text = jsonObject.optString("text", "");
        // Wraps the body in an html element with right alignment and right-to-left direction. As a
        // result, getText always returns markup; a missing "text" key gives an html element with
        // nothing inside.
        text = "<html align=\"right\"  dir=\"rtl\">"+text+"</html>";
        date = jsonObject.optString("date", "");
        author = jsonObject.optString("author", "");
        thumbnail = jsonObject.optString("thumbnail", "");
        webLink = jsonObject.optString("weblink", "");
        feedLink = jsonObject.optString("feedlink", "");
        breaking = jsonObject.optString("breaking", "");

        // Only a "media" value that is not an array throws here; MediaItem.parseArray handles
        // failures inside the array itself.
        if (jsonObject.has("media"))
            media = MediaItem.parseArray(jsonObject.getJSONArray("media"));
        else
            media = new MediaItem[0];
    }

    public String getId()
    {
        return articleId;
    }

    public String getBreaking()
    {
        return breaking;
    }

    public String getTitle()
    {
        return title;
    }

    public String getText()
    {
        return text;
    }

    public String getDate()
    {
        return date;
    }

    public String getAuthor()
    {
        return author;
    }

    public String getThumbnail()
    {
        return thumbnail;
    }

    public MediaItem[] getMedia()
    {
        return media;
    }

    public String getWebLink()
    {
        return webLink;
    }

    /**
     * Reads elements in order. A JSONException from any element ends the loop and is printed, and
     * the articles parsed before it are still returned. Example: with three elements where the
     * second is not an object, the result holds only the first.
     */
    public static Article[] parseArray(JSONArray array)
    {
        ArrayList<Article> result = new ArrayList<Article>();

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Article article = new Article(jsonObject);
                if (article != null)
                    result.add(article);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return result.toArray(new Article[result.size()]);
    }
}
