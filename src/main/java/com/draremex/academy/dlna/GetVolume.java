/*
 * Prepares a UPnP GetVolume action for one instance on the Master channel of the given service.
 * The returned CurrentVolume output is parsed to an int and passed to onSuccess.
 */
package com.draremex.academy.dlna;

import com.draremex.academy.vod.dlna.UpnpActionCallback;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetVolume extends UpnpActionCallback {
    public GetVolume(Service service, UnsignedIntegerFourBytes instanceId) {
        super(new ActionInvocation(service.getAction("GetVolume")));
        try {
            setInput("InstanceID", instanceId);
            // Master is the channel name that the UPnP RenderingControl standard uses for overall
            // volume.
            setInput("Channel", "Master");
        } catch (InvalidValueException e) {
            Ln.e(e);
        }
    }

    @Override
    public void received(ActionInvocation actionInvocation, Map<String, Object> outputs) {
        // The output is converted through its string form, so a value of "25" reaches onSuccess as
        // 25. A missing output throws a NullPointerException, and a non-numeric one throws a
        // NumberFormatException.
        String currentVolume = outputs.get("CurrentVolume").toString();
        onSuccess(Integer.parseInt(currentVolume));
    }

    public abstract void onSuccess(int currentVolume);
}
