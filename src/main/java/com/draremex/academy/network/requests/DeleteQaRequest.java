/*
 * A GET request to the delete-QA endpoint carrying a single integer question id.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class DeleteQaRequest extends BaseRequest{
    int questionId;

    public DeleteQaRequest(int questionId) {
        this.questionId = questionId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_DELETE_QA;
    }
}
