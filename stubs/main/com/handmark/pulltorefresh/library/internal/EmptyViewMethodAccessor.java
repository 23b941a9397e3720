// Stand-in for the pull-to-refresh library's empty view accessor: a refreshable list that implements it
// lets its owner set the list's own empty view without going through the list's overridden setter.
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

/**
 * The library's interface also declares setEmptyView; only the internal setter is here.
 */
public interface EmptyViewMethodAccessor {

	void setEmptyViewInternal(View emptyView);
}
