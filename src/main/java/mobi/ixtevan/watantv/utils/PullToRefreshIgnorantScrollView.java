/*
 * Pull-to-refresh wrapper around an IgnorantScrollView that gets a top padding of
 * height_viewpager. It decides from the scroll position and that padding when a pull may begin.
 * Like the scroll view itself, it leaves touches inside the padding area for the views beneath.
 */
package mobi.ixtevan.watantv.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import mobi.ixtevan.watantv.R;

public class PullToRefreshIgnorantScrollView extends PullToRefreshBase {

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createScrollView(context,attrs);
    }

    public PullToRefreshIgnorantScrollView(Context context) {
        super(context);
    }

    public PullToRefreshIgnorantScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshIgnorantScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshIgnorantScrollView(Context context, Mode mode, AnimationStyle animationStyle) {
        super(context, mode, animationStyle);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }
    int headerPadding;
    @Override
    protected void onInit(Context context, AttributeSet attrs) {
        super.onInit(context, attrs);
        // The padding is kept because isReadyForPullEnd() needs it to find the bottom edge.
        headerPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.height_viewpager);
          ((IgnorantScrollView) getRefreshableView()).setPadding(0, headerPadding,0,0);
    }

    protected IgnorantScrollView createScrollView(Context context, AttributeSet attrs) {
        final IgnorantScrollView scrollView;
        // OverScrollScrollView needs overScrollBy, which exists from Gingerbread on; older
        // platforms get a plain IgnorantScrollView that does not pass on overscroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView = new OverScrollScrollView(this, context, attrs);
        } else {
            scrollView = new IgnorantScrollView(context, attrs);
        }

        scrollView.setId(R.id.scrollview);
        return scrollView;
    }


    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is allowed only at scrollY of exactly 0.
        return  ((IgnorantScrollView)  mRefreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        final View scrollViewChild =  ((IgnorantScrollView)  mRefreshableView).getChildAt(0);

        if (null != scrollViewChild) {

            // Example: with a 1500 child, a wrapper 800 high and padding 300, a pull from the end
            // is allowed once scrollY reaches 1000. With no child, a pull from the end is never
            // allowed.
            return   ((IgnorantScrollView)  mRefreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight() + headerPadding);
        }

        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // The touch's content position is scrollY plus its y. Example: with padding 300 and
        // scrollY 0, a touch at y 200 is passed through, while one at y 320 is handled normally.
        if (((IgnorantScrollView)getRefreshableView()).getScrollY() + event.getY() < ((IgnorantScrollView)getRefreshableView()).getPaddingTop()) {
            intercepting = true;
            return false;
        } else {
            intercepting = false;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * While true, onTouchEvent returns false for the rest of the gesture.
     */
    boolean intercepting = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (intercepting )
            return false;

        return super.onTouchEvent(event);

    }
}
