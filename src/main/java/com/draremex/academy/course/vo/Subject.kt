/*
 * Subject carries a subject id, a short name, a choose flag and a name through an Android Parcel.
 * createFromParcel reads the four fields in the same order that writeToParcel writes them.
 */
package com.draremex.academy.course.vo

import android.os.Parcel
import android.os.Parcelable

data class Subject(
    val subjectId: Long,
    val shortName: String,
    var choose: Boolean,
    var name: String
) :
    Parcelable {
    override fun describeContents():Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(subjectId)
        parcel.writeString(shortName)
        // The Boolean is stored as an Int, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if(choose) 1 else 0)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subject> = object : Parcelable.Creator<Subject> {
            override fun createFromParcel(parcel: Parcel): Subject {
                // Both strings are asserted non-null as they are read, to match the non-null
                // properties.
                return Subject(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Subject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
