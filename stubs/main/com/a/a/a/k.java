// Stand-in for the pull-to-refresh library's refresh listener.
package com.a.a.a;

import android.view.View;

public interface k<V extends View> {

	/** Called when the user's pull starts a refresh; getCurrentMode() tells which end was pulled. */
	void a(e<V> refreshView);
}
