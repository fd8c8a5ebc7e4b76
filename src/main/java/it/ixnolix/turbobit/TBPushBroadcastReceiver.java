/*
 * Turns an alarm from TBNotificationMananger into a status-bar notification. Index 1 puts the last
 * game score into its text and index 2 the best score, while any other or missing index (default
 * -1) shows nothing. Tapping the notification opens TBGameActivity in a new task.
 */
package it.ixnolix.turbobit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class TBPushBroadcastReceiver extends BroadcastReceiver {

    public TBPushBroadcastReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int notificationIndex = intent.getIntExtra(TBNotificationMananger.NOTIFICATION_INDEX_KEY, -1);
        String text = null;

        switch (notificationIndex) {
            case 1:
                text = context.getString(R.string.notification__1);
                text = text.replace("_SCORE_", String.valueOf(TBApplication.i.getLastGameScore()));
                break;
            case 2:
                text = context.getString(R.string.notification__2);
                text = text.replace("_SCORE_", String.valueOf(TBApplication.i.getBestGameScore()));
                break;
            default:
                break;
        }

        if (text != null) {
            Intent i = new Intent(context, TBGameActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The request code and the notification id are fixed, so each reminder replaces the
            // previous one in the status bar instead of adding another.
            PendingIntent pi = PendingIntent.getActivity(context, 10034, i, 0);

            // The title is the app name and the text is the filled-in reminder; auto-cancel clears
            // the notification once it is tapped.
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .build();
            NotificationManager notificationManager = (NotificationManager) TBApplication.i.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(10024, notification);
        }
    }
}
