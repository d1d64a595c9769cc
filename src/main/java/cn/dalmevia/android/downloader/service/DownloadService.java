/*
 * Runs a sticky background service and shares one DownloadManager through a static field.
 * getDownloadManager starts the service when it is not among the running services, then builds the
 * manager from the application context if none exists yet. onCreate also builds it, so whichever
 * runs first creates it. onDestroy pauses every download but keeps the instance.
 */
package cn.dalmevia.android.downloader.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.DownloadManager;

import java.util.List;

/**
 * Keeps the downloads going while the app is in the background and holds the one static
 * DownloadManager (the download counterpart of SyncService); DownloadManager.destory stops it and
 * clears DOWNLOAD_MANAGER.
 */
public class DownloadService extends Service {

    public static DownloadManager DOWNLOAD_MANAGER;

    public static DownloadManager getDownloadManager(Context context) {
        if (!isServiceRunning(context)) {
            // startService returns before onCreate runs, so the manager is built below rather than
            // left to the service.
            context.startService(new Intent(context, DownloadService.class));
        }
        if (DOWNLOAD_MANAGER == null) {
            DOWNLOAD_MANAGER = new DownloadManager(context.getApplicationContext());
        }
        return DOWNLOAD_MANAGER;
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lists every running service; a null list counts as not running.
        List<ActivityManager.RunningServiceInfo> listServiceInfo = manager.getRunningServices(Integer.MAX_VALUE);
        if (listServiceInfo == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : listServiceInfo) {
            if (info.service.getClassName().equals(DownloadService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLog.d("download service onCreate");
        if (DOWNLOAD_MANAGER == null) {
            DOWNLOAD_MANAGER = new DownloadManager(getApplicationContext());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it, which runs onCreate again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (DOWNLOAD_MANAGER != null) {
            DOWNLOAD_MANAGER.pauseAll();
        }
        super.onDestroy();
    }
}
