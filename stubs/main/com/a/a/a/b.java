// Stand-in for the pull-to-refresh library's loading layout proxy: passes each label and drawable on to
// every loading layout added to it.
package com.a.a.a;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class b implements a_2 {

	private final List<com.a.a.a.a.d> layouts = new ArrayList<com.a.a.a.a.d>();

	b() {
	}

	/** Adds a loading layout to those the proxy updates. */
	public void a(com.a.a.a.a.d layout) {
		layouts.add(layout);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		for (com.a.a.a.a.d layout : layouts) {
			layout.setLastUpdatedLabel(label);
		}
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		for (com.a.a.a.a.d layout : layouts) {
			layout.setLoadingDrawable(drawable);
		}
	}

	@Override
	public void setPullLabel(CharSequence label) {
		for (com.a.a.a.a.d layout : layouts) {
			layout.setPullLabel(label);
		}
	}

	@Override
	public void setRefreshingLabel(CharSequence label) {
		for (com.a.a.a.a.d layout : layouts) {
			layout.setRefreshingLabel(label);
		}
	}

	@Override
	public void setReleaseLabel(CharSequence label) {
		for (com.a.a.a.a.d layout : layouts) {
			layout.setReleaseLabel(label);
		}
	}
}
