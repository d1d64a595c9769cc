package com.draremex.academy.dlna;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.eao;
import unnamed.eeb;
import unnamed.eed;
import unnamed.eee;

/**
 * Subscription callback that turns each batch of last-change values into one AVTransportInfo.
 */
public abstract class AVTransportEvent extends UpnpSubscriptionCallback {

    public AVTransportEvent(eao service) {
        super(service);
    }

    public AVTransportEvent(eao service, int requestedDurationSeconds) {
        super(service, requestedDurationSeconds);
    }

    @Override
    public eee getLastChangeParser() {
        return new eeb();
    }

    @Override
    public void onReceive(List<eed> values) {
        Map receive = new HashMap<>();
        for (eed value : values) {
            // A later value with the same key overwrites an earlier one.
            receive.put(value.a(), value.b());
        }
        AVTransportInfo avTransportInfo = ObjectParse.parseMapToObject(receive, AVTransportInfo.class);
        // Subscribers always get a non-null object, empty when parsing yields null.
        received(avTransportInfo == null ? new AVTransportInfo() : avTransportInfo);
    }

    public abstract void received(AVTransportInfo avTransportInfo);
}
