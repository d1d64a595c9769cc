/*
 * Holds an outline answer card: module, a long record id, total time taken, a title and a list of
 * NewExamTypeQuestionVo groups, each accessor reading or overwriting its field directly.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class NewOutLineCardVo implements Serializable{
    private int module;
    private long recordId;
    private int takeTotalTime;
    private String title;
    /**
     * Kept by reference, so the list a caller passes to the setter is the same one later returned
     * by the getter, and it is null until set.
     */
    private List<NewExamTypeQuestionVo> examTypeQuestionVos;

    public List<NewExamTypeQuestionVo> getExamTypeQuestionVos() {
        return examTypeQuestionVos;
    }

    public void setExamTypeQuestionVos(List<NewExamTypeQuestionVo> examTypeQuestionVos) {
        this.examTypeQuestionVos = examTypeQuestionVos;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getTakeTotalTime() {
        return takeTotalTime;
    }

    public void setTakeTotalTime(int takeTotalTime) {
        this.takeTotalTime = takeTotalTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
