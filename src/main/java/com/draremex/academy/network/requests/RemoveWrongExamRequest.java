/*
 * Describes a form POST to URL.POST_REMOVE_WRONG_EXAM for one question and, when given, its
 * material.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class RemoveWrongExamRequest extends BaseRequest {
    /**
     * Boxed Integers let materiaId stay null: new RemoveWrongExamRequest(7, 0) leaves it null,
     * while (7, 3) stores 3.
     */
    Integer examQuestionId;
    Integer materiaId;

    public RemoveWrongExamRequest(int questionId,int materiaId){
        this.examQuestionId = questionId;
        // a zero material id is left out of the request
        if(materiaId != 0 ){
            this.materiaId = materiaId;
        }
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.POST_REMOVE_WRONG_EXAM;
    }
}
