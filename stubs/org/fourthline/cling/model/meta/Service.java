package org.fourthline.cling.model.meta;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; a Service names its type and
 * its actions.
 */
public class Service {

    private final String serviceType;

    public Service(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public Action getAction(String name) {
        return new Action(name, this);
    }
}
