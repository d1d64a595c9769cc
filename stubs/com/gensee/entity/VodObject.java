package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's recording details: id, length and storage size.
 */
public class VodObject {

    private String vodId;
    private long duration;
    private long storage;

    public String getVodId() {
        return vodId;
    }

    public long getDuration() {
        return duration;
    }

    public long getStorage() {
        return storage;
    }
}
