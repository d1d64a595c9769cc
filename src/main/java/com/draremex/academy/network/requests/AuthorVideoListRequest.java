/*
 * Describes a GET for an author's video list, paged either by an anchor id and direction or by a
 * page number together with those values.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class AuthorVideoListRequest extends BaseRequest{
    /**
     * These are the values for direction, but the field is a plain String and accepts any value.
     */
    public static final String DIRECTION_UP = "up";
    public static final String DIRECTION_DOWN = "down";
    private int authorId;
    private String direction;
    private int id;
    private int pageSize;
    private int currentPage;

    /**
     * This form leaves currentPage at 0, so only id, direction and pageSize describe the page.
     */
    public AuthorVideoListRequest( int authorId,  String direction, int id, int pageSize) {
        this.authorId = authorId;
        this.direction = direction;
        this.id = id;
        this.pageSize = pageSize;
    }

    public AuthorVideoListRequest( int authorId, int currentPage,  String direction, int id, int pageSize) {
        this.authorId = authorId;
        this.currentPage=currentPage;
        this.direction = direction;
        this.id = id;
        this.pageSize = pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_AUTHOR_VIDEO_LIST;
    }
}
