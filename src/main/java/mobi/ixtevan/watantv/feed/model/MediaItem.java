/*
 * Describes one media attachment of an article by its type, image URL and video URL, each an empty
 * string when missing.
 */
package mobi.ixtevan.watantv.feed.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaItem implements Serializable
{
    private String type;
    private String imageUrl;
    private String videoUrl;

    public MediaItem(JSONObject jsonObject)
    {
        type = jsonObject.optString("type", "");
        imageUrl = jsonObject.optString("imageurl", "");
        videoUrl = jsonObject.optString("videourl", "");
    }

    public String getType()
    {
        return type;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getVideoUrl()
    {
        return videoUrl;
    }

    /**
     * Converts a JSON array in order. If an element is not an object, the loop stops, the trace is
     * printed and the items before it are returned, so Article never receives an exception from
     * here.
     */
    public static MediaItem[] parseArray(JSONArray array)
    {
        ArrayList<MediaItem> result = new ArrayList<MediaItem>();

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                MediaItem mediaItem = new MediaItem(jsonObject);
                if (mediaItem != null)
                    result.add(mediaItem);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return result.toArray(new MediaItem[result.size()]);
    }
}
