/*
 * A GET request to URL.GET_CHALLENGE_STATIC for one pair of category and subject. The constructor
 * sets both ids, and neither has a getter or setter.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetChallengeStaticRequest extends BaseRequest {


    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_CHALLENGE_STATIC;
    }

    long categoryId;

    long subjectId;


    public GetChallengeStaticRequest(long categoryId, long subjectId) {

        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }
}
