// Stand-in for Google Play services analytics (a hosted service that can't be had here): a tracker keeps the hits it is sent,
// each with the screen name set at the time ("&cd").
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String mTrackingId;
    private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();
    private boolean mAutoActivityTracking;
    private String mScreenName;

    Tracker(String pTrackingId) {
        mTrackingId = pTrackingId;
    }

    public void enableAutoActivityTracking(boolean pEnabled) {
        mAutoActivityTracking = pEnabled;
    }

    public void setScreenName(String pScreenName) {
        mScreenName = pScreenName;
    }

    public synchronized void send(Map<String, String> pHit) {
        Map<String, String> hit = new HashMap<String, String>(pHit);
        hit.put("&tid", mTrackingId);
        if (mScreenName != null) {
            hit.put("&cd", mScreenName);
        }
        mHits.add(hit);
    }

    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(mHits);
    }
}
