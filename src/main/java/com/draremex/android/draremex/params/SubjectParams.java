/*
 * Describes a POST request to getSubjects.do for one uid and categoryId, binding SubjectInfo as
 * the type argument of BaseParams.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.SubjectInfo;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Unlike several sibling request classes, this one carries no cache-mode annotation.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("http://api.school.example/exam/getSubjects.do")
public class SubjectParams extends BaseParams<SubjectInfo> {
    private int uid;
    private String categoryId;

    public SubjectParams(int uid, String categoryId) {
        this.uid = uid;
        this.categoryId = categoryId;
    }

}
