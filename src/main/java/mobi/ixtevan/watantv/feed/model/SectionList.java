/*
 * Flattens a list of sections into one category array and maps a position in that array back to
 * the section it came from. getTitleAt, getIdAt and getCountAt walk the sections in the same order
 * in which the constructor appended their categories, so their positions match getCategories.
 */
package mobi.ixtevan.watantv.feed.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionList implements Serializable
{
    private Section[]  sections;
    private Category[] categories;

    /**
     * Reads the "sections" array; categories holds every section's categories in order.
     */
    public SectionList(JSONObject rootObject)
    {
        try {
            // A missing "sections" key gives zero sections and an empty categories array rather
            // than an error.
            JSONArray array = rootObject.has("sections") ? rootObject.getJSONArray("sections") : new JSONArray();
            sections = new Section[array.length()];
            ArrayList<Category> all = new ArrayList<Category>();
            for (int i = 0; i < array.length(); i++) {
                sections[i] = new Section(array.getJSONObject(i));
                all.addAll(Arrays.asList(sections[i].getCategories()));
            }
            categories = all.toArray(new Category[all.size()]);
        }
        catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int getSectionCount()
    {
        return sections.length;
    }

    public Category[] getCategories()
    {
        return categories;
    }

    public String getTitleAt(int pos)
    {
        // Subtracts each earlier section's count from pos until pos falls inside a section.
        // Example: for counts 3 and 2 with pos 4, pos is not below 3, so it becomes 1, which lies
        // inside the second section. A section with no categories is skipped, and a position past
        // the end returns an empty string.
        for (int i = 0; i < getSectionCount(); i++) {
            if (pos <= sections[i].getCategoryCount() - 1) {
                return sections[i].getTitle();
            }
            pos = pos - sections[i].getCategoryCount();
        }
        return "";
    }

    public String getIdAt(int pos)
    {
        // Same walk as getTitleAt, but it returns the matched section's id.
        for (int i = 0; i < getSectionCount(); i++) {
            if (pos <= sections[i].getCategoryCount() - 1) {
                return sections[i].getId();
            }
            pos = pos - sections[i].getCategoryCount();
        }
        return "";
    }

    public int getCountAt(int pos)
    {
        // Same walk as getTitleAt, but it returns the matched section's category count, or 0 past
        // the end.
        for (int i = 0; i < getSectionCount(); i++) {
            if (pos <= sections[i].getCategoryCount() - 1) {
                return sections[i].getCategoryCount();
            }
            pos = pos - sections[i].getCategoryCount();
        }
        return 0;
    }
}
