package com.garlevel.adssdk;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import com.garlevel.util.GlobalStorage;

/**
 * Reminders to come back and play, as local notifications. resetAlarm sets the alarm (one day
 * ahead for the first reminder, three days for the later ones) and this receiver posts the
 * notification when it goes off, then sets the next one. No reminder is set or shown until the
 * house-ad configuration turns reminders on ("ALARMON"), or while the player has disabled
 * notifications in the settings ("settings_alerts"/"disableAlerts"). "snd1st" and "sndxst" choose
 * whether the first and the later reminders make a sound. Must be declared as a receiver in the
 * manifest.
 */
public class RemindersAlerts extends BroadcastReceiver {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String CHANNEL = "reminders";
    private static final String CHANNEL_SILENT = "reminders_silent";
    private static final String EXTRA_SOUND = "sound";

    private static PendingIntent alarmIntent(Context context, boolean sound) {
        Intent intent = new Intent(context, RemindersAlerts.class);
        intent.putExtra(EXTRA_SOUND, sound);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    private static boolean alertsDisabled(Context context) {
        String disabled = context.getSharedPreferences("settings_alerts", 0).getString("disableAlerts", "false");
        if ("true".equals(disabled)) {
            return true;
        }
        if (!GlobalStorage.getInstance().isInit()) {
            GlobalStorage.getInstance().init(context.getApplicationContext(), false);
        }
        return !"true".equals(GlobalStorage.getInstance().getValue("ALARMON"));
    }

    public static void cancelAlarms(Context context) {
        if (context == null) {
            return;
        }
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(alarmIntent(context, false));
    }

    /**
     * Replaces any reminder set before; tag names the reminder in the log.
     */
    public static void resetAlarm(boolean firstTime, Context context, String tag) {
        if (context == null) {
            return;
        }
        cancelAlarms(context);
        if (alertsDisabled(context)) {
            return;
        }
        boolean sound = "true".equals(GlobalStorage.getInstance().getValue(firstTime ? "snd1st" : "sndxst"));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC, System.currentTimeMillis() + (firstTime ? DAY : 3 * DAY), alarmIntent(context, sound));
        System.out.println("Reminder " + tag + " set");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (alertsDisabled(context)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            boolean withSound = intent.getBooleanExtra(EXTRA_SOUND, false);
            String channel = withSound ? CHANNEL : CHANNEL_SILENT;
            manager.createNotificationChannel(new NotificationChannel(channel, withSound ? "Reminders" : "Silent reminders",
                    withSound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle("Mancala")
                .setContentText("Your opponents are waiting. Come back and play a match!")
                .setAutoCancel(true);
        if (intent.getBooleanExtra(EXTRA_SOUND, false)) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        manager.notify(1, builder.build());
        resetAlarm(false, context, "xst");
    }
}
