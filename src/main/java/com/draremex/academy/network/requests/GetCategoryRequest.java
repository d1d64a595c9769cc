/*
 * A GET request to URL.GET_CATEGORIES that takes no parameters and holds no fields of its own.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetCategoryRequest extends BaseRequest{

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_CATEGORIES;
    }
}
