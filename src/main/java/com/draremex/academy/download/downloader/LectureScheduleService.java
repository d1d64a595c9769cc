/*
 * An Android service that keeps the lecture download queue running. onCreate attaches
 * LectureDownloader and registers a Wi-Fi observer that cancels all downloads on disconnect. The
 * first start command starts the task queue. onDestroy undoes these steps and removes the
 * temporary files.
 */
package com.draremex.academy.download.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.lesson.LessonDownloadListActivity;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.vod.WifiObservable;

public class LectureScheduleService extends Service {
    private LectureDownloader downloader;
    /**
     * Set once the queue has been started, so later start commands do not restart it.
     */
    private boolean queueStarted;

    interface LifeCycle {
        void onServiceCreate();
        void onServiceDestroy();
    }

    private WifiObservable.WifiObserver observer = new WifiObservable.DefaultWifiObserver() {
        @Override
        public void onDisConnected() {
            downloader.cancelAll();
        }
    };


    @Override
    public IBinder onBind(Intent intent) {

        // Returning null allows only starting the service, not binding to it.
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
        Ln.e("hehc下载服务开启");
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
        Ln.e("hehc下载服务销毁");
        WifiObservable.getInstance().unregister(observer);
        downloader.onServiceDestroy();
        downloader.stop();
        downloader.getTaskQueue().cancel();
        LessonDownloadListActivity.cleanTmpFile(this);
    }
}
