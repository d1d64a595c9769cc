/*
 * Stage holds one stage's time window, choose and watched flags, a suggestion text, an optional
 * list of course modules and a mutable isOpen flag, and can be passed through an Android Parcel.
 * writeToParcel writes the fields in a fixed order and CREATOR reads them back in exactly that
 * order, so any change to one must be mirrored in the other. The module list goes out as a
 * presence flag, then a count, then each module.
 */
package com.draremex.academy.course.vo

import android.os.Parcel
import android.os.Parcelable

data class Stage constructor(
    val choose: Boolean,
    val endTime: Long,
    val stageId: Long,
    val stageName: String,
    val startTime: Long,
    val watched: Boolean,
    val  suggest: String,
    val goodsModuleList: ArrayList<CourseModule>?,
    var isOpen:Boolean
) :
    Parcelable {
    /**
     * Builds a Stage from everything except isOpen, which starts as false.
     */
    constructor(
        choose: Boolean,
        endTime: Long,
        stageId: Long,
        stageName: String,
        startTime: Long,
        watched: Boolean,
        suggest: String,
        goodsModuleList: ArrayList<CourseModule>?) : this(choose,endTime,stageId,
        stageName,startTime,watched,suggest,goodsModuleList, false) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(choose) 1 else 0)
        parcel.writeLong(endTime)
        parcel.writeLong(stageId)
        parcel.writeString(stageName)
        parcel.writeLong(startTime)
        parcel.writeInt(if (watched)  1 else 0)
        parcel.writeString(suggest)
        // A leading 1 or 0 lets the reader tell a null list apart from an empty one: null writes
        // only 0, an empty list writes 1 then a size of 0.
        goodsModuleList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {elem ->
                elem.writeToParcel(parcel,0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        // isOpen is written last, so it must also be read last, after the whole module list.
        parcel.writeInt(if(isOpen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stage> = object : Parcelable.Creator<Stage> {
            override fun createFromParcel(parcel: Parcel): Stage {
                return Stage(
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.run {
                        // With a list of 3 modules the parcel holds 1, 3, then three module
                        // records; the loop counts i down from 3 to 0, reading one CourseModule on
                        // each pass.
                        if(readInt() != 0) {
                            val size = readInt()
                            run {
                                val list = ArrayList<CourseModule>(size)
                                var i = size
                                while (i!=0){
                                    i--
                                    val element = CourseModule.CREATOR.createFromParcel(parcel)
                                    list.add(element)
                                }
                                list
                            }
                        } else null
                    },
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Stage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
