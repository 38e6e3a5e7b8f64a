// Stand-in for Google Analytics' Tracker: keeps the screen name and logs each hit under GoogleAnalytics.TAG.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class Tracker {
	private final Map<String, String> fields = new HashMap<String, String>();

	Tracker(String trackingId) {
		fields.put("&tid", trackingId);
	}

	public void setScreenName(String screenName) {
		fields.put("&cd", screenName);
	}

	/**
	 * Only logs the hit, unlike the real Tracker, which dispatches it.
	 */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(fields);
		sent.putAll(hit);
		Log.i(GoogleAnalytics.TAG, "send " + sent);
	}
}
