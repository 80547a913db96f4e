// Stand-in for a Google Analytics tracker: not the service. send() logs the hit with the tracking
// id and the screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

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
        Log.d("Tracker", "send(" + trackingId + ", screen=" + screenName + ", " + hit + ")");
    }
}
