/*
 * Keeps one process-wide registry of download queues keyed by name. Callers get the singleton
 * through getInstance, then look up a queue by name. find returns the existing queue or creates
 * and registers a new one, so every caller using the same name shares one queue along with its
 * tasks and listeners.
 */
package com.draremex.academy.me.materialdownload.downloader;

import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadQueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class HXDownloadManager {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * volatile, so a thread reading it outside the lock sees a fully built manager.
     */
    private static volatile HXDownloadManager instance;
    private List<HXDownloadQueue> queueList;

    /**
     * synchronized, so two threads asking for a new name at once cannot both create and add a
     * queue. The loop walks the queues in creation order; if none matches by name, a new queue is
     * appended and returned.
     */
    public final synchronized HXDownloadQueue find(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Iterator iterator = this.queueList.iterator();

        HXDownloadQueue queue;
        do {
            if (!iterator.hasNext()) {
                queue = new HXDownloadQueue(name);
                this.queueList.add(queue);
                return queue;
            }

            queue = (HXDownloadQueue)iterator.next();
        } while(!Intrinsics.areEqual((Object)queue.getName(), (Object)name));

        return queue;
    }

    public HXDownloadManager() {
        this.queueList = (List)(new ArrayList());
    }

    public static final HXDownloadManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public final HXDownloadManager getInstance() {
            if (HXDownloadManager.instance == null) {
                synchronized(Companion.getClass()) {
                    // The second null check inside the lock keeps concurrent first calls from
                    // making two managers.
                    if (HXDownloadManager.instance == null) {
                        HXDownloadManager.instance = new HXDownloadManager();
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }

            HXDownloadManager manager = HXDownloadManager.instance;
            // instance is set before this point and never cleared, so this branch only satisfies
            // the null check.
            if (manager == null) {
                Intrinsics.throwNpe();
            }

            return manager;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
