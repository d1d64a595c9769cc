package com.draremex.academy.question.request

/**
 * Row types of the question selector list. value is the adapter's view type for the row.
 */
enum class ItemType(val value: Int) {
    TYPE_TITLE(0),
    TYPE_SUBJECT_ONE(1),
    TYPE_SUBJECT_THREE(2),
    TYPE_COURSE(3),
    TYPE_TEST(4)
}
