/*
 * Serializable data holder for one video attached to an exam point. It carries the point's id, the
 * video itself, its time-point entries and an integer access flag. The flag is read raw through
 * getHasAuthority and as a boolean through hasAuthority, which is true only for the value 1.
 */
package com.draremex.academy.exam.net.bean;

import com.draremex.academy.network.databean.VideoVo;

import java.io.Serializable;
import java.util.List;

public class OutlineVideoVo implements Serializable {
    /**
     *  拥有权限  1：拥有  0：无
     */
    private int hasAuthority;

    /**
     * Returns the raw flag. 0 means no access, and hasAuthority also treats any value other than 1
     * as no access.
     */
    public int getHasAuthority() {
        return hasAuthority;
    }

    /**
     * 考点id
     */
    private Long outlineId;

    /**
     * 考点下视频
     */
    private List<OutlineVideoTimePointVo> outlineVideoTimePointVos;

    /**
     * 视频
     */
    private VideoVo videoVo;

    public OutlineVideoVo() {
    }

    /**
     * Leaves the access flag at its default 0, so an object built this way reports no access until
     * setHasAuthority(1) is called.
     */
    public OutlineVideoVo(Long outlineId, List<OutlineVideoTimePointVo> outlineVideoTimePointVos, VideoVo videoVo) {
        this.outlineId = outlineId;
        this.outlineVideoTimePointVos = outlineVideoTimePointVos;
        this.videoVo = videoVo;
    }

    public Long getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(Long outlineId) {
        this.outlineId = outlineId;
    }

    public List<OutlineVideoTimePointVo> getOutlineVideoTimePointVos() {
        return outlineVideoTimePointVos;
    }

    public void setOutlineVideoTimePointVos(List<OutlineVideoTimePointVo> outlineVideoTimePointVos) {
        this.outlineVideoTimePointVos = outlineVideoTimePointVos;
    }

    public VideoVo getVideoVo() {
        return videoVo;
    }

    public void setVideoVo(VideoVo videoVo) {
        this.videoVo = videoVo;
    }

    /**
     * Example: a flag of 1 yields true, while 0, 2 or -1 all yield false.
     */
    public boolean hasAuthority(){
        return hasAuthority == 1;
    }

    /**
     * Accepts any int without checking; only 1 later counts as having access.
     */
    public void setHasAuthority(int hasAuthority) {
        this.hasAuthority = hasAuthority;
    }
}
