/*
 * Builds a feed of Article rows mixed with banner ad rows: one ad at position 0 and one after each
 * run of ten articles. getCount, getItemViewType, getItem and getView share the same arithmetic.
 * List positions of type 1 become ad rows, and every other position maps back to an article index
 * by subtracting the ads above it. Ad rows are inflated from addview and load a banner once, which
 * requires the Context to be a BaseActivity. Article rows cache their views in a LatestViewHolder
 * and show author, relative time, title, thumbnail and a breaking badge.
 */
package mobi.ixtevan.watantv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatra.util.session.SessionInfo;
import com.fendatra.util.session.ViewStyler;
import com.fendatra.util.ui.ImageViewLoading;

import java.util.HashSet;

import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.feed.model.Article;
import mobi.ixtevan.watantv.ui.BaseActivity;
import mobi.ixtevan.watantv.utils.AdHelper;
import mobi.ixtevan.watantv.utils.AppHelper;

public class LatestAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Article[] items;
    HashSet<Integer> seenPositions = new HashSet<Integer>();
    boolean trackViewed = false;
    Context context;
    String language;
    SessionInfo session;

    public LatestAdapter(Context context, Article[] items,
                         SessionInfo session, String language) {
        this.context = context;
        this.session = session;
        this.language = language;
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setItems(items);

    }

    public void setItems(Article[] items) {
        this.items = items;
        // Notifies attached lists because the row count and the ad positions both depend on the
        // new length.
        this.notifyDataSetChanged();
    }

    // one ad row at the top plus one after every ten articles
    public int getCount() {
        // Example: 25 articles give 25 + 2 + 1 = 28 rows, which are ads at 0, 11 and 22 plus 25
        // articles; with 20 articles the last row, 22, is an ad; with none, only the top ad
        // remains.
        return items.length + items.length / 10 + 1;
    }

    public Article getItemAt(int position) {
        return items[position];
    }

    // the article at a list position, skipping ad rows; null for an ad row
    @Override
    public Object getItem(int i) {
        // Example: position 12 is not an ad, and 12 - 12 / 11 - 1 = 10, the eleventh article.
        return getItemViewType(i) == 1 ? null : getItemAt(i - (i / 11) - 1);
    }

    // two row types: articles and ads
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // type 1 (ad) for position 0 and every eleventh row after it, else 0
    @Override
    public int getItemViewType(int position) {
        // Trace: position 11 gives (10 % 11) / 10 = 1 and position 12 gives (11 % 11) / 10 = 0, so
        // positions 0, 11, 22 and so on are ads.
        if (position == 0)
            return 1;
        else
            return (position - 1) % 11 / 10;
    }

    /**
     * Every row, ad or article, reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == 1) {
            // A recycled ad row is returned unchanged, so its banner is loaded only when the row
            // is first inflated; with two view types the list recycles ad rows only into ad
            // positions.
            if (convertView == null) {

                LayoutInflater vi;
                vi =
                        (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView =
                        vi.inflate(R.layout.addview, parent, false);

                String TAG1 = context.getString(R.string.tag1);
                // Casting context to BaseActivity throws a ClassCastException for any other
                // Context.
                AdHelper.loadBannerAd((BaseActivity) context,
                        (ViewGroup) convertView, TAG1);
            }
            return convertView;
        }

        // map the list position to the article index, skipping ad rows
        position = position - (position / 11) - 1;

        View view = convertView;
        if (convertView == null) {

            view = inflater.inflate(R.layout.latest_item, null);
            LatestViewHolder holder = new LatestViewHolder();
            holder.author = (TextView) view.findViewById(R.id.latest_item_author);
            holder.time = (TextView) view.findViewById(R.id.latest_item_time);
            holder.title = (TextView) view.findViewById(R.id.latest_item_title);
            holder.image =
                    (ImageViewLoading) view.findViewById(R.id.latest_item_image);

            holder.badge =
                    (ImageView) view.findViewById(R.id.latest_item_breaking);

            view.setTag(holder);
            ViewStyler.apply(view, session);

        }

        // After the remapping above, this records article indexes, not list positions.
        if (trackViewed) {
            if (!seenPositions.contains(position)) {
                seenPositions.add(position);
            }
        }


        LatestViewHolder holder = (LatestViewHolder) view.getTag();
        holder.author.setText(getItemAt(position).getAuthor());
        holder.time.setText(""
                + AppHelper
                .formatTimeAgo(getItemAt(position).getDate(),
                        language, context));
        holder.title.setText(getItemAt(position).getTitle());
        holder.image.loadImage(AppHelper.toSmallImageUrl(getItemAt(position)
                .getThumbnail()));
        // The badge shows only when breaking equals the string "1"; null or any other value sets
        // it to GONE, which also clears a badge left over on a recycled row.
        if (getItemAt(position).getBreaking() != null
                && getItemAt(position).getBreaking().equals("1"))
            holder.badge.setVisibility(View.VISIBLE);
        else
            holder.badge.setVisibility(View.GONE);

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

}
