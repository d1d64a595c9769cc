/*
 * Delivers queued events one after another on a single executor task at a time. enqueue adds a
 * pooled post under this object's lock and schedules run only when the running flag is clear. run
 * drains the queue until a timed poll comes back empty, then clears the flag and exits, so a later
 * enqueue starts a fresh drain.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;

import java.util.logging.Level;

/**
 * Posts events in background.
 *
 */
public final class QueuedPoster implements Poster, Runnable {

    private final PendingPostQueue queue;
    private final CCEventBus eventBus;

    private volatile boolean running;

    public QueuedPoster(CCEventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            // running stays true while a drain is live, so concurrent enqueues only add to the
            // queue.
            if (!running) {
                running = true;
                eventBus.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        // Rechecking under the lock covers an enqueue that saw running still true
                        // after the timed poll failed; otherwise its post would sit queued with no
                        // task to deliver it.
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                running = false;
                                return ;
                            }
                        }
                    }
                    eventBus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                eventBus.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            running = false;
        }
    }

}
