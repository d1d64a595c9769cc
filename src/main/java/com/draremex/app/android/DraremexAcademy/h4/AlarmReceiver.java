/*
 * Posts a notification when its broadcast arrives, using the notification_item layout with the app
 * logo and a text chosen from the intent's liveName extra. Tapping the notification opens
 * HomeActivity through a PendingIntent, and the default sound and vibration are added. The
 * receiver, the PendingIntent and the notify call are each also passed to the matching GrowingIO
 * VdsAgent hook.
 */
package com.draremex.app.android.DraremexAcademy.h4;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.ar.R;
import com.draremex.academy.main.HomeActivity;

/**
 * 收到广播后的动作
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Notification notification = new Notification(R.mipmap.logo, context.getString(com.sobot.chat.R.string.app_name),
                System.currentTimeMillis());
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_item);
        contentView.setImageViewResource(R.id.image, R.mipmap.logo);
        String liveName = intent.getStringExtra("liveName");
        // A null or empty liveName falls back to a fixed motivational line in place of the
        // live-class reminder.
        if (!TextUtils.isEmpty(liveName)) {
            contentView.setTextViewText(butterknife.R.id.text, "【即将直播】" + liveName + "即将播放，快去听课……");
        } else {
            contentView.setTextViewText(butterknife.R.id.text, "奋斗没有终点，任何时候都是一个起点。");
        }
        notification.contentView = contentView;

        Intent notificationIntent = new Intent(context, HomeActivity.class);
        VdsAgent.onPendingIntentGetActivityShortBefore(context, 0, notificationIntent, 0);
        // The request code and flags are both 0 and the intent is the same each time, so every
        // alarm gets the matching existing PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        VdsAgent.onPendingIntentGetActivityShortAfter(context, 0, notificationIntent, 0, contentIntent);
        notification.contentIntent = contentIntent;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // Because the id is fixed at 1, each new alarm replaces the previous notification instead
        // of adding another.
        notificationManager.notify(1, notification);
        VdsAgent.onNotify(notificationManager, 1, notification);
    }
}
