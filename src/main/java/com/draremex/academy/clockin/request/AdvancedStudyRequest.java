/*
 * A GET request to the advance-study punch-card URL with a page number and page size. The category
 * id is captured from SharedSession when the object is built, not at send time.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.requests.BaseRequest;

public class AdvancedStudyRequest extends BaseRequest {

    private long categoryId = SharedSession.getInstance().getCategoryId();
    private int currentPage;
    private int pageSize;

    public AdvancedStudyRequest(int pageNum, int pageSize) {
        this.currentPage = pageNum;
        this.pageSize = pageSize;
    }


    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCHCARD_ADVANCE_STUDY;
    }
}
