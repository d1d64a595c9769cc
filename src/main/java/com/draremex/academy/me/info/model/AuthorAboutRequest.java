/*
 * Describes a GET request to the author-about endpoint, built with the id of the author whose
 * profile AuthorModel's getAbout fetches.
 */
package com.draremex.academy.me.info.model;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class AuthorAboutRequest extends BaseRequest {

    private int authorId;

    public AuthorAboutRequest(int authorId) {
        this.authorId = authorId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.AUTHOR_ABOUT;
    }
}
