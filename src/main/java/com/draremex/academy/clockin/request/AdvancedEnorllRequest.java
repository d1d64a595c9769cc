/*
 * A GET request to the advance-enroll punch-card URL that carries a page number, a page size and
 * the session's category id. The category id is read from SharedSession when the object is
 * constructed, not when it is sent.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.requests.BaseRequest;

public class AdvancedEnorllRequest extends BaseRequest {

    private long categoryId = SharedSession.getInstance().getCategoryId();
    private int currentPage;
    private int pageSize;

    public AdvancedEnorllRequest(int pageNum, int pageSize) {
        this.currentPage = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCHCARD_ADVANCE_ENROLL;
    }

}
