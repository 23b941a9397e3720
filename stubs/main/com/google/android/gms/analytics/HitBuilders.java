// Stand-in for the analytics service's hit builders: a hit is a map of parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class ScreenViewBuilder {

		/** A screen view hit: "&t" = "screenview". The tracker adds the screen name. */
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			// Holds only the hit type; the library's builder accepts further parameters before
			// building.
			hit.put("&t", "screenview");
			return hit;
		}
	}
}
