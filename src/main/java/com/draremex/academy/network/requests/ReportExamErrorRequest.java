/*
 * Describes a form POST to URL.EXREPORT_EXAM_ERROR that reports a problem with one exam question.
 * The constructor sets the error type, description, question id and user id once, and getters read
 * them back.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class ReportExamErrorRequest extends BaseRequest {

    private String errorType;//	åé¦ˆé—®é¢˜ç±»å‹:1 é¢˜å¹²é”™è¯¯;2 é€‰é¡¹é”™è¯¯;3 ç­”æ¡ˆé”™è¯¯;4 è§£æé”™è¯¯;5 å…¶ä»–é”™è¯¯
    private String errorDesc;//	åé¦ˆæè¿°
    private int questionId;//	æ•°æ®æ¶ˆæ¯ID
    private long uid;//ç”¨æˆ·id

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.EXREPORT_EXAM_ERROR;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public int getQuestionId() {
        return questionId;
    }

    /**
     * Overrides the base class getUid, so this returns the uid given to the constructor rather
     * than whatever the base class supplies.
     */
    @Override
    public long getUid() {
        return uid;
    }

    public ReportExamErrorRequest(String errorType, String errorDesc, int questionId, long uid) {
        this.errorType = errorType;
        this.errorDesc = errorDesc;
        this.questionId = questionId;
        this.uid = uid;
    }
}
