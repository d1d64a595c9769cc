/*
 * Wraps an ExamRecordSaveVo for a POST to URL.POST_SAVE_EXAM_RECORD. The setter can replace the
 * record, and getJson serializes the current one with Gson.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.ExamRecordSaveVo;

import java.io.Serializable;

public class SaveExamRecordRequest extends BaseRequest implements Serializable {


    ExamRecordSaveVo examRecordSaveVo;

    public SaveExamRecordRequest(ExamRecordSaveVo examRecordSaveVo){
        this.examRecordSaveVo = examRecordSaveVo;
    }
    public ExamRecordSaveVo getExamRecordSaveVo() {
        return examRecordSaveVo;
    }

    public void setExamRecordSaveVo(ExamRecordSaveVo examRecordSaveVo) {
        this.examRecordSaveVo = examRecordSaveVo;
    }

    @Override
    public String getUrl() {
        return URL.POST_SAVE_EXAM_RECORD;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getJson() {
        // A null record gives the text "null", since there is no null check here.
        return new Gson().toJson(examRecordSaveVo);
    }
}
