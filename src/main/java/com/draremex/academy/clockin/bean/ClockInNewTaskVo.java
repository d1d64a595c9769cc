/*
 * Carries one task of the clock-in list as flat fields, each with a getter and setter and no
 * logic. Whatever fills it sets the fields one at a time, and the list adapter reads them back.
 * Serializable lets a task travel whole in an Intent or Bundle, and its strings and primitives all
 * serialize. Unset fields keep Java defaults: 0 for the numbers, false for isMyTask and null for
 * the strings, so readers of the text must allow null.
 */
package com.draremex.academy.clockin.bean;

import java.io.Serializable;

/**
 * A clock-in task (or training camp) of the clock-in list, as the server sends it. The list adapter
 * turns it into a {@link ClockInTaskBean}.
 */
public class ClockInNewTaskVo implements Serializable {

    /**
     * cardId and taskId are kept apart; neither is derived from the other here.
     */
    private int cardId;
    private int taskId;
    private String name;
    private String description;
    private String coverUrl;
    private String subjectName;
    private String moduleName;
    /**
     * A String, so no numeric range or parsing applies to it here.
     */
    private String year;
    private String shareUrl;
    /**
     * label, status, applyType, punchCardType and campType are plain int codes with no named
     * constants here; 0 is also what an absent value gives.
     */
    private int label;
    private int status;
    private int applyType;
    private int punchCardType;
    private int campType;
    /**
     * The three times are longs, so values beyond the int range fit; nothing here orders them or
     * checks them against each other.
     */
    private long applyEndTime;
    private long studyBeginTime;
    private long studyEndTime;
    /**
     * applyTotalNum and fakeApplyTotalNum are two independent counts; neither is computed from the
     * other here.
     */
    private int applyTotalNum;
    private int fakeApplyTotalNum;
    /**
     * lowestWatchTime and learnCycle are plain ints with no unit or range enforced here.
     */
    private int lowestWatchTime;
    private int learnCycle;
    /**
     * appletId, appletPath and appletType are set one by one; nothing checks that they are filled
     * together.
     */
    private String appletId;
    private String appletPath;
    private int appletType;
    /**
     * The field keeps the is prefix, but its accessors are isMyTask and setMyTask, so a bean-based
     * reader sees a property named myTask.
     */
    private boolean isMyTask;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public int getPunchCardType() {
        return punchCardType;
    }

    public void setPunchCardType(int punchCardType) {
        this.punchCardType = punchCardType;
    }

    public int getCampType() {
        return campType;
    }

    public void setCampType(int campType) {
        this.campType = campType;
    }

    public long getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(long applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public long getStudyBeginTime() {
        return studyBeginTime;
    }

    public void setStudyBeginTime(long studyBeginTime) {
        this.studyBeginTime = studyBeginTime;
    }

    public long getStudyEndTime() {
        return studyEndTime;
    }

    public void setStudyEndTime(long studyEndTime) {
        this.studyEndTime = studyEndTime;
    }

    public int getApplyTotalNum() {
        return applyTotalNum;
    }

    public void setApplyTotalNum(int applyTotalNum) {
        this.applyTotalNum = applyTotalNum;
    }

    public int getFakeApplyTotalNum() {
        return fakeApplyTotalNum;
    }

    public void setFakeApplyTotalNum(int fakeApplyTotalNum) {
        this.fakeApplyTotalNum = fakeApplyTotalNum;
    }

    public int getLowestWatchTime() {
        return lowestWatchTime;
    }

    public void setLowestWatchTime(int lowestWatchTime) {
        this.lowestWatchTime = lowestWatchTime;
    }

    public int getLearnCycle() {
        return learnCycle;
    }

    public void setLearnCycle(int learnCycle) {
        this.learnCycle = learnCycle;
    }

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    public int getAppletType() {
        return appletType;
    }

    public void setAppletType(int appletType) {
        this.appletType = appletType;
    }

    /**
     * Returns false for a task that was never marked, since false is the default of the field.
     */
    public boolean isMyTask() {
        return isMyTask;
    }

    public void setMyTask(boolean isMyTask) {
        this.isMyTask = isMyTask;
    }
}
