/*
 * Prepares a UPnP GetMediaInfo action for one transport instance on the given service. When the
 * response arrives, it wraps the output map in a MediaInfo and hands it to the subclass through
 * onSuccess.
 */
package com.draremex.academy.dlna;

import com.draremex.academy.vod.dlna.UpnpActionCallback;
import com.draremex.academy.vod.dlna.MediaInfo;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetMediaInfo extends UpnpActionCallback {
    public GetMediaInfo(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("GetMediaInfo")));
        try {
            // An invalid value is only logged, so construction still completes, leaving InstanceID
            // unset on the invocation.
            setInput("InstanceID", instanceId);
        } catch (InvalidValueException e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(ActionInvocation actionInvocation, Map<String, Object> outputs) {
        MediaInfo mediaInfo = new MediaInfo(outputs);
        onSuccess(mediaInfo);
    }

    /**
     * Receives every output of the action, wrapped in a MediaInfo.
     */
    public abstract void onSuccess(MediaInfo mediaInfo);
}
