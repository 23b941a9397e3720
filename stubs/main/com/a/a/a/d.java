// Stand-in for the pull-to-refresh library's list variant base: the refreshable view is a ListView; a
// pull from the start is ready when the list shows its top, from the end when it shows its bottom.
package com.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public abstract class d<T extends ListView> extends e<T> {

	public d(Context context) {
		super(context);
	}

	public d(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public d(Context context, h mode) {
		super(context, mode);
	}

	public d(Context context, h mode, g animationStyle) {
		super(context, mode, animationStyle);
	}

	@Override
	public T getRefreshableView() {
		return a;
	}

	@Override
	protected boolean d() {
		if (a.getChildCount() == 0) {
			return true;
		}
		return a.getFirstVisiblePosition() == 0 && a.getChildAt(0).getTop() >= a.getPaddingTop();
	}

	@Override
	protected boolean e() {
		if (a.getChildCount() == 0) {
			return true;
		}
		View last = a.getChildAt(a.getChildCount() - 1);
		return a.getLastVisiblePosition() >= a.getCount() - 1 && last.getBottom() <= a.getHeight() - a.getPaddingBottom();
	}

	/** Sets the list's empty view, through setEmptyViewInternal when the list offers it. */
	public final void setEmptyView(View emptyView) {
		if (a instanceof com.a.a.a.a.a_2) {
			((com.a.a.a.a.a_2) a).setEmptyViewInternal(emptyView);
		} else {
			a.setEmptyView(emptyView);
		}
	}
}
