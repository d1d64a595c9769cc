/*
 * Keeps one PriorityBlockingQueue for each download type (NORMAL, AUDIO, LECTURE), and each queue
 * is drained by its own TaskConsumer. A fixed pool has exactly one thread per type, so tasks of
 * different types run in parallel while tasks of one type run one after another. add and remove
 * route a task by its getDownloadType; start submits every consumer and cancel stops them.
 */
package com.draremex.academy.download.downloader;

import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.utils.Ln;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 任务队列
 * 不同的类型的任务使用不同的队列管理
 *
 */
class TaskQueue {

    private Map<DownloadType, Struct> map = new HashMap<DownloadType, Struct>();
    private ExecutorService executor;

    TaskQueue() {
        this.map.put(DownloadType.NORMAL,
                new Struct(new PriorityBlockingQueue<PriorityTask>()));
        this.map.put(DownloadType.AUDIO,
                new Struct(new PriorityBlockingQueue<PriorityTask>()));
        this.map.put(DownloadType.LECTURE,
                new Struct(new PriorityBlockingQueue<PriorityTask>()));
        // Created after the map is filled, so the pool size is 3, matching the three consumers.
        this.executor = Executors.newFixedThreadPool(map.size());
    }

    // 开始
    public void start() {
        for (Struct struct : this.map.values()) {
            // Clears the flag before submitting, so a consumer stopped by cancel() loops again on
            // the next start().
            struct.consumer.setCancel(false);// 开始轮询任务队列
            struct.future = this.executor.submit(struct.consumer);
        }
    }

    // 停止
    public void cancel() {
        for (Struct struct : this.map.values()) {
            struct.consumer.setCancel(true);
            if (struct.future != null) {
                // cancel(true) interrupts the thread blocked in take(); the resulting exception is
                // caught in run, and the loop then sees isCancel and exits.
                struct.future.cancel(true);
            }
        }
    }

    /**
     * 向任务队列中添加数据
     *
     * @param task
     */
    public void add(PriorityTask task) {
        DownloadType type = task.getDownloadType();
        // Only the three types registered in the constructor have a queue; any other type gives a
        // null struct and a NullPointerException.
        Struct struct = this.map.get(type);
        // contains uses the task's equals, so a task already waiting is not queued twice.
        if (!struct.queue.contains(task)) {
            boolean rs=struct.queue.add(task);
            Ln.e("dltrace---" + type + "---下载任务添加到队列中---"+rs);
        }else{
            Ln.e("dltrace---" + type + "---任务已经存在队列中");
        }
    }

    /**
     * 从队列中移除
     *
     * @param task
     */
    public void remove(PriorityTask task) {
        DownloadType type = task.getDownloadType();
        boolean remove = this.map.get(type).queue.remove(task);
        Ln.e("dltrace---" + type + "---下载任务从队列中移除---" + remove);

    }

    /**
     * 任务队列结构体
     *
     */
    static class Struct {
        /**
         * Result of submitting the consumer; null until start() is first called.
         */
        Future future;
        PriorityBlockingQueue<PriorityTask> queue;
        TaskConsumer consumer;

        Struct(PriorityBlockingQueue<PriorityTask> queue) {
            this.queue = queue;
            this.consumer = new TaskConsumer(this.queue);
        }

    }

    /**
     * 任务消费者 负责从任务队列中取出任务
     *
     */
    static class TaskConsumer implements Runnable {
        private PriorityBlockingQueue<PriorityTask> queue;
        private boolean isCancel;

        TaskConsumer(PriorityBlockingQueue<PriorityTask> queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            Ln.e("dltrace轮询下载队列");
            while (!this.isCancel) {
                try {
                    Ln.e("dltrace从下载队列中获取任务");
                    // Blocks until a task is available; the queue hands out tasks in PriorityTask
                    // order. execute() runs on this thread, so the next task of the same type
                    // waits until it returns.
                    Task task = this.queue.take();
                    // Tasks cancelled while they waited in the queue are dropped without running.
                    if (task != null && !task.isCancel()) {
                        task.execute();
                    }
                } catch (Exception e) {
                    String msg = e.getMessage();
                    Ln.e("dltrace从下载队列中获取任务异常---详情---"+msg);
                }
            }

            Ln.e("dltrace下载队列轮询结束");
        }

        public void setCancel(boolean cancel) {
            Ln.e("setCancel isCancel = "+cancel);
            isCancel = cancel;
        }
    }

}
