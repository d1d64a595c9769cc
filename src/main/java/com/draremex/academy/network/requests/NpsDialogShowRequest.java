/*
 * Posts a JSON body of category id and survey id to the NPS dialog-show endpoint. The constructor
 * reads the category id from SharedSession at creation time. The body therefore reflects the
 * session at that moment, not when getJson runs.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;

import java.io.Serializable;

public class NpsDialogShowRequest extends BaseRequest {

    /**
     * Created with the request and filled directly by the constructor, which can reach the private
     * fields because Parameter is nested in this class.
     */
    private Parameter vo = new Parameter();

    static class Parameter implements Serializable{

        private int categoryId;
        private int surveyId;

        private Parameter() {}

        public int getCategoryId() {
            return categoryId;
        }

        public int getSurveyId() {
            return surveyId;
        }

    }

    public NpsDialogShowRequest(int surveyId) {
        this.vo.categoryId= SharedSession.getInstance().getCategoryId();
        this.vo.surveyId = surveyId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.NPS_MODULE_DIALOG_SHOW;
    }

    @Override
    public String getJson() {
        return new Gson().toJson(vo);
    }
}
