/*
 * Describes a GET call to the further-question endpoint, holding a question id, text content and
 * image URLs.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QAQuestionFurtheringRequest extends BaseRequest {
    private String content;
    private String questionId;
    private String imgContent;

    /**
     * The imgUrls argument is stored under the field name imgContent.
     */
    public QAQuestionFurtheringRequest(String questionId, String content, String imgUrls) {
        this.questionId = questionId;
        this.content = content;
        this.imgContent = imgUrls;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QA_FURTHER_QUESTION;
    }
}
