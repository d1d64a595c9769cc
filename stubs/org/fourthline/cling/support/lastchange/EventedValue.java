package org.fourthline.cling.support.lastchange;

/**
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; not served on Maven Central).
 * No network discovery runs here, so no renderer is ever found; an EventedValue is one state
 * variable (name and value) of a LastChange event.
 */
public class EventedValue {

    private final String name;
    private final String value;

    public EventedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
