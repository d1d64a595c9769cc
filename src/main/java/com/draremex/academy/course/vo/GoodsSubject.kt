/*
 * Pairs subject and goods lists; the properties are read-only, but the ArrayLists are mutable.
 */
package com.draremex.academy.course.vo

import java.util.ArrayList

data class GoodsSubject(
        val subjectList: ArrayList<Subject>,
        val goodsList: ArrayList<Good>
)
