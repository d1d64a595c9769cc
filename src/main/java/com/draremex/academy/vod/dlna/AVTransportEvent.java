package com.draremex.academy.vod.dlna;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LastChangeEntry;
import unnamed.AVTransportLastChangeParser;
import unnamed.LastChangeParser;
import unnamed.Service;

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

    /**
     * Entries are flattened by name; a later entry with the same name overwrites an earlier one.
     */
    @Override
    public void onReceive(List<LastChangeEntry> entries) {
        Map<String, String> map = new HashMap<>();

        for (LastChangeEntry entry : entries) {
            map.put(entry.getName(), entry.getValue());
        }

        AVTransportInfo avTransportInfo = ObjectParse.parseMapToObject(map, AVTransportInfo.class);
        // Subclasses never get null: an empty AVTransportInfo stands in when parsing yields
        // nothing.
        received(null == avTransportInfo ? new AVTransportInfo() : avTransportInfo);
    }

    public abstract void received(AVTransportInfo avTransportInfo);

}
