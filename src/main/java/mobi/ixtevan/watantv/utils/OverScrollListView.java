/*
 * List that PullToRefreshIgnorantListView uses on Gingerbread and later, where overScrollBy is
 * available.
 */
package mobi.ixtevan.watantv.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
final class OverScrollListView extends IgnorantListView {


    final PullToRefreshIgnorantListView  owner;

    public OverScrollListView( PullToRefreshIgnorantListView  owner,Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // The list's own overscroll result is computed first and returned unchanged. The deltas
        // are then passed to the pull-to-refresh helper along with the owning wrapper, so the
        // wrapper can react to overscroll at the list edges.
        final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);

        com.handmark.pulltorefresh.library.OverscrollHelper.overScrollBy(owner, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

        return returnValue;
    }
}
