/*
 * Lazily creates one analytics Tracker per TrackerName from the tracking id string resource and
 * caches it, so all callers asking for the same name share one instance.
 */
package com.pridalin.tellbaby123;

import java.util.HashMap;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/** The application: hands out one shared analytics Tracker per name. */
public class Analytic extends Application
{
	public enum TrackerName { APP_TRACKER }

	HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName name){
		if(!trackers.containsKey(name)){
			// The trackers map is not synchronized itself, so getTracker's lock is what keeps
			// check and insert together.
			trackers.put(name, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId)));
		}
		return trackers.get(name);
	}
}
