/*
 * GET request to the NPS first-question endpoint, carrying the survey id passed to the
 * constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class NpsDialogFirstQueRequest extends BaseRequest {
    private int surveyId;

    public int getSurveyId() {
        return surveyId;
    }

    public NpsDialogFirstQueRequest(int surveyId) {
        this.surveyId = surveyId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.NPS_MODULE_FIRST_QUE;
    }
}
