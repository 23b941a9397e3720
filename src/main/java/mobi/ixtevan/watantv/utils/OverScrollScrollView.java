/*
 * Scroll view that PullToRefreshIgnorantScrollView uses on Gingerbread and later. It passes
 * overscroll to the pull-to-refresh helper together with how far its content can scroll.
 */
package mobi.ixtevan.watantv.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
final class OverScrollScrollView extends IgnorantScrollView {

    final PullToRefreshIgnorantScrollView owner;
    public OverScrollScrollView( PullToRefreshIgnorantScrollView  owner,Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);

        // The helper also receives the scroll range, so it knows where the bottom edge lies; the
        // value returned is still super's own result.
        com.handmark.pulltorefresh.library.OverscrollHelper.overScrollBy(owner, deltaX, scrollX, deltaY,
                scrollY, getOverScrollRange(), isTouchEvent);

        return returnValue;
    }

    /**
     * How far the content can scroll beyond the visible area.
     */
    private int getOverScrollRange() {
        int overscrollRange = 0;

        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Child height minus the height inside the paddings, never below zero. Example: a 1500
            // child in an 800-high view with top padding 300 and bottom 0 gives 1500 − 500 = 1000.
            // A child shorter than that inner area, or no child at all, gives 0.
            overscrollRange = Math.max(0, child.getHeight()
                    - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }

        return overscrollRange;
    }
}
