/*
 * Bundles one exam record's parts: a business id, an outline tree, the score report, an outline
 * answer card and a list of trend points, each read or overwritten directly by its accessor.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class NewExamRecordVo implements Serializable{
    private int businessId;
    /**
     * Java serialization of this bean also writes every nested object, so each non-null one must
     * be Serializable at run time; NewExamRecordReportVo, NewOutLineCardVo and NewExamTrendVo all
     * declare it.
     */
    private ExamOutlineTreeVo outlineTreeVo;
    private NewExamRecordReportVo recordReportVo;
    private NewOutLineCardVo answerCard;
    private List<NewExamTrendVo> trendVos;

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public ExamOutlineTreeVo getOutlineTreeVo() {
        return outlineTreeVo;
    }

    public void setOutlineTreeVo(ExamOutlineTreeVo outlineTreeVo) {
        this.outlineTreeVo = outlineTreeVo;
    }

    public NewExamRecordReportVo getRecordReportVo() {
        return recordReportVo;
    }

    public void setRecordReportVo(NewExamRecordReportVo recordReportVo) {
        this.recordReportVo = recordReportVo;
    }

    public NewOutLineCardVo getAnswerCard() {
        return answerCard;
    }

    public void setAnswerCard(NewOutLineCardVo answerCard) {
        this.answerCard = answerCard;
    }

    public List<NewExamTrendVo> getTrendVos() {
        return trendVos;
    }

    public void setTrendVos(List<NewExamTrendVo> trendVos) {
        this.trendVos = trendVos;
    }
}
