/*
 * Fills a list with one row per Category from a fixed array, showing the category's name and a
 * small icon. getView inflates category_item only when no recycled row is passed in. It keeps the
 * title, image and background views in a CategoryViewHolder stored as the row's tag, and styles
 * the new row from the session. Every call then rebinds those cached views to the item at the
 * requested position.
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
import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.utils.AppHelper;

public class CategoryAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Category[] items;
    /**
     * Collects positions passed to getView, but only while trackViewed is true; it starts false,
     * so nothing is recorded unless a caller switches it on.
     */
    HashSet<Integer> seenPositions = new HashSet<Integer>();
    boolean trackViewed = false;
    int selectedIndex = -1;
    SessionInfo session;

    public CategoryAdapter(Context context, Category[] items, SessionInfo session) {
        this.session = session;
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setItems(items);
    }

    /**
     * Only swaps the array reference and does not call notifyDataSetChanged, so an attached list
     * redraws only when something else triggers it.
     */
    public void setItems(Category[] items) {
        this.items = items;
    }

    public int getCount() {
        // The array from the constructor is used directly, so a null array throws here.
        return items.length;
    }

    public Category getItemAt(int position) {
        return items[position];
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
    }

    public View getView(int position, View convertView, ViewGroup parent) {


        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.category_item, null);
            CategoryViewHolder holder = new CategoryViewHolder();
            holder.title =
                    (TextView) view.findViewById(R.id.category_item_title);

            holder.image =
                    (ImageViewLoading) view.findViewById(R.id.category_item_image);
            holder.background =
                    (ImageView) view.findViewById(R.id.category_item_back);

            view.setTag(holder);
            // Styling runs only when a row is first inflated; recycled rows keep the styling they
            // got then.
            ViewStyler.apply(view, session);
        }

        if (trackViewed) {
            if (!seenPositions.contains(position)) {
                seenPositions.add(position);
            }
        }


        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        holder.title.setText(getItemAt(position).getName());
        // The icon address goes through AppHelper.toSmallImageUrl before the cached image view
        // loads it, so a recycled row is pointed at the new item's icon.
        holder.image.loadImage(AppHelper.toSmallImageUrl(getItemAt(position).getIcon()));


        return view;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
