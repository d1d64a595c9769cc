package unnamed;

/**
 * Something that delivers an event to a subscription later, on a thread of its own choosing
 * ({@link AsyncPoster}: one pool task per event; {@link QueuedPoster}: one pool task draining a
 * queue).
 */
public interface Poster {

    void enqueue(Subscription subscription, Object event);
}
