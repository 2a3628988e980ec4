/*
 * Keeps one repeating reminder alarm in step with the stored notification flag and posts the
 * reminder notification when that alarm fires. process schedules or cancels the alarm from the
 * flag, and onReceive checks the flag again before posting. Both paths rely on
 * PremiumChecker.isNotificationEnabled, which reads false when the flag was never stored. The
 * notification's tap intent carries a boolean extra that the splash screen can use to tell a
 * reminder launch apart.
 */
package utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garvelix.sketchmaster.R;
import com.garvelix.sketchmaster.activities.SplashScreenActivity;

/**
 * Schedules the reminder notification while notifications are on, and posts it when the alarm
 * fires.
 */
public class BurstManager extends BroadcastReceiver {

    /**
     * Three days in milliseconds: 3 × 86,400,000 = 259,200,000. It is used both as the delay to
     * the first reminder and as the repeat period.
     */
    public static final long REMINDER_INTERVAL = 3 * AlarmManager.INTERVAL_DAY;
    public static final String CHANNEL_ID = "reminder";
    /**
     * Fixed id, so each new reminder replaces the previous one instead of stacking up.
     */
    public static final int NOTIFICATION_ID = 1;

    /**
     * Each call moves the next reminder a full interval ahead.
     */
    public static void process(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same explicit intent and request code 0 on every call yield a matching
        // PendingIntent. That lets the set call below replace the earlier alarm and lets cancel
        // find it.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, BurstManager.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (PremiumChecker.isNotificationEnabled(context)) {
            // RTC does not wake the device; the inexact alarm may be batched and fire late.
            // Because the start is counted from now, calling process again pushes the next
            // reminder back by a full interval.
            alarmManager.setInexactRepeating(AlarmManager.RTC,
                    System.currentTimeMillis() + REMINDER_INTERVAL, REMINDER_INTERVAL, alarmIntent);
        } else {
            alarmManager.cancel(alarmIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //Notifications may have been turned off since the alarm was set
        if (!PremiumChecker.isNotificationEnabled(context)) {
            // Returning here posts nothing but leaves the repeating alarm in place; only process
            // cancels it.
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // make a second one, so doing it on each alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        //A tap opens the splash screen, which goes on to the cloud samples
        Intent openIntent = new Intent(context, SplashScreenActivity.class);
        // PremiumFlowsTest reads this extra back from the notification's content intent.
        openIntent.putExtra("notification", true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openIntent,
                PendingIntent.FLAG_IMMUTABLE);

        // Auto-cancel removes the notification once it is tapped.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_gallery)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
