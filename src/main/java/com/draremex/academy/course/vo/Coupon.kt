/*
 * Coupon record holding an id, a name, two limits and a status, all null by default, plus a use
 * window whose bounds default to zero.
 */
package com.draremex.academy.course.vo

data class Coupon(
    val couponId: Int? = null,
    val couponName: String? = null,
    val disCountLimit: Double? = null,
    val limitMoney: Double? = null,
    val status: Int? = null,
    var useEnd: Long? = 0,
    var useStart: Long? = 0
)
