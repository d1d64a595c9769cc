/*
 * Describes a GET call to the QA further-list endpoint, holding a question id and a page number,
 * both as strings.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

        public class QAFurtherListRequest extends BaseRequest{
                    private String pageNum;
                    private String questionId;
                    /**
                     * The first argument becomes questionId and the second pageNum, so callers
                     * must pass the question before the page.
                     */
                    public QAFurtherListRequest(String question, String page){
                        this.questionId = question;
                                    this.pageNum = page;
            }

                    @Override
                    public RequestType getRequestType() {
                                return RequestType.GET;
            }

                    @Override
                    public String getUrl() {
                                return URL.QA_FURTHER_LIST;
            }
}
