package com.draremex.academy.exam.net.bean;

import java.io.Serializable;

/**
 * Where an outline (exam point) is taught within a video: the outline-video relation id, the start
 * and end second of the passage, and the outline's name. Passed to the player as a Serializable
 * extra so playback starts at the passage.
 */
public class OutlineVideoTimePointVo implements Serializable {
    /** Id of the outline-video relation; 0 when the passage comes from no relation. */
    private Long outlineVideoId;
    /** Start of the passage, in seconds. */
    private int startTime;
    /** End of the passage, in seconds. */
    private int endTime;
    private String outlineName;

    public Long getOutlineVideoId() {
        return outlineVideoId == null ? 0L : outlineVideoId;
    }

    public void setOutlineVideoId(Long outlineVideoId) {
        this.outlineVideoId = outlineVideoId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getOutlineName() {
        return outlineName;
    }

    public void setOutlineName(String outlineName) {
        this.outlineName = outlineName;
    }
}
