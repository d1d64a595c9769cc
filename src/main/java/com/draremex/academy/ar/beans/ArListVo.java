/*
 * Serializable record of one AR model entry, holding its name, id, start and end times, plus a
 * selection flag that callers toggle.
 */
package com.draremex.academy.ar.beans;

import java.io.Serializable;

public class ArListVo implements Serializable {
    private String arModelName;
    private String arModelId;
    private long startTime;
    private long endTime;
    /**
     * Not set by the constructor, so every new entry starts unselected (false) until setSelected
     * is called.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Values are stored as given: a null name or id is accepted, and nothing checks that start
     * comes before end.
     */
    public ArListVo(String arModelName, String arModelId, long startTime, long endTime) {
        this.arModelName = arModelName;
        this.arModelId = arModelId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getArModelName() {
        return arModelName;
    }

    public void setArModelName(String arModelName) {
        this.arModelName = arModelName;
    }

    public String getArModelId() {
        return arModelId;
    }

    public void setArModelId(String arModelId) {
        this.arModelId = arModelId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Prints all five fields, with name and id wrapped in single quotes, so a null shows as
        // 'null'.
        return "ArListVo{" +
                "arModelName='" + arModelName + '\'' +
                ", arModelId='" + arModelId + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", selected=" + selected +
                '}';
    }
}
