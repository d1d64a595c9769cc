/*
 * Describes a GET request to URL.GET_SUBJECTS filtered by category, an optional direction and a
 * filter type, with a cache key built from all three.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetSubjectRequest extends BaseRequest {

    private String categoryId;

    private Integer directionId;

    private int filterType;

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_SUBJECTS;
    }

    public GetSubjectRequest(String categoryId, Integer directionId,int filterType) {
        this.categoryId = categoryId;
        // A null or 0 direction leaves directionId null, so both read the same; for example,
        // direction 0 puts "null" into the cache key.
        if(directionId!=null&&directionId!=0){
            this.directionId = directionId;
        }
        this.filterType = filterType;
    }

    /**
     * This form leaves filterType at 0, so it matches the three-argument form called with
     * filterType 0, cache key included.
     */
    public GetSubjectRequest(String categoryId, Integer directionId) {
        this.categoryId = categoryId;
        if(directionId!=null&&directionId!=0){
            this.directionId = directionId;
        }
    }

    /**
     * The cache key joins the parts as text, separated by "_". For example, categoryId "12", no direction and
     * filterType 0 append "_12_null_0" to URL.GET_SUBJECTS.
     */
    @Override
    public String getCacheId() {
        return getUrl() + "_" + categoryId + "_" + directionId + "_" + filterType;
    }
}
