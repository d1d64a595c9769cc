/*
 * Binds each CourseModule of a fixed list into an item_course_content3 row owned by a
 * StudyTipsFragment. Binding marks expired modules as OVER_TIME and sets up two listeners. The
 * touch listener switches the row between PRESSED and NORMAL and turns a short tap into a click.
 * The click listener asks the fragment's courseViewModel for module parameters, packs them with
 * the module's own fields into a GoodsModuleVo, and routes to a live or video list page. Each row
 * also shows up to three teacher headers and hides its divider on the last row.
 */
package com.draremex.academy.course.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.net.URLEncoder
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.common.ImageLoader
import com.draremex.academy.course.R
import com.draremex.academy.course.databinding.ItemCourseContent3Binding
import com.draremex.academy.course.ui.StudyTipsFragment
import com.draremex.academy.course.vo.CourseModule
import com.draremex.academy.network.databean.GoodsModuleVo
import com.draremex.academy.network.databean.TeacherVo
import com.sankuai.waimai.router.Router
import kotlin.math.abs

/**
 * allModuleDataList is only read here, so the item count and the last-row check both follow its
 * current size.
 */
class CourseItemAdapterV3(val studyTipsFragment : StudyTipsFragment, private val allModuleDataList : List<CourseModule>) : RecyclerView.Adapter<CourseItemAdapterV3.ContentViewHolder>() {

    inner class ContentViewHolder(val binding : ItemCourseContent3Binding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = allModuleDataList.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding = DataBindingUtil.inflate(LayoutInflater.from(studyTipsFragment.context), R.layout.item_course_content3, parent, false) as ItemCourseContent3Binding
        return ContentViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {

        val itemBean = allModuleDataList[position]
        itemBean.init()
        // OVER_TIME set here stays in place, because both listeners return early for overTime
        // items before they touch status.
        if (itemBean.overTime) itemBean.status = CourseModule.Status.OVER_TIME

        holder.binding.courseModule = itemBean
        // executePendingBindings applies the binding at once, so a recycled row does not briefly
        // show the previous module's state.
        holder.binding.executePendingBindings()

        // Clicks on expired modules do nothing. Other clicks observe whatever moduleParams
        // returns, with the fragment as lifecycle owner.
        holder.binding.root.setOnClickListener {
            if (itemBean.overTime) return@setOnClickListener
            //点击跳转播放列表
            studyTipsFragment.courseViewModel.moduleParams(itemBean.goodsModuleId.toString()).observe(studyTipsFragment, Observer { listData ->
                when(listData.status){
                    // The progress dialog opened in the LOADING branch is closed before
                    // navigation. The host activity must be a BaseActivity, or the cast throws.
                    ResponseResult.Status.SUCCESS ->{
                        (studyTipsFragment.activity as BaseActivity).closeProgressDialog()

                        val vo = GoodsModuleVo()
                        // A null anywhere in the response chain falls back to 0 for both catalog
                        // and goods ids.
                        vo.goodsCatalogId = listData.data?.data?.goodsCatalogId?.toInt() ?: 0
                        vo.goodsId = listData.data?.data?.goodsId?.toInt() ?: 0
                        vo.moduleId = itemBean.goodsModuleId
                        vo.moduleName = itemBean.goodsModuleName
                        vo.progress = itemBean.progress
                        vo.suitableDate = itemBean.suitableDate
                        val teacherList: MutableList<TeacherVo> = ArrayList()
                        for (teacher in itemBean.teachers) {
                            val teacherVo = TeacherVo(teacher.icon, teacher.teacherId.toInt(), teacher.teacherName)
                            teacherList.add(teacherVo)
                        }
                        vo.teacherList = teacherList
                        // mediaType 1 fills live totals and opens /live_list, and 0 fills video
                        // totals and opens /vod_list. Any other value builds the vo but navigates
                        // nowhere.
                        if (itemBean.mediaType == 1) {
                            vo.finishLiveTotal = itemBean.realMediaCount
                            vo.liveTotal = itemBean.mediaCount

                            // The JSON is URL-encoded so its quotes, braces and any & cannot break
                            // the query string. COURSE_TYPE is always 201 here.
                            val s = Gson().toJson(vo)
                            Router.startUri(studyTipsFragment.context, "/live_list?GOODS_MODULE=${URLEncoder.encode(s, "utf-8")}&COURSE_TYPE=201")
                        } else if (itemBean.mediaType == 0) {
                            vo.finishVideoTotal = itemBean.realMediaCount
                            vo.videoTotal = itemBean.mediaCount

                            val s = Gson().toJson(vo)
                            Router.startUri(studyTipsFragment.context, "/vod_list?GOODS_MODULE=${URLEncoder.encode(s, "utf-8")}&COURSE_TYPE=201")
                        }
                    }
                    // On failure the user sees a toast and the dialog is dismissed.
                    ResponseResult.Status.ERROR ->{
                        Toast.makeText(studyTipsFragment.context, "网络异常~", Toast.LENGTH_LONG).show()
                        (studyTipsFragment.activity as BaseActivity).closeProgressDialog()
                    }
                    ResponseResult.Status.LOADING ->{
                        (studyTipsFragment.activity as BaseActivity).showProgressDialog(true)
                    }
                }
            })

        }

        // The down position is kept per bind and captured by the touch listener below, so each row
        // measures its own gesture.
        var x = 0f
        var y = 0f
        // Returning false for expired items leaves the event to the view itself. The click
        // listener then ignores it.
        holder.binding.root.setOnTouchListener { view, motionEvent ->
            if (itemBean.overTime) return@setOnTouchListener false
            when (motionEvent.action) {
                // Consuming ACTION_DOWN takes the whole gesture, so the view's normal click
                // handling does not run. Clicks come only from performClick below.
                MotionEvent.ACTION_DOWN -> {
                    x = motionEvent.x
                    y = motionEvent.y

                    itemBean.status = CourseModule.Status.PRESSED
                    holder.binding.courseModule = itemBean
                    holder.binding.executePendingBindings()
                    true
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL ->{
                    itemBean.status = CourseModule.Status.NORMAL
                    holder.binding.courseModule = itemBean
                    holder.binding.executePendingBindings()
                    // The gesture counts as a tap only if it moved less than 10 px on both axes.
                    // For example, down at (100,200) and up at (106,195) gives a=6, b=5, which is
                    // a click; up at (115,200) gives a=15, which is not. CANCEL only restores
                    // NORMAL.
                    val a = abs(motionEvent.x - x)
                    val b = abs(motionEvent.y - y)
                    if (motionEvent.action == MotionEvent.ACTION_UP && a < 10 && b < 10) {
                        view.performClick()
                    }
                    // The stored position is reset so the next gesture starts from a fresh
                    // ACTION_DOWN.
                    x = 0f
                    y = 0f
                    true
                }
                else -> true
            }
        }

        //老师列表显示
        holder.binding.llHeader1.visibility = View.VISIBLE
        // Headers 2 and 3 are hidden first so a recycled row does not keep headers left over from
        // a module with more teachers.
        holder.binding.llHeader2.visibility = View.GONE
        holder.binding.llHeader3.visibility = View.GONE
        // With no teachers, the first header shows the default head image and a placeholder name.
        if (itemBean.teachers.size == 0) {
            holder.binding.civHead1.setImageResource(R.mipmap.ic_course_default_head_1)
            holder.binding.tvTeacher1.text = "嗨学讲师"
        } else {
            //遍历老师
            val indices = if (itemBean.teachers.size > 3) {
                // Only the first three teachers are shown. For example, five teachers give indices
                // 0..2, so the when below never reaches another branch.
                itemBean.teachers.subList(0, 3).indices
            } else {
                itemBean.teachers.indices
            }
            for (y in indices) {
                val teacher = itemBean.teachers[y]
                when (y) {
                    0 -> {
                        holder.binding.llHeader1.visibility = View.VISIBLE
                        ImageLoader.load(
                                studyTipsFragment.activity, teacher.icon,
                                R.mipmap.ic_course_default_head_1, holder.binding.civHead1)
                        holder.binding.tvTeacher1.text = teacher.teacherName
                    }
                    1 -> {
                        holder.binding.llHeader2.visibility = View.VISIBLE
                        ImageLoader.load(
                                studyTipsFragment.activity, teacher.icon,
                                R.mipmap.ic_course_default_head_1, holder.binding.civHead2)
                        holder.binding.tvTeacher2.text = teacher.teacherName
                    }
                    2 -> {
                        holder.binding.llHeader3.visibility = View.VISIBLE
                        ImageLoader.load(
                                studyTipsFragment.activity, teacher.icon,
                                R.mipmap.ic_course_default_head_1, holder.binding.civHead3)
                        holder.binding.tvTeacher3.text = teacher.teacherName
                    }
                }
            }
        }
        // The stage line is hidden only under the final row. In a one-item list, position 0 equals
        // size-1, so it is hidden there too.
        if (position == allModuleDataList.size - 1) {
            holder.binding.tvStageLine.visibility = View.GONE
        } else {
            holder.binding.tvStageLine.visibility = View.VISIBLE
        }
    }
}
