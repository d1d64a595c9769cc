/*
 * Reads three GetMediaInfo outputs from cling's output map into strings once, at construction.
 * PositionInfo reuses valueOf for its own outputs.
 */
package com.draremex.academy.vod.dlna;

import java.util.Map;

/**
 * The answer of GetMediaInfo: the renderer's current media, by UPnP output name.
 */
public class MediaInfo {

    private final String mediaDuration;
    private final String currentURI;
    private final String nrTracks;

    public MediaInfo(Map<String, Object> map) {
        mediaDuration = valueOf(map, "MediaDuration");
        currentURI = valueOf(map, "CurrentURI");
        nrTracks = valueOf(map, "NrTracks");
    }

    /**
     * A null map or an absent key gives null. Any other value is turned into text with its
     * toString.
     */
    static String valueOf(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : value.toString();
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getCurrentURI() {
        return currentURI;
    }

    public String getNrTracks() {
        return nrTracks;
    }

    @Override
    public String toString() {
        return "MediaInfo{mediaDuration=" + mediaDuration + ", currentURI=" + currentURI + "}";
    }
}
