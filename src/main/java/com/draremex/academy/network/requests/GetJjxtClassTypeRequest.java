/*
 * Describes a GET request to URL.GET_JJXT_CLASS that carries one category id string, set once in
 * the constructor and exposed only through a getter.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetJjxtClassTypeRequest extends BaseRequest{

    private String categoryId;

    public String getCategoryId(){
        return categoryId;
    }

    public GetJjxtClassTypeRequest(String categoryId){
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_JJXT_CLASS;
    }
}
