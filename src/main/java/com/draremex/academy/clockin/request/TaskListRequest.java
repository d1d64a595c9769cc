/*
 * A GET request for a task list in the session's category, shaped by the caller's register value
 * and limit. The category id is captured from SharedSession when the request is constructed. The
 * nested TaskListBody is a separate bean with the same three fields and plain accessors; the
 * constructor sets the outer class's own fields directly.
 */
package com.draremex.academy.clockin.request;

import com.draremex.academy.clockin.common.URL;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.requests.BaseRequest;

public class TaskListRequest extends BaseRequest {


    private long categoryId = SharedSession.getInstance().getCategoryId();
    private int register;
    private int limit;

    public TaskListRequest(int register, int limit) {
        this.register = register;
        this.limit = limit;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PUNCH_TASK_LIST;
    }

    /**
     * TaskListBody has only the default constructor, so its fields stay at zero until the setters
     * assign them.
     */
    public static class TaskListBody {

        private long categoryId;
        private int register;
        private int limit;

        public long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public int getRegister() {
            return register;
        }

        public void setRegister(int register) {
            this.register = register;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }

}
