package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A subscriber object and its one-argument method that receives events.
 */
public final class Subscription {

    final Object subscriber;
    final Method method;

    public Subscription(Object subscriber, Method method) {
        this.subscriber = subscriber;
        this.method = method;
        method.setAccessible(true);
    }

    /** Calls the subscriber's method with the event. */
    public void invoke(Object event) throws InvocationTargetException, IllegalAccessException {
        method.invoke(subscriber, event);
    }
}
