/*
 * Stand-in for the analytics library's hit builders: only the screen view builder the app uses.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			// The hit type sits under the key type, where the library uses &t.
			hit.put("type", "screenview");
			return hit;
		}
	}
}
