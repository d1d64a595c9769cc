/*
 * Posts one NPS answer as JSON. getJson wraps the answer string in a fresh NpsSaveBean, which adds
 * it as the single entry of questionAnswerRequestList and pulls the category id and user id from
 * SharedSession. Because the bean is built inside getJson, the session values are read each time
 * the JSON is produced, not when the request is constructed.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;

import java.util.ArrayList;
import java.util.List;

public class NpsSaveScoreRequest extends BaseRequest {

    @NonHttpParam
    private String questionAnswer;

    public NpsSaveScoreRequest(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.NPS_MODULE_FIRST_QUE_SAVE;
    }

    @Override
    public String getJson() {
        // Each call builds a new bean, so calling getJson twice produces two separate one-entry
        // lists, not one list with two entries.
        return new Gson().toJson(new NpsSaveBean(questionAnswer));
    }

    public static class NpsSaveBean {

        /**
         * categoryId : 0
         * customerId : 0
         * surveyType : 0
         * terminal : 1
         * questionAnswerRequestList : [{"questionAnswer":"0"}]
         */

        private int categoryId;
        private long customerId;
        private int surveyType;
        private int terminal;
        private List<QuestionAnswerRequestListBean> questionAnswerRequestList = new ArrayList<>();

        /**
         * Each bean starts with exactly one answer entry. With the answer "0" and a session
         * category of 5, Gson writes categoryId 5 beside questionAnswerRequestList as
         * [{"questionAnswer":"0"}].
         */
        public NpsSaveBean(String questionAnswer) {

            QuestionAnswerRequestListBean bean = new QuestionAnswerRequestListBean();
            bean.setQuestionAnswer(questionAnswer);
            questionAnswerRequestList.add(bean);
            this.categoryId = SharedSession.getInstance().getCategoryId();
            this.customerId = SharedSession.getInstance().getUid();
            // surveyType is fixed at 0 and terminal at 1 for every score saved through this
            // constructor.
            this.surveyType = 0;
            this.terminal = 1;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public long getCustomerId() {
            return customerId;
        }

        /**
         * Takes an int and widens it into the long field.
         */
        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getSurveyType() {
            return surveyType;
        }

        public void setSurveyType(int surveyType) {
            this.surveyType = surveyType;
        }

        public int getTerminal() {
            return terminal;
        }

        public void setTerminal(int terminal) {
            this.terminal = terminal;
        }

        public List<QuestionAnswerRequestListBean> getQuestionAnswerRequestList() {
            return questionAnswerRequestList;
        }

        /**
         * Replacing the list drops the entry the constructor added.
         */
        public void setQuestionAnswerRequestList(List<QuestionAnswerRequestListBean> questionAnswerRequestList) {
            this.questionAnswerRequestList = questionAnswerRequestList;
        }

        /**
         * Each entry holds one answer string; default Gson leaves the key out when the answer is
         * null.
         */
        public static class QuestionAnswerRequestListBean {
            /**
             * questionAnswer : 0
             */

            private String questionAnswer;

            public String getQuestionAnswer() {
                return questionAnswer;
            }

            public void setQuestionAnswer(String questionAnswer) {
                this.questionAnswer = questionAnswer;
            }
        }
    }
}
