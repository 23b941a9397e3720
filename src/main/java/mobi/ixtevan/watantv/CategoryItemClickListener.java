/*
 * Routes a drawer row tap: it marks the row as selected and calls handleMenuSelection with type 1
 * for the header row, 3 for the footer row and 2 for a category row.
 */
package mobi.ixtevan.watantv;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainActivity activity;
	
	CategoryItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
		// Hides both back markers first, so only the one for the tapped row is shown again below.
		activity.categoryHeader.findViewById(R.id.category_item_back).setVisibility(View.GONE);
		activity.categoryFooter.findViewById(R.id.category_item_back).setVisibility(View.GONE);
		activity.drawerAdapter.setSelectedIndex(pos);
		activity.drawerAdapter.notifyDataSetChanged();
		if (pos == 0) {
			activity.categoryHeader.findViewById(R.id.category_item_back).setVisibility(View.VISIBLE);
			activity.handleMenuSelection(1, pos);
		} else if (pos - 1 == activity.categories.length) {
			activity.categoryFooter.findViewById(R.id.category_item_back).setVisibility(View.VISIBLE);
			activity.handleMenuSelection(3, pos);
		} else {
			activity.handleMenuSelection(2, pos);
		}
	}
}
