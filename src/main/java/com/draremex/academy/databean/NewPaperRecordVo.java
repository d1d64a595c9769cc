/*
 * Pairs the answer card of a paper exam with its score report and trend points. It uses the same
 * report and trend types as NewExamRecordVo, but its card is a NewExamPaperCardVo, and it has no
 * outline tree or business id.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.NewExamTrendVo;
import com.draremex.academy.network.databean.NewExamPaperCardVo;

public class NewPaperRecordVo implements Serializable {

    private NewExamPaperCardVo answerCard;
    private NewExamRecordReportVo recordReportVo;
    /**
     * Holds the list reference as given and stays null until setTrendVos is called.
     */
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
