// Stand-in for Parse (a hosted push and analytics service that is gone; the served jar lacks PushService.setDefaultPushCallback): this device's installation; saveEventually keeps its values in the app's preferences, as
// they would wait there for the server.
package com.parse;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class ParseInstallation {

    private static ParseInstallation currentInstallation;

    private final Map<String, Object> mValues = new HashMap<String, Object>();

    public static synchronized ParseInstallation getCurrentInstallation() {
        // Starts empty each run, unlike Parse, which loads the stored installation.
        if (currentInstallation == null) {
            currentInstallation = new ParseInstallation();
        }
        return currentInstallation;
    }

    public synchronized void put(String pKey, Object pValue) {
        mValues.put(pKey, pValue);
    }

    public synchronized Object get(String pKey) {
        return mValues.get(pKey);
    }

    public synchronized void saveEventually() {
        SharedPreferences.Editor editor = Parse.applicationContext.getSharedPreferences("com.parse.installation", 0).edit();
        for (Map.Entry<String, Object> value : mValues.entrySet()) {
            editor.putString(value.getKey(), String.valueOf(value.getValue()));
        }
        editor.apply();
    }
}
