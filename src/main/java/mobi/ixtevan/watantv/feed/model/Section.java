package mobi.ixtevan.watantv.feed.model;

import java.io.Serializable;

public class Section implements Serializable
{
    private String      title;
    private String      id;
    private Category[]  categories;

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

    /**
     * Assumes categories is non-null. A null array throws NullPointerException.
     */
    public int getCategoryCount()
    {
        return categories.length;
    }
}
