/*
 * Groups the header of an exam paper with its question categories under one categoryId, as a
 * Serializable holder with no Parcel support of its own. NewExamPaperVo and NewExamPaperCategoryVo
 * are both Serializable, so the whole card can be serialized in one piece.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class NewExamPaperCardVo implements Serializable {


    private int categoryId;
    private NewExamPaperVo paperVo;
    private List<NewExamPaperCategoryVo> paperCategoryVos;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public NewExamPaperVo getPaperVo() {
        return paperVo;
    }

    public void setPaperVo(NewExamPaperVo paperVo) {
        this.paperVo = paperVo;
    }

    public List<NewExamPaperCategoryVo> getPaperCategoryVos() {
        return paperCategoryVos;
    }

    public void setPaperCategoryVos(List<NewExamPaperCategoryVo> paperCategoryVos) {
        this.paperCategoryVos = paperCategoryVos;
    }


}
