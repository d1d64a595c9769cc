package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The result of a rebuild (re-study) application: status (null before any), the reason of a
 * refusal, the application id, and whether it may still be changed.
 */
public class RebuildResultBean implements Serializable {

    private Integer status;
    private String reason;
    private long rebuildApplyId;
    private boolean canUpdate;

    public Integer getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public long getRebuildApplyId() {
        return rebuildApplyId;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }
}
