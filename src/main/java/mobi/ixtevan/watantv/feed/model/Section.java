/*
 * Holds a section's id, title and categories. The categories array is never null, so
 * getCategoryCount works on any constructed section.
 */
package mobi.ixtevan.watantv.feed.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Section implements Serializable
{
    private String      title;
    private String      id;
    private Category[]  categories;

    public Section(JSONObject jsonObject)
    {
        try {
            id = jsonObject.optString("id", "");
            title = jsonObject.optString("title", "");
            // An absent list becomes an empty array, as in Category.
            if (jsonObject.has("categories"))
                categories = Category.parseArray(jsonObject.getJSONArray("categories"), title, id);
            else
                categories = new Category[0];
        }
        catch (JSONException e) {
            // A JSONException is wrapped in an IllegalArgumentException here, unlike the unchanged
            // rethrow used in Category.
            throw new IllegalArgumentException(e);
        }
    }

    public String getTitle()
    {
        return title;
    }

    public String getId()
    {
        return id;
    }

    public Category[] getCategories()
    {
        return categories;
    }

    public int getCategoryCount()
    {
        return categories.length;
    }
}
