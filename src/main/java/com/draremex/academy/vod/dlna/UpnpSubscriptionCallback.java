/*
 * Base class for the subscriptions of MediaEventBiz. cling calls established, eventReceived, ended
 * or failed. This class only logs the lifecycle calls, and it turns each LastChange XML string
 * into EventedValue entries for onReceive.
 */
package com.draremex.academy.vod.dlna;

import com.draremex.academy.utils.Ln;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChangeParser;

import java.util.List;

/**
 * A subscription to a service's LastChange events: each event is parsed with the subclass's parser
 * and handed over as its list of values.
 */
public abstract class UpnpSubscriptionCallback extends SubscriptionCallback {

    public UpnpSubscriptionCallback(Service service) {
        super(service);
    }

    /**
     * Passes the requested subscription duration, in seconds, to cling. The one-argument
     * constructor leaves the duration to cling's default.
     */
    public UpnpSubscriptionCallback(Service service, int requestedDurationSeconds) {
        super(service, requestedDurationSeconds);
    }

    /**
     * Called anew for every event, so a subclass may build a fresh parser each time, as
     * MediaEventBiz does.
     */
    public abstract LastChangeParser getLastChangeParser();

    public abstract void onReceive(List<EventedValue> entries);

    @Override
    protected void established() {
        Ln.e("subscription established");
    }

    @Override
    protected void ended() {
        Ln.e("subscription ended");
    }

    @Override
    protected void eventReceived(String lastChange) {
        // A LastChange string the parser rejects is logged and dropped, so onReceive never sees a
        // partial list. Exceptions thrown by onReceive itself are caught and logged in the same
        // way.
        try {
            onReceive(getLastChangeParser().parse(lastChange));
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    protected void failed(String defaultMsg) {
        Ln.e("subscription failed " + defaultMsg);
    }
}
