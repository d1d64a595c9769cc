/*
 * Public fields start at their defaults: newQA false, the vo null and QACount zero.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.QuestionAnswerVo;

public class QuestionAddSuccessEvent {

    public boolean newQA = false;
    public QuestionAnswerVo newQuestionAnswerVo;
    public int QACount;

}
