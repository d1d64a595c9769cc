package com.draremex.academy.vod.dlna;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import unnamed.InstanceId;
import unnamed.InvalidValueException;
import unnamed.Service;
import unnamed.UpnpActionError;

public abstract class GetPositionInfo extends UpnpActionCallback {

    public GetPositionInfo(InstanceId instanceId, Service service) {
        super(new UpnpActionError<>(service.getAction("GetPositionInfo")));

        // A rejected InstanceID is only logged; the callback is still built.
        try {
            setInput("InstanceID", instanceId);
        } catch (InvalidValueException e) {
            Ln.e(e);
        }
    }

    /**
     * actionError is not consulted; the whole output map goes to PositionInfo.
     */
    @Override
    public void received(UpnpActionError actionError, Map<String, Object> map) {
        onSuccess(new PositionInfo(map));
    }

    public abstract void onSuccess(PositionInfo positionInfo);
}
