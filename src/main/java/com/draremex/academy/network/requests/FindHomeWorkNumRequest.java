/*
 * A GET request asking the find-homework-number endpoint about one video within a category and
 * subject, using three long ids.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FindHomeWorkNumRequest extends BaseRequest {

    private long categoryId;
    private long subjectId;
    private long videoId;



    public FindHomeWorkNumRequest(long categoryId, long subjectId, long videoId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.videoId = videoId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_FIND_HOMEWORK_NUM;
    }
}
