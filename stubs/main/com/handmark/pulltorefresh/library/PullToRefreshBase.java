// Stand-in for the pull-to-refresh library's base view: a vertical LinearLayout holding the refreshable
// view, with a loading layout hidden above it (header) and one below it (footer). A vertical drag, at an
// edge the refreshable view says is ready (isReadyForPullStart(), isReadyForPullEnd()), moves past the touch slop and pulls that
// end; lifting the finger (ACTION_UP) then starts the refresh and calls the listener's onRefresh at once.
// Styleable attributes: the app's R.styleable.PullToRefresh. Children given in a layout go into the
// refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The refreshable view, made by createRefreshableView. */
	protected T mRefreshableView;

	private Mode mode = Mode.PULL_FROM_START;
	private Mode currentMode;
	private State state = State.RESET;
	private OnRefreshListener<T> listener;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	private int loadingLayoutSize;
	private int touchSlop;
	private float initialMotionY;
	private boolean scrollingWhileRefreshing;
	private boolean layoutVisibilityChangesEnabled = true;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animationStyle) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Both ends get a fixed 48 dp size; the library takes these sizes from the measured
		// loading layouts.
		loadingLayoutSize = Math.round(48 * getResources().getDisplayMetrics().density);

		TypedArray attributes = context.obtainStyledAttributes(attrs, mobi.ixtevan.watantv.R.styleable.PullToRefresh);
		if (attributes.hasValue(mobi.ixtevan.watantv.R.styleable.PullToRefresh_ptrMode)) {
			mode = Mode.mapIntToValue(attributes.getInt(mobi.ixtevan.watantv.R.styleable.PullToRefresh_ptrMode, 0));
		}
		currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;

		mRefreshableView = createRefreshableView(context, attrs);
		super.addView(mRefreshableView, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, attributes);
		footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, attributes);
		scrollingWhileRefreshing = attributes.getBoolean(mobi.ixtevan.watantv.R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);
		handleStyledAttributes(attributes);
		attributes.recycle();

		addLoadingLayouts();
		onInit(context, attrs);
	}

	/** Puts the header above and the footer below the refreshable view, as far as the mode uses them. */
	private void addLoadingLayouts() {
		removeView(headerLayout);
		removeView(footerLayout);
		if (mode.showHeaderLoadingLayout()) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, loadingLayoutSize);
			lp.topMargin = -loadingLayoutSize;
			super.addView(headerLayout, 0, lp);
		}
		if (mode.showFooterLoadingLayout()) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, loadingLayoutSize);
			lp.bottomMargin = -loadingLayoutSize;
			super.addView(footerLayout, -1, lp);
		}
		setHeaderScroll(0);
	}

	/** Children given in the layout file go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) mRefreshableView).addView(child, index, params);
	}

	/** Makes the refreshable view. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether a pull from the start (top) can begin now. */
	protected abstract boolean isReadyForPullStart();

	/** Whether a pull from the end (bottom) can begin now. */
	protected abstract boolean isReadyForPullEnd();

	public abstract Orientation getPullToRefreshScrollDirection();

	/** Hook: reads the styled attributes, after the refreshable view is made and added. */
	protected void handleStyledAttributes(TypedArray attrs) {
	}

	/** Hook: runs last in the constructor. */
	protected void onInit(Context context, AttributeSet attrs) {
	}

	/** Makes a loading layout for the given end. */
	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		return new LoadingLayout(context, loadingLayoutSize);
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
			addLoadingLayouts();
		}
	}

	/** The end being pulled or refreshed. */
	public final Mode getCurrentMode() {
		return currentMode;
	}

	public final State getState() {
		return state;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshing = enabled;
	}

	/** The loading layout stays in view while refreshing. */
	public final boolean getShowViewWhileRefreshing() {
		// Fixed at true; in the library this is a setting, true by default, that
		// setShowViewWhileRefreshing can change.
		return true;
	}

	protected final LoadingLayout getHeaderLayout() {
		return headerLayout;
	}

	protected final LoadingLayout getFooterLayout() {
		return footerLayout;
	}

	protected final int getHeaderSize() {
		return loadingLayoutSize;
	}

	protected final int getFooterSize() {
		return loadingLayoutSize;
	}

	/** The labels and drawable of the loading layouts the mode uses. */
	public final ILoadingLayout getLoadingLayoutProxy() {
		return createLoadingLayoutProxy(true, true);
	}

	/** A proxy over the start and/or end loading layouts, as far as the mode uses them. */
	protected LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart && mode.showHeaderLoadingLayout()) {
			proxy.addLayout(headerLayout);
		}
		if (includeEnd && mode.showFooterLoadingLayout()) {
			proxy.addLayout(footerLayout);
		}
		return proxy;
	}

	/** Scrolls this layout: negative shows the header, positive the footer. */
	protected final void setHeaderScroll(int value) {
		if (layoutVisibilityChangesEnabled) {
			headerLayout.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
			footerLayout.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
		}
		// No limit is applied; the library clamps the value to a maximum pull distance before
		// scrolling.
		scrollTo(0, value);
	}

	/** Moves the header/footer to the given scroll value. */
	protected final void smoothScrollTo(int value) {
		// Jumps at once; the library animates the scroll over a short duration.
		setHeaderScroll(value);
	}

	/** Leaves the loading layouts' visibility alone until the next reset. */
	protected final void disableLoadingLayoutVisibilityChanges() {
		layoutVisibilityChangesEnabled = false;
	}

	private boolean isRefreshing() {
		return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
	}

	/**
	 * true shows the refreshing state (when not refreshing already) without calling the listener; false
	 * ends a refresh, as onRefreshComplete() does.
	 */
	public final void setRefreshing(boolean refreshing) {
		// In the library the argument means doScroll: false still starts a refresh, only without
		// scrolling the loading layout into view. Here false ends a refresh, and true always
		// scrolls.
		if (refreshing && !isRefreshing()) {
			state = State.MANUAL_REFRESHING;
			onRefreshing(true);
		} else if (!refreshing && isRefreshing()) {
			onRefreshComplete();
		}
	}

	/** Ends the refresh: calls the reset hook onReset(), then the state is RESET. */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			onReset();
			state = State.RESET;
		}
	}

	/** Hook: refreshing starts; shows the refreshing labels and, if doScroll, the loading layout of the current end. */
	protected void onRefreshing(boolean doScroll) {
		if (mode.showHeaderLoadingLayout()) {
			headerLayout.refreshing();
		}
		if (mode.showFooterLoadingLayout()) {
			footerLayout.refreshing();
		}
		if (doScroll) {
			smoothScrollTo(currentMode == Mode.PULL_FROM_START ? -getHeaderSize() : getFooterSize());
		}
	}

	/** Hook: back to rest; resets the labels and scrolls the loading layouts away. */
	protected void onReset() {
		layoutVisibilityChangesEnabled = true;
		headerLayout.reset();
		footerLayout.reset();
		smoothScrollTo(0);
	}

	/** Over-scroll from a fling (see OverscrollHelper): value is the content's scroll value, range its scrollable length. */
	final void overScrolled(int value, int range) {
		if (state != State.RESET && state != State.OVERSCROLLING) {
			return;
		}
		if (value < 0 && mode.showHeaderLoadingLayout()) {
			state = State.OVERSCROLLING;
			setHeaderScroll(value);
		} else if (value > range && mode.showFooterLoadingLayout()) {
			state = State.OVERSCROLLING;
			setHeaderScroll(value - range);
		} else if (state == State.OVERSCROLLING) {
			state = State.RESET;
			setHeaderScroll(0);
		}
	}

	private boolean pullsEnabled() {
		return mode != Mode.DISABLED && mode != Mode.MANUAL_REFRESH_ONLY;
	}

	/** Starts a pull when the drag from initialMotionY passes the touch slop towards an edge that is ready. */
	private void startPull(float y) {
		float distance = y - initialMotionY;
		if (Math.abs(distance) <= touchSlop) {
			return;
		}
		if (distance > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
			currentMode = Mode.PULL_FROM_START;
			headerLayout.releaseToRefresh();
		} else if (distance < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
			currentMode = Mode.PULL_FROM_END;
			footerLayout.releaseToRefresh();
		} else {
			return;
		}
		// Any pull past the slop is ready to refresh here. The library has a PULL_TO_REFRESH
		// state, missing from this enum, and only moves to RELEASE_TO_REFRESH once pulled past the
		// loading layout's size, so a short pull that refreshes here would reset there.
		state = State.RELEASE_TO_REFRESH;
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
				if (state != State.RELEASE_TO_REFRESH) {
					startPull(event.getY());
				}
				break;
		}
		return state == State.RELEASE_TO_REFRESH;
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
				return (mode.showHeaderLoadingLayout() && isReadyForPullStart()) || (mode.showFooterLoadingLayout() && isReadyForPullEnd());
			case MotionEvent.ACTION_MOVE:
				if (state != State.RELEASE_TO_REFRESH) {
					startPull(event.getY());
				}
				if (state == State.RELEASE_TO_REFRESH) {
					// The loading layout follows the finger at half speed, never past its own edge.
					int value = Math.round((initialMotionY - event.getY()) / 2);
					setHeaderScroll(currentMode == Mode.PULL_FROM_START ? Math.min(0, value) : Math.max(0, value));
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (state == State.RELEASE_TO_REFRESH) {
					state = State.REFRESHING;
					onRefreshing(true);
					if (listener != null) {
						listener.onRefresh(this);
					}
					return true;
				}
				return false;
			case MotionEvent.ACTION_CANCEL:
				if (state == State.RELEASE_TO_REFRESH) {
					onReset();
					state = State.RESET;
				}
				return false;
		}
		return false;
	}

	/** The animation style of the loading layouts. The stand-in's loading layouts are plain labels, so the style changes nothing. */
	public enum AnimationStyle {
		ROTATE, FLIP
	}

	/** Which ends of the view can be pulled. */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		/** The mode for a ptrMode attribute value: disabled=0, pullFromStart=1, pullFromEnd=2, both=3, manualOnly=4. */
		static Mode mapIntToValue(int value) {
			// An out-of-range value throws ArrayIndexOutOfBoundsException here; the library
			// returns its default mode instead.
			return values()[value];
		}

		/** Whether the start (header) end is used: it can be pulled. */
		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		/** Whether the end (footer) is used: it can be pulled, or shows a manual refresh. */
		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
		}
	}

	/** The refresh listener. */
	public interface OnRefreshListener<V extends View> {

		/** Called when the user's pull starts a refresh; getCurrentMode() tells which end was pulled. */
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The scroll direction. */
	public enum Orientation {
		VERTICAL, HORIZONTAL
	}

	/** The refresh state. */
	public enum State {
		/** Nothing going on. */
		RESET,
		/** A pull is under way; lifting the finger starts a refresh. */
		RELEASE_TO_REFRESH,
		/** Refreshing, started by a pull. */
		REFRESHING,
		/** Refreshing, started by code (setRefreshing). */
		MANUAL_REFRESHING,
		/** A fling ran past an edge and moved the header or footer. */
		OVERSCROLLING
	}
}
