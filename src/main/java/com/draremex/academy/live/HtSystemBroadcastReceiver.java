/*
 * Forwards every broadcast it receives to the SystemMessageReceiver given at construction, after
 * the VdsAgent hook runs. With a null callback the broadcast is dropped.
 */
package com.draremex.academy.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class HtSystemBroadcastReceiver extends BroadcastReceiver {

    private SystemMessageReceiver mSystemMessageReceiver;

    public HtSystemBroadcastReceiver(SystemMessageReceiver systemMessageReceiver) {
        mSystemMessageReceiver = systemMessageReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);

        if (mSystemMessageReceiver != null) {
            mSystemMessageReceiver.receiverSystemMessage(intent);
        }
    }

    /**
     * Callback that gets the raw Intent of each broadcast.
     */
    public interface SystemMessageReceiver {
        void receiverSystemMessage(Intent intent);
    }

}
