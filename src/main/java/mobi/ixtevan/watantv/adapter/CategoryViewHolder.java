/*
 * Caches one category_item row's views for CategoryAdapter.
 */
package mobi.ixtevan.watantv.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

class CategoryViewHolder {
    TextView title;
    ImageViewLoading image;
    ImageView background;
}
