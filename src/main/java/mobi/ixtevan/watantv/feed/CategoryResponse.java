/*
 * Reads a Category from the root object of a reply; parseData runs only after BaseResponse has
 * seen the status "success".
 */
package mobi.ixtevan.watantv.feed;

import android.content.Context;

import org.json.JSONObject;

import mobi.ixtevan.watantv.feed.model.Category;

public class CategoryResponse extends BaseResponse
{
    public Category category;

    public CategoryResponse(Context context)
    {
        super(context);
    }

    @Override
    public final void parseData(JSONObject rootObject)
    {
        category = new Category(rootObject);
    }
}
