/*
 * Prepares a UPnP GetPositionInfo action for one transport instance on the given service. When a
 * response comes back, it wraps the outputs in a PositionInfo and passes that to onSuccess.
 */
package com.draremex.academy.dlna;

import com.draremex.academy.vod.dlna.UpnpActionCallback;
import com.draremex.academy.vod.dlna.PositionInfo;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetPositionInfo extends UpnpActionCallback {
    public GetPositionInfo(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("GetPositionInfo")));
        try {
            // If the value is rejected, the error is only logged and the object is still built
            // without InstanceID.
            setInput("InstanceID", instanceId);
        } catch (InvalidValueException e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(ActionInvocation actionInvocation, Map<String, Object> outputs) {
        // The whole output map goes to PositionInfo, which reads the individual fields from it.
        PositionInfo positionInfo = new PositionInfo(outputs);
        onSuccess(positionInfo);
    }

    public abstract void onSuccess(PositionInfo positionInfo);
}
