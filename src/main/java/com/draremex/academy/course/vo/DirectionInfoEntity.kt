/*
 * Carries a direction's id and name as a Parcelable. It writes and reads the fields by hand so the
 * object can pass through a Parcel.
 */
package com.draremex.academy.course.vo

import android.os.Parcel
import android.os.Parcelable

data class DirectionInfoEntity(
    val directionId: Int,
    val directionName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(directionId)
        parcel.writeString(directionName)
    }

    companion object CREATOR : Parcelable.Creator<DirectionInfoEntity> {
        override fun createFromParcel(parcel: Parcel): DirectionInfoEntity {
            // Reads the int and then the string, the same order writeToParcel used. The !! throws
            // if the string slot holds null.
            return DirectionInfoEntity(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DirectionInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
