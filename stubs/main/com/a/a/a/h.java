// Stand-in for the pull-to-refresh library's mode enum (which ends of the view can be pulled).
package com.a.a.a;

public enum h {
	DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

	/** The mode for a ptrMode attribute value: disabled=0, pullFromStart=1, pullFromEnd=2, both=3, manualOnly=4. */
	static h a(int value) {
		return values()[value];
	}

	/** Whether the start (header) end is used: it can be pulled. */
	public boolean c() {
		return this == PULL_FROM_START || this == BOTH;
	}

	/** Whether the end (footer) is used: it can be pulled, or shows a manual refresh. */
	public boolean d() {
		return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
	}
}
