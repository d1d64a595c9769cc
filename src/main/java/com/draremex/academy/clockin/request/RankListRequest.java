/*
 * A GET request for one page of a task's rank list. Besides the task id and the data-type and
 * time-type codes, it carries a page number and page size, all stored exactly as the caller passes
 * them.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class RankListRequest extends BaseRequest {

    private int taskId;
    private int dataType;
    private int timeType;
    private int pageNum;
    private int pageSize;

    public RankListRequest(int taskId, int dataType, int timeType, int pageNum, int pageSize) {
        this.taskId = taskId;
        this.dataType = dataType;
        this.timeType = timeType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCHCARD_RANK_LIST;
    }

}
