package com.draremex.app.android.DraremexAcademy.h4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.event.OrderNotifyEvent;
import com.draremex.academy.me.NavigationActivity;
import com.draremex.academy.network.databean.PushModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Broadcasts sent as the system and the push SDK send them (implicit, by action) reach the app's
 * receivers through the manifest: after a reboot the study reminder the user had turned on is set
 * again; a JPush order message reaches the app's event bus, and a tapped JPush notification opens
 * the app with its push data.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndBootReceiversTest {

    @Test
    public void bootCompletedSetsTheStudyReminderAgainOnlyWhenItIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadowAlarms = Shadows.shadowOf(alarms);
        // As the clock-in reminder's settings page (打卡提醒) and its time picker keep them.
        SharedConfig settings = SharedConfig.getInstance();
        settings.setClockNotifyHourOfDay(20);
        settings.setClockNotifyMinute(30);

        settings.setClockNotify(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull("a reminder that is off stays off", shadowAlarms.getNextScheduledAlarm());

        settings.setClockNotify(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowAlarms.getNextScheduledAlarm();
        assertNotNull("the reminder is set again", alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(24 * 3600 * 1000L, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aReminderTimeAlreadyPastTodayIsSetForTomorrow() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager shadowAlarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // 00:00 has always passed today when the phone restarts.
        SharedConfig settings = SharedConfig.getInstance();
        settings.setClockNotifyHourOfDay(0);
        settings.setClockNotifyMinute(0);
        settings.setClockNotify(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowAlarms.getNextScheduledAlarm();
        assertNotNull("the reminder is set again", alarm);
        assertTrue("it does not fire at once", alarm.getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void jpushMessagesReachTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        OrderNotices orders = new OrderNotices();
        EventBus.getDefault().register(orders);
        try {
            app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                    .addCategory(app.getPackageName())
                    .putExtra("cn.jpush.android.MESSAGE", "您的订单已支付成功"));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("an order message is an order notice", 1, orders.notices.size());
        } finally {
            EventBus.getDefault().unregister(orders);
        }

        // A tapped notification, with no user logged in: the app's launcher opens with the data.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"id\":\"7\",\"type\":\"live\",\"liveId\":901}")
                .putExtra("cn.jpush.android.MSG_ID", "m7"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the notification opens the app", opened);
        assertEquals(NavigationActivity.class.getName(), opened.getComponent().getClassName());
        PushModel data = (PushModel) opened.getSerializableExtra("PUSH_DATA");
        assertEquals(901, data.getLiveId());
        assertEquals("m7", opened.getStringExtra("cn.jpush.android.MSG_ID"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Listens for order notices on the app's event bus, as the home screen does. */
    public static class OrderNotices {
        final List<OrderNotifyEvent> notices = new ArrayList<>();

        @Subscribe
        public void onOrderNotifyEvent(OrderNotifyEvent event) {
            notices.add(event);
        }
    }
}
