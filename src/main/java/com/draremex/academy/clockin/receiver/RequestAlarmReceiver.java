/*
 * A broadcast receiver that, on any intent it receives, first passes the broadcast to the VdsAgent
 * analytics hook and then posts a notification through Util.
 */
package com.draremex.academy.clockin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.clockin.utils.Util;

public class RequestAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Util.showNotification(context);
    }
}
