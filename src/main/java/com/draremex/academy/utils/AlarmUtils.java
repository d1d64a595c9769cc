/*
 * Schedules a repeating wake-up broadcast to AlarmReceiver through AlarmManager, either daily at a
 * given hour and minute or from a given epoch time with a live name attached as the "liveName"
 * extra. Both getAlarmIntent variants build a broadcast PendingIntent with the same request code
 * and target, so they resolve to one PendingIntent. FLAG_UPDATE_CURRENT replaces its extras, and
 * scheduling again replaces the earlier alarm rather than adding a second one.
 */
package com.draremex.academy.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.draremex.app.android.DraremexAcademy.h4.AlarmReceiver;

import java.util.Calendar;

public class AlarmUtils {
	private static final int REQUEST_CODE = 1000;
	/**
	 * 构建PendingIntent
	 */
	public static PendingIntent getAlarmIntent(Context context) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	/**
	 * 开启定时器
	 */
	public static void openAlarm(Context context, int hourOfDay, int minute){
		PendingIntent pendingIntent = getAlarmIntent(context);
		AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Uses <= so a time equal to the current instant also rolls over. For example,
		// openAlarm(ctx, 8, 0) called at 09:30 first fires tomorrow at 08:00, while the same call
		// at 07:00 fires today at 08:00.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// If that time has already passed today, the first trigger moves to the same time
		// tomorrow. It then repeats every 86,400,000 ms, which is 24 hours.
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 60 * 24, pendingIntent);
	}
	/**
	 * 开启定时器
	 */
	public static void openAlarm(Context context, long triggerAtTime ,String liveName){
		PendingIntent pendingIntent = getAlarmIntent(context,liveName);
		AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
		// triggerAtTime is wall-clock milliseconds since the epoch because of RTC_WAKEUP, and
		// unlike the hour-and-minute variant it is passed on unchanged.
		am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, 1000 * 60 * 60 * 24, pendingIntent);
	}
	/**
	 * 构建PendingIntent
	 */
	public static PendingIntent getAlarmIntent(Context context , String liveName) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("liveName", liveName);
		return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
