/*
 * Carries the new-task notice data: whether new tasks exist, how many there are, the publisher's
 * avatar URL, a task title and a link to the task list. Each field has a plain getter and setter.
 * The class does no checking between the flag and the count, so callers read each one separately.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class LuHaiTips implements Serializable {

    /**
     * 有新任务
     */
    private boolean haveNewTask;
    /**
     * 新任务个数
     */
    private int newTaskNum;
    /**
     * 发布者头像
     */
    private String publisherHeadImgUrl;
    /**
     * 任务标题
     */
    private String taskTitle;
    /**
     * 链接地址
     */
    private String taskListUrl;

    /**
     * Read on its own; a true flag does not ensure newTaskNum is above zero, since the class never
     * keeps them in step.
     */
    public boolean isHaveNewTask() {
        return haveNewTask;
    }

    public void setHaveNewTask(boolean haveNewTask) {
        this.haveNewTask = haveNewTask;
    }

    /**
     * Defaults to 0 and accepts any int, including negatives, because the setter stores the value
     * unchecked.
     */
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
