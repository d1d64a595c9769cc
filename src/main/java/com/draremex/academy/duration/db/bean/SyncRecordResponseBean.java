/*
 * Holds two lists of rid strings, one for failures and one for successes, with no logic of its
 * own; both fields stay null until their setters run, and being Serializable it can go through
 * Java object serialization.
 */
package com.draremex.academy.duration.db.bean;

import java.io.Serializable;
import java.util.List;

public final class SyncRecordResponseBean implements Serializable {

    private List<String> failureRids;
    private List<String> successRids;


    public final List<String> getFailureRids() {
        return this.failureRids;
    }

    public final void setFailureRids(List<String> failureRids) {
        this.failureRids = failureRids;
    }

    public final List<String> getSuccessRids() {
        return this.successRids;
    }

    public final void setSuccessRids(List<String> successRids) {
        this.successRids = successRids;
    }

}
