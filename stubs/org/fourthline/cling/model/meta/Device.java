package org.fourthline.cling.model.meta;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; a Device is a renderer description
 * with its services.
 */
public class Device {

    private final String friendlyName;
    private final String identity;
    private final java.util.List<Service> services = new java.util.ArrayList<>();

    public Device(String identity, String friendlyName) {
        this.identity = identity;
        this.friendlyName = friendlyName;
    }

    public boolean isValid() {
        return identity != null && friendlyName != null;
    }

    public String getDisplayString() {
        return friendlyName;
    }

    public String getIdentity() {
        return identity;
    }

    public void addService(Service service) {
        services.add(service);
    }

    /** The service whose type contains the given name ("AVTransport", "RenderingControl"), or null. */
    public Service findService(String serviceType) {
        for (Service service : services) {
            if (service.getServiceType().contains(serviceType)) {
                return service;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && identity != null && identity.equals(((Device) o).identity);
    }

    @Override
    public int hashCode() {
        return identity == null ? 0 : identity.hashCode();
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + friendlyName;
    }
}
