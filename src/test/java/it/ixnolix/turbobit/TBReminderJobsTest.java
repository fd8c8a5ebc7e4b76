/*
 * Checks that leaving the game queues two reminder alarms built from past scores, that firing each
 * one posts a notification, and that opening the game again removes them.
 */
package it.ixnolix.turbobit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class TBReminderJobsTest extends TBGameTestBase {

    @Test
    public void leavingQueuesTwoRemindersThatReopeningCancels() throws Exception {
        // Two runs, 5 then 3, make the last score 3 and the best 5.
        TBApplication.i.updatePoints(5);
        TBApplication.i.updatePoints(3);
        AlarmManager alarmManager = (AlarmManager) TBApplication.i.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notificationManager = (NotificationManager) TBApplication.i.getSystemService(Context.NOTIFICATION_SERVICE);
        launch();

        // Pausing the activity is what schedules the alarms.
        controller.pause();

        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(2, alarms.size());
        long now = Calendar.getInstance().getTimeInMillis();
        String[] scores = { "3", "5" };
        for (int i = 0; i < 2; i++) {
            ScheduledAlarm alarm = alarms.get(i);
            // The first alarm is due 2 hours out and mentions 3, the last score; the second is due
            // 24 hours out and mentions 5, the best. Both times are checked to within a minute.
            long hours = i == 0 ? 2 : 24;
            assertEquals(now + hours * 3600000, alarm.getTriggerAtMs(), 60000);
            // Sending the alarm's PendingIntent and idling the looper lets the receiver post
            // notification 10024.
            alarm.operation.send();
            advance(10);
            Notification notification = shadowOf(notificationManager).getNotification(10024);
            assertEquals(activity.getString(R.string.app_name), shadowOf(notification).getContentTitle());
            assertTrue(shadowOf(notification).getContentText().toString().contains(scores[i]));
        }

        // A fresh launch cancels both alarms.
        launch();
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }
}
