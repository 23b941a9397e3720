// Stand-in for the pull-to-refresh library's state enum.
package com.a.a.a;

public enum p {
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
