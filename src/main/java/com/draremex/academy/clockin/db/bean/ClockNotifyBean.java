/*
 * Maps one row of the clockin_notify table through ORMLite, each annotated field becoming a column
 * named after the field. Rows are written and read as whole beans, so there is no logic beyond the
 * getters and setters.
 */
package com.draremex.academy.clockin.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A clock-in task the user takes part in, kept to remind the user while its study window is open. */
@DatabaseTable(tableName = "clockin_notify")
public class ClockNotifyBean {

    /**
     * With generatedId the database assigns id on insert and ORMLite writes it back into the bean,
     * so a new row is created with id still 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long userId;
    @DatabaseField
    private int taskId;
    @DatabaseField
    private String taskName;
    /**
     * startTime and endTime are stored as raw longs; their unit is set by whoever writes the row.
     */
    @DatabaseField
    private long startTime;
    @DatabaseField
    private long endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
