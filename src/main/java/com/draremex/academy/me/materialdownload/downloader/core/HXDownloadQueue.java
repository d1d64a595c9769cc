/*
 * Runs a named set of download tasks one at a time. Tasks added in the IDLE, PAUSED or FAILURE
 * state are set to WAITING, kept in insertion order and given this queue as their listener.
 * continueNext starts the first WAITING task whenever none is DOWNLOADING. When a task reports
 * SUCCESS or FAILURE through handleStateChanged, the next waiting task is started, and every state
 * report is passed on to the registered listeners. Both lists are copy-on-write, so each iteration
 * sees a snapshot even if tasks or listeners are added during it.
 */
package com.draremex.academy.me.materialdownload.downloader.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HXDownloadQueue implements HXDownloadTaskListener {
    private final String name;
    private CopyOnWriteArrayList<HXDownloadTask> taskList;
    private CopyOnWriteArrayList<HXDownloadTaskListener> listeners;

    public final String getName() {
        return this.name;
    }

    public final void add(HXDownloadTask task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        // IDLE, PAUSED and FAILURE become WAITING and then fall through to share the queuing steps
        // with DOWNLOADING and WAITING; a task already in SUCCESS is ignored.
        switch(task.getState()) {
            case IDLE:
            case PAUSED:
            case FAILURE:
                task.setState(HXDownloadState.WAITING);
            case DOWNLOADING:
            case WAITING:
                // The contains check makes re-adding a task harmless: it keeps its place and is
                // not queued twice.
                if (!this.taskList.contains(task)) {
                    this.taskList.add(task);
                }

                // Listeners hear the WAITING state before continueNext may start the task.
                this.handleStateChanged(task);
                task.setListener((HXDownloadTaskListener)this);
                this.continueNext();
                break;
            case SUCCESS:
                return;
        }

    }

    public final void add(List<? extends HXDownloadTask> tasks) {
        Intrinsics.checkParameterIsNotNull(tasks, "tasks");
        Iterator iterator = tasks.iterator();

        while(iterator.hasNext()) {
            HXDownloadTask task = (HXDownloadTask)iterator.next();
            boolean skip = false;
            switch(task.getState()) {
                case IDLE:
                case PAUSED:
                case FAILURE:
                    task.setState(HXDownloadState.WAITING);
                case DOWNLOADING:
                case WAITING:
                    break;
                case SUCCESS:
                    skip = true;
                    break;
            }

            if (!skip) {
                if (!this.taskList.contains(task)) {
                    this.taskList.add(task);
                }

                this.handleStateChanged(task);
                task.setListener((HXDownloadTaskListener)this);
            }
        }

        // continueNext runs once after the whole batch rather than once per task.
        this.continueNext();
    }

    public final void pause(HXDownloadTask task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        // stop is called before the state changes, so listeners see PAUSED after it. continueNext
        // can then start the next waiting task, since this one no longer counts as DOWNLOADING.
        task.stop();
        task.setState(HXDownloadState.PAUSED);
        this.handleStateChanged(task);
        this.continueNext();
    }

    public final void pauseAll() {
        Iterator iterator = this.taskList.iterator();

        while(iterator.hasNext()) {
            HXDownloadTask task = (HXDownloadTask)iterator.next();
            // Only active tasks are paused; IDLE, SUCCESS and FAILURE tasks keep their state. No
            // next task is started, since every waiting task is paused too.
            if (task.getState() == HXDownloadState.WAITING || task.getState() == HXDownloadState.DOWNLOADING) {
                task.stop();
                task.setState(HXDownloadState.PAUSED);
                Intrinsics.checkExpressionValueIsNotNull(task, "task");
                this.handleStateChanged(task);
            }
        }

    }

    public final void resume(HXDownloadTask task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        // The task starts here only if it is in this queue's list and no task is downloading;
        // otherwise it waits its turn in list order.
        task.setState(HXDownloadState.WAITING);
        this.continueNext();
    }

    public final void addListener(HXDownloadTaskListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listeners.add(listener);
    }

    public final void removeListener(HXDownloadTaskListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listeners.remove(listener);
    }

    /**
     * Returns a new list of the matching tasks in queue order, or an empty list when nothing
     * matches.
     */
    public final List<HXDownloadTask> find(Function1<? super HXDownloadTask, Boolean> compare) {
        Intrinsics.checkParameterIsNotNull(compare, "compare");
        List result = (List)(new ArrayList());
        Iterator iterator = this.taskList.iterator();

        while(iterator.hasNext()) {
            HXDownloadTask task = (HXDownloadTask)iterator.next();
            Intrinsics.checkExpressionValueIsNotNull(task, "task");
            if (compare.invoke(task)) {
                result.add(task);
            }
        }

        return CollectionsKt.toList((Iterable)result);
    }

    private final void continueNext() {
        // only one task downloads at a time
        if (this.find((Function1<HXDownloadTask, Boolean>) it -> it.getState() == HXDownloadState.DOWNLOADING).size() <= 0) {
            Iterator iterator = this.taskList.iterator();

            // Scanning stops at the first WAITING task, so tasks start in the order they were
            // added.
            while(iterator.hasNext()) {
                HXDownloadTask task = (HXDownloadTask)iterator.next();
                if (task.getState() == HXDownloadState.WAITING) {
                    task.start();
                    Intrinsics.checkExpressionValueIsNotNull(task, "task");
                    // Listeners are told of the task right after start, with whatever state start
                    // has left it in.
                    this.notifyListeners(task);
                    break;
                }
            }

        }
    }

    private final void notifyListeners(HXDownloadTask task) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            HXDownloadTaskListener listener = (HXDownloadTaskListener)iterator.next();
            // Each listener is called on the calling thread, in registration order.
            listener.handleStateChanged(task);
        }

    }

    public HXDownloadQueue(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.taskList = new CopyOnWriteArrayList();
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public void handleStateChanged(HXDownloadTask task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        this.notifyListeners(task);
        // Only a finished or failed task frees the slot; reports of other states are just passed
        // on.
        if (task.getState() == HXDownloadState.SUCCESS || task.getState() == HXDownloadState.FAILURE) {
            this.continueNext();
        }

    }
}
