// Stand-in for the pull-to-refresh library's loading layout interface (the labels and drawable a
// loading layout shows).
package com.a.a.a;

import android.graphics.drawable.Drawable;

public interface a_2 {

	void setLastUpdatedLabel(CharSequence label);

	void setLoadingDrawable(Drawable drawable);

	void setPullLabel(CharSequence label);

	void setRefreshingLabel(CharSequence label);

	void setReleaseLabel(CharSequence label);
}
