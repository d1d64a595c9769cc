/*
 * Holds one answer message, extending BaseMsgVo with the question it answers and a private flag.
 * Equality and hashing use only questionId, so any two answers to the same question count as
 * equal, for example in sets.
 */
package com.draremex.academy.live.bean

import unnamed.IAnswerMsg

class AnswerCCVo(name: String, content: String, uid: String, role: String, time: String,
                 val questionId: String, val isPrivate: Int) : BaseMsgVo(name, content, uid, role, time) {

    /**
     * IAnswerMsg values are passed by position, so label becomes questionId and answerText becomes
     * isPrivate.
     */
    constructor(iAnswerMsg: IAnswerMsg) : this(iAnswerMsg.avatarUrl, iAnswerMsg.desc, iAnswerMsg.id, iAnswerMsg.title, iAnswerMsg.label, iAnswerMsg.answerText, iAnswerMsg.score)

    override fun equals(otherAnswer: Any?): Boolean {
        if (this === otherAnswer) {
            return true
        }
        // The exact-class check means null and subclass instances are never equal.
        if (otherAnswer?.javaClass != javaClass) {
            return false
        }
        return questionId == (otherAnswer as AnswerCCVo).questionId
    }

    override fun hashCode(): Int {
        var result = questionId.hashCode()
        return result
    }

}
