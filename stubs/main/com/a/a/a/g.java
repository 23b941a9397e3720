// Stand-in for the pull-to-refresh library's animation style enum. The stand-in's loading layouts are
// plain labels, so the style changes nothing.
package com.a.a.a;

public enum g {
	ROTATE, FLIP
}
