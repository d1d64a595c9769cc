/*
 * One report row of integer scores plus an advice text string.
 */
package com.draremex.academy.my.entity

data class StudyReportList(
        val advice: String,
        val change: Int,
        val evaluate: Int,
        val type: Int,
        val value: Int,
        val winPercent: Int
)
