// Stand-in for Google Analytics' client (Google Play services are not served here): one instance that
// makes trackers and writes what a real client would dispatch to the Android log under TAG.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
	public static final String TAG = "GoogleAnalytics";
	private static GoogleAnalytics instance;

	/**
	 * The context is ignored here, unlike the real client.
	 */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	public void reportActivityStart(Activity activity) {
		Log.i(TAG, "activity start " + activity.getClass().getName());
	}

	public void reportActivityStop(Activity activity) {
		Log.i(TAG, "activity stop " + activity.getClass().getName());
	}
}
