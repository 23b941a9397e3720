/*
 * Holds the title and checkbox of one startup_category_item row.
 */
package mobi.ixtevan.watantv.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StartupViewHolder {
    TextView title;
    ImageView checkbox;
}
