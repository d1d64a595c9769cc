/*
 * Maps one row of clockin_video_index through ORMLite. A row is identified by userId, taskId and
 * dayId together, and index records the last played video for that combination; id is only the
 * database's own key.
 */
package com.draremex.academy.clockin.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** Which video of a clock-in day the user played last (per user, task and day). */
@DatabaseTable(tableName = "clockin_video_index")
public class VideoPlayIndexBean {

    /**
     * Assigned by the database on insert and written back by ORMLite.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private long userId;
    @DatabaseField
    private int taskId;
    @DatabaseField
    private int dayId;
    /**
     * A position number stored as a plain int, not a reference to another table.
     */
    @DatabaseField
    private int index;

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

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
