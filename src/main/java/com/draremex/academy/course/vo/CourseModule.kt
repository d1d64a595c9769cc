/*
 * Describes one course module for list display and for passing between Android components as a
 * Parcelable. The color and drawable resource ids are picked at construction from mediaType and
 * overTime. Assigning status, or calling init, recomputes them, so views should read them after
 * the status change. The boolean helpers and string builders derive visibility flags and text
 * labels from the plan times, counts and progress. writeToParcel and Creator must keep the same
 * field order, with booleans stored as ints and the teachers preceded by their count.
 */
package com.draremex.academy.course.vo

import android.os.Parcel
import android.os.Parcelable
import com.draremex.academy.base.entity.Teacher
import com.draremex.academy.course.R
import com.draremex.academy.utils.TimeUtils

data class CourseModule(
    val advice: String ,
    val goodsModuleId: Int,
    val goodsModuleName: String,
    val lastWatch: Boolean,
    val mediaCount: Int,
    val mediaType: Int,
    val moduleProperty: String ,
    val newMedia: Boolean,
    val overTime: Boolean,
    val planStartTime: Long,
    val planStopTime: Long,
    val progress: Int,
    val realMediaCount: Int,
    val suitableDate: String,
    val teachers: ArrayList<Teacher>,
    val watched: Boolean
) :Parcelable{
    /**
     * These are declared in the class body, not the constructor, so equals, hashCode, copy and
     * parcelling ignore them. Here mediaType 1 gets the red badge and any other value gets the
     * orange one.
     */
    var videoTypeBackground : Int = if(mediaType == 1) R.drawable.shape_red_corner2 else R.drawable.shape_orange_corner2
    var videoTypeColor : Int = if(mediaType == 1) R.color.color_F66062 else R.color.color_FFA64D
    var goodsModuleNameColor : Int = R.color.color_272755
    var otherTextColor : Int = R.color.color_80272755
    /**
     * This depends on overTime here and in init, while the status setter picks the progress style
     * from the status alone.
     */
    var progressDrawable : Int = if(overTime) R.drawable.progress_style_gray else R.drawable.progress_style

    //setting the status recolors the item's texts, badge and progress bar
    var status = Status.NORMAL
    set(value) {
        // PRESSED is styled exactly like NORMAL. Only OVER_TIME swaps in the dimmed colors, the
        // light badge and the gray progress bar.
        when(value){
            Status.NORMAL,Status.PRESSED ->{
                goodsModuleNameColor = R.color.color_272755
                otherTextColor = R.color.color_80272755
                videoTypeColor = if(mediaType == 1) R.color.color_F66062 else R.color.color_FFA64D
                videoTypeBackground =  if(mediaType == 1) R.drawable.shape_red_corner2 else R.drawable.shape_orange_corner2
                progressDrawable = R.drawable.progress_style
            }
            Status.OVER_TIME ->{
                goodsModuleNameColor = R.color.color_4d272755
                otherTextColor = R.color.color_4d272755
                videoTypeColor = R.color.color_4d272755
                videoTypeBackground = R.drawable.shape_light_black_corner2
                progressDrawable = R.drawable.progress_style_gray
            }
        }
        // Without storing the backing field, the getter would keep returning the previous status
        // even though the resources changed.
        field = value
    }

    enum class Status{
        NORMAL,
        PRESSED,
        OVER_TIME
    }

    /**
     * This restores the construction-time resources. The closing status assignment then runs the
     * setter's NORMAL branch, which resets progressDrawable to the non-gray style, so after init
     * the drawable does not follow overTime.
     */
    fun init() {
        videoTypeBackground =  if(mediaType == 1) R.drawable.shape_red_corner2 else R.drawable.shape_orange_corner2
        videoTypeColor = if(mediaType == 1) R.color.color_F66062 else R.color.color_FFA64D
        goodsModuleNameColor = R.color.color_272755
        otherTextColor = R.color.color_80272755
        progressDrawable = if(overTime) R.drawable.progress_style_gray else R.drawable.progress_style
        status = Status.NORMAL
    }

    /**
     * Part 1 is hidden when the module is over time or when either plan time is 0.
     */
    fun hidePart1():Boolean = overTime || planStartTime == 0L || planStopTime == 0L
    fun hidePart4():Boolean = overTime || !lastWatch
    /**
     * The new-media badge is split on hidePart1, so at most one of showNew and showNew2 is true.
     * For example, newMedia true, overTime false and planStartTime 0 make hidePart1 true, so
     * showNew is false and showNew2 is true.
     */
    fun showNew():Boolean = !hidePart1() && !overTime && newMedia
    fun showNew2():Boolean = hidePart1() && !overTime && newMedia

    //the year or month of the end is left out when it equals the start
    fun getTimeString():String{
        val startYear = TimeUtils.formatDate(planStartTime,"yyyy年")
        val startMonth = TimeUtils.formatDate(planStartTime,"M月")
        val endYear = TimeUtils.formatDate(planStopTime,"yyyy年")
        val endMonth = TimeUtils.formatDate(planStopTime,"M月")
        return if(startYear != endYear){
            "课程安排时间:${startYear}${startMonth}～${endYear}${endMonth}"
        }else if(startMonth == endMonth){
            "课程安排时间:${startYear}${startMonth}"
        }else{
            "课程安排时间:${startYear}${startMonth}～${endMonth}"
        }
    }

    fun getProgressString() = "已看${progress}%"

    /**
     * For example, realMediaCount 3 and mediaCount 10 give 更新至3/10节.
     */
    fun getMediaCountString() = "更新至${realMediaCount}/${mediaCount}节"

    /**
     * mediaType 1 picks the first label and any other value the second, matching the red or orange
     * badge choice.
     */
    fun getVideoTypeString() = if(mediaType == 1) "直播" else "录播"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, booleans as 1 or 0, and the teachers as a count
     * followed by each Teacher. createFromParcel reads them back in exactly this sequence, so a
     * change must be made in both places. Status and the resource ids are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(advice);
        parcel.writeInt(goodsModuleId);
        parcel.writeString(goodsModuleName)
        parcel.writeInt (if(lastWatch) 1 else 0)
        parcel.writeInt(mediaCount)
        parcel.writeInt(mediaType)
        parcel.writeString(moduleProperty)
        parcel.writeInt (if(newMedia) 1 else 0)
        parcel.writeInt (if(overTime) 1 else 0)
        parcel.writeLong(planStartTime)
        parcel.writeLong(planStopTime)
        parcel.writeInt(progress)
        parcel.writeInt(realMediaCount)
        parcel.writeString(suitableDate)
        // The count tells the reader how many Teacher Parcelables to read back.
        parcel.writeInt(teachers.size)
        teachers.forEach {
            parcel.writeParcelable(it, flags);
        }
        parcel.writeInt (if(watched) 1 else 0)
    }


    /**
     * Android locates this creator through the static CREATOR field declared in the companion
     * object.
     */
    class Creator : Parcelable.Creator<CourseModule> {
        override fun createFromParcel(parcel: Parcel): CourseModule {
            val advice = parcel.readString()
            val goodsModuleId = parcel.readInt()
            val goodsModuleName = parcel.readString()
            val lastWatch = parcel.readInt()
            val mediaCount = parcel.readInt()
            val mediaType = parcel.readInt()
            val moduleProperty = parcel.readString()
            val newMedia = parcel.readInt()
            val overTime = parcel.readInt()
            val planStartTime = parcel.readLong()
            val planStopTime = parcel.readLong()
            val progress = parcel.readInt()
            val realMediaCount = parcel.readInt()
            val suitableDate = parcel.readString()
            val teacherCount = parcel.readInt()
            val teachers = ArrayList<Teacher>(teacherCount)
            (1..teacherCount).forEach {
                teachers.add(parcel.readParcelable<Teacher>(CourseModule::class.java.classLoader)!!)
            }
            // watched is read last because it was written after the teachers.
            val watched = parcel.readInt()

            // The strings were written from non-null properties, so the !! calls only fail if the
            // parcel is read out of step with writeToParcel.
            return CourseModule(
                advice!!,
                goodsModuleId,
                goodsModuleName!!,
                lastWatch != 0,
                mediaCount,
                mediaType,
                moduleProperty!!,
                newMedia != 0,
                overTime != 0,
                planStartTime,
                planStopTime,
                progress,
                realMediaCount,
                suitableDate!!,
                teachers,
                watched != 0
            )
        }

        /**
         * The framework fills the returned null-filled array itself.
         */
        override fun newArray(size: Int): Array<CourseModule?> {
            return arrayOfNulls(size);
        }

    }

    companion object{
        @JvmField val CREATOR = Creator()
    }

}
