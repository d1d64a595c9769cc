/*
 * Carries a customer's authentication status and details so they can move between Android
 * components by Parcel or by Java serialization. writeToParcel and Creator.createFromParcel must
 * handle the fields in one shared order: three ints, two strings, one int, then one string.
 */
package com.draremex.academy.course.vo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class UserAuthVo(
    val authStatus: Int = 0,
    val authTime: Int = 0,
    val customerId: Int = 0,
    val customerIdCard: String,
    val customerName: String,
    val dayTimes: Int = 0,
    val tips: String
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in createFromParcel; reordering it misreads every
     * field after the change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(authStatus)
        parcel.writeInt(authTime)
        parcel.writeInt(customerId)
        parcel.writeString(customerIdCard)
        parcel.writeString(customerName)
        parcel.writeInt(dayTimes)
        parcel.writeString(tips)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserAuthVo> = Creator()
    }


    class Creator : Parcelable.Creator<UserAuthVo> {

        override fun createFromParcel(`in`: Parcel): UserAuthVo {
            return UserAuthVo(
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserAuthVo?> = arrayOfNulls(size)
    }

}
