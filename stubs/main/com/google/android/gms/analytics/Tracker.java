// Stand-in for the analytics service's tracker: keeps its parameters (the screen name set under "&cd")
// and every hit it is sent, with the parameters set at the time; getHits() lets a test read them.
// Nothing goes over the network.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final Map<String, String> parameters = new HashMap<String, String>();
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker() {
	}

	public synchronized void setScreenName(String screenName) {
		parameters.put("&cd", screenName);
	}

	/** The value set for a parameter ("&cd": the screen name), or null. */
	public synchronized String get(String key) {
		return parameters.get(key);
	}

	public synchronized void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(parameters);
		sent.putAll(hit);
		hits.add(sent);
	}

	/** The hits sent so far, oldest first: "&t" is the hit type ("screenview"), "&cd" the screen name. */
	public synchronized List<Map<String, String>> getHits() {
		// Not in the library's tracker; returns a read-only snapshot that later sends leave
		// unchanged.
		return Collections.unmodifiableList(new ArrayList<Map<String, String>>(hits));
	}
}
