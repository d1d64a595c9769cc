/*
 * Wraps one of three task payloads together with an int type and status, so a single list can hold
 * mixed entries. Each constructor fills exactly one payload: the first takes the status from the
 * caller, the enroll constructor fixes status at 1 and the study constructor fixes it at 2, and
 * the other payload fields stay null. getClockInTaskBean copies the ClockInNewTaskVo payload into
 * a fresh ClockInTaskBean, so it gives a result only for objects built with the first constructor
 * or given a payload through its setter.
 */
package com.draremex.academy.clockin.bean;

import java.io.Serializable;

public class ClockInTypeBean implements Serializable {
    private int type;
    private int status;
    /**
     * Set only by the first constructor or its setter; getClockInTaskBean returns null while it is
     * null.
     */
    private ClockInNewTaskVo clockInNewTaskVo;
    private AdvancedEnrollTaskVo.ItemsBean advancedEnroll;
    private AdvancedStudyTaskVo.ItemsBean advancedStudy;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ClockInNewTaskVo getClockInNewTaskVo() {
        return clockInNewTaskVo;
    }

    public void setClockInNewTaskVo(ClockInNewTaskVo clockInNewTaskVo) {
        this.clockInNewTaskVo = clockInNewTaskVo;
    }

    public ClockInTypeBean(int type, int status, ClockInNewTaskVo clockInNewTaskVo) {
        this.type = type;
        this.status = status;
        this.clockInNewTaskVo = clockInNewTaskVo;
    }

    public ClockInTypeBean(int type, AdvancedEnrollTaskVo.ItemsBean advancedEnroll) {
        this.type = type;
        // Fixed status 1 for the enroll payload; clockInNewTaskVo and advancedStudy stay null.
        this.status = 1;
        this.advancedEnroll = advancedEnroll;
    }

    public ClockInTypeBean(int type, AdvancedStudyTaskVo.ItemsBean advancedStudy) {
        this.type = type;
        // Fixed status 2 for the study payload, so status tells it apart from the enroll case as
        // well as which field is non-null.
        this.status = 2;
        this.advancedStudy = advancedStudy;
    }


    /**
     * Builds a new ClockInTaskBean on every call rather than caching one, and returns null when no
     * ClockInNewTaskVo was supplied.
     */
    public ClockInTaskBean getClockInTaskBean() {
        if (clockInNewTaskVo == null) {
            return null;
        }
        ClockInTaskBean clockInTaskBean = new ClockInTaskBean();
        clockInTaskBean.setCoverUrl(clockInNewTaskVo.getCoverUrl());
        clockInTaskBean.setDesc(clockInNewTaskVo.getDescription());
        clockInTaskBean.setFakeApplyTotalNum(clockInNewTaskVo.getFakeApplyTotalNum());
        clockInTaskBean.setMyTask(clockInNewTaskVo.isMyTask());
        clockInTaskBean.setLearnCycle(clockInNewTaskVo.getLearnCycle());
        clockInTaskBean.setLowestWatchTime(clockInNewTaskVo.getLowestWatchTime());
        clockInTaskBean.setModuleName(clockInNewTaskVo.getModuleName());
        clockInTaskBean.setPunchCardType(clockInNewTaskVo.getPunchCardType());
        clockInTaskBean.setShareUrl(clockInNewTaskVo.getShareUrl());
        clockInTaskBean.setStatus(clockInNewTaskVo.getStatus());
        clockInTaskBean.setSubjectName(clockInNewTaskVo.getSubjectName());
        clockInTaskBean.setYear(clockInNewTaskVo.getYear());
        clockInTaskBean.setApplyEndTime(clockInNewTaskVo.getApplyEndTime());
        clockInTaskBean.setApplyTotalNum(clockInNewTaskVo.getFakeApplyTotalNum());
        clockInTaskBean.setFakeApplyTotalNum(clockInNewTaskVo.getFakeApplyTotalNum());
        // applyTotalNum and fakeApplyTotalNum are each set twice above; the later calls win, so
        // applyTotalNum ends as getApplyTotalNum and fakeApplyTotalNum as getFakeApplyTotalNum.
        clockInTaskBean.setApplyTotalNum(clockInNewTaskVo.getApplyTotalNum());
        clockInTaskBean.setStudyBeginTime(clockInNewTaskVo.getStudyBeginTime());
        clockInTaskBean.setStudyEndTime(clockInNewTaskVo.getStudyEndTime());
        clockInTaskBean.setApplyType(clockInNewTaskVo.getApplyType());
        clockInTaskBean.setName(clockInNewTaskVo.getName());
        // The task bean's id comes from the payload's card id.
        clockInTaskBean.setId(clockInNewTaskVo.getCardId());
        clockInTaskBean.setLabel(clockInNewTaskVo.getLabel());
        return clockInTaskBean;
    }

    public AdvancedEnrollTaskVo.ItemsBean getAdvancedEnroll() {
        return advancedEnroll;
    }

    public void setAdvancedEnroll(AdvancedEnrollTaskVo.ItemsBean advancedEnroll) {
        this.advancedEnroll = advancedEnroll;
    }

    public AdvancedStudyTaskVo.ItemsBean getAdvancedStudy() {
        return advancedStudy;
    }

    public void setAdvancedStudy(AdvancedStudyTaskVo.ItemsBean advancedStudy) {
        this.advancedStudy = advancedStudy;
    }
}
