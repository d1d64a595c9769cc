/*
 * Schedules daily repeating RTC_WAKEUP alarms that broadcast to AlarmReceiver, either at a clock
 * time or from a given start instant with a liveName extra.
 */
package com.draremex.android.draremex.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.draremex.app.android.DraremexAcademy.h4.AlarmReceiver;

import java.util.Calendar;

public class AlarmUtils {

    private static final int REQUEST_CODE = 1000;

    public static PendingIntent getAlarmIntent(Context context) {

        Intent intent = new Intent(context, AlarmReceiver.class);
        // Both overloads use request code 1000 and the same receiver, and Android ignores extras
        // when it matches PendingIntents, so the overloads share one PendingIntent.
        // FLAG_UPDATE_CURRENT overwrites its extras, and setting a new alarm replaces the previous
        // one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;

    }

    public static PendingIntent getAlarmIntent(Context context, String liveName) {

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("liveName", liveName);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;

    }

    public static void openAlarm(Context context, int hour, int minute) {

        PendingIntent pendingIntent = getAlarmIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: at 21:30, asking for 8:00 gives today at 08:00:00.000, which has already
        // passed, so the alarm moves to tomorrow; a time equal to now also moves.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    public static void openAlarm(Context context, long startTime, String liveName) {

        PendingIntent pendingIntent = getAlarmIntent(context, liveName);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // startTime is used as given, in wall-clock epoch milliseconds, with no shift to a later
        // day.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime, AlarmManager.INTERVAL_DAY, pendingIntent);

    }


}
