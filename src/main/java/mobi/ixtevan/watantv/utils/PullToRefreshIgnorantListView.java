/*
 * Pull-to-refresh wrapper around an IgnorantListView. The list's top padding equals the
 * height_viewpager dimension, so the list starts below a band through which touches fall to views
 * beneath. handleStyledAttributes builds in-list loading layouts: a header inside a container
 * added as a list header, and a footer inside footerContainer, which PlainListView attaches.
 * During a refresh, onRefreshing hides the wrapper's own loading layout and shows the in-list one,
 * and onReset swaps them back. Each path that uses headerLayout or footerLayout first checks
 * extraLayoutsEnabled, since both stay null when extras are off.
 */
package mobi.ixtevan.watantv.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import mobi.ixtevan.watantv.R;

public class PullToRefreshIgnorantListView extends PullToRefreshAdapterViewBase {

    private LoadingLayout headerLayout;
 private LoadingLayout footerLayout;
 /**
  * Created for every instance, even with extras off, and exposed through getExtra and setExtra.
  */
 private LoadingLayout extraLayout;
    /**
     * Package-private so PlainListView can add it as the list footer; null when extras are
     * disabled.
     */
    FrameLayout footerContainer;
    private FrameLayout headerContainer;


    /**
     * Read from the ptrListViewExtrasEnabled attribute, defaulting to true. When false, refreshing
     * and resetting use only the base behaviour.
     */
    private boolean extraLayoutsEnabled;

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context,attrs);
    }

    public LoadingLayout getExtra() {
        return extraLayout;
    }

    public void setExtra(LoadingLayout extraLayout) {
        this.extraLayout = extraLayout;
    }

    public  View getHeaderLoadingView() {
        return headerContainer;
    }
    public  View getFooterLoadingView() {
        return footerContainer;
    }

    public PullToRefreshIgnorantListView(Context context) {
        super(context);
    }

    public PullToRefreshIgnorantListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshIgnorantListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshIgnorantListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * After the base init, the list gets a top padding of height_viewpager. That gap pushes the
     * first rows down, and onInterceptTouchEvent passes touches inside it through.
     */
    @Override
    protected void onInit(Context context, AttributeSet attrs) {
        super.onInit(context, attrs);

        ((IgnorantListView) getRefreshableView()).setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.height_viewpager),0,0);

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Child 1 is checked because child 0 is the header container added in handleStyledAttributes. At
        // least two children are needed before the gap can be measured.
        if (((IgnorantListView) getRefreshableView()).getChildCount()>1 && ((IgnorantListView) getRefreshableView()).getChildAt(1) != null) {
            // Example: with child 1's top at 300, a touch at y 120 is passed through. Once child 1
            // scrolls to top 0 or above, every touch goes to the base class.
            if (((IgnorantListView) getRefreshableView()).getChildAt(1).getTop() > 0 && event.getY() < ((IgnorantListView) getRefreshableView()).getChildAt(1).getTop()) {
                intercepting = true;
                return false;
            }
            intercepting = false;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Set per gesture by onInterceptTouchEvent; while it is true, onTouchEvent returns false so
     * the event is left for the views beneath.
     */
    boolean intercepting = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (intercepting)
            return false;

        return super.onTouchEvent(event);
    }

    protected IgnorantListView newListView(Context context, AttributeSet attrs) {
        final IgnorantListView lv;
        // OverScrollListView needs overScrollBy, which exists from Gingerbread on; older platforms
        // get PlainListView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new OverScrollListView(this, context, attrs);
        } else {
            lv = new PlainListView(this, context, attrs);
        }
        return lv;
    }

    protected IgnorantListView createListView(Context context, AttributeSet attrs) {
        final IgnorantListView lv = newListView(context, attrs);

        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected void handleStyledAttributes(TypedArray attrs) {
        super.handleStyledAttributes(attrs);
         FrameLayout.LayoutParams lp;
        // extraLayout is created whatever the attribute says; the header and footer layouts below
        // are created only when extras are enabled.
        extraLayout=createLoadingLayout(this.getContext(),Mode.PULL_FROM_START,attrs);
        extraLayoutsEnabled = attrs.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);
        if (extraLayoutsEnabled) {
        // Both loading layouts share this params object: full width, centred horizontally.
        lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

          headerContainer =new FrameLayout(getContext());
        headerLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, attrs);

        // Both in-list loading layouts start hidden; onRefreshing shows the one for the current
        // mode.
        headerLayout.setVisibility(View.GONE);
        // The header container is then added with isSelectable false, so it cannot be selected as
        // a list item.
        headerContainer.addView(headerLayout,lp);
        ((IgnorantListView) getRefreshableView()).addHeaderView(headerContainer, null, false);

            // The footer container is only built here; it joins the list when
            // PlainListView.setAdapter runs.
            footerContainer =new FrameLayout(getContext());

            footerLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, attrs);

            footerLayout.setVisibility(View.GONE);
            footerContainer.addView(footerLayout,lp);
         // Scrolling while refreshing is turned on unless the layout sets that attribute itself.
         if(!attrs.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled))
             setScrollingWhileRefreshingEnabled(true);
    }}




    @Override
    protected void onRefreshing(boolean doScroll) {
        ListAdapter adapter =  ((IgnorantListView) getRefreshableView()).getAdapter();

        // The base class handles the refresh alone if extras are off, the loading view is not
        // shown while refreshing, there is no adapter, or the adapter is empty.
        if (!extraLayoutsEnabled || !this.getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
            return;
        }


        // The base class is told not to scroll, because the in-list layout is shown and scrolled
        // to further down.
        super.onRefreshing(false);

        final LoadingLayout originalLoadingLayout, listViewLoadingLayout,oppositeListViewLoadingLayout;
        final int selection, scrollToY;

        // MANUAL_REFRESH_ONLY is treated like PULL_FROM_END, so manual refreshes use the footer.
        // Example: with the wrapper at scrollY −150 and a header 150 tall, a pull from the start
        // gives scrollToY 0 and selection 0. A pull from the end with 20 items gives selection 19,
        // and scrollToY is scrollY minus the footer size.
        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLayout;
                oppositeListViewLoadingLayout=headerLayout;
                selection =  ((IgnorantListView) getRefreshableView()).getCount() - 1;
                scrollToY = getScrollY() - getFooterSize();
                break;
            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLayout;
                oppositeListViewLoadingLayout=footerLayout;
                selection = 0;
                scrollToY = getScrollY() + getHeaderSize();
                break;
        }

        // The wrapper's own layout is reset and hidden, so only the in-list layout shows the
        // refreshing state.
        originalLoadingLayout.reset();

        originalLoadingLayout.hideAllViews();

        // Hide the opposite ListView loading view and show this one
        oppositeListViewLoadingLayout.setVisibility(View.GONE);
        listViewLoadingLayout.setVisibility(View.VISIBLE);
        listViewLoadingLayout.refreshing();

        if (doScroll) {
            // This runs before setHeaderScroll, so the offset changes while loading-layout
            // visibility changes are disabled.
            disableLoadingLayoutVisibilityChanges();

            // We scroll slightly so that the ListView's header/footer is at the
            // same Y position as our normal header/footer
            setHeaderScroll(scrollToY);

            // Make sure the ListView is scrolled to show the loading header
            ((IgnorantListView) getRefreshableView()).setSelection(selection);

            // Animates the wrapper back to offset 0, which leaves the in-list layout as the
            // visible indicator.
            smoothScrollTo(0);
        }

    }

    @Override
    protected void onReset() {
        // With extras off, headerLayout and footerLayout are null, so only the base reset runs.
        if(!extraLayoutsEnabled) {
            super.onReset();
            return;
        }

        final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
        final int scrollToHeight, selection;
        final boolean scrollLvToEdge;

        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLayout;
                selection =   ((IgnorantListView) getRefreshableView()).getCount() - 1;
                scrollToHeight = getFooterSize();
                // True when the last visible position is within one of the final item. Example:
                // with 20 items, selection is 19; a last visible position of 18 gives 1, so the
                // list is realigned, while 15 gives 4 and it is not.
                scrollLvToEdge = Math.abs(((IgnorantListView) getRefreshableView()).getLastVisiblePosition() - selection) <= 1;
                break;
            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLayout;
                scrollToHeight = -getHeaderSize();
                selection = 0;
                // The same test at the top: a first visible position of 0 or 1 counts as near the
                // edge.
                scrollLvToEdge = Math.abs(((IgnorantListView) getRefreshableView()).getFirstVisiblePosition() - selection) <= 1;
                break;
        }

        // If the ListView header loading layout is showing, then we need to
        // flip so that the original one is showing instead
        if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

            originalLoadingLayout.showInvisibleViews();

            // Hide the ListView Header/Footer
            listViewLoadingLayout.setVisibility(View.GONE);

            // Scroll so the View is at the same Y as the ListView
            // header/footer, but only if the ListView is near that edge and
            // this is not a manual refresh
            if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
                ((IgnorantListView) getRefreshableView()).setSelection(selection);
                // scrollToHeight is −headerSize when pulling from the start and +footerSize when
                // pulling from the end, and it is applied only after setSelection.
                setHeaderScroll(scrollToHeight);
            }
        }

        // Finally, call up to super
        super.onReset();
    }



    @Override
    protected LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        // The in-list layouts are added only when extras exist and the mode shows that side.
        // Settings applied through the proxy then reach them as well as the wrapper's own layouts.
        LoadingLayoutProxy addTo = super.createLoadingLayoutProxy(includeStart, includeEnd);

        if (extraLayoutsEnabled) {
            final Mode mode = getMode();

            if (includeStart && mode.showHeaderLoadingLayout()) {
                addTo.addLayout(headerLayout);
            }
            if (includeEnd && mode.showFooterLoadingLayout()) {
                addTo.addLayout(footerLayout);
            }
        }

        return addTo;
    }

}
