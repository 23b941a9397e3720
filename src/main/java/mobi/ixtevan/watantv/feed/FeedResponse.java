/*
 * Builds a Feed from a successful reply and passes along the section title and slug given at
 * construction.
 */
package mobi.ixtevan.watantv.feed;

import android.content.Context;

import org.json.JSONObject;

import mobi.ixtevan.watantv.feed.model.Feed;

public class FeedResponse extends BaseResponse
{
    public String sectionTitle, sectionSlug;
    public Feed   feed;

    /**
     * The title and slug are stored before any reply arrives, so that parseData can hand them to
     * Feed.
     */
    public FeedResponse(Context context, String sectionTitle, String sectionSlug)
    {
        super(context);
        this.sectionTitle = sectionTitle;
        this.sectionSlug = sectionSlug;
    }

    @Override
    public final void parseData(JSONObject rootObject)
    {
        feed = new Feed(rootObject, sectionTitle, sectionSlug);
    }
}
