// Stand-in for the ad service's ad sizes: only the one the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

	/** Full width, height to suit the screen. */
	public static final AdSize SMART_BANNER = new AdSize();

	/**
	 * Keeps no width or height, unlike the SDK's AdSize.
	 */
	private AdSize() {
	}
}
