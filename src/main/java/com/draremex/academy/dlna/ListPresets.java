/*
 * Prepares a UPnP ListPresets action for one instance of the given service. When the response
 * arrives, it hands the CurrentPresetNameList output to onSuccess as a single string.
 */
package com.draremex.academy.dlna;

import com.draremex.academy.vod.dlna.UpnpActionCallback;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public abstract class ListPresets extends UpnpActionCallback {
    public ListPresets(Service service, UnsignedIntegerFourBytes instanceId) {
        super(new ActionInvocation(service.getAction("ListPresets")));

        try {
            // An invalid value is only logged, so the invocation is left without InstanceID.
            setInput("InstanceID", instanceId);
        } catch (InvalidValueException e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(ActionInvocation actionInvocation, Map<String, Object> outputs) {
        // Under the UPnP RenderingControl standard this is one comma-separated string, and it is
        // passed on without being split.
        String presetNameList = (String) outputs.get("CurrentPresetNameList");
        onSuccess(presetNameList);
    }

    public abstract void onSuccess(String presetNameList);
}
