/*
 * Holds one server reply: a server date string, a log message id, the fields m and s, and a
 * DataBean payload. Both classes are plain Serializable holders with getters and setters and no
 * logic.
 */
package com.draremex.academy.clockin.bean;

import java.io.Serializable;
import java.util.List;

public class AccessPermissonBean implements Serializable {
    /**
     * Kept as the raw string received; nothing here parses it.
     */
    private String currServerDate;

    private DataBean data;

    private String logMessageId;

    private String m;

    private int s;

    public String getCurrServerDate() {
        return currServerDate;
    }

    public void setCurrServerDate(String currServerDate) {
        this.currServerDate = currServerDate;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public String getLogMessageId() {
        return logMessageId;
    }

    public void setLogMessageId(String logMessageId) {
        this.logMessageId = logMessageId;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    /**
     * Payload of the reply: two flags and a list of task ids. Until something sets them, the flags
     * read false and the list is null, so callers must handle getTaskIdList returning null.
     */
    public static class DataBean implements Serializable {
        private boolean bouncedFlag;//true：触发拦截，弹出窗口；false：没有触发拦截，不弹窗
        private boolean entranceFlag;//true：展示"学习打卡"入口；false：不展示"学习打卡"入口

        private List<Integer> taskIdList;//taskId

        public boolean isBouncedFlag() {
            return bouncedFlag;
        }

        public void setBouncedFlag(boolean bouncedFlag) {
            this.bouncedFlag = bouncedFlag;
        }

        public boolean isEntranceFlag() {
            return entranceFlag;
        }

        public void setEntranceFlag(boolean entranceFlag) {
            this.entranceFlag = entranceFlag;
        }

        public List<Integer> getTaskIdList() {
            return taskIdList;
        }

        public void setTaskIdList(List<Integer> taskIdList) {
            this.taskIdList = taskIdList;
        }
    }
}
