/*
 * Holds a notice about new tasks: a flag, a count, a title, a publisher image URL and a task list
 * URL, each read and written through a plain getter and setter. The flag and the count are stored
 * separately, so nothing here keeps haveNewTask in step with newTaskNum; a caller can set one
 * without the other.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class LuHaiTips implements Serializable {

    private boolean haveNewTask;
    private int  newTaskNum;
    private String publisherHeadImgUrl;
    private String taskTitle;
    private String taskListUrl;

    public boolean isHaveNewTask() {
        return haveNewTask;
    }

    public void setHaveNewTask(boolean haveNewTask) {
        this.haveNewTask = haveNewTask;
    }

    public int getNewTaskNum() {
        return newTaskNum;
    }

    public void setNewTaskNum(int newTaskNum) {
        this.newTaskNum = newTaskNum;
    }

    public String getPublisherHeadImgUrl() {
        return publisherHeadImgUrl;
    }

    public void setPublisherHeadImgUrl(String publisherHeadImgUrl) {
        this.publisherHeadImgUrl = publisherHeadImgUrl;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskListUrl() {
        return taskListUrl;
    }

    public void setTaskListUrl(String taskListUrl) {
        this.taskListUrl = taskListUrl;
    }

}
