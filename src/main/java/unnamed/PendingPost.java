package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An event waiting to be delivered to a subscription, linked into a {@link PendingPostQueue}.
 * Instances are pooled: {@link #obtain} takes one from the pool, {@link #release} gives it back.
 */
public final class PendingPost {

    private static final int MAX_POOL_SIZE = 10000;
    private static final List<PendingPost> POOL = new ArrayList<>();

    Object event;
    Subscription subscription;
    PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    public static PendingPost obtain(Subscription subscription, Object event) {
        synchronized (POOL) {
            int size = POOL.size();
            if (size > 0) {
                PendingPost pendingPost = POOL.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(event, subscription);
    }

    public static void release(PendingPost pendingPost) {
        pendingPost.event = null;
        pendingPost.subscription = null;
        pendingPost.next = null;
        synchronized (POOL) {
            if (POOL.size() < MAX_POOL_SIZE) {
                POOL.add(pendingPost);
            }
        }
    }

    public Object getEvent() {
        return event;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
