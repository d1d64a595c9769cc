/*
 * Holds one material file entry and lets Android pass it between components through a Parcel; the
 * secondary constructor reads fields in the same order writeToParcel writes them, and CREATOR
 * hands that constructor to the framework.
 */
package com.draremex.academy.network.databean

import android.os.Parcel
import android.os.Parcelable

data class MaterialItemVo(
    var createDate: Long? = 0,
    var fileAddress: String? = "",
    var fileName: String? = "",
    var id: Long? = 0,
    var subjectNames: MutableList<String>? = mutableListOf(),
    var tagNew: Int? = 0,
    var fileSize: Long = -1,
) : Parcelable {

    /**
     * Nullable numbers are read with readValue, so a null that was written comes back as null;
     * fileSize is a plain long.
     */
    constructor(source: Parcel) : this(
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readString(),
        source.readString(),
        source.readValue(Long::class.java.classLoader) as Long?,
        source.createStringArrayList(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readLong(),
    )

    /**
     * Adding, removing or reordering a field here needs the same change in the constructor, or
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(createDate)
        writeString(fileAddress)
        writeString(fileName)
        writeValue(id)
        writeStringList(subjectNames)
        writeValue(tagNew)
        writeLong(fileSize)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaterialItemVo> = object : Parcelable.Creator<MaterialItemVo> {
            override fun createFromParcel(source: Parcel): MaterialItemVo = MaterialItemVo(source)
            override fun newArray(size: Int): Array<MaterialItemVo?> = arrayOfNulls(size)
        }
    }
}
