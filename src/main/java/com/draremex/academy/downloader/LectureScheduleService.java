/*
 * Keeps lecture downloads running while the app is in the background: creating the service starts
 * the downloader, and the first start command starts its task queue. Losing Wi-Fi cancels every
 * download through the registered observer. Destroying the service stops the downloader and the
 * queue and removes leftover temp files.
 */
package com.draremex.academy.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.lesson.LessonDownloadListActivity;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.vod.WifiObservable;

public class LectureScheduleService extends Service {
    private LectureDownloader downloader;
    private boolean queueStarted;

    /**
     * Only disconnection is handled; reconnecting does not restart anything here.
     */
    private WifiObservable.WifiObserver observer = new WifiObservable.DefaultWifiObserver() {
        @Override
        public void onDisConnected() {
            downloader.cancelAll();
        }
    };

    /**
     * Implemented by LectureDownloader, which is told here when the service is created and
     * destroyed.
     */
    interface LifeCycle {
        void onServiceCreate();

        void onServiceDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Ln.e("dev下载服务开启");
        downloader = LectureDownloader.getInstance();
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
        Ln.e("dev下载服务销毁");
        // Unregistering first keeps a late Wi-Fi callback from cancelling downloads while the
        // downloader is being stopped.
        WifiObservable.getInstance().unregister(observer);
        downloader.onServiceDestroy();
        downloader.stop();
        downloader.getTaskQueue().cancel();

        // 清理 .tmp 临时文件
        LessonDownloadListActivity.cleanTmpFile(this);
    }
}
