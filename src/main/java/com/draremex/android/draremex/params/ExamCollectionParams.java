/*
 * Builds GET parameters for one page of a user's favorited exam questions, filtered by category
 * and subject. The response is read as an ExamQuestionWrapper.
 */
package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.neo.ExamQuestionWrapper;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

@HttpMethod(HttpMethods.Get)
@HttpUri("http://api.learning.example/exam/getExamFavorite.do")
public class ExamCollectionParams extends BaseParams<ExamQuestionWrapper> {

    public ExamCollectionParams(int uid, String categoryId, String subjectId, int currentPage) {
        this.uid = uid;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.currentPage = currentPage;
    }

    private int uid;
    private String categoryId;
    private String subjectId;
    /**
     * The page number is stored exactly as passed; nothing here checks that it is positive.
     */
    private int currentPage;

}
