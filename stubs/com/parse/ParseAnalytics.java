// Stand-in for Parse (a hosted push and analytics service that is gone; the served jar lacks PushService.setDefaultPushCallback): counts the app openings it is told of; there is no server to report them to.
package com.parse;

import android.content.Intent;

public class ParseAnalytics {

    private static int appOpenedCount;

    /**
     * The intent is ignored; Parse read push-open data from it.
     */
    public static synchronized void trackAppOpened(Intent pIntent) {
        appOpenedCount++;
    }
}
