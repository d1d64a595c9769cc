package com.chinaums.pppay.quickpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's service that reports a payment result to the paying app.
 * No ChinaUMS payment runs here, so a start has nothing to report and the service stops at once.
 */
public class QuickPayService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
