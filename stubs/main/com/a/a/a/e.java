// Stand-in for the pull-to-refresh library's base view: a vertical LinearLayout holding the refreshable
// view, with a loading layout hidden above it (header) and one below it (footer). A vertical drag, at an
// edge the refreshable view says is ready (d() start, e() end), moves past the touch slop and pulls that
// end; lifting the finger (ACTION_UP) then starts the refresh and calls the listener's a(e) at once.
// Styleable attributes (the app's R.styleable.PullToRefresh): index 0 the mode, 13 scrolling while
// refreshing. Children given in a layout go into the refreshable view.
package com.a.a.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class e<T extends View> extends LinearLayout {

	/** The refreshable view, made by a(Context, AttributeSet). */
	protected T a;

	private h mode = h.PULL_FROM_START;
	private h currentMode;
	private p state = p.RESET;
	private k<T> listener;
	private com.a.a.a.a.d headerLayout;
	private com.a.a.a.a.d footerLayout;
	private int loadingLayoutSize;
	private int touchSlop;
	private float initialMotionY;
	private boolean scrollingWhileRefreshing;
	private boolean layoutVisibilityChangesEnabled = true;

	public e(Context context) {
		super(context);
		init(context, null);
	}

	public e(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public e(Context context, h mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	public e(Context context, h mode, g animationStyle) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		loadingLayoutSize = Math.round(48 * getResources().getDisplayMetrics().density);

		TypedArray attributes = context.obtainStyledAttributes(attrs, mobi.ixtevan.watantv.R.styleable.PullToRefresh);
		if (attributes.hasValue(0)) {
			mode = h.a(attributes.getInt(0, 0));
		}
		currentMode = mode == h.BOTH ? h.PULL_FROM_START : mode;

		a = a(context, attrs);
		super.addView(a, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		headerLayout = a(context, h.PULL_FROM_START, attributes);
		footerLayout = a(context, h.PULL_FROM_END, attributes);
		scrollingWhileRefreshing = attributes.getBoolean(13, false);
		a(attributes);
		attributes.recycle();

		addLoadingLayouts();
		b(context, attrs);
	}

	/** Puts the header above and the footer below the refreshable view, as far as the mode uses them. */
	private void addLoadingLayouts() {
		removeView(headerLayout);
		removeView(footerLayout);
		if (mode.c()) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, loadingLayoutSize);
			lp.topMargin = -loadingLayoutSize;
			super.addView(headerLayout, 0, lp);
		}
		if (mode.d()) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, loadingLayoutSize);
			lp.bottomMargin = -loadingLayoutSize;
			super.addView(footerLayout, -1, lp);
		}
		setHeaderScroll(0);
	}

	/** Children given in the layout file go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) a).addView(child, index, params);
	}

	/** Makes the refreshable view. */
	protected abstract T a(Context context, AttributeSet attrs);

	/** Whether a pull from the start (top) can begin now. */
	protected abstract boolean d();

	/** Whether a pull from the end (bottom) can begin now. */
	protected abstract boolean e();

	public abstract n getPullToRefreshScrollDirection();

	/** Hook: reads the styled attributes, after the refreshable view is made and added. */
	protected void a(TypedArray attrs) {
	}

	/** Hook: runs last in the constructor. */
	protected void b(Context context, AttributeSet attrs) {
	}

	/** Makes a loading layout for the given end. */
	protected com.a.a.a.a.d a(Context context, h mode, TypedArray attrs) {
		return new com.a.a.a.a.d(context, loadingLayoutSize);
	}

	public T getRefreshableView() {
		return a;
	}

	public final h getMode() {
		return mode;
	}

	public final void setMode(h mode) {
		if (mode != this.mode) {
			this.mode = mode;
			currentMode = mode == h.BOTH ? h.PULL_FROM_START : mode;
			addLoadingLayouts();
		}
	}

	/** The end being pulled or refreshed. */
	public final h getCurrentMode() {
		return currentMode;
	}

	public final p getState() {
		return state;
	}

	public final void setOnRefreshListener(k<T> listener) {
		this.listener = listener;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshing = enabled;
	}

	/** The loading layout stays in view while refreshing. */
	public final boolean getShowViewWhileRefreshing() {
		return true;
	}

	protected final com.a.a.a.a.d getHeaderLayout() {
		return headerLayout;
	}

	protected final com.a.a.a.a.d getFooterLayout() {
		return footerLayout;
	}

	protected final int getHeaderSize() {
		return loadingLayoutSize;
	}

	protected final int getFooterSize() {
		return loadingLayoutSize;
	}

	/** The labels and drawable of the loading layouts the mode uses. */
	public final a_2 getLoadingLayoutProxy() {
		return b(true, true);
	}

	/** A proxy over the start and/or end loading layouts, as far as the mode uses them. */
	protected b b(boolean includeStart, boolean includeEnd) {
		b proxy = new b();
		if (includeStart && mode.c()) {
			proxy.a(headerLayout);
		}
		if (includeEnd && mode.d()) {
			proxy.a(footerLayout);
		}
		return proxy;
	}

	/** Scrolls this layout: negative shows the header, positive the footer. */
	protected final void setHeaderScroll(int value) {
		if (layoutVisibilityChangesEnabled) {
			headerLayout.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
			footerLayout.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
		}
		scrollTo(0, value);
	}

	/** Moves the header/footer to the given scroll value. */
	protected final void a(int value) {
		setHeaderScroll(value);
	}

	/** Leaves the loading layouts' visibility alone until the next reset. */
	protected final void l() {
		layoutVisibilityChangesEnabled = false;
	}

	private boolean isRefreshing() {
		return state == p.REFRESHING || state == p.MANUAL_REFRESHING;
	}

	/**
	 * true shows the refreshing state (when not refreshing already) without calling the listener; false
	 * ends a refresh, as k() does.
	 */
	public final void setRefreshing(boolean refreshing) {
		if (refreshing && !isRefreshing()) {
			state = p.MANUAL_REFRESHING;
			a(true);
		} else if (!refreshing && isRefreshing()) {
			k();
		}
	}

	/** Ends the refresh: calls the reset hook c(), then the state is RESET. */
	public final void k() {
		if (isRefreshing()) {
			c();
			state = p.RESET;
		}
	}

	/** Hook: refreshing starts; shows the refreshing labels and, if doScroll, the loading layout of the current end. */
	protected void a(boolean doScroll) {
		if (mode.c()) {
			headerLayout.h();
		}
		if (mode.d()) {
			footerLayout.h();
		}
		if (doScroll) {
			a(currentMode == h.PULL_FROM_START ? -getHeaderSize() : getFooterSize());
		}
	}

	/** Hook: back to rest; resets the labels and scrolls the loading layouts away. */
	protected void c() {
		layoutVisibilityChangesEnabled = true;
		headerLayout.j();
		footerLayout.j();
		a(0);
	}

	/** Over-scroll from a fling (see c): value is the content's scroll value, range its scrollable length. */
	final void overScrolled(int value, int range) {
		if (state != p.RESET && state != p.OVERSCROLLING) {
			return;
		}
		if (value < 0 && mode.c()) {
			state = p.OVERSCROLLING;
			setHeaderScroll(value);
		} else if (value > range && mode.d()) {
			state = p.OVERSCROLLING;
			setHeaderScroll(value - range);
		} else if (state == p.OVERSCROLLING) {
			state = p.RESET;
			setHeaderScroll(0);
		}
	}

	private boolean pullsEnabled() {
		return mode != h.DISABLED && mode != h.MANUAL_REFRESH_ONLY;
	}

	/** Starts a pull when the drag from initialMotionY passes the touch slop towards an edge that is ready. */
	private void startPull(float y) {
		float distance = y - initialMotionY;
		if (Math.abs(distance) <= touchSlop) {
			return;
		}
		if (distance > 0 && mode.c() && d()) {
			currentMode = h.PULL_FROM_START;
			headerLayout.i();
		} else if (distance < 0 && mode.d() && e()) {
			currentMode = h.PULL_FROM_END;
			footerLayout.i();
		} else {
			return;
		}
		state = p.RELEASE_TO_REFRESH;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullsEnabled()) {
			return false;
		}
		if (isRefreshing()) {
			// Without scrolling while refreshing, the content gets no touches until the refresh ends.
			return !scrollingWhileRefreshing;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				initialMotionY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (state != p.RELEASE_TO_REFRESH) {
					startPull(event.getY());
				}
				break;
		}
		return state == p.RELEASE_TO_REFRESH;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pullsEnabled()) {
			return false;
		}
		if (isRefreshing()) {
			return !scrollingWhileRefreshing;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				initialMotionY = event.getY();
				return (mode.c() && d()) || (mode.d() && e());
			case MotionEvent.ACTION_MOVE:
				if (state != p.RELEASE_TO_REFRESH) {
					startPull(event.getY());
				}
				if (state == p.RELEASE_TO_REFRESH) {
					// The loading layout follows the finger at half speed, never past its own edge.
					int value = Math.round((initialMotionY - event.getY()) / 2);
					setHeaderScroll(currentMode == h.PULL_FROM_START ? Math.min(0, value) : Math.max(0, value));
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (state == p.RELEASE_TO_REFRESH) {
					state = p.REFRESHING;
					a(true);
					if (listener != null) {
						listener.a(this);
					}
					return true;
				}
				return false;
			case MotionEvent.ACTION_CANCEL:
				if (state == p.RELEASE_TO_REFRESH) {
					c();
					state = p.RESET;
				}
				return false;
		}
		return false;
	}
}
