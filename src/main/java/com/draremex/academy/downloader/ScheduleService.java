/*
 * Android service that ties the shared Downloader to its own lifetime: onCreate notifies the
 * downloader and registers a Wi-Fi observer, the first onStartCommand starts the task queue, and
 * onDestroy unregisters the observer, stops the downloader and cancels the queue. Losing the Wi-Fi
 * connection calls cancelAll on the downloader.
 */
package com.draremex.academy.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.vod.WifiObservable;

/**
 * 下载服务
 */
public class ScheduleService extends Service {
    private Downloader downloader;
    /**
     * onStartCommand runs for every start request while the service lives, so this flag keeps the
     * queue from being started twice.
     */
    private boolean queueStarted;
    private WifiObservable.WifiObserver observer = new WifiObservable.DefaultWifiObserver() {
        @Override
        public void onDisConnected() {
            downloader.cancelAll();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by start requests.
        return null;
    }

    interface LifeCycle {
        void onServiceCreate();

        void onServiceDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Ln.e("tujiong下载服务开启");
        downloader = Downloader.getInstance();
        downloader.onServiceCreate();
        WifiObservable.getInstance().register(observer);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // The queue is started on the first start command only.
        if (!queueStarted) {
            queueStarted = true;
            downloader.getTaskQueue().start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ln.e("tujiong下载服务销毁");
        // The observer is removed first so a disconnect during teardown does not reach a
        // downloader that is being stopped.
        WifiObservable.getInstance().unregister(observer);
        downloader.onServiceDestroy();
        downloader.stop();
        downloader.getTaskQueue().cancel();
    }
}
