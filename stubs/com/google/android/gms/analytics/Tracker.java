/*
 * Stand-in for the analytics library's tracker: it logs each hit it is sent, with the screen
 * name set before it, under the tag "Tracker".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Hits are never queued or dispatched to Google Analytics, unlike the real tracker, which sends
 * them to its servers; here the tracking id and screen name only reach the log line.
 */
public class Tracker {

	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", trackingId + " screen=" + screenName + " " + hit);
	}
}
