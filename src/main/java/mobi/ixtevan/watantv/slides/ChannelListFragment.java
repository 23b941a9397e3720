/*
 * Lists the categories of one SectionList as checkable rows and persists which ones are checked.
 * bindViews reads the SectionList argument, builds the adapter and wires row taps and scrolling to
 * listener classes. Each tap reaches saveSelection, which loads a map from ObjectCache under
 * "push", stores the adapter's checked items under the tapped index's id, and saves the map back.
 */
package mobi.ixtevan.watantv.slides;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mobi.ixtevan.watantv.R;
import mobi.ixtevan.watantv.SplashActivity;
import mobi.ixtevan.watantv.adapter.StartupCategoryAdapter;
import mobi.ixtevan.watantv.feed.model.Category;
import mobi.ixtevan.watantv.feed.model.SectionList;
import mobi.ixtevan.watantv.ui.BaseFragment;
import mobi.ixtevan.watantv.utils.ObjectCache;

public class ChannelListFragment extends BaseFragment {
    SectionList channelGroup;
    TextView header;
    StartupCategoryAdapter adapter;

    public static Fragment newInstance(SectionList section) {
        ChannelListFragment fragment = new ChannelListFragment();
        Bundle args = new Bundle();
        args.putSerializable(SplashActivity.startupKey, section);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void bindViews(Bundle savedState) {
        channelGroup = (SectionList) getArguments().getSerializable(
                SplashActivity.startupKey);
        ListView channelListView;

        channelListView = ((ListView) findView(R.id.slide2_list));

        adapter = new StartupCategoryAdapter(context, channelGroup.getCategories(), null, getSession());

        channelListView.setAdapter(adapter);
        channelListView.setOnItemClickListener(new ChannelItemClickListener(this));

        header = (TextView) findView(R.id.alert_header_title);

        channelListView.setOnScrollListener(new ChannelScrollListener(this));

    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.slide_2;
    }

    public void saveSelection(int index) {
        ArrayList<Category> checkItemsInRange;
        HashMap checkedItems;
        // The first call finds nothing cached and starts with an empty map. Later calls reuse the
        // stored map, so entries under other ids survive across taps.
        Object object = ObjectCache.load(context, "push");
        if (object == null) {
            checkedItems = new HashMap();
        } else {
            checkedItems = (HashMap) object;
        }
        if (checkedItems.containsValue(channelGroup.getIdAt(index))) {
            checkedItems.remove(channelGroup.getIdAt(index));
        }

        // The list comes from the adapter using the count of section 0 and the tapped index. put
        // overwrites any earlier list stored under the same id.
        checkItemsInRange = adapter.getCheckedItemsInRange(channelGroup.getCountAt(0), index);
        checkedItems.put(channelGroup.getIdAt(index), checkItemsInRange);

        ArrayList<Category> subCheckItems = adapter.getCheckedItems();
        HashMap<String, ArrayList<Category>> saveCheckItems = new HashMap<String, ArrayList<Category>>();
        saveCheckItems.put(channelGroup.getIdAt(index), subCheckItems);

        ObjectCache.save(context, "push", checkedItems);

        joinEntries(checkedItems);
    }

    /**
     * Joins the ids of all lists in the map's iteration order, with commas between ids and between
     * lists. Example: {a:[1,2], b:[3]} gives "1,2,3". An empty list still adds a separator when
     * more entries follow, so {a:[], b:[3]} gives ",3". An empty map gives "".
     */
    protected static String joinEntries(HashMap<String, ArrayList<Category>> data) {
        StringBuilder sb = new StringBuilder();
        Iterator it = data.entrySet().iterator();
        Map.Entry me;
        int i;

        while (it.hasNext()) {
            me = (Map.Entry) it.next();
            ArrayList<Category> value = (ArrayList<Category>) me.getValue();
            for (i = 0; i < value.size(); i++) {
                sb.append(value.get(i).getId());
                if (i != value.size() - 1) {
                    sb.append(",");
                }
            }

            if (it.hasNext()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
