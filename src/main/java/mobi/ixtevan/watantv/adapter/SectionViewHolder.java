/*
 * Holds the title and checkbox of one section_category_item row.
 */
package mobi.ixtevan.watantv.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SectionViewHolder {
    TextView title;
    ImageView checkbox;
}
