package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; the Registry keeps the known
 * devices and tells its listeners when they change.
 */
public class Registry {

    private final List<Device> devices = new ArrayList<>();
    private final List<RegistryListener> listeners = new ArrayList<>();

    public synchronized void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public synchronized void addDevice(Device device) {
        if (devices.contains(device)) {
            return;
        }
        devices.add(device);
        for (RegistryListener listener : new ArrayList<>(listeners)) {
            listener.deviceAdded(this, device);
        }
    }

    public synchronized void removeAllRemoteDevices() {
        for (Device device : new ArrayList<>(devices)) {
            devices.remove(device);
            for (RegistryListener listener : new ArrayList<>(listeners)) {
                listener.deviceRemoved(this, device);
            }
        }
    }

    public synchronized void shutdown() {
        listeners.clear();
        devices.clear();
    }
}
