/*
 * Groups everything about one exam record: a business id, the outline tree, the score report, the
 * answer card and the trend points. It stores the references as given and derives nothing. Java
 * serialization of this object also serializes every non-null nested object, so each nested type
 * must itself be Serializable.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.NewExamTrendVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;

public class NewExamRecordVo implements Serializable {
    private int businessId;
    private ExamOutlineTreeVo outlineTreeVo;
    private NewExamRecordReportVo recordReportVo;

    /**
     * Here the answer card is a NewOutLineCardVo, whereas NewPaperRecordVo uses a
     * NewExamPaperCardVo for its answer card.
     */
    private NewOutLineCardVo answerCard;

    /**
     * Holds the list reference as given and stays null until setTrendVos is called.
     */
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
