/*
 * Keeps up to two event subscriptions on one renderer, one per service, and turns their events
 * into handler messages. Each add method builds a callback and hands it to the control point,
 * which subscribes; the matching remove method ends the callback and clears its field. If the
 * device lacks the service, or the UPnP service is closed, add does nothing and no message ever
 * arrives. Unlike MediaControlBiz's messages, these carry an object along with the code.
 */
package com.draremex.academy.vod.dlna;

import android.os.Handler;
import android.os.Message;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChangeParser;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subscribes to the renderer's AVTransport and RenderingControl events and posts them to the
 * handler: MediaEventWhat.AV_TRANSPORT with an AVTransportInfo, MediaEventWhat.RENDERING_CONTROL
 * with a map of the changed variables.
 */
public class MediaEventBiz {

    private final UpnpServiceBiz mUpnpServiceBiz;
    private final Device mDevice;
    private final Handler mHandler;
    /**
     * Kept so that removeAVTransportEvent can end the subscription. It is null when no
     * subscription was started and after removal.
     */
    private AVTransportEvent mAVTransportEvent;
    private UpnpSubscriptionCallback mRenderingEvent;

    public MediaEventBiz(UpnpServiceBiz upnpServiceBiz, Device device, Handler handler) {
        mUpnpServiceBiz = upnpServiceBiz;
        mDevice = device;
        mHandler = handler;
    }

    public void addAVTransportEvent() {
        Service service = findService("AVTransport");
        ControlPoint controlPoint = controlPoint();
        if (service == null || controlPoint == null) {
            return;
        }
        // The subclass hands over an already parsed AVTransportInfo, which is only forwarded here.
        mAVTransportEvent = new AVTransportEvent(service) {
            @Override
            public void received(AVTransportInfo avTransportInfo) {
                send(MediaEventWhat.AV_TRANSPORT, avTransportInfo);
            }
        };
        controlPoint.execute(mAVTransportEvent);
    }

    public void removeAVTransportEvent() {
        if (mAVTransportEvent != null) {
            // end() cancels the subscription. A second remove, or a remove before any add, does
            // nothing because of the null check.
            mAVTransportEvent.end();
        }
        mAVTransportEvent = null;
    }

    public void addRenderingEvent() {
        Service service = findService("RenderingControl");
        ControlPoint controlPoint = controlPoint();
        if (service == null || controlPoint == null) {
            return;
        }
        mRenderingEvent = new UpnpSubscriptionCallback(service) {
            @Override
            public LastChangeParser getLastChangeParser() {
                return new RenderingControlLastChangeParser();
            }

            @Override
            public void onReceive(List<EventedValue> entries) {
                // Values are keyed by variable name, so if one event lists a name twice, the later
                // value wins. An event without values posts an empty map.
                Map<String, String> map = new HashMap<>();
                for (EventedValue entry : entries) {
                    map.put(entry.getName(), entry.getValue());
                }
                send(MediaEventWhat.RENDERING_CONTROL, map);
            }
        };
        controlPoint.execute(mRenderingEvent);
    }

    public void removeRenderingEvent() {
        if (mRenderingEvent != null) {
            mRenderingEvent.end();
        }
        mRenderingEvent = null;
    }

    private Service findService(String type) {
        return mDevice == null ? null : mDevice.findService(type);
    }

    private ControlPoint controlPoint() {
        return mUpnpServiceBiz == null ? null : mUpnpServiceBiz.getControlPoint();
    }

    private void send(int what, Object obj) {
        if (mHandler != null) {
            Message.obtain(mHandler, what, obj).sendToTarget();
        }
    }
}
