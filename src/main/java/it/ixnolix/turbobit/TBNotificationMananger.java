/*
 * Schedules and cancels two local reminder alarms that are delivered to TBPushBroadcastReceiver.
 * Each alarm's PendingIntent uses request code 0 or 1 and carries notification index 1 or 2.
 * purgeAllPendingNotifications rebuilds matching PendingIntents so that AlarmManager can cancel
 * them.
 */
package it.ixnolix.turbobit;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import it.ixnolix.turbobit.constants.TBConstants;

import java.util.Calendar;

public class TBNotificationMananger {

    public static final String NOTIFICATION_INDEX_KEY = "notification_index";

    public static void purgeAllPendingNotifications() {
        AlarmManager am = (AlarmManager) TBApplication.i.getSystemService(Context.ALARM_SERVICE);
        // Cancellation matches on request code and intent equality, which ignores extras, so these
        // calls must use the same codes and receiver class as pushAlarms.
        am.cancel(getPushPendingIntent(0, getPushIntent(1)));
        am.cancel(getPushPendingIntent(1, getPushIntent(2)));
    }

    public static void pushAlarms() {

        PendingIntent pendingIntent0 = getPushPendingIntent(0, getPushIntent(1));
        PendingIntent pendingIntent1 = getPushPendingIntent(1, getPushIntent(2));

        Calendar c1 = Calendar.getInstance();
        // Delays are counted in hours from now. Setting an alarm with an equal PendingIntent
        // replaces the earlier one, so repeated pauses reset both timers instead of stacking them.
        c1.add(Calendar.HOUR, TBConstants.FIRST_NOTIFICATION_DELAY);
        long time1 = c1.getTimeInMillis();

        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.HOUR, TBConstants.SECOND_NOTIFICATION_DELAY);
        long time2 = c2.getTimeInMillis();

        AlarmManager alarmManager = (AlarmManager) TBApplication.i.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time1, pendingIntent0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time2, pendingIntent1);
    }

    private static Intent getPushIntent(int notificationIndex) {
        Intent intent = new Intent(TBApplication.i, TBPushBroadcastReceiver.class);
        intent.putExtra(NOTIFICATION_INDEX_KEY, notificationIndex);

        return intent;
    }

    private static PendingIntent getPushPendingIntent(int index, Intent i) {
        return PendingIntent.getBroadcast(TBApplication.i, index, i, 0);
    }
}
