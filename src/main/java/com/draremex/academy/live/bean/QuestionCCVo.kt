/*
 * Holds one question message, extending BaseMsgVo with an id and a mutable publish flag. Equality
 * and hashing use only id, so a question matches another with the same id whatever its other
 * fields or publish state hold.
 */
package com.draremex.academy.live.bean

import unnamed.IQuestionMsg

class QuestionCCVo(name: String, content: String, uid: String, role: String, time: String,
                   val id: String, var isPublish: Int) : BaseMsgVo(name, content, uid, role, time) {

    /**
     * Values are passed by position, so label becomes time, questionText becomes id and index
     * becomes isPublish.
     */
    constructor(iQuestionMsg: IQuestionMsg) : this(iQuestionMsg.avatarUrl, iQuestionMsg.desc, iQuestionMsg.id,
            iQuestionMsg.title, iQuestionMsg.label, iQuestionMsg.questionText, iQuestionMsg.index)

    override fun hashCode(): Int {
        val result = id.hashCode()
        return result
    }

    override fun equals(otherQuestion: Any?): Boolean {
        if (this === otherQuestion) {
            return true
        }
        // Only an exact class match can be equal, so null and subclass instances never are.
        if (otherQuestion?.javaClass != javaClass) {
            return false
        }
        return id == (otherQuestion as QuestionCCVo).id
    }
}
