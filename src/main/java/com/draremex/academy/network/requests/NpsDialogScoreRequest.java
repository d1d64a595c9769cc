/*
 * Builds a POST_JSON request to URL.NPS_MODULE_FIRST_QUE_SAVE whose body is the FirstAnswer,
 * turned into JSON by Gson when getJson is called. FirstAnswer and QuestionAnswerRequestListBean
 * are write-only holders: callers fill them through setters and nest the option list inside the
 * answer before building the request.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

import java.io.Serializable;
import java.util.List;

/**
 * Saves the answer to the first question of an NPS survey, as a JSON body from FirstAnswer.
 */
public class NpsDialogScoreRequest extends BaseRequest {
    private FirstAnswer firstAnswer;

    public NpsDialogScoreRequest(FirstAnswer firstAnswer) {
        this.firstAnswer = firstAnswer;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        // Gson writes private fields under their own names, so renaming a field changes its JSON
        // key. Unset int fields still appear as 0, while Gson by default leaves out a null list or
        // null answer text, and a null firstAnswer gives the text null. A new Gson reads the
        // answer on each call, so setter calls made after construction still reach the body.
        return new Gson().toJson(firstAnswer);
    }

    @Override
    public String getUrl() {
        return URL.NPS_MODULE_FIRST_QUE_SAVE;
    }

    /**
     * Who answered (customer, category, terminal 1 is the app), the survey and question, and the
     * chosen options.
     */
    public static class FirstAnswer implements Serializable {
        private int categoryId;
        private long customerId;
        private int surveyId;
        private int surveyType;
        private int surveyQuestionId;
        /**
         * Stays 0 unless setTerminal is called, and Gson sends that 0.
         */
        private int terminal;
        /**
         * Null unless set; Gson then omits the key instead of sending an empty array.
         */
        private List<QuestionAnswerRequestListBean> questionAnswerRequestList;

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public void setSurveyId(int surveyId) {
            this.surveyId = surveyId;
        }

        public void setSurveyType(int surveyType) {
            this.surveyType = surveyType;
        }

        public void setSurveyQuestionId(int surveyQuestionId) {
            this.surveyQuestionId = surveyQuestionId;
        }

        public void setTerminal(int terminal) {
            this.terminal = terminal;
        }

        public void setQuestionAnswerRequestList(List<QuestionAnswerRequestListBean> questionAnswerRequestList) {
            this.questionAnswerRequestList = questionAnswerRequestList;
        }
    }

    /**
     * One chosen option: its id and text.
     */
    public static class QuestionAnswerRequestListBean implements Serializable {
        private int questionOptionId;
        private String questionAnswer;

        public void setQuestionOptionId(int questionOptionId) {
            this.questionOptionId = questionOptionId;
        }

        public void setQuestionAnswer(String questionAnswer) {
            this.questionAnswer = questionAnswer;
        }
    }
}
