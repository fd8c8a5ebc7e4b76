// Stand-in for Google Play services analytics (a hosted service that can't be had here): hands out trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context pContext) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String pTrackingId) {
        return new Tracker(pTrackingId);
    }
}
