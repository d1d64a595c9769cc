/*
 * Re-arms the study reminder alarm with the hour and minute stored in SharedConfig, but only while
 * the reminder is switched on. It acts on any intent it receives, without checking the action.
 */
package com.draremex.app.android.DraremexAcademy.h4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.utils.AlarmUtils;

public class BootCompleteRecevier extends BroadcastReceiver
{
    public BootCompleteRecevier()
    {
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        SharedConfig sharedConfig = SharedConfig.getInstance();
        boolean isOpen = sharedConfig.isAlertStudy();
        if (isOpen){
            int hour = sharedConfig.getAlarmhours();
            int minute = sharedConfig.getAlarmMinute();
            // A value of -1 marks an unset time, and both parts must be set. An hour of 7 with a
            // minute of -1 schedules nothing.
            if (hour != -1 && minute != -1){
                AlarmUtils.openAlarm(context,hour,minute);
            }
        }
    }
}
