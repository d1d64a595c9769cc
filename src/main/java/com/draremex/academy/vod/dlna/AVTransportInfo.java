package com.draremex.academy.vod.dlna;

import java.util.HashMap;

/**
 * The AVTransport variables of one LastChange event. A variable the event did not carry stays
 * null, and getValueIsChange tells for each variable whether the event carried it.
 */
public class AVTransportInfo {

    private String transportState;
    private String currentMediaDuration;
    private String currentTrackURI;
    private String relativeTimePosition;

    public String getTransportState() {
        return transportState;
    }

    public String getCurrentMediaDuration() {
        return currentMediaDuration;
    }

    public String getCurrentTrackURI() {
        return currentTrackURI;
    }

    public String getRelativeTimePosition() {
        return relativeTimePosition;
    }

    public HashMap<String, Boolean> getValueIsChange() {
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("TransportState", transportState != null);
        map.put("CurrentMediaDuration", currentMediaDuration != null);
        map.put("CurrentTrackURI", currentTrackURI != null);
        map.put("RelativeTimePosition", relativeTimePosition != null);
        return map;
    }

    @Override
    public String toString() {
        return "AVTransportInfo{transportState=" + transportState + ", currentMediaDuration="
                + currentMediaDuration + ", currentTrackURI=" + currentTrackURI + "}";
    }
}
