/*
 * Describes an experience task's progress, time window and flags, parcelled field by field by
 * hand. writeToParcel puts an int presence flag before each nullable value. createFromParcel reads
 * each flag and value back in the same declaration order. A field added to or moved in one method
 * must match in the other.
 */
package com.draremex.academy.course.vo

import android.os.Parcel
import android.os.Parcelable

data class ExperienceTaskInfo(
    val categoryId: Long?=0,
    val complete: Boolean?=false,
    val completeCount: Int?=0,
    val endTime: Long?=0,
    val id: Long?=0,
    val show: Boolean?=false,
    val startTime: Long?=0,
    val status: Int?=0,
    val totalTaskCount: Int?=0,
    val card: Boolean? = false,
    // Not parcelled: read straight from the server's answer (1 = task done).
    val taskStatus: Int? = null
):Parcelable{
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: categoryId = 5 writes int 1 and then long 5. A null categoryId writes only int 0,
     * so the reader skips the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(categoryId!=null){
            parcel.writeInt(1)
            parcel.writeLong(categoryId)
        }else{
            parcel.writeInt(0)
        }
        if(complete!=null){
            parcel.writeInt(1)
            // Booleans travel as an int, 1 for true and 0 for false.
            parcel.writeInt(if (complete) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        if(completeCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(completeCount)
        }else{
            parcel.writeInt(0)
        }
        if(endTime!=null){
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }else{
            parcel.writeInt(0)
        }
        if(id!=null){
            parcel.writeInt(1)
            parcel.writeLong(id)
        }else{
            parcel.writeInt(0)
        }
        if(show!=null){
            parcel.writeInt(1)
            parcel.writeInt(if (show) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        if(startTime!=null){
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }else{
            parcel.writeInt(0)
        }
        if(status!=null){
            parcel.writeInt(1)
            parcel.writeInt(status)
        }else{
            parcel.writeInt(0)
        }
        if(totalTaskCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(totalTaskCount)
        }else{
            parcel.writeInt(0)
        }
        if(card!=null){
            parcel.writeInt(1)
            parcel.writeInt(if (card) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExperienceTaskInfo> {
        /**
         * Each read consumes exactly what the matching write produced. Swapping two lines would
         * shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): ExperienceTaskInfo {
            // Any nonzero flag counts as present. Any nonzero stored boolean int comes back as
            // true.
            return ExperienceTaskInfo(
                categoryId = if(parcel.readInt()!=0) parcel.readLong() else null,
                complete = if(parcel.readInt()!=0) parcel.readInt() != 0 else null,
                completeCount = if(parcel.readInt()!=0) parcel.readInt() else null,
                endTime = if(parcel.readInt()!=0) parcel.readLong() else null,
                id = if(parcel.readInt()!=0) parcel.readLong() else null,
                show = if(parcel.readInt()!=0) parcel.readInt() != 0 else null,
                startTime = if(parcel.readInt()!=0) parcel.readLong() else null,
                status = if(parcel.readInt()!=0) parcel.readInt() else null,
                totalTaskCount = if(parcel.readInt()!=0) parcel.readInt() else null,
                card = if(parcel.readInt()!=0) parcel.readInt() != 0 else null
            )
        }

        /**
         * Lets Android allocate typed arrays of this class, with every slot starting null.
         */
        override fun newArray(size: Int): Array<ExperienceTaskInfo?> {
            return arrayOfNulls(size)
        }
    }
}
