/*
 * Serializable save payload for one paper category: the category id and the save details for every
 * exam in that category.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;

public class PaperCategoryResultSaveVo implements Serializable {
    /** 当前试卷的分类Id */
    private int paperCategoryId;

    /** 当前分类的所有试题保存数据 */
    private List<ExamRecordSaveDetailVo> examRecordSaveDetailVos;

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public void setPaperCategoryId(int paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set.
     */
    public List<ExamRecordSaveDetailVo> getExamRecordSaveDetailVos() {
        return examRecordSaveDetailVos;
    }

    public void setExamRecordSaveDetailVos(List<ExamRecordSaveDetailVo> examRecordSaveDetailVos) {
        this.examRecordSaveDetailVos = examRecordSaveDetailVos;
    }
}
