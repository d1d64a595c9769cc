/*
 * Describes a POST request to saveExamRecord.do that carries a uid and a paramsKey string, binding
 * ExamRecordInfo as the type argument of BaseParams.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.ExamRecordInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * 上传练习记录
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.school.example/exam/saveExamRecord.do")
public class UploadExamRecordParams extends BaseParams<ExamRecordInfo> {

    private int uid;
    /**
     * Stored exactly as the caller passes it, with no checks on its content.
     */
    private String paramsKey;

    public UploadExamRecordParams(int uid, String paramsKey) {
        this.uid = uid;
        this.paramsKey = paramsKey;
    }
}
