// Stand-in for Parse (a hosted push and analytics service that is gone; the served jar lacks PushService.setDefaultPushCallback): keeps the activity a tapped push notification opens; no pushes arrive here.
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService {

    private static Class<? extends Activity> defaultPushCallback;

    public static synchronized void setDefaultPushCallback(Context pContext, Class<? extends Activity> pActivityClass) {
        defaultPushCallback = pActivityClass;
    }
}
