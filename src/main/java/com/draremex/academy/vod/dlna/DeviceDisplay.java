/*
 * Wraps a cling Device for the cast list. Equality and hash come from the wrapped device, so two
 * rows for the same device match in list lookups and removals. A null-device row equals only
 * another null-device row.
 */
package com.draremex.academy.vod.dlna;

import org.fourthline.cling.model.meta.Device;

/**
 * One row of the cast-device list. The placeholder row, shown when a search found nothing, wraps a
 * null device.
 */
public class DeviceDisplay {

    private final Device device;

    public DeviceDisplay(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceDisplay)) {
            return false;
        }
        Device other = ((DeviceDisplay) o).device;
        return device == null ? other == null : device.equals(other);
    }

    @Override
    public int hashCode() {
        return device == null ? 0 : device.hashCode();
    }

    @Override
    public String toString() {
        if (device == null) {
            return "未搜索到设备";
        }
        // When the device has no display string, the device's own toString is used instead.
        String name = device.getDisplayString();
        return name != null ? name : device.toString();
    }
}
