package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's viewer (the logged-in user) of a live room. The stand-in SDK reaches no CC live server, so the SDK never makes one; the app reads it in the listeners.
 */
public class Viewer {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
