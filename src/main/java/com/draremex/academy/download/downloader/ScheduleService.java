/*
 * Android service that hosts the download machinery. On create it gets the Downloader singleton,
 * notifies it and registers a Wi-Fi observer that cancels every download on disconnect. The first
 * start command starts the task queue. On destroy it unregisters the observer and stops the
 * downloader and the queue. Binding is not supported, since onBind returns null.
 */
package com.draremex.academy.download.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.vod.WifiObservable;

public class ScheduleService extends Service {

    private Downloader downloader;

    /**
     * Keeps repeated start commands from starting the queue again while this service instance
     * lives.
     */
    private boolean queueStarted;

    private WifiObservable.WifiObserver observer = new WifiObservable.DefaultWifiObserver() {
        @Override
        public void onDisConnected() {
            downloader.cancelAll();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Ln.e("zhangsan下载服务开启");
        downloader = Downloader.getInstance();
        downloader.onServiceCreate();
        WifiObservable.getInstance().register(observer);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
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
        Ln.e("zhangsan下载服务销毁");
        // Unregistering first means a late disconnect event no longer reaches the downloader while
        // it is being stopped.
        WifiObservable.getInstance().unregister(observer);
        downloader.onServiceDestroy();
        downloader.stop();
        downloader.getTaskQueue().cancel();
    }

    interface LifeCycle {
        void onServiceCreate();

        void onServiceDestroy();
    }

}
