/*
 * Pairs one question with its answers; the answer list may be null.
 */
package com.draremex.academy.live.bean

data class LiveCCQaVo(val questionVo: QuestionCCVo, var answerVoList: MutableList<AnswerCCVo>? = null)
