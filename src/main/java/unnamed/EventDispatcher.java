package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each dispatched event to the listeners added so far, in the order they were added.
 */
public class EventDispatcher {

    /**
     * Receives every dispatched event.
     */
    public interface Listener {
        void onEvent(Object event);
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void dispatch(Object event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
    }
}
