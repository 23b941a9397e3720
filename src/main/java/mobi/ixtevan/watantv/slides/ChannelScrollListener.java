/*
 * Every scroll callback, not only the ones that cross a section, sets the header text from the
 * owner's channel group.
 */
package mobi.ixtevan.watantv.slides;

import android.widget.AbsListView;

/**
 * Keeps the slide's header on the title of the section that the first visible row belongs to.
 */
class ChannelScrollListener implements AbsListView.OnScrollListener {
    final ChannelListFragment owner;

    ChannelScrollListener(ChannelListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // An empty list has no first row to read a title for, so the header keeps its last text.
        if (totalItemCount > 0) {
            // firstVisibleItem is an adapter position, so getTitleAt must accept every position in
            // the list.
            owner.header.setText(owner.channelGroup.getTitleAt(firstVisibleItem));
        }
    }
}
