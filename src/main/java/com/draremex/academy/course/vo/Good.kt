/*
 * Holds one purchased goods entry with its flags and service period, and lets it be passed between
 * Android components as a Parcelable. writeToParcel writes every field in constructor order, with
 * booleans as ints 1 or 0, and Creator reads them back in that same order.
 */
package com.draremex.academy.course.vo

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Good(
    val boughtTime: Long,
    var choose: Boolean,
    val dueSoon: Boolean,
    val goodsId: Long,
    val goodsName: String,
    val jjxtGoods: Boolean,
    val newGoods: Boolean,
    val overTime: Boolean,
    val serviceEndTime: Long,
    val serviceStartTime: Long,
    val goodsAttribute: Int
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(boughtTime)
        parcel.writeInt((if (choose) 1 else 0))
        parcel.writeInt(if (dueSoon) 1 else 0)
        parcel.writeLong(goodsId)
        parcel.writeString(goodsName)
        parcel.writeInt((if (jjxtGoods) 1 else 0))
        parcel.writeInt(if (newGoods) 1 else 0)
        parcel.writeInt((if (overTime) 1 else 0))
        parcel.writeLong(serviceEndTime)
        parcel.writeLong(serviceStartTime)
        parcel.writeInt(goodsAttribute)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Good> {
        override fun createFromParcel(`in`: Parcel): Good {
            // Arguments are positional in write order; any nonzero int becomes true, and a null
            // goodsName throws.
            return Good(
                `in`.readLong(), `in`.readInt() != 0, `in`.readInt() != 0,
                `in`.readLong(), `in`.readString()!!, `in`.readInt() != 0,
                `in`.readInt() != 0, `in`.readInt() != 0, `in`.readLong(),
                `in`.readLong(), `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<Good?> {
            return arrayOfNulls(size)
        }

    }
}
