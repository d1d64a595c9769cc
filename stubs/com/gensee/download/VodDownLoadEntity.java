package com.gensee.download;

/**
 * Stand-in for the Gensee SDK's recording download: its id, subject, progress in percent and
 * status (see {@link VodDownLoadStatus}).
 */
public class VodDownLoadEntity {

    private String downLoadId;
    private String vodSubject;
    private int nPercent;
    private int nStatus;

    public String getDownLoadId() {
        return downLoadId;
    }

    public String getVodSubject() {
        return vodSubject;
    }

    public int getnPercent() {
        return nPercent;
    }

    public int getnStatus() {
        return nStatus;
    }
}
