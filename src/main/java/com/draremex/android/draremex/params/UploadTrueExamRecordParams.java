/*
 * Describes a POST request to savePaperResult.do, binding TrueExamRecordInfo as the type argument
 * of BaseParams.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.TrueExamRecordInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.school.example/exam/savePaperResult.do")
public class UploadTrueExamRecordParams extends BaseParams<TrueExamRecordInfo> {

    /**
     * Holds the same uid and paramsKey pair as UploadExamRecordParams; only the URI and the bound
     * type differ.
     */
    private int uid;
    private String paramsKey;

    public UploadTrueExamRecordParams(int uid, String paramsKey) {
        this.uid = uid;
        this.paramsKey = paramsKey;
    }
}
