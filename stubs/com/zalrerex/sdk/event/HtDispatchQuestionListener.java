package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.QuestionEntity;

/**
 * Stand-in for the live SDK's listener of live questions. The stand-in SDK reaches no live server, so it never calls it.
 */
public interface HtDispatchQuestionListener {

    void receiveQuestion(QuestionEntity question);
}
