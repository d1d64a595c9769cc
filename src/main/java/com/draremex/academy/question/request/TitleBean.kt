/*
 * Mutable title text paired with an integer index that defaults to 0.
 */
package com.draremex.academy.question.request

data class TitleBean(
        var title: String? = null,
        var index: Int = 0
)
