/*
 * Posts an ExamRecordSaveVo as JSON to URL.POST_NEWEXAM_SAVE_EXAM_RECODE. The constructor stores
 * the record, the setter can replace it, and getJson serializes it on each call.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.annotation.TransientField;
import com.draremex.academy.network.databean.ExamRecordSaveVo;

import java.io.Serializable;

public class SaveNewExamRecordRequest extends BaseRequest implements Serializable{

    public ExamRecordSaveVo getExamRecordSaveVo() {
        return examRecordSaveVo;
    }

    public void setExamRecordSaveVo(ExamRecordSaveVo examRecordSaveVo) {
        this.examRecordSaveVo = examRecordSaveVo;
    }

    /**
     * Marked TransientField, while its content still goes out as the JSON body from getJson.
     */
    @TransientField
    ExamRecordSaveVo examRecordSaveVo;

    public SaveNewExamRecordRequest(ExamRecordSaveVo examRecordSaveVo){
        this.examRecordSaveVo = examRecordSaveVo;
    }

    @Override
    public String getUrl() {
        return URL.POST_NEWEXAM_SAVE_EXAM_RECODE;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        // Serializing on demand means the record last given to setExamRecordSaveVo is the one
        // written; a null record gives "null".
        return new Gson().toJson(examRecordSaveVo);
    }
}
