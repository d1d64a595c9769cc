/*
 * Groups a paper record's score report, its NewExamPaperCardVo answer card and its trend points;
 * it mirrors NewExamRecordVo without the business id and outline tree, and uses a paper answer
 * card in place of the outline one.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class NewPaperRecordVo implements Serializable{
    private NewExamRecordReportVo recordReportVo;
    private NewExamPaperCardVo answerCard;
    private List<NewExamTrendVo> trendVos;

    public NewExamPaperCardVo getAnswerCard() {
        return answerCard;
    }

    public void setAnswerCard(NewExamPaperCardVo answerCard) {
        this.answerCard = answerCard;
    }

    public NewExamRecordReportVo getRecordReportVo() {
        return recordReportVo;
    }

    public void setRecordReportVo(NewExamRecordReportVo recordReportVo) {
        this.recordReportVo = recordReportVo;
    }

    public List<NewExamTrendVo> getTrendVos() {
        return trendVos;
    }

    public void setTrendVos(List<NewExamTrendVo> trendVos) {
        this.trendVos = trendVos;
    }
}
