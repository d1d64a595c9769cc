/*
 * Delivers each event on the bus's executor, one task per event: enqueue stores a pooled post in a
 * private queue and submits this runnable, and each run hands one queued post to the bus.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;

public class AsyncPoster implements Poster, Runnable {

    private final PendingPostQueue queue;
    private final CCEventBus eventBus;

    public AsyncPoster(CCEventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        queue.enqueue(pendingPost);
        eventBus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        // Each execution matches an earlier enqueue, so an empty queue here is treated as an
        // error.
        PendingPost pendingPost = queue.poll();
        if(pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.invokeSubscriber(pendingPost);
    }



}
