/*
 * Wraps an optional payload of type T, tagged with an ItemType.
 */
package com.draremex.academy.question.request

data class QuestionItemBean<T>(
        var dataVo: T? = null,
        var type: ItemType = ItemType.TYPE_SUBJECT_ONE
)
