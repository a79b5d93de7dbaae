package com.selrodex.Princess.Dress.Fashion;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The map is read and written only inside the synchronized getTracker, so each name gets one
 * tracker even when several threads ask.
 */
public class Analytics extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Makes the tracker for the app's property on the first call and hands back the same one
	 * after that.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this)
					.newTracker(Splash_Screen_Activity.PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
