/*
 * Describes an exam category with optional nested child categories and direction entries, written
 * into a Parcel by hand so it can be passed between Android components. writeToParcel and
 * Creator.createFromParcel must mirror each other exactly: id, then name, then for each list a 1/0
 * presence flag followed by a size and the items. Children are written and read recursively
 * through these same methods, so a category tree of any depth is carried.
 */
package com.draremex.academy.course.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * categoryId : 2347
 * categoryName : 中医执业医师
 * directionList : [{"directionId":999958,"directionName":"三科合练"},{"directionId":999959,"directionName":"传统"},{"directionId":999960,"directionName":"三级联读"},{"directionId":999961,"directionName":"肺痨病"}]
 */
data class CategoryInfoEntity(
    val categoryId: Int,
    val categoryName: String,
    val children: ArrayList<CategoryInfoEntity>?,
    val directionList: ArrayList<DirectionInfoEntity>?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.run {
            writeInt(categoryId)
            writeString(categoryName)

            // The presence flag keeps a null list apart from an empty one: null writes only 0,
            // while an empty list writes 1 and then a size of 0.
            if (children != null){
                writeInt(1)
                writeInt(children.size)
                children.forEach { it.writeToParcel(this, 0) }
            }else {
                writeInt(0)
            }

            if (directionList != null) {
                writeInt(1)
                writeInt(directionList.size)
                directionList.forEach { it.writeToParcel(this, 0) }
            }else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<CategoryInfoEntity> = Creator()
    }

    class Creator : Parcelable.Creator<CategoryInfoEntity> {
        override fun createFromParcel(input: Parcel): CategoryInfoEntity {
            val categoryId = input.readInt()
            val categoryName = input.readString()!!

            val children: ArrayList<CategoryInfoEntity>? = if (input.readInt() != 0) {
                var size = input.readInt()
                val list = ArrayList<CategoryInfoEntity>(size)
                // Counts down from the written size; for example, size 3 reads three children in
                // order, and each child reads its own nested children before the loop continues.
                while (size != 0) {
                    list.add(CREATOR.createFromParcel(input))
                    size--
                }
                list
            } else {
                null
            }

            val directionList: ArrayList<DirectionInfoEntity>? = if (input.readInt() != 0) {
                var size = input.readInt()
                val list = ArrayList<DirectionInfoEntity>(size)
                while (size != 0) {
                    list.add(DirectionInfoEntity.CREATOR.createFromParcel(input) as DirectionInfoEntity)
                    size--
                }
                list
            } else {
                null
            }
            return CategoryInfoEntity(categoryId, categoryName, children, directionList)
        }

        override fun newArray(size: Int): Array<CategoryInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
