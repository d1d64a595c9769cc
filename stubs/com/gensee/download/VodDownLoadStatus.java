package com.gensee.download;

/**
 * Stand-in for the Gensee SDK's states of a recording download, each with the status number that
 * {@link VodDownLoadEntity#getnStatus()} holds.
 */
public enum VodDownLoadStatus {
    BEGIN(0),
    START(1),
    STOP(2),
    FINISH(3),
    FAILED(4),
    DENY(5);

    private final int status;

    VodDownLoadStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
