package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's viewer (the logged-in user) of a live room. The stand-in SDK makes one at login; the app reads it in the listeners.
 */
public class Viewer {

    private String id;
    private String name;

    public Viewer() {
    }

    /** A viewer as the SDK makes it at login. */
    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
