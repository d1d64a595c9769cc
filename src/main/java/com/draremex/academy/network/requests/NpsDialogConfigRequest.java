/*
 * GET request for the NPS module's list configuration, carrying the int category id passed to the
 * constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class NpsDialogConfigRequest extends BaseRequest {
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public NpsDialogConfigRequest(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.NPS_MODULE_LIST_CONFIG;
    }
}
