// Stand-in for the pull-to-refresh library's loading layout interface (the labels and drawable a
// loading layout shows).
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * The library's interface also declares setTextTypeface, which is missing here; the other setters
 * match it.
 */
public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);

	void setLoadingDrawable(Drawable drawable);

	void setPullLabel(CharSequence label);

	void setRefreshingLabel(CharSequence label);

	void setReleaseLabel(CharSequence label);
}
