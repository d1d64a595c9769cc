/*
 * An unchanging snapshot of GetPositionInfo outputs taken from cling's output map. Each field is
 * null when the map lacks that output.
 */
package com.draremex.academy.vod.dlna;

import java.util.Map;

/**
 * The answer of GetPositionInfo: track duration and relative time ("H:MM:SS"), by UPnP output name.
 */
public class PositionInfo {

    private final String trackDuration;
    private final String relTime;
    private final String trackURI;

    /**
     * Because this goes through MediaInfo.valueOf, a null map yields an object whose three fields
     * are all null.
     */
    public PositionInfo(Map<String, Object> map) {
        trackDuration = MediaInfo.valueOf(map, "TrackDuration");
        relTime = MediaInfo.valueOf(map, "RelTime");
        trackURI = MediaInfo.valueOf(map, "TrackURI");
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    public String getTrackURI() {
        return trackURI;
    }

    @Override
    public String toString() {
        return "PositionInfo{trackDuration=" + trackDuration + ", relTime=" + relTime + ", trackURI=" + trackURI + "}";
    }
}
