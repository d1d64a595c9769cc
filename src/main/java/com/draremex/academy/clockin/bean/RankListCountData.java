/*
 * Holds a server reply whose data part is a nested DataBean with a percentage, a punch card count
 * and a total duration, next to the server date, log message id and the m and s fields. Both
 * classes implement Serializable, which the nested type needs as well, since Java serialization of
 * the outer object also writes its DataBean field.
 */
package com.draremex.academy.clockin.bean;

import java.io.Serializable;

public class RankListCountData implements Serializable {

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

    public void setData(DataBean data) {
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

    /**
     * Static nested, so it holds no hidden reference to an outer instance and can be created and
     * serialized on its own.
     */
    public static class DataBean implements Serializable {

        private int percentage;
        private int punchCardNum;
        /**
         * A double, unlike the two int fields, so the total can hold fractions.
         */
        private double totalDuration;

        public int getPercentage() {
            return percentage;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public int getPunchCardNum() {
            return punchCardNum;
        }

        public void setPunchCardNum(int punchCardNum) {
            this.punchCardNum = punchCardNum;
        }

        public double getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(double totalDuration) {
            this.totalDuration = totalDuration;
        }
    }

}
