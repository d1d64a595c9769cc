package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A video or live the user asked from: its source and help ids, name, subject, progress text and
 * creation time (epoch milliseconds as text); first marks the first row of a group.
 */
public class QuestionVideoRecord implements Serializable {

    private int sourceId;
    private String helpId;
    private String name;
    private int subjectId;
    private String subjectName;
    private String progress;
    private String createDate;
    private boolean live;
    private boolean first;

    public int getSourceId() {
        return sourceId;
    }

    public String getHelpId() {
        return helpId;
    }

    public String getName() {
        return name;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getProgress() {
        return progress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
