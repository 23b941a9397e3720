// Stand-in for the pull-to-refresh library's over-scroll helper: the refreshable view reports its
// over-scroll here, and a fling that runs past an edge moves the header or footer until the content is
// back in range. Touch over-scroll is left to the view's own pull handling. Vertical only, as the
// stand-in pulls vertically.
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

	private OverscrollHelper() {
	}

	/** For views whose own scroll value is the over-scroll (lists): the range is 0. */
	public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
		overScrollBy(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
	}

	/** scrollRange is how far the content can scroll; values past 0..scrollRange are over-scroll. */
	public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY, int scrollRange, boolean isTouchEvent) {
		if (!isTouchEvent) {
			// deltaX and scrollX are ignored, and no over-scroll-enabled setting is checked first,
			// as it is in the library.
			view.overScrolled(scrollY + deltaY, scrollRange);
		}
	}
}
