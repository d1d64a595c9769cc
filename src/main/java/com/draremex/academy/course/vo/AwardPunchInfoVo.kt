/*
 * Carries award and punch-in figures that can move between Android components either as a
 * Parcelable or as a Serializable. writeToParcel and the Parcel constructor must keep the same
 * field order: two strings, then six ints, with hasAward encoded as 1 or 0.
 */
package com.draremex.academy.course.vo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AwardPunchInfoVo(val awardDes: String? = null,
                            val awardName: String? = null,
                            val awardType: Int? = null,
                            val days: Int? = null,
                            val hasAward: Boolean? = null,
                            val questionsNum: Int? = null,
                            val watchDuration: Int? = null,
                            val watchNum: Int? = null) : Parcelable, Serializable {
    /**
     * Nulls do not survive a parcel round trip for the non-string fields: a null number is written
     * as 0 and read back as 0, and a null hasAward comes back as false; for example, days = null
     * returns as days = 0.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            1 == source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(awardDes)
        dest.writeString(awardName)
        dest.writeInt(awardType ?: 0)
        dest.writeInt(days ?: 0)
        dest.writeInt(if (hasAward == true) 1 else 0)
        dest.writeInt(questionsNum?:0)
        dest.writeInt(watchDuration?:0)
        dest.writeInt(watchNum?:0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AwardPunchInfoVo> = object : Parcelable.Creator<AwardPunchInfoVo> {
            override fun createFromParcel(source: Parcel): AwardPunchInfoVo = AwardPunchInfoVo(source)
            override fun newArray(size: Int): Array<AwardPunchInfoVo?> = arrayOfNulls(size)
        }
    }
}
