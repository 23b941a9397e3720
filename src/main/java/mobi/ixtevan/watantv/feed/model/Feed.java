/*
 * Assembles a feed from the root of a reply. "latest", "important" and "articles" each become a
 * Category when their key exists, "categories" becomes an array, and "issue" becomes a string. The
 * getters return the parsed parts.
 */
package mobi.ixtevan.watantv.feed.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Feed implements Serializable
{
    private String     issue;
    private Category   latest;
    private Category   articles;
    private Category   important;
    private Category[] categories;

    public Feed(JSONObject rootObject, String sectionTitle, String sectionSlug)
    {
        try {
            // Unlike categories, these three stay null when their key is absent, so callers must
            // check the results of getLatest, getImportant and getArticles for null.
            if (rootObject.has("latest"))
                latest = new Category(rootObject.getJSONObject("latest"));

            if (rootObject.has("important"))
                important = new Category(rootObject.getJSONObject("important"));
            if (rootObject.has("categories")) {
                categories = Category.parseArray(rootObject.getJSONArray("categories"), sectionTitle, sectionSlug);
            }
            else
                categories = new Category[0];

            if (rootObject.has("articles"))
                articles = new Category(rootObject.getJSONObject("articles"));
            issue = rootObject.optString("issue", "");
        }
        catch (JSONException e) {
            // Any JSONException, such as "latest" not being an object, escapes the constructor
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    public Category getLatest()
    {
        return latest;
    }

    public Category getImportant()
    {
        return important;
    }

    public Category[] getCategories()
    {
        return categories;
    }

    public Category getArticles()
    {
        return articles;
    }

    // Rethrows a checked exception unchanged, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
