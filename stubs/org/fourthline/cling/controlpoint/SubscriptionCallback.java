package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; a SubscriptionCallback receives
 * the LastChange events of a service.
 */
public abstract class SubscriptionCallback {

    protected final Service service;
    protected final int requestedDurationSeconds;
    private boolean ended;

    protected SubscriptionCallback(Service service) {
        this(service, 1800);
    }

    protected SubscriptionCallback(Service service, int requestedDurationSeconds) {
        this.service = service;
        this.requestedDurationSeconds = requestedDurationSeconds;
    }

    public Service getService() {
        return service;
    }

    public synchronized void end() {
        if (!ended) {
            ended = true;
            ended();
        }
    }

    public synchronized boolean isEnded() {
        return ended;
    }

    protected abstract void established();

    protected abstract void ended();

    /** One event; lastChange is the LastChange XML the renderer sent. */
    protected abstract void eventReceived(String lastChange);

    protected abstract void failed(String defaultMsg);
}
