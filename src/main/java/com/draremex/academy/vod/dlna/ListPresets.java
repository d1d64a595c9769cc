/*
 * Calls the UPnP ListPresets action on the given service for one instance id, and passes the
 * reply's CurrentPresetNameList to onSuccess as a string.
 */
package com.draremex.academy.vod.dlna;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class ListPresets extends UpnpActionCallback {

    public ListPresets(Service service, UnsignedIntegerFourBytes instanceId) {
        super(new ActionInvocation<>(service.getAction("ListPresets")));

        try {
            // A rejected id goes to Ln.e and the constructor finishes without InstanceID set.
            setInput("InstanceID", instanceId);
        } catch (InvalidValueException e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(ActionInvocation actionError, Map<String, Object> map) {
        // The value is cast, not converted: a missing key passes null to onSuccess, and a
        // non-String value throws ClassCastException.
        String currentPresetNameList = (String) map.get("CurrentPresetNameList");
        onSuccess(currentPresetNameList);
    }

    public abstract void onSuccess(String currentPresetNameList);
}
