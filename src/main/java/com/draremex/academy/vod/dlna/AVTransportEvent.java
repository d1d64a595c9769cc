/*
 * Turns AV transport LastChange events into AVTransportInfo for subclasses. Events are parsed with
 * AVTransportLastChangeParser. onReceive then copies the evented values into a name-to-value map,
 * ObjectParse builds an AVTransportInfo from that map, and the subclass's received gets the
 * result.
 */
package com.draremex.academy.vod.dlna;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.fourthline.cling.support.lastchange.LastChangeParser;
import org.fourthline.cling.model.meta.Service;

public abstract class AVTransportEvent extends UpnpSubscriptionCallback {

    public AVTransportEvent(Service service) {
        super(service);
    }

    public AVTransportEvent(Service service, int requestedDurationSeconds) {
        super(service, requestedDurationSeconds);
    }

    @Override
    public LastChangeParser getLastChangeParser() {
        return new AVTransportLastChangeParser();
    }

    @Override
    public void onReceive(List<EventedValue> entries) {
        // Keys are value names; if a name repeats, the later entry's value wins.
        Map<String, String> map = new HashMap<>();

        for (EventedValue entry : entries) {
            map.put(entry.getName(), entry.getValue());
        }

        AVTransportInfo avTransportInfo = ObjectParse.parseMapToObject(map, AVTransportInfo.class);
        // A null parse result becomes an empty AVTransportInfo, so received never gets null.
        received(null == avTransportInfo ? new AVTransportInfo() : avTransportInfo);
    }

    public abstract void received(AVTransportInfo avTransportInfo);

}
