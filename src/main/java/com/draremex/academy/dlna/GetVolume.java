package com.draremex.academy.dlna;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import unnamed.dwy;
import unnamed.eao;
import unnamed.ebw;
import unnamed.ecl;

public abstract class GetVolume extends UpnpActionCallback {
    public GetVolume(eao service, ecl instanceId) {
        super(new dwy(service.a("GetVolume")));
        try {
            setInput("InstanceID", instanceId);
            // Reads the volume of the Master channel only.
            setInput("Channel", "Master");
        } catch (ebw e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(dwy actionInvocation, Map<String, Object> outputs) {
        // The output is parsed as a decimal int; a missing value or non-numeric text throws here.
        String currentVolume = outputs.get("CurrentVolume").toString();
        onSuccess(Integer.parseInt(currentVolume));
    }

    public abstract void onSuccess(int currentVolume);
}
