/*
 * Describes a GET request for an author's works list, addressed to URL.AUTHOR_NEWS_LIST; the
 * constructor takes the author id plus three paging values (current page, offset and page size)
 * and stores them unchanged.
 */
package com.draremex.academy.me.info.model;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

/**
 * 获取作者作品列表
 */
public class AuthorWorksRequest extends BaseRequest {


    private int authorId;
    private int currentPage;
    private int offset;
    private int pageSize;



    public AuthorWorksRequest(int authorId, int currentPage, int offset, int pageSize) {
        this.authorId = authorId;
        this.currentPage = currentPage;
        this.offset = offset;
        this.pageSize = pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.AUTHOR_NEWS_LIST;
    }
}
