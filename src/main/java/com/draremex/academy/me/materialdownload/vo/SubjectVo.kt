/*
 * Holds a subject's nullable id and names, and implements Parcelable by hand so the object can be
 * written to and rebuilt from a Parcel.
 */
package com.draremex.academy.me.materialdownload.vo

import android.os.Parcel
import android.os.Parcelable

data class SubjectVo(val id: Int?, val subjectName: String?, val subjectShortName: String?) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. readValue restores the id,
     * including null, from its type tag.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(subjectName)
        writeString(subjectShortName)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to find when rebuilding
         * Parcelable objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectVo> = object : Parcelable.Creator<SubjectVo> {
            override fun createFromParcel(source: Parcel): SubjectVo = SubjectVo(source)
            override fun newArray(size: Int): Array<SubjectVo?> = arrayOfNulls(size)
        }
    }
}
