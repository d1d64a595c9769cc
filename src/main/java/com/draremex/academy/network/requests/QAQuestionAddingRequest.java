/*
 * Posts a question as JSON to the relative path qa/v3/askQuestion.do, resolved by
 * URLConfig.appAPI. Every field is marked @NonHttpParam and is copied into a new RequestBean in
 * getJson, so the body keys are that bean's field names. The eight-argument constructor leaves
 * serviceSourceId at 0, which is still sent. The nine-argument one sets it, and the three-argument
 * one fills defaults through the eight-argument one.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.network.NonHttpParam;

public class QAQuestionAddingRequest extends BaseRequest {
    @NonHttpParam
    private int operationType; //操作 1 为增加
    @NonHttpParam
    private int questionId; //问题的id，为编辑的时候传过来的，直接传0吧
    @NonHttpParam
    private int questionSourceId; // 问题来源的id，章节，已下载，csmk等传过来的
    @NonHttpParam
    private int questionSourceType; // 1: 章节；2 已下载表里的id
    @NonHttpParam
    private String helpId;
    @NonHttpParam
    private String content;
    @NonHttpParam
    private String imgs;
    @NonHttpParam
    private int outlineId; // 大纲主键id
    @NonHttpParam
    private long serviceSourceId; // 服务源主键 id


    /**
     * Same as the nine-argument form, with serviceSourceId left at its default of 0.
     */
    public QAQuestionAddingRequest(int operationType, int questionId, int questionSourceId, int questionSourceType
            , String helpId, String content, String imgs, int outlineId) {
        this.operationType = operationType;
        this.questionId = questionId;
        this.questionSourceId = questionSourceId;
        this.questionSourceType = questionSourceType;
        this.helpId = helpId;
        this.content = content;
        this.imgs = imgs;
        this.outlineId = outlineId;
    }

    /**
     * The older question-and-answer screens' form: asks a new question (operation 1, question id 0)
     * about the item whose id is relatedId, sent as questionSourceId; the other ids stay 0.
     */
    public QAQuestionAddingRequest(String relatedId, String content, String imgs) {
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric
        // relatedId, and for values beyond int range such as "3000000000". "671645" becomes
        // questionSourceId 671645.
        this(1, 0, Integer.parseInt(relatedId), 0, null, content, imgs, 0);
    }

    /**
     * The only constructor that sets serviceSourceId; otherwise it mirrors the eight-argument one.
     */
    public QAQuestionAddingRequest(int operationType, int questionId, int questionSourceId, int questionSourceType
            , String helpId, String content, String imgs, int outlineId, long serviceSourceId) {
        this.operationType = operationType;
        this.questionId = questionId;
        this.questionSourceId = questionSourceId;
        this.questionSourceType = questionSourceType;
        this.helpId = helpId;
        this.content = content;
        this.imgs = imgs;
        this.outlineId = outlineId;
        this.serviceSourceId = serviceSourceId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        Gson gson = new Gson();
        // Numbers are always written, zero included. Gson's defaults drop a null helpId, content
        // or imgs, so the three-argument form sends no helpId key.
        return gson.toJson(new RequestBean(operationType, questionId, questionSourceId, questionSourceType, helpId, content, imgs, outlineId, serviceSourceId));
    }

    @Override
    public String getUrl() {
        return URLConfig.appAPI("qa/v3/askQuestion.do");
    }

    /**
     * Static nested bean used as the Gson payload. It has no getters, so Gson reads the private
     * fields directly.
     */
    static class RequestBean {

        /**
         * operationType : 1
         * questionId : 0
         * questionSourceId : 671645
         * questionSourceType : 1
         * helpId : 123124532235
         * content : 123132
         * imgs : aabccd/1.jpg,ccccdddeee/2.jpg
         */

        private int operationType;
        private int questionId;
        private int questionSourceId;
        private int questionSourceType;
        private String helpId;
        private String content;
        private String imgs;
        private int outlineId;
        private long serviceSourceId;


        public RequestBean(int operationType, int questionId, int questionSourceId, int questionSourceType, String helpId, String content, String imgs, int outlineId, long serviceSourceId) {
            this.operationType = operationType;
            this.questionId = questionId;
            this.questionSourceId = questionSourceId;
            this.questionSourceType = questionSourceType;
            this.helpId = helpId;
            this.content = content;
            this.imgs = imgs;
            this.outlineId = outlineId;
            this.serviceSourceId = serviceSourceId;
        }
    }
}
