package com.draremex.academy.clockin.bean;

import com.draremex.academy.network.databean.VideoVo;

import java.util.List;

/** The videos of one clock-in day, with how many missed days the user may still make up. */
public class VideoListBean {

    private int remainFixNum;
    private List<VideoVo> videoVoList;

    public int getRemainFixNum() {
        return remainFixNum;
    }

    public void setRemainFixNum(int remainFixNum) {
        this.remainFixNum = remainFixNum;
    }

    public List<VideoVo> getVideoVoList() {
        return videoVoList;
    }

    public void setVideoVoList(List<VideoVo> videoVoList) {
        this.videoVoList = videoVoList;
    }
}
