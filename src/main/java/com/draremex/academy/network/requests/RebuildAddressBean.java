package com.draremex.academy.network.requests;

import java.io.Serializable;

/**
 * Answer to saving the region of a rebuild (re-study) application: status 1 lets the form open,
 * status 0 refuses with a reason.
 */
public class RebuildAddressBean implements Serializable {
    private int status;
    private String reason;

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
