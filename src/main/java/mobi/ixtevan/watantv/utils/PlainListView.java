/*
 * List that PullToRefreshIgnorantListView uses before Gingerbread. It absorbs
 * IndexOutOfBoundsException during drawing and touch dispatch. It attaches the owner's footer
 * container before the first adapter is set, and it routes empty-view calls through the owner.
 */
package mobi.ixtevan.watantv.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

public class PlainListView extends IgnorantListView implements com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor {
    final PullToRefreshIgnorantListView owner;

    public PlainListView(PullToRefreshIgnorantListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            // The exception is logged and drawing for that frame ends where it was thrown.
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and reports the event as not handled.
        return false;
    }
    /**
     * Stops the footer from being added a second time when setAdapter is called again.
     */
    private boolean footerAttached=false;
    @Override
    public void setAdapter(ListAdapter adapter) {
        if(owner.footerContainer!=null && !footerAttached) {
            addFooterView(owner.footerContainer, null, false);
            footerAttached=true;
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setEmptyView(View emptyView) {
        // The owner manages the empty view. setEmptyViewInternal goes to ListView directly, so
        // that path does not loop back to the owner.
        owner.setEmptyView(emptyView);
    }

    @Override
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }
}
