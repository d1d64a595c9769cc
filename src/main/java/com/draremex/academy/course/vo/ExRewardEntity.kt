/*
 * Bundles an optional coupon reward and an optional lecture reward into one Parcelable. An int
 * flag goes before each reward so that a null reward comes back as null. Reads must follow the
 * exact order of the writes.
 */
package com.draremex.academy.course.vo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ExRewardEntity(
    var coupon: RewardCouponBean? = null,
    var lecture: RewardStudyBean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 1 means a coupon body follows. A lone 0 marks null, so the reader knows whether to
        // parse a body.
        if (coupon != null) {
            parcel.writeInt(1)
            coupon!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (lecture != null) {
            parcel.writeInt(1)
            lecture!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExRewardEntity> {
        override fun createFromParcel(parcel: Parcel): ExRewardEntity {
            // The coupon flag and body are read first, then the lecture's, because Kotlin
            // evaluates these arguments in the order written.
            return ExRewardEntity(
                coupon = if (parcel.readInt() != 0) parcelableCreator<RewardCouponBean>().createFromParcel(parcel) else null,
                lecture = if (parcel.readInt() != 0) parcelableCreator<RewardStudyBean>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ExRewardEntity?> {
            return arrayOfNulls(size)
        }
    }

}
