package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The questions of one question type of a paper.
 */
public class NewExamTypeQuestionVo implements Serializable {

    private int typeId;
    private List<NewExamQuestionVo> examQuestionVos;

    public int getTypeId() {
        return typeId;
    }

    public List<NewExamQuestionVo> getExamQuestionVos() {
        return examQuestionVos;
    }
}
