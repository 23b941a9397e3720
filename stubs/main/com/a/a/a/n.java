// Stand-in for the pull-to-refresh library's scroll direction enum.
package com.a.a.a;

public enum n {
	VERTICAL, HORIZONTAL
}
