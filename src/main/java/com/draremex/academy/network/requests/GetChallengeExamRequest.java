/*
 * Asks URL.GET_CHALLENGE_EXAM with a GET request for one page of challenge exams, chosen by
 * category, subject and page number.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetChallengeExamRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_CHALLENGE_EXAM;
    }

    long categoryId;

    long subjectId;

    /**
     * Stored as the caller passes it. The constructor neither checks it nor shifts it.
     */
    int pageNo;

    public GetChallengeExamRequest( long categoryId, long subjectId,
                                    int pageNo) {

        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.pageNo = pageNo;
    }
}
