/*
 * Persists one row per video id, holding a video size and an audio size; because vid is the
 * primary key, the table keeps at most one size pair for each video.
 */
package com.draremex.academy.network.databean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 视频大小表
 */

@DatabaseTable(tableName = "VideoInfo")
public class VideoInfo implements Serializable {

    @DatabaseField
    private long size;

    @DatabaseField(id = true)
    private long vid;

    /**
     * Stored next to size in the same row, so a single lookup by vid returns both sizes.
     */
    @DatabaseField
    private long audioSize;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "vid=" + vid +
                ", size=" + size +
                ", videoSize=" + audioSize +
                '}';
    }

}
