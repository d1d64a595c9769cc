package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; a RegistryListener hears of
 * devices that enter or leave the registry.
 */
public interface RegistryListener {

    void deviceAdded(Registry registry, Device device);

    void deviceRemoved(Registry registry, Device device);
}
