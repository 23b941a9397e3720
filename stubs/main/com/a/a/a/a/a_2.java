// Stand-in for the pull-to-refresh library's empty view accessor: a refreshable list that implements it
// lets its owner set the list's own empty view without going through the list's overridden setter.
package com.a.a.a.a;

import android.view.View;

public interface a_2 {

	void setEmptyViewInternal(View emptyView);
}
