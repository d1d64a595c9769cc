/*
 * Describes the answer card of an exam: its title, a module number, the record id, total time
 * taken, and a list of NewExamTypeQuestionVo entries. It is a plain Serializable bean that stores
 * what it is given and derives nothing.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.NewExamTypeQuestionVo;

public class NewOutLineCardVo implements Serializable {

    private String title;
    /**
     * Holds the list reference as given and stays null until it is set.
     */
    private List<NewExamTypeQuestionVo> examTypeQuestionVos;
    private int module;
    /**
     * A long, like recordId in NewExamPaperVo.
     */
    private long recordId;
    private int takeTotalTime;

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
