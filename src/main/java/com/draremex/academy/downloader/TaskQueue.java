/*
 * Keeps one priority queue per download type, each drained by its own consumer. The fixed pool has
 * as many threads as map entries, so all three consumers can block on take at the same time. start
 * submits the consumers, add and remove send a task to the queue for its type, and cancel stops
 * the consumers with a flag plus an interrupt.
 */
package com.draremex.academy.downloader;

import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.utils.Ln;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;

/**
 *
 * 管理各个下载类型的下载队列
 *
 */
class TaskQueue {

    private Map<DownloadType, Struct> map;
    private ExecutorService executor;

    TaskQueue() {
        map = new HashMap<>();
        map.put(DownloadType.NORMAL, new Struct(new PriorityBlockingQueue<PriorityTask>()));
        map.put(DownloadType.AUDIO, new Struct(new PriorityBlockingQueue<PriorityTask>()));
        map.put(DownloadType.LECTURE, new Struct(new PriorityBlockingQueue<PriorityTask>()));
        executor = Executors.newFixedThreadPool(map.size());
    }

    public void start() {
        for (Struct struct : map.values()) {
            struct.consumer.setCancel(false);
            struct.future = executor.submit(struct.consumer);
        }
    }

    /**
     * The flag alone would leave a consumer blocked in take; cancelling the future interrupts it,
     * take throws, the catch logs it, and the loop then sees the flag and ends.
     */
    public void cancel() {
        for (Struct struct : map.values()) {
            struct.consumer.setCancel(true);
            if (struct.future != null) {
                struct.future.cancel(true);
            }
        }
    }

    /**
     * The task's type must be one of the three keys put in the constructor. Duplicates are found
     * with contains, which relies on PriorityTask's equals.
     */
    public void add(PriorityTask task) {
        DownloadType downloadType = task.getDownloadType();
        Struct struct = map.get(downloadType);
        if (!struct.queue.contains(task)) {
            boolean offer = struct.queue.add(task);
            Ln.e("dltrace" + "---"+downloadType+"---" + "下载任务添加到队列中"+"---"+offer);
        } else {
            Ln.e("dltrace"+"---"+downloadType+"---" + "任务已经存在队列中");
        }
    }

    public void remove(PriorityTask task) {
        DownloadType downloadType = task.getDownloadType();
        Struct struct = map.get(downloadType);
        boolean remove = struct.queue.remove(task);
        Ln.e("dltrace"+"---"+downloadType+"---" + "下载任务从队列中移除"+"---"+remove);
    }

    static class Struct {
        TaskConsumer consumer;
        PriorityBlockingQueue<PriorityTask> queue;
        Future future;

        Struct(PriorityBlockingQueue<PriorityTask> queue) {
            this.queue = queue;
            this.consumer = new TaskConsumer(this.queue);
        }

    }

    static class TaskConsumer implements Runnable {

        private boolean isCancel;
        private PriorityBlockingQueue<PriorityTask> queue;

        TaskConsumer(PriorityBlockingQueue<PriorityTask> queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            Ln.e("dltrace"  +  "轮询下载队列");
            // Tasks of one type run one at a time, because the next take happens only after
            // execute returns.
            while (!isCancel) {
                Task task;
                try {
                    Ln.e("dltrace"  +  "从下载队列中获取任务");
                    task = queue.take();
                    if (task != null) {
                        // A task cancelled while waiting in the queue is skipped here rather than
                        // removed from the queue.
                        if (task.isCancel()) {
                            continue;
                        }
                        task.execute();
                    }
                } catch (Exception e) {
                    Ln.e("dltrace"  +  "从下载队列中获取任务异常---详情---" + e.getMessage());
                }
            }
            Ln.e("dltrace"  +  "下载队列轮询结束");
        }

        public void setCancel(boolean isCancel) {
            Ln.e("setCancel isCancel = " + isCancel);
            this.isCancel = isCancel;
        }

    }

}
