// Stand-in for the sign-in service's session states.
package com.facebook;

/**
 * Only two states, where the Facebook SDK also has OPENING, CLOSED and others.
 */
public enum SessionState {
	CREATED, OPENED
}
