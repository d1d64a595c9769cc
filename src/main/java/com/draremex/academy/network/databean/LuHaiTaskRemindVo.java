package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The reminder of a Luhai task (id -1 for none) with its live.
 */
public class LuHaiTaskRemindVo implements Serializable {

    private int taskId;
    private String taskTitle;
    private LiveInfoBean liveInfo;

    public int getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    /**
     * The live of the task: id, name and teacher.
     */
    public static class LiveInfoBean implements Serializable {

        private String liveId;
        private String liveName;
        private String teacherName;
        private String teacherImg;

        public String getLiveId() {
            return liveId;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherImg() {
            return teacherImg;
        }
    }
}
