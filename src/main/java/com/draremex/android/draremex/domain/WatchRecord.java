/*
 * Records a video id and a long watch time and can be written to and read back from an Android
 * Parcel. The parcel constructor and writeToParcel form a pair that must move the same fields in
 * the same order, and CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.draremex.android.draremex.domain;

import android.os.Parcelable;
import java.util.List;

/**
 * Where the user stopped watching a video.
 */
public class WatchRecord implements Parcelable {
    private int videoId;
    private long watchTime;


    public WatchRecord() {
    }

    /**
     * Reads in write order, int then long; if the two orders differ, every value after the first
     * mismatch is read wrongly.
     */
    protected WatchRecord(android.os.Parcel in) {
        videoId = in.readInt();
        watchTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors, only an int and a long.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Write order fixed as videoId then watchTime; the protected constructor depends on it.
        dest.writeInt(videoId);
        dest.writeLong(watchTime);
    }

    /**
     * Must be a public static final field named CREATOR for Android to unparcel this type; it
     * delegates to the protected constructor.
     */
    public static final Creator<WatchRecord> CREATOR = new Creator<WatchRecord>() {
        @Override
        public WatchRecord createFromParcel(android.os.Parcel source) {
            return new WatchRecord(source);
        }

        @Override
        public WatchRecord[] newArray(int size) {
            return new WatchRecord[size];
        }
    };

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

}
