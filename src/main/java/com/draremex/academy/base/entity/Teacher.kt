/*
 * Carries a teacher's icon, id and name, and writes them to and reads them from an Android Parcel
 * by hand.
 */
package com.draremex.academy.base.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 名师
 */
data class Teacher (
    val icon: String,
    val teacherId: Long,
    val teacherName: String
): Parcelable{
    companion object CREATOR : Parcelable.Creator<Teacher> {
        override fun createFromParcel(parcel: Parcel): Teacher {
            // Reads the fields in the same order that writeToParcel writes them, and throws if
            // either string comes back null.
            return Teacher(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Teacher?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeLong(teacherId)
        dest.writeString(teacherName)
    }

}
