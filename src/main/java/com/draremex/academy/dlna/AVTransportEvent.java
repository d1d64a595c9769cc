/*
 * Handles UPnP AVTransport event subscriptions. It supplies the LastChange parser for that service
 * type and turns each batch of evented values into an AVTransportInfo. The values are flattened
 * into a name-to-value map, mapped onto the object by ObjectParse, and passed to the subclass's
 * received method. That method never receives null, because an empty AVTransportInfo replaces a
 * failed parse.
 */
package com.draremex.academy.dlna;

import com.draremex.academy.vod.dlna.UpnpSubscriptionCallback;
import com.draremex.academy.vod.dlna.AVTransportInfo;
import com.draremex.academy.vod.dlna.ObjectParse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChangeParser;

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
    public void onReceive(List<EventedValue> values) {
        // Keys are the variable names, so if a batch repeats a name, the later value overwrites
        // the earlier one.
        Map receive = new HashMap<>();
        for (EventedValue value : values) {
            receive.put(value.getName(), value.getValue());
        }
        AVTransportInfo avTransportInfo = ObjectParse.parseMapToObject(receive, AVTransportInfo.class);
        received(avTransportInfo == null ? new AVTransportInfo() : avTransportInfo);
    }

    /**
     * Called once per event batch with a non-null object.
     */
    public abstract void received(AVTransportInfo avTransportInfo);
}
