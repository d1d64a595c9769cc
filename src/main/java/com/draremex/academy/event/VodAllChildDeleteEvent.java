/*
 * Holds a DownloadType in a private field. The constructor assigns it even though the field is
 * declared below, and setType can replace it later; there is no other state.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.DownloadType;

public class VodAllChildDeleteEvent {

    public VodAllChildDeleteEvent(DownloadType type) {
        this.type = type;
    }

    private DownloadType type;

    public DownloadType getType() {
        return type;
    }

    public void setType(DownloadType type) {
        this.type = type;
    }
}
