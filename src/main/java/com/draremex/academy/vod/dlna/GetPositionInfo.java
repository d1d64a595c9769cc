/*
 * Calls the UPnP GetPositionInfo action on the given service for one instance id, then builds a
 * PositionInfo from the reply's output map and passes it to onSuccess.
 */
package com.draremex.academy.vod.dlna;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class GetPositionInfo extends UpnpActionCallback {

    public GetPositionInfo(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation<>(service.getAction("GetPositionInfo")));

        try {
            // If the id is rejected, the exception goes to Ln.e and the object is still built.
            setInput("InstanceID", instanceId);
        } catch (InvalidValueException e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(ActionInvocation actionError, Map<String, Object> map) {
        // The reply map goes to PositionInfo whole; the ActionInvocation argument is not used.
        onSuccess(new PositionInfo(map));
    }

    public abstract void onSuccess(PositionInfo positionInfo);
}
