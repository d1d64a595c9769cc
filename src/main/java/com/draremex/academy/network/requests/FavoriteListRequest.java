/*
 * A GET request to the favorite-list endpoint, scoped by a category id and a subject id.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FavoriteListRequest extends BaseRequest{

    long categoryId;
    long subjectId;

    public FavoriteListRequest(long categoryId, long subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_FAVORITE_LIST;
    }
}
