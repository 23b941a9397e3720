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

import com.a.a.a.g;
import com.a.a.a.h;
import com.a.a.a.n;
import com.a.a.a.p;

import mobi.ixtevan.watantv.R;

/**
 * Pull-to-refresh list that can also show loading layouts inside the list as a header and footer.
 * It ignores touches above the first real row.
 */
public class PullToRefreshIgnorantListView extends com.a.a.a.d {

    private com.a.a.a.a.d headerLayout;
 private com.a.a.a.a.d footerLayout;
 private com.a.a.a.a.d extraLayout;
    FrameLayout footerContainer;
    private FrameLayout headerContainer;


    private boolean extraLayoutsEnabled;

    @Override
    protected View a(Context context, AttributeSet attrs) {
        return createListView(context,attrs);
    }

    public com.a.a.a.a.d getExtra() {
        return extraLayout;
    }

    public void setExtra(com.a.a.a.a.d extraLayout) {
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

    public PullToRefreshIgnorantListView(Context context, h mode) {
        super(context, mode);
    }

    public PullToRefreshIgnorantListView(Context context, h mode, g style) {
        super(context, mode, style);
    }

    @Override
    protected void b(Context context, AttributeSet attrs) {
        super.b(context, attrs);

        ((IgnorantListView) getRefreshableView()).setPadding(0, getContext().getResources().getDimensionPixelOffset(R.dimen.height_viewpager),0,0);

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final n getPullToRefreshScrollDirection() {
        return n.VERTICAL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Child 1 is checked because child 0 is the header container added in a(TypedArray). At
        // least two children are needed before the gap can be measured.
        if (((IgnorantListView) getRefreshableView()).getChildCount()>1 && ((IgnorantListView) getRefreshableView()).getChildAt(1) != null) {
            if (((IgnorantListView) getRefreshableView()).getChildAt(1).getTop() > 0 && event.getY() < ((IgnorantListView) getRefreshableView()).getChildAt(1).getTop()) {
                intercepting = true;
                return false;
            }
            intercepting = false;
        }
        return super.onInterceptTouchEvent(event);
    }

    boolean intercepting = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (intercepting)
            return false;

        return super.onTouchEvent(event);
    }

    protected IgnorantListView newListView(Context context, AttributeSet attrs) {
        final IgnorantListView lv;
        // Over-scroll callbacks exist only from API 9. Older devices get the plain list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new OverScrollListView(this, context, attrs);
        } else {
            lv = new PlainListView(this, context, attrs);
        }
        return lv;
    }

    protected IgnorantListView createListView(Context context, AttributeSet attrs) {
        final IgnorantListView lv = newListView(context, attrs);

        // The list keeps the framework list id so code that looks it up by android.R.id.list still
        // finds it.
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected void a(TypedArray attrs) {
        super.a(attrs);
         FrameLayout.LayoutParams lp;
        // The extra layout is built even when the in-list layouts are disabled.
        extraLayout=a(this.getContext(),h.PULL_FROM_START,attrs);
        extraLayoutsEnabled = attrs.getBoolean(14, true);
        if (extraLayoutsEnabled) {
        // Full width and wrap-content height, centred horizontally.
        lp = new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER_HORIZONTAL);

          headerContainer =new FrameLayout(getContext());
        headerLayout = a(getContext(), h.PULL_FROM_START, attrs);

        headerLayout.setVisibility(View.GONE);
        headerContainer.addView(headerLayout,lp);
        ((IgnorantListView) getRefreshableView()).addHeaderView(headerContainer, null, false);

            // Only the footer container is built here. PlainListView.setAdapter adds it to the
            // list.
            footerContainer =new FrameLayout(getContext());

            footerLayout = a(getContext(), h.PULL_FROM_END, attrs);

            footerLayout.setVisibility(View.GONE);
            footerContainer.addView(footerLayout,lp);
         if(!attrs.hasValue(13))
             setScrollingWhileRefreshingEnabled(true);
    }}




    @Override
    protected void a(boolean doScroll) {
        ListAdapter adapter =  ((IgnorantListView) getRefreshableView()).getAdapter();

        // Without the in-list layouts, an adapter or items, the base refreshing behaviour is used
        // unchanged.
        if (!extraLayoutsEnabled || !this.getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
            super.a(doScroll);
            return;
        }


        // The base class is told not to scroll, because the scroll is done below to line up the
        // in-list layout.
        super.a(false);

        final com.a.a.a.a.d originalLoadingLayout, listViewLoadingLayout,oppositeListViewLoadingLayout;
        final int selection, scrollToY;

        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLayout;
                oppositeListViewLoadingLayout=headerLayout;
                // Pulling from the end targets the last row, which is the footer, and pulling from
                // the start targets row 0, which is the header.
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

        originalLoadingLayout.j();

        originalLoadingLayout.f();

        // Hide the opposite ListView loading view and show this one
        oppositeListViewLoadingLayout.setVisibility(View.GONE);
        listViewLoadingLayout.setVisibility(View.VISIBLE);
        listViewLoadingLayout.h();

        if (doScroll) {
            l();

            // We scroll slightly so that the ListView's header/footer is at the
            // same Y position as our normal header/footer
            setHeaderScroll(scrollToY);

            // Make sure the ListView is scrolled to show the loading header
            ((IgnorantListView) getRefreshableView()).setSelection(selection);

            a(0);
        }

    }

    /**
     * Ends refreshing. If the in-list loading layout was showing, it hands back to the original
     * one before the base class resets.
     */
    @Override
    protected void c() {
        if(!extraLayoutsEnabled) {
            super.c();
            return;
        }

        final com.a.a.a.a.d originalLoadingLayout, listViewLoadingLayout;
        final int scrollToHeight, selection;
        final boolean scrollLvToEdge;

        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLayout;
                selection =   ((IgnorantListView) getRefreshableView()).getCount() - 1;
                scrollToHeight = getFooterSize();
                // "Near the edge" means within one row. Example: 20 rows, selection 19, last
                // visible 18 gives |18 - 19| = 1, which is near.
                scrollLvToEdge = Math.abs(((IgnorantListView) getRefreshableView()).getLastVisiblePosition() - selection) <= 1;
                break;
            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLayout;
                scrollToHeight = -getHeaderSize();
                selection = 0;
                scrollLvToEdge = Math.abs(((IgnorantListView) getRefreshableView()).getFirstVisiblePosition() - selection) <= 1;
                break;
        }

        // If the ListView header loading layout is showing, then we need to
        // flip so that the original one is showing instead
        if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

            originalLoadingLayout.k();

            // Hide the ListView Header/Footer
            listViewLoadingLayout.setVisibility(View.GONE);

            // Scroll so the View is at the same Y as the ListView
            // header/footer, but only if the ListView is near that edge and
            // this is not a manual refresh
            if (scrollLvToEdge && getState() != p.MANUAL_REFRESHING) {
                ((IgnorantListView) getRefreshableView()).setSelection(selection);
                // Header scroll is negative for the start and positive for the end, matching the
                // side being pulled.
                setHeaderScroll(scrollToHeight);
            }
        }

        // Finally, call up to super
        super.c();
    }



    @Override
    protected com.a.a.a.b b(final boolean includeStart, final boolean includeEnd) {
        // Adds the in-list header and footer to the set of loading layouts, so they are updated
        // together with the base ones. Each is added only for the sides the current mode allows.
        com.a.a.a.b addTo = super.b(includeStart, includeEnd);

        if (extraLayoutsEnabled) {
            final h mode = getMode();

            if (includeStart && mode.c()) {
                addTo.a(headerLayout);
            }
            if (includeEnd && mode.d()) {
                addTo.a(footerLayout);
            }
        }

        return addTo;
    }

}
