package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * A Luhai task: title, cover, description picture, how many booked it, and its contents.
 */
public class LuHaiTaskVo implements Serializable {

    private String title;
    private String coverUrl;
    private String describe;
    private int appointmentCount;
    private List<TaskContentsBean> taskContents;

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public int getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(int appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public List<TaskContentsBean> getTaskContents() {
        return taskContents;
    }

    /**
     * One content of the task: the live it names.
     */
    public static class TaskContentsBean implements Serializable {

        private int contentId;

        public int getContentId() {
            return contentId;
        }
    }
}
