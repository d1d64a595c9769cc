/*
 * Holds a server reply whose data payload is a single boolean, next to the server date string, a
 * log message id and the fields m and s, all behind plain getters and setters.
 */
package com.draremex.academy.clockin.bean;

public class ObjectResponseVo {

    private String currServerDate;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean data;
    private String logMessageId;
    private String m;
    private int s;

    public String getCurrServerDate() {
        return currServerDate;
    }

    public void setCurrServerDate(String currServerDate) {
        this.currServerDate = currServerDate;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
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
}
