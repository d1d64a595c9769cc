package com.draremex.academy.dlna;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import unnamed.dwy;
import unnamed.eao;
import unnamed.ebw;
import unnamed.ecl;

public abstract class GetMediaInfo extends UpnpActionCallback {
    public GetMediaInfo(ecl instanceId, eao service) {
        // The action is looked up on the service by its name.
        super(new dwy(service.a("GetMediaInfo")));
        try {
            setInput("InstanceID", instanceId);
        } catch (ebw e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(dwy actionInvocation, Map<String, Object> outputs) {
        // Wraps the raw output map.
        MediaInfo mediaInfo = new MediaInfo(outputs);
        onSuccess(mediaInfo);
    }

    public abstract void onSuccess(MediaInfo mediaInfo);
}
