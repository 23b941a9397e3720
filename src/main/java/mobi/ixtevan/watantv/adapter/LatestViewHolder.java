/*
 * Caches the five child views of a latest_item row for LatestAdapter.
 */
package mobi.ixtevan.watantv.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

class LatestViewHolder {
    TextView author;
    TextView title;
    TextView time;
    ImageViewLoading image;
    ImageView badge;

}
