/*
 * Owns the single UpnpServiceImpl that MediaControlBiz and MediaEventBiz reach through
 * getControlPoint. After closeUpnpService the field is null: every method becomes a no-op and
 * getControlPoint returns null, so those classes then report failure or skip their calls.
 */
package com.draremex.academy.vod.dlna;

import android.content.Context;

import com.draremex.academy.utils.Ln;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;

/**
 * The UPnP service of the video screen: starts the control point, searches for renderers and
 * passes registry changes to the listeners.
 */
public class UpnpServiceBiz {

    private UpnpServiceImpl mUpnpService;

    public UpnpServiceBiz(Context context) {
        mUpnpService = new UpnpServiceImpl();
        Ln.e("UpnpServiceBiz connected");
    }

    public boolean isConnected() {
        return mUpnpService != null;
    }

    public ControlPoint getControlPoint() {
        return mUpnpService == null ? null : mUpnpService.getControlPoint();
    }

    public void addListener(UpnpRegistryListener listener) {
        if (mUpnpService != null && listener != null) {
            mUpnpService.getRegistry().addListener(listener);
        }
    }

    public void removeListener(UpnpRegistryListener listener) {
        if (mUpnpService != null && listener != null) {
            mUpnpService.getRegistry().removeListener(listener);
        }
    }

    public void removeAllRemoteDevices() {
        if (mUpnpService != null) {
            mUpnpService.getRegistry().removeAllRemoteDevices();
        }
    }

    public void search() {
        if (mUpnpService != null) {
            // Sends a discovery request. Devices that answer reach the registered listeners
            // through the registry's deviceAdded.
            mUpnpService.getControlPoint().search();
        }
    }

    public void closeUpnpService(Context context) {
        if (mUpnpService != null) {
            mUpnpService.shutdown();
        }
        // The field is cleared after shutdown, so a second close does nothing and isConnected
        // turns false.
        mUpnpService = null;
    }
}
