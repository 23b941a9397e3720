/*
 * Holds a category's id, name and icon, plus two article lists, "articles" and "important". Each
 * list is an empty array rather than null when its key is absent. parseArray turns a JSON array
 * into the categories that Feed and Section hold.
 */
package mobi.ixtevan.watantv.feed.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category implements Serializable
{
    private String    categoryId;
    private String    name;
    private String    icon;
    private Article[] important;
    private Article[] articles;

    public Category(JSONObject jsonObject)
    {
        try {
            categoryId = jsonObject.optString("catid", "");
            name = jsonObject.optString("catname", "");
            icon = jsonObject.optString("caticon", "");

            // A key that is present but whose value is not an array makes getJSONArray throw, and
            // the JSONException leaves the constructor unchecked.
            if (jsonObject.has("articles")) {
                articles = Article.parseArray(jsonObject.getJSONArray("articles"));
            }
            else
                articles = new Article[0];

            if (jsonObject.has("important")) {
                important = Article.parseArray(jsonObject.getJSONArray("important"));
            }
            else
                important = new Article[0];
        }
        catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private Category()
    {
    }

    public String getId()
    {
        return categoryId;
    }

    public String getName()
    {
        return name;
    }

    public String getIcon()
    {
        return icon;
    }

    public Article[] getImportant()
    {
        return important;
    }

    public Article[] getArticles()
    {
        return articles;
    }

    /**
     * Parses elements in order. When one throws a JSONException, including one rethrown from the
     * Category constructor, the loop stops, the trace is printed and the categories parsed so far
     * are returned. Example: for elements A, B and C where B's "articles" is not an array, the
     * result is just A.
     */
    public static Category[] parseArray(JSONArray array, String sectionTitle, String sectionSlug)
    {
        ArrayList<Category> result = new ArrayList<Category>();

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Category category = new Category(jsonObject);
                if (category != null) {
                    result.add(category);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return result.toArray(new Category[result.size()]);
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
