/*
 * Sends a GET request to URL.FREE_COURSE_REQUEST for one category, whose id the constructor stores
 * and nothing here changes.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FreeCourseRequest extends BaseRequest {

    long categoryId ;

    public FreeCourseRequest( long categoryId) {
        this.categoryId=categoryId;
    }


    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.FREE_COURSE_REQUEST;
    }


}
