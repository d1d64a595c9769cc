/*
 * Serializable payload pairing one paper category id with the list of record detail entries saved
 * under it; the id defaults to 0 and the list to null until set.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamPaperCategoryResultSaveVo implements Serializable{
    private int paperCategoryId;
    private List<ExamRecordSaveDetailVo> examRecordSaveDetailVos;

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public void setPaperCategoryId(int paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }

    public List<ExamRecordSaveDetailVo> getExamRecordSaveDetailVos() {
        return examRecordSaveDetailVos;
    }

    public void setExamRecordSaveDetailVos(List<ExamRecordSaveDetailVo> examRecordSaveDetailVos) {
        this.examRecordSaveDetailVos = examRecordSaveDetailVos;
    }
}
