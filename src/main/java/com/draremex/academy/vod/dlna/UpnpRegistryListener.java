package com.draremex.academy.vod.dlna;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

/**
 * Hears of cast devices found or lost by the search, without the registry argument.
 */
public abstract class UpnpRegistryListener implements RegistryListener {

    public abstract void deviceAdded(Device device);

    public abstract void deviceRemoved(Device device);

    @Override
    public void deviceAdded(Registry registry, Device device) {
        deviceAdded(device);
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        deviceRemoved(device);
    }
}
