/*
 * A Parcelable category id, name and url, with the parcel code generated by @Parcelize.
 */
package com.draremex.academy.course.vo

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RewardStudyBean constructor(
        var categoryId: Long? = 0,
        var name: String? = null,
        var url: String? = null
) : Parcelable
