package com.draremex.academy.dlna;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import unnamed.dwy;
import unnamed.eao;
import unnamed.ebw;
import unnamed.ecl;

public abstract class GetPositionInfo extends UpnpActionCallback {
    public GetPositionInfo(ecl instanceId, eao service) {
        // The action is looked up on the service by its name.
        super(new dwy(service.a("GetPositionInfo")));
        try {
            setInput("InstanceID", instanceId);
        } catch (ebw e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(dwy actionInvocation, Map<String, Object> outputs) {
        // Wraps the raw output map.
        PositionInfo positionInfo = new PositionInfo(outputs);
        onSuccess(positionInfo);
    }

    public abstract void onSuccess(PositionInfo positionInfo);
}
