package com.zalrerex.sdk.module;

/**
 * Stand-in for the live SDK's stream operator of a line (CDN): its key and display name.
 */
public class NetItem {

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
