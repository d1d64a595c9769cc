/*
 * Runs lecture downloads with the same scheme as Downloader, but with its own queue, its own
 * LectureStatusDeliver, one LECTURE pool and LectureScheduleService. Task keys and tasks are built
 * locally: the key hashes the URL and download type, and each task is a LectureRealDownload whose
 * status is set before it is queued. start stores and queues the task and starts the service if
 * needed. The service's lifecycle callbacks set the static isServiceRunning flag.
 * findLectureDownload answers whether an item currently has a task.
 */
package com.draremex.academy.downloader;

import android.content.Intent;
import android.util.SparseArray;

import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.LectureDownload;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.utils.Ln;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class LectureDownloader implements LectureScheduleService.LifeCycle{

    private final static int MAX_THREAD_SIZE = 2;
    /**
     * Set only by LectureScheduleService callbacks and separate from Downloader's flag, so the two
     * services are tracked independently.
     */
    private static boolean isServiceRunning;
    private AtomicInteger order;

    private HttpConnect httpConnect;
    private TaskQueue taskQueue;
    private LectureStatusDeliver deliver;
    private SparseArray<PriorityTask> tasks;

    //创建多个ExecutorService用于执行线程任务
    private Map<DownloadType, ExecutorService> map;

    /**
     * Unlike Downloader, this constructor does not reset records in the database.
     */
    private LectureDownloader() {
        order = new AtomicInteger();
        httpConnect = new HttpConnect();
        taskQueue = new TaskQueue();
        deliver = new LectureStatusDeliver();
        tasks = new SparseArray<>();
        map = new HashMap<>();
        // Only LECTURE gets a pool, so getExecutor returns null for NORMAL or AUDIO.
        map.put(DownloadType.LECTURE, Executors.newFixedThreadPool(MAX_THREAD_SIZE));
    }

    private static class Singleton {

        private final static LectureDownloader instance = new LectureDownloader();

    }

    public static LectureDownloader getInstance() {
        return Singleton.instance;
    }

    TaskQueue getTaskQueue() {
        return taskQueue;
    }

    HttpConnect getHttpConnect() {
        return httpConnect;
    }

    ExecutorService getExecutor(DownloadType downloadType) {
        return map.get(downloadType);
    }

    /**
     * 开始下载
     *
     * @param lectureDownload
     */
    public void start(com.draremex.academy.network.databean.LectureDownload lectureDownload) {
        if (lectureDownload == null) {
            return;
        }
        Integer taskKey = getTaskKey(lectureDownload);
        PriorityTask task = tasks.get(taskKey);
        boolean newTask = task == null;
        // New tasks get their status in getPriorityTask; an existing task is forced back to
        // WAITING and announced before it is queued again.
        if (newTask) {
            task = getPriorityTask(lectureDownload, deliver);
            task.setOrder(order.getAndIncrement());
            tasks.put(taskKey, task);
        } else {
            lectureDownload.setDownloadStatus(DownloadStatus.WAITING);
            deliver.onWait(lectureDownload);
        }
        taskQueue.add(task);
        if (!isServiceRunning) {
            this.startService();
        }
    }

    public void cancel(com.draremex.academy.network.databean.LectureDownload lectureDownload) {
        Integer taskKey = getTaskKey(lectureDownload);
        PriorityTask task = tasks.get(taskKey);
        if (task != null) {
            task.cancel();
            taskQueue.remove(task);
            tasks.remove(taskKey);
        }
    }

    public void cancelAll() {
        // Removal from tasks is deferred to clear() so the valueAt indexes stay valid during the
        // loop.
        for (int i = 0; i < tasks.size(); i++) {
            PriorityTask task = tasks.valueAt(i);
            task.cancel();
            taskQueue.remove(task);
        }
        tasks.clear();
    }

    public void delete(List<com.draremex.academy.network.databean.LectureDownload> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (com.draremex.academy.network.databean.LectureDownload video : list) {
            Integer taskKey = getTaskKey(video);
            PriorityTask task = tasks.get(taskKey);
            // Tracked items delete their own data through the task; for untracked items only the
            // file at their path is removed.
            if (task != null) {
                task.delete(true);
                taskQueue.remove(task);
                tasks.remove(taskKey);
                continue;
            }
            String path = video.getPath();
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
        // Listeners are notified once for the whole list.
        deliver.delete(list);
    }

    /**
     * Returns true only while a task with the same key is in tasks, that is, after start and
     * before cancel, delete, removeTask, stop or destroy removes it.
     */
    public boolean findLectureDownload(com.draremex.academy.network.databean.LectureDownload lectureDownload){
        Integer taskKey = getTaskKey(lectureDownload);
        PriorityTask task = tasks.get(taskKey);
        if(task != null){
            return true;
        }
        return false;
    }

    /**
     * Cancels rather than deletes, unlike destroy, which calls delete(true) on each task.
     */
    public void stop() {
        cancelAll();
        if (isServiceRunning) {
            this.stopService();
        }
    }

    public void destroy() {
        Ln.e("release");
        for (int i = 0; i < tasks.size(); i++) {
            PriorityTask task = tasks.valueAt(i);
            task.delete(true);
            taskQueue.remove(task);
        }
        tasks.clear();
        if (isServiceRunning) {
            this.stopService();
        }
    }

    private void startService() {
        Intent intent = new Intent(AppContext.getContext(), LectureScheduleService.class);
        AppContext.getContext().startService(intent);
    }

    private void stopService() {
        Intent intent = new Intent(AppContext.getContext(), LectureScheduleService.class);
        AppContext.getContext().stopService(intent);
    }

    /**
     * 删除任务
     *
     * @param lectureDownload
     */
    void removeTask(com.draremex.academy.network.databean.LectureDownload lectureDownload) {
        Integer taskKey = getTaskKey(lectureDownload);
        tasks.remove(taskKey);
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

    private Integer getTaskKey(com.draremex.academy.network.databean.LectureDownload video) {
        // Adds the two hash codes with int overflow wrapping and takes the absolute value. For
        // example, hashes 10 and -25 give key 15. Items that share a URL but differ in download
        // type get different keys unless the sums collide. A sum equal to Integer.MIN_VALUE stays
        // negative after Math.abs.
        return Math.abs(video.getUrl().hashCode() + video.getDownloadType().toString().hashCode());
    }

    private PriorityTask getPriorityTask(com.draremex.academy.network.databean.LectureDownload video, OnLectureDownloadListener deliver) {
        PriorityTask priorityTask = new LectureRealDownload(video, deliver);
        // DONE and DELETE items keep their status and are not announced. A PAUSE item gets
        // Priority.PRIORITY_HEIGHT, and it and every other status become WAITING, with an onWait
        // call to the deliver.
        switch (video.getDownloadStatus()) {
            case DONE:
            case DELETE: {
                break;
            }
            case PAUSE: {
                priorityTask.setPriority(Priority.PRIORITY_HEIGHT);
                video.setDownloadStatus(DownloadStatus.WAITING);
                deliver.onWait(video);
                break;
            }
            default: {
                video.setDownloadStatus(DownloadStatus.WAITING);
                deliver.onWait(video);
                break;
            }
        }
        return priorityTask;
    }
}
