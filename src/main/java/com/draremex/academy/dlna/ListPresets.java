package com.draremex.academy.dlna;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import unnamed.dwy;
import unnamed.eao;
import unnamed.ebw;
import unnamed.ecl;

public abstract class ListPresets extends UpnpActionCallback {
    public ListPresets(eao service, ecl instanceId) {
        // The action is looked up on the service by its name.
        super(new dwy(service.a("ListPresets")));

        try {
            setInput("InstanceID", instanceId);
        } catch (ebw e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(dwy actionInvocation, Map<String, Object> outputs) {
        // Null when the output is absent; the value is passed on unchanged.
        String presetNameList = (String) outputs.get("CurrentPresetNameList");
        onSuccess(presetNameList);
    }

    public abstract void onSuccess(String presetNameList);
}
