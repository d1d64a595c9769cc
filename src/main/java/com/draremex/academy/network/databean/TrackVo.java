/*
 * Holds one track's id, name, class name and start and end dates, with plain accessors and a
 * toString for logging.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class TrackVo implements Serializable {

    /**
     * Dates are kept as Strings exactly as given; nothing here parses, validates or orders them,
     * so an end date before the start date is not caught.
     */
    private String className, trackEndDate;
    private int trackId;
    private String trackName, trackStartDate;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTrackEndDate() {
        return trackEndDate;
    }

    public void setTrackEndDate(String trackEndDate) {
        this.trackEndDate = trackEndDate;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getTrackStartDate() {
        return trackStartDate;
    }

    public void setTrackStartDate(String trackStartDate) {
        this.trackStartDate = trackStartDate;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and trackId is not; a null string prints as
        // 'null'.
        return "TrackVo{" +
                "className='" + className + '\'' +
                ", trackEndDate='" + trackEndDate + '\'' +
                ", trackId=" + trackId +
                ", trackName='" + trackName + '\'' +
                ", trackStartDate='" + trackStartDate + '\'' +
                '}';
    }
}
