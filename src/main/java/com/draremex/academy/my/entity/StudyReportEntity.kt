/*
 * Pairs report entries with per-subject watch times for a start-to-end date range.
 */
package com.draremex.academy.my.entity

data class StudyReportEntity(
        val endDate: String,
        val startDate: String,
        val studyReportList: List<StudyReportList>,
        val subjectWatchTimeList: List<SubjectWatchTime>
)
