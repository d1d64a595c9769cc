/*
 * Coupon details made Parcelable, with @Parcelize generating the parcel code from the constructor
 * properties.
 */
package com.draremex.academy.course.vo

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only disCountLimit is non-nullable.
 */
@Parcelize
data class RewardCouponBean(
        var couponId: Int? = 0,
        var couponName: String? = null,
        var disCountLimit: Int = 0,
        var limitMoney: Int? = 0,
        var useEnd: Long? = 0,
        var useStart: Long? = 0) : Parcelable
