/*
 * Toggles the tapped row's checked state in the fragment's adapter, then has the fragment persist
 * the selection. The toggle must come first so that saveSelection reads the new state.
 */
package mobi.ixtevan.watantv.slides;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelListFragment owner;
    ChannelItemClickListener(ChannelListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.adapter.setChecked(position, !owner.adapter.isChecked(position));
        owner.saveSelection(position);
    }
}
