/*
 * Runs video and audio downloads through one shared instance. start() builds or reuses a
 * PriorityTask under the key from Utils.getTaskKey, keeps it in tasks, queues it on taskQueue and
 * starts ScheduleService if the service is not already running. The service reports its lifecycle
 * through onServiceCreate and onServiceDestroy, which set the static isServiceRunning flag that
 * start, stop and destroy consult. Status changes go to registered listeners through the shared
 * StatusDeliver. cancel, delete, stop and destroy remove tasks from both tasks and taskQueue.
 */
package com.draremex.academy.downloader;

import android.content.Intent;
import android.util.SparseArray;

import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.utils.Ln;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Downloader implements ScheduleService.LifeCycle{
    /**
     * Applies to each pool, so NORMAL and AUDIO can each run up to two downloads at once.
     */
    private final static int MAX_THREAD_SIZE = 2;
    /**
     * Gives each newly created task the next number, starting at 0. A task reused by start keeps
     * its number.
     */
    private AtomicInteger order;
    /**
     * Static and written only by the service callbacks, so it reflects the service's state rather
     * than whether an intent was sent.
     */
    private static boolean isServiceRunning;

    private HttpConnect httpConnect;
    private TaskQueue taskQueue;
    private StatusDeliver deliver;
    /**
     * Holds at most one task per key, so a repeated start for the same item reuses its task
     * instead of creating another.
     */
    private SparseArray<PriorityTask> tasks;

    //创建多个ExecutorService用于执行线程任务
    private Map<DownloadType, ExecutorService> map;

    /**
     * Runs once, when getInstance is first called, so stale loading records become paused before
     * any task is created.
     */
    private Downloader() {
        // 程序暴力退出后，下载中的与等待中的记录变为暂停状态
        DBController.getInstance().updateRecordLoadingToPause();

        order= new AtomicInteger();
        httpConnect = new HttpConnect();
        taskQueue = new TaskQueue();
        deliver = new StatusDeliver();
        tasks = new SparseArray<>();
        map = new HashMap<>();
        // Only NORMAL and AUDIO get pools, so getExecutor returns null for any other DownloadType.
        map.put(DownloadType.NORMAL, Executors.newFixedThreadPool(MAX_THREAD_SIZE));
        map.put(DownloadType.AUDIO, Executors.newFixedThreadPool(MAX_THREAD_SIZE));
    }

    /**
     * Class initialization creates the instance once, on the first getInstance call.
     */
    private static class Singleton {
        private final static Downloader instance = new Downloader();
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

    ExecutorService getExecutor(DownloadType downloadType) {
        return map.get(downloadType);
    }

    /**
     * 开始下载
     *
     * @param video 可能是新的,也可能是继续
     */
    public void start(VideoDownload video) {
        if (video == null) {
            return;
        }
        int taskKey = Utils.getTaskKey(video);
        PriorityTask task = tasks.get(taskKey);
        // An existing task is marked WAITING and announced here; a new task gets its initial
        // status from Utils.getPriorityTask.
        boolean newTask = task == null;
        if (newTask) {
            task = Utils.getPriorityTask(video, deliver);
            task.setOrder(order.getAndIncrement());
            tasks.put(taskKey, task);
        } else {
            video.setDownloadStatus(DownloadStatus.WAITING);
            deliver.onWait(video);
        }
        taskQueue.add(task);
        if (!isServiceRunning) {
            this.startService();
        }
    }

    public void cancel(VideoDownload video) {
        int taskKey = Utils.getTaskKey(video);
        PriorityTask task = tasks.get(taskKey);
        if (task != null) {
            // The task is cancelled and also taken off the queue, so it neither keeps running nor
            // starts later.
            task.cancel();
            taskQueue.remove(task);
            tasks.remove(taskKey);
        }
    }

    public void cancelAll() {
        for (int i = 0; i < tasks.size(); i++) {
            PriorityTask task = tasks.valueAt(i);
            task.cancel();
            taskQueue.remove(task);
        }
        // Cleared after the loop because removing entries inside it would shift the valueAt
        // indexes.
        tasks.clear();
    }

    /**
     * 删除
     *
     * @param list 删除对列
     */
    public void delete(List<VideoDownload> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (VideoDownload video : list) {
            int taskKey = Utils.getTaskKey(video);
            PriorityTask task = tasks.get(taskKey);
            if (task != null) {
                // A tracked task handles its own deletion; only untracked items fall through to
                // deleting the file at their path.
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
        // Listeners get the whole list in one call, including items that had no task.
        deliver.delete(list);
    }

    /**
     * Uses cancel, while destroy uses delete(true); both empty tasks and stop a running service.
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
        Intent intent = new Intent(AppContext.getContext(), ScheduleService.class);
        AppContext.getContext().startService(intent);
    }

    private void stopService() {
        Intent intent = new Intent(AppContext.getContext(), ScheduleService.class);
        AppContext.getContext().stopService(intent);
    }

    /**
     * 删除任务
     *
     * @param taskKey
     */
    void removeTask(Integer taskKey) {
        tasks.remove(taskKey);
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

}
