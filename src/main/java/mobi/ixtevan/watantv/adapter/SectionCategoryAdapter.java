/*
 * Lists Category names, each beside a checkbox image, and keeps checked state in a
 * SparseBooleanArray keyed by list position rather than on the Category objects. The constructor
 * checks every item whose id appears among the ids in the given selected list. After that,
 * setChecked changes one position and redraws, and getView picks the selected or unselected
 * drawable from the same state. Rows are inflated once, keep their views in a SectionViewHolder
 * and are styled from the session.
 */
package mobi.ixtevan.watantv.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatra.util.session.SessionInfo;
import com.fendatra.util.session.ViewStyler;

import java.util.ArrayList;
import java.util.HashSet;

import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.feed.model.Category;

public class SectionCategoryAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Category[] items;
    HashSet<Integer> seenPositions = new HashSet<Integer>();
    boolean trackViewed = false;
    ArrayList<Category> selectedList;
    SparseBooleanArray checkedStates;
    SessionInfo session;

    public SectionCategoryAdapter(Context context, Category[] items,
            ArrayList<Category> selectedList, SessionInfo session) {
        this.session = session;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        checkedStates = new SparseBooleanArray();

        // pre-check the items whose id is in the selected list
        if (selectedList != null) {
            // Ids are matched through equals and hashCode of whatever getId returns, so duplicates
            // in selectedList collapse into one entry.
            HashSet<Object> categoryIDs = new HashSet<Object>();

            for (int i = 0; i < selectedList.size(); i++) {
                categoryIDs.add(selectedList.get(i).getId());
            }

            // Checks are stored by array index, so they belong to this items array; setItems later
            // replaces the array without touching checkedStates, and a new array takes over the
            // old checks by position.
            for (int i = 0; i < items.length; i++) {
                boolean condition = categoryIDs.contains(items[i]
                        .getId());
                if (condition)
                    checkedStates.put(i, true);
            }
        }

        setSelectedList(selectedList);
        setItems(items);

    }

    public boolean isChecked(int position) {
        // Positions that were never set read as false.
        return checkedStates.get(position, false);
    }

    public void setChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);

        // Redraws so the row's checkbox image changes right away.
        notifyDataSetChanged();
    }

    public void setSelectedList(ArrayList<Category> selectedList) {
        // Only stored; after construction the checked state is not recomputed from this list.
        this.selectedList = selectedList;
    }

    public void setItems(Category[] items) {
        this.items = items;
    }

    public int getCount() {
        return items.length;
    }

    public Category getItemAt(int position) {
        return items[position];
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.section_category_item, null);
            SectionViewHolder holder = new SectionViewHolder();
            holder.checkbox = (ImageView) view.findViewById(R.id.checkbox);
            holder.title = (TextView) view.findViewById(R.id.section_item_title);

            view.setTag(holder);
            ViewStyler.apply(view, session);
        }

        if (trackViewed) {
            if (!seenPositions.contains(position)) {
                seenPositions.add(position);
            }
        }


        // Both branches set a drawable, so a recycled row never keeps a previous item's checkbox
        // image.
        SectionViewHolder holder = (SectionViewHolder) view.getTag();
        holder.checkbox
                .setImageResource(checkedStates.get(position, false) ? R.drawable.checkbox_selected
                        : R.drawable.checkbox_unselected);

        holder.title.setText(getItemAt(position).getName());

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
