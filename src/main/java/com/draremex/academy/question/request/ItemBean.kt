/*
 * Mutable item record whose defaults give level 1, both ids 0 and an unselected state.
 */
package com.draremex.academy.question.request

data class ItemBean(

        var name: String? = null,

        var id: Long = 0L,

        var selected: Boolean = false,

        var level: Int = 1,

        var subId: Long = 0L,

        var subName: String? = null
)
