/*
 * Builds UPnP AVTransport actions for one renderer and reports each outcome as a handler message.
 * The transport calls all go through execute, which looks up the service and the control point on
 * every call, sets InstanceID and the name/value pairs, and posts the success or failure code when
 * cling answers. getPositionInfo instead forwards the answer to a listener. A missing device,
 * service or control point becomes an immediate failure message, except in getPositionInfo, which
 * then does nothing. These messages carry only the code, no object.
 */
package com.draremex.academy.vod.dlna;

import android.os.Handler;
import android.os.Message;

import com.draremex.academy.utils.Ln;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.item.Item;

import java.util.Locale;
import java.util.Map;

/**
 * Controls playback on one renderer through its AVTransport service. Each result is posted to the
 * handler: SET_URI_SUCCESS (20) makes the screen call play(), SET_URI_FAILURE (27) shows the
 * connection failure, PLAY_SUCCESS (15) and PLAY_FAILURE (26) the play state.
 */
public class MediaControlBiz {

    /**
     * Message codes posted as Message.what. The handler switches on these values, so each must
     * stay distinct.
     */
    public static final int STOP_SUCCESS = 11;
    public static final int STOP_FAILURE = 12;
    public static final int SEEK_SUCCESS = 13;
    public static final int SEEK_FAILURE = 14;
    public static final int PLAY_SUCCESS = 15;
    public static final int PAUSE_SUCCESS = 16;
    public static final int SET_URI_SUCCESS = 20;
    public static final int PLAY_FAILURE = 26;
    public static final int SET_URI_FAILURE = 27;

    private final UpnpServiceBiz mUpnpServiceBiz;
    private final Device mDevice;
    private final Handler mHandler;
    /**
     * The InstanceID sent with every action. The constructor's long is wrapped once as an unsigned
     * 32-bit value.
     */
    private final UnsignedIntegerFourBytes mInstanceId;

    /**
     * Answer of getPositionInfo.
     */
    public interface GetPositionInfoListerner {
        void failure(ActionInvocation upnpActionError, UpnpResponse upnpResponse, String s);

        void onSuccess(PositionInfo info);
    }

    public MediaControlBiz(UpnpServiceBiz upnpServiceBiz, Device device, Handler handler, long instanceId) {
        mUpnpServiceBiz = upnpServiceBiz;
        mDevice = device;
        mHandler = handler;
        mInstanceId = new UnsignedIntegerFourBytes(instanceId);
    }

    /** Sends the first item's URL with its DIDL-Lite metadata as the renderer's current URI. */
    public void setPlayUri(DIDLContent content) {
        // A null content, or one without items, fails at once with SET_URI_FAILURE and never
        // contacts the renderer.
        Item item = content == null ? null : content.getFirstItem();
        if (item == null) {
            send(SET_URI_FAILURE);
            return;
        }
        // The metadata is built from the same first item, so the renderer sees the same URL in
        // CurrentURI and inside the res element.
        execute("SetAVTransportURI", SET_URI_SUCCESS, SET_URI_FAILURE,
                "CurrentURI", item.getUrl(), "CurrentURIMetaData", toDidlLite(content, item));
    }

    public void play() {
        // Speed "1" asks for playback at normal rate.
        execute("Play", PLAY_SUCCESS, PLAY_FAILURE, "Speed", "1");
    }

    public void pause() {
        // A failed pause is reported as PLAY_FAILURE, the same code as a failed play, so the
        // handler cannot tell the two apart.
        execute("Pause", PAUSE_SUCCESS, PLAY_FAILURE);
    }

    public void stop() {
        execute("Stop", STOP_SUCCESS, STOP_FAILURE);
    }

    /** Seeks the renderer to the given position in milliseconds. */
    public void seek(long positionMs) {
        // Target is a relative time from toTime, and the fraction of a second is dropped: 90500 ms
        // becomes "0:01:30".
        execute("Seek", SEEK_SUCCESS, SEEK_FAILURE, "Unit", "REL_TIME", "Target", toTime(positionMs));
    }

    public void getPositionInfo(final GetPositionInfoListerner listener) {
        Service service = service();
        ControlPoint controlPoint = controlPoint();
        // Unlike execute, a missing service, control point or listener returns silently, and the
        // listener gets no failure call.
        if (service == null || controlPoint == null || listener == null) {
            return;
        }
        controlPoint.execute(new GetPositionInfo(mInstanceId, service) {
            @Override
            public void onSuccess(PositionInfo positionInfo) {
                listener.onSuccess(positionInfo);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                listener.failure(invocation, operation, defaultMsg);
            }
        });
    }

    private void execute(String action, final int success, final int failure, final String... inputs) {
        Service service = service();
        ControlPoint controlPoint = controlPoint();
        if (service == null || controlPoint == null) {
            send(failure);
            return;
        }
        // The callback is created before its inputs are set because the inputs are stored on its
        // ActionInvocation.
        UpnpActionCallback callback = new UpnpActionCallback(new ActionInvocation<>(service.getAction(action))) {
            @Override
            public void received(ActionInvocation actionError, Map<String, Object> map) {
                send(success);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Ln.e("dlna " + action + " failure " + defaultMsg);
                send(failure);
            }
        };
        // An input the action rejects is logged, and the inputs after it are skipped. The action
        // is still executed with whatever was already set.
        try {
            callback.setInput("InstanceID", mInstanceId);
            // Inputs are read as name/value pairs, and a trailing name without a value is ignored.
            // For seek, i=0 sets Unit and i=2 sets Target.
            for (int i = 0; i + 1 < inputs.length; i += 2) {
                callback.setInput(inputs[i], inputs[i + 1]);
            }
        } catch (InvalidValueException e) {
            Ln.e(e);
        }
        controlPoint.execute(callback);
    }

    private Service service() {
        return mDevice == null ? null : mDevice.findService("AVTransport");
    }

    private ControlPoint controlPoint() {
        return mUpnpServiceBiz == null ? null : mUpnpServiceBiz.getControlPoint();
    }

    private void send(int what) {
        if (mHandler != null) {
            // sendToTarget queues the message on the handler's looper, so the handler's code runs
            // on that thread and not inside cling's callback.
            Message.obtain(mHandler, what).sendToTarget();
        }
    }

    /** "H:MM:SS" of a position in milliseconds. */
    static String toTime(long positionMs) {
        // Integer division truncates toward zero, so anything under a second, or any negative
        // value, becomes 0. Example: 3725000 ms gives 3725 s, which is formatted as "1:02:05".
        // Locale.US keeps the digits ASCII.
        long seconds = Math.max(0, positionMs / 1000);
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String toDidlLite(DIDLContent content, Item item) {
        // A missing resource leaves protocolInfo empty instead of failing.
        Res res = item.getFirstResource();
        StringBuilder sb = new StringBuilder();
        sb.append("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"")
                .append(" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"")
                .append(" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">")
                .append("<item id=\"").append(escape(content.getId())).append("\" parentID=\"")
                .append(escape(content.getParentID())).append("\" restricted=\"1\">")
                .append("<dc:title>").append(escape(content.getTitle())).append("</dc:title>")
                .append("<upnp:class>object.item.videoItem</upnp:class>")
                .append("<res protocolInfo=\"").append(res == null ? "" : escape(res.getProtocolInfo()))
                .append("\" duration=\"").append(escape(item.getDuration())).append("\">")
                .append(escape(item.getUrl())).append("</res></item></DIDL-Lite>");
        return sb.toString();
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        // The & is replaced first so that the entities added by the later replacements are not
        // escaped again: "a<b" becomes "a&lt;b", not "a&amp;lt;b". A null field becomes an empty
        // attribute or empty text.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
