/*
 * Runs lecture downloads through a separate shared instance. start keys each LectureDownload with
 * getTaskKey, creates a LectureRealDownload through getPriorityTask when none is tracked, queues
 * it and starts LectureScheduleService unless the static flag set by the service callbacks says it
 * is running. One two-thread pool serves the LECTURE type, and state changes reach listeners
 * through a LectureStatusDeliver; construction does not touch the database.
 */
package com.draremex.academy.download.downloader;

import android.content.Intent;
import android.util.SparseArray;

import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.LectureDownload;
import com.draremex.academy.utils.Ln;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class LectureDownloader implements LectureScheduleService.LifeCycle {

    private static final int MAX_THREAD_SIZE = 2;
    private static boolean isServiceRunning;

    private AtomicInteger order;
    private HttpConnect httpConnect;
    private TaskQueue taskQueue;
    private LectureStatusDeliver deliver;
    private SparseArray<PriorityTask> tasks;
    private Map<DownloadType, ExecutorService> map;

    private LectureDownloader(){
        order = new AtomicInteger();
        httpConnect = new HttpConnect();
        taskQueue = new TaskQueue();
        deliver = new LectureStatusDeliver();
        tasks = new SparseArray<>();
        map = new HashMap<>();
        // Only LECTURE has a pool, so at most two lecture tasks run at once and getExecutor
        // returns null for any other type.
        map.put(DownloadType.LECTURE, Executors.newFixedThreadPool(MAX_THREAD_SIZE));
    }

    public static LectureDownloader getInstance(){
        return LectureDownloader.Singleton.instance;
    }

    TaskQueue getTaskQueue(){
        return taskQueue;
    }

    HttpConnect getHttpConnect(){
        return httpConnect;
    }

    ExecutorService getExecutor(DownloadType type){
        return map.get(type);
    }

    /**
     * Only this method checks for null; cancel, delete, findLectureDownload and removeTask pass
     * the download straight to getTaskKey, which reads its URL and type.
     */
    public void start(final LectureDownload download){
        if(download == null){
            return;
        }

        Integer key = getTaskKey(download);
        PriorityTask task = tasks.get(key);
        if (task == null) {
            task = getPriorityTask(download, deliver);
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

    public void cancel(LectureDownload download){
        Integer key = getTaskKey(download);
        PriorityTask task = tasks.get(key);
        if (task != null) {
            task.cancel();
            taskQueue.remove(task);
            tasks.remove(key);
        }
    }

    public void cancelAll(){
        // Entries are cleared after the loop so valueAt indexes stay valid during iteration.
        for (int i=0; i < tasks.size(); i++) {
            PriorityTask task = tasks.valueAt(i);
            task.cancel();
            taskQueue.remove(task);
        }
        tasks.clear();
    }

    public void delete(List<LectureDownload> list){
        if (list != null && !list.isEmpty()) {
            for (LectureDownload download : list) {
                Integer key = getTaskKey(download);
                PriorityTask task = tasks.get(key);
                // Tracked tasks get delete(true); for others only the file at getPath() is
                // removed. The deliver is notified once for the whole list, and a null or empty
                // list does nothing.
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

    /**
     * True only while a task with the same URL and type is tracked: started and not yet cancelled,
     * deleted or removed.
     */
    public boolean findLectureDownload(LectureDownload download){
        Integer key = getTaskKey(download);
        PriorityTask task = tasks.get(key);
        return task != null;
    }

    public void stop(){
        cancelAll();

        if (isServiceRunning) {
            stopService();
        }
    }

    public void destroy(){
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
        Intent service = new Intent(AppContext.getContext(), LectureScheduleService.class);
        AppContext.getContext().startService(service);
    }

    private void stopService() {
        Intent service = new Intent(AppContext.getContext(), LectureScheduleService.class);
        AppContext.getContext().stopService(service);
    }

    /**
     * Recomputes the key from the download, so it drops whichever task shares its URL and type;
     * the queue is left as is.
     */
    void removeTask(LectureDownload download) {
        Integer key = getTaskKey(download);
        tasks.remove(key);
    }

    public void addOnLectureDownloadListener(OnLectureDownloadListener listener) {
        deliver.addOnLectureDownloadListener(listener);
    }

    public void removeOnLectureDownloadListener(OnLectureDownloadListener listener) {
        deliver.removeOnLectureDownloadListener(listener);
    }

    @Override
    public void onServiceCreate() {
        isServiceRunning = true;
    }

    @Override
    public void onServiceDestroy() {
        isServiceRunning = false;
    }

    static class Singleton {
        private final static LectureDownloader instance = new LectureDownloader();

        private Singleton() {}
    }

    private  Integer getTaskKey(LectureDownload download) {
        // The same URL and type always give the same key, so a second start finds the first task.
        // Example: hash codes 10 and -25 sum to -15, giving key 15. The sum can wrap past the int
        // range, and Math.abs leaves Integer.MIN_VALUE negative.
        return Math.abs(download.getUrl().hashCode() + download.getDownloadType().toString().hashCode());
    }

    private PriorityTask getPriorityTask(LectureDownload download, OnLectureDownloadListener listener) {

        PriorityTask task = new LectureRealDownload(download, listener);
        // DONE and DELETE keep the default priority and report nothing; PAUSE gets
        // PRIORITY_HEIGHT, and every status other than DONE and DELETE is set to WAITING and
        // reported through onWait.
        switch (download.getDownloadStatus()) {
            case DONE:
            case DELETE:
                break;

            case PAUSE:
                task.setPriority(Priority.PRIORITY_HEIGHT);
                download.setDownloadStatus(DownloadStatus.WAITING);
                listener.onWait(download);
                break;

            default:
                download.setDownloadStatus(DownloadStatus.WAITING);
                listener.onWait(download);
                break;
        }
        return task;
    }
}
