/*
 * Stand-in for the analytics library, whose implementation no registry here serves: only the
 * members the app calls, and its trackers log each hit instead of sending it.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	/**
	 * The context is ignored here, while the library uses it to set itself up.
	 */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/** The configuration resource is not read: the tracker is named by its resource id. */
	public Tracker newTracker(int configResId) {
		return new Tracker("xml/" + configResId);
	}
}
