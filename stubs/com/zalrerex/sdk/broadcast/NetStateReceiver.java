package com.zalrerex.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrerex.sdk.NetStateHandler;

/**
 * Stand-in for the live SDK's receiver of connectivity changes: tells its handler whether the device
 * is connected.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private final NetStateHandler handler;

    public NetStateReceiver(NetStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        handler.onNetStateChanged(info != null && info.isConnected());
    }
}
