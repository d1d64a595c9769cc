/*
 * Calls the UPnP GetVolume action for one instance id on the Master channel, and reports the
 * reply's CurrentVolume to onSuccess as an int.
 */
package com.draremex.academy.vod.dlna;

import com.draremex.academy.utils.Ln;

import java.util.Map;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class GetVolume extends UpnpActionCallback {

    public GetVolume(Service service, UnsignedIntegerFourBytes instanceId) {
        super(new ActionInvocation<>(service.getAction("GetVolume")));

        try {
            setInput("InstanceID", instanceId);
            // Both inputs share one try, so if InstanceID is rejected, Channel is never set.
            setInput("Channel", "Master");
        } catch (InvalidValueException e) {
            Ln.e(e);
        }

    }

    @Override
    public void received(ActionInvocation actionError, Map<String, Object> map) {
        // A reply value of "50" gives onSuccess(50). A missing key throws NullPointerException,
        // and a non-numeric value throws NumberFormatException from parseInt.
        String currentVolume = map.get("CurrentVolume").toString();
        onSuccess(Integer.parseInt(currentVolume));
    }

    public abstract void onSuccess(int currentVolume);
}
