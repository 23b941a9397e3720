// Stand-in for the pull-to-refresh library's loading layout: a plain view with a label that reads
// "pull", "release" or "refreshing" text as the pull goes on, and an optional "last updated" line.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

	private final TextView label;
	private final TextView lastUpdated;
	/**
	 * Fixed English defaults; the library loads these labels from string resources, with different
	 * texts for the end pulled.
	 */
	private CharSequence pullLabel = "Pull to refresh";
	private CharSequence releaseLabel = "Release to refresh";
	private CharSequence refreshingLabel = "Loading…";
	private int step = PULL;

	public LoadingLayout(Context context, int height) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setMinimumHeight(height);
		label = new TextView(context);
		lastUpdated = new TextView(context);
		lastUpdated.setVisibility(GONE);
		addView(label);
		addView(lastUpdated);
		showLabel();
	}

	private void showLabel() {
		label.setText(step == PULL ? pullLabel : step == RELEASE ? releaseLabel : refreshingLabel);
	}

	/** Back to the start: shows the pull label. */
	public final void reset() {
		step = PULL;
		showLabel();
	}

	/** A pull is under way: shows the release label. */
	public final void releaseToRefresh() {
		step = RELEASE;
		showLabel();
	}

	/** Refreshing: shows the refreshing label. */
	public final void refreshing() {
		step = REFRESHING;
		showLabel();
	}

	/** Hides the contents (the layout keeps its place). */
	public final void hideAllViews() {
		if (label.getVisibility() == VISIBLE) {
			label.setVisibility(INVISIBLE);
		}
		if (lastUpdated.getVisibility() == VISIBLE) {
			lastUpdated.setVisibility(INVISIBLE);
		}
	}

	/** Shows again the contents hideAllViews() hid. */
	public final void showInvisibleViews() {
		if (label.getVisibility() == INVISIBLE) {
			label.setVisibility(VISIBLE);
		}
		if (lastUpdated.getVisibility() == INVISIBLE) {
			lastUpdated.setVisibility(VISIBLE);
		}
	}

	@Override
	public void setLastUpdatedLabel(CharSequence text) {
		lastUpdated.setText(text);
		lastUpdated.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		// The drawable only sits beside the label; the library shows it in an image view that the
		// animation style drives.
		label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}

	@Override
	public void setPullLabel(CharSequence text) {
		pullLabel = text;
		showLabel();
	}

	@Override
	public void setRefreshingLabel(CharSequence text) {
		refreshingLabel = text;
		showLabel();
	}

	@Override
	public void setReleaseLabel(CharSequence text) {
		releaseLabel = text;
		showLabel();
	}
}
