// Stand-in for Parse (a hosted push and analytics service that is gone; the served jar lacks PushService.setDefaultPushCallback): keeps the application it was set up for.
package com.parse;

import android.content.Context;

public class Parse {

    static Context applicationContext;

    /**
     * The id and key are ignored; Parse needs them to reach its server.
     */
    public static void initialize(Context pContext, String pApplicationId, String pClientKey) {
        applicationContext = pContext.getApplicationContext();
    }
}
