/*
 * Coordinates video and audio downloads through one shared instance. start turns each
 * VideoDownload into a PriorityTask keyed by Utils.getTaskKey, records it in a table, adds it to a
 * TaskQueue and starts ScheduleService while the static running flag is false; the service's
 * lifecycle callbacks keep that flag current. The package-private getters expose the queue, the
 * HTTP client and the per-type pools, cancel, delete, stop and destroy take tasks out of both
 * table and queue, and status changes reach listeners through one StatusDeliver.
 */
package com.draremex.academy.download.downloader;

import android.content.Intent;
import android.util.SparseArray;

import com.draremex.academy.database.DBController;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.Ln;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Downloader implements ScheduleService.LifeCycle {

    private static final int MAX_THREAD_SIZE = 2;

    /**
     * Static and written only by onServiceCreate and onServiceDestroy, so until the service has
     * been created every start() call asks Android to start it again.
     */
    private static boolean isServiceRunning;

    /**
     * Hands each newly created task the next sequence number (0, 1, 2, ...), so earlier tasks
     * carry smaller orders.
     */
    private AtomicInteger order;
    private TaskQueue taskQueue;
    private HttpConnect httpConnect;
    private StatusDeliver deliver;
    private SparseArray<PriorityTask> tasks;
    private Map<DownloadType, ExecutorService> map;

    private Downloader() {
        // Runs before any task exists, so stored records marked as loading are set to paused while
        // the task table is still empty.
        DBController.getInstance().updateRecordLoadingToPause();
        order = new AtomicInteger();
        httpConnect = new HttpConnect();
        taskQueue = new TaskQueue();
        deliver = new StatusDeliver();
        tasks = new SparseArray<>();
        map = new HashMap<>();
        // One pool per type allows at most two NORMAL and two AUDIO tasks to run at once;
        // getExecutor returns null for any other type.
        map.put(DownloadType.NORMAL, Executors.newFixedThreadPool(MAX_THREAD_SIZE));
        map.put(DownloadType.AUDIO, Executors.newFixedThreadPool(MAX_THREAD_SIZE));
    }

    public static Downloader getInstance() {
        return Singleton.instance;
    }

    TaskQueue getTaskQueue() {
        return taskQueue;
    }

    HttpConnect getHttpConnect() {
        return httpConnect;
    }

    ExecutorService getExecutor(DownloadType type){
        return map.get(type);
    }

    public void start(final VideoDownload download) {

        if (download == null) {
            return;
        }

        Integer key = Utils.getTaskKey(download);
        PriorityTask task = tasks.get(key);
        if (task == null) {
            task = Utils.getPriorityTask(download, deliver);
            task.setOrder(order.getAndIncrement());
            tasks.put(key, task);
        } else {
            download.setDownloadStatus(DownloadStatus.WAITING);
            deliver.onWait(download);
        }

        taskQueue.add(task);

        if (!isServiceRunning) {
            startService();
        }
    }

    public void cancel(VideoDownload download) {

        Integer key = Utils.getTaskKey(download);
        PriorityTask task = tasks.get(key);
        if (task != null) {
            task.cancel();
            taskQueue.remove(task);
            tasks.remove(key);
        }
    }

    public void cancelAll() {

        // Entries are removed with clear() after the loop, so valueAt indexes stay valid while
        // iterating.
        for (int i=0; i < tasks.size(); i++) {
            PriorityTask task = tasks.valueAt(i);
            task.cancel();
            taskQueue.remove(task);
        }
        tasks.clear();
    }

    public void delete(List<VideoDownload> list) {

        if (list != null && !list.isEmpty()) {

            for (VideoDownload download : list) {
                Integer key = Utils.getTaskKey(download);
                PriorityTask task = tasks.get(key);
                // A tracked task gets delete(true); for an untracked download only its file at
                // getPath() is removed. Listeners are told once for the whole list, and a null or
                // empty list changes nothing.
                if (task != null) {
                    task.delete(true);
                    taskQueue.remove(task);
                    tasks.remove(key);
                } else {
                    String path = download.getPath();
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            deliver.delete(list);
        }
    }

    public void stop() {
        cancelAll();

        if (isServiceRunning) {
            stopService();
        }
    }

    /**
     * Unlike stop(), each task gets delete(true) rather than cancel() before the service is
     * stopped.
     */
    public void destroy() {
        Ln.e("release");
        for(int i=0; i<tasks.size(); i++) {
            PriorityTask t = tasks.valueAt(i);
            t.delete(true);
            taskQueue.remove(t);
        }
        tasks.clear();
        if (isServiceRunning) {
            stopService();
        }
    }

    private void startService() {
        Intent service = new Intent(AppContext.getContext(), ScheduleService.class);
        AppContext.getContext().startService(service);
    }

    private void stopService() {
        Intent service = new Intent(AppContext.getContext(), ScheduleService.class);
        AppContext.getContext().stopService(service);
    }

    /**
     * Drops a table entry by key only; the task is not taken out of the queue here.
     */
    void removeTask(Integer key) {
        tasks.remove(key);
    }

    public void addOnDownloadListener(OnDownloadListener listener) {
        deliver.addOnDownloadListener(listener);
    }

    public void removeOnDownloadListener(OnDownloadListener listener) {
        deliver.removeOnDownloadListener(listener);
    }

    @Override
    public void onServiceCreate() {
        isServiceRunning = true;
    }

    @Override
    public void onServiceDestroy() {
        isServiceRunning = false;
    }

    /**
     * Holder class: the instance is built when getInstance first loads this class, and class
     * initialization makes that happen once.
     */
    static class Singleton {
        private final static Downloader instance = new Downloader();

        private Singleton() {}
    }
}
