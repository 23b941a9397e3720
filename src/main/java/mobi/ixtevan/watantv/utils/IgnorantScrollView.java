/*
 * ScrollView that tells a ScrollListener when scrolling crosses its top padding. It also ignores
 * touches that land in the padding area above its content.
 */
package mobi.ixtevan.watantv.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class IgnorantScrollView extends ScrollView {

    public IgnorantScrollView(Context context) {
        super(context);

    }

    public IgnorantScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public IgnorantScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This field stays null until setScrollListener is called, and scroll tracking is skipped while it is
     * null.
     */
    private ScrollListener scrollListener  ;

    public void setScrollListener(ScrollListener scrollListener){
this.scrollListener =scrollListener;

    }
    /**
     * Makes each callback fire once per crossing: onLeaveTop when scrollY first exceeds the top
     * padding, and onReturnToTop when it drops back to the padding or below.
     */
    private boolean scrolledPastTop=false;

@Override
protected void onScrollChanged(int l, int t, int oldl, int oldt) {
super.onScrollChanged(l, t, oldl, oldt);

    if(scrollListener!=null) {
        if (this.getScrollY() > this.getPaddingTop()) {
            if(!scrolledPastTop) {
                scrollListener.onLeaveTop();
                scrolledPastTop = true;
            }
        } else {
            if(scrolledPastTop) {
                scrollListener.onReturnToTop();
                scrolledPastTop = false;
            }
        }
    }
}

    /**
     * Written by onInterceptTouchEvent and read by onTouchEvent for the same gesture.
     */
    boolean intercepted = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The touch is converted to content coordinates by adding scrollY. Example: with padding
        // 300 and scrollY 100, a touch at y 150 gives 250, which is inside the padding, so it
        // passes through. A touch at y 250 gives 350 and scrolls normally.
        if (getScrollY() + ev.getY() < this.getPaddingTop()) {
            intercepted = true;
            return false;
        } else {
            intercepted = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (intercepted)
            return false;

        return super.onTouchEvent(ev);
    }

}
