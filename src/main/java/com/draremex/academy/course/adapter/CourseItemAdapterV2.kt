/*
 * Shows a list of course modules as rows built from the item_course_content layout and opens the
 * matching live or on-demand list when a row is tapped. Each bind prepares the module, sets its
 * status, pushes it into the data binding, adjusts a margin and fills up to three teacher headers.
 * A touch listener switches the module between pressed and normal status and turns a short tap
 * into performClick, which runs the click listener. The click listener asks the fragment's view
 * model for module parameters and watches the result with the fragment as lifecycle owner. On
 * success it packs the module into a GoodsModuleVo, serializes it as URL-encoded JSON and passes
 * it through a router URI.
 */
package com.draremex.academy.course.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.net.URLEncoder
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.entity.Teacher
import com.draremex.academy.common.ImageLoader
import com.draremex.academy.course.R
import com.draremex.academy.course.databinding.ItemCourseContentBinding
import com.draremex.academy.course.ui.CourseItemFragment
import com.draremex.academy.course.vo.CourseModule
import com.draremex.academy.network.databean.GoodsModuleVo
import com.draremex.academy.network.databean.TeacherVo
import com.draremex.academy.utils.DimentionUtils
import com.sankuai.waimai.router.Router

/**
 * The adapter reads allModuleDataList by position and does not copy it, so changes to that list
 * need a matching adapter notify call to show.
 */
class CourseItemAdapterV2(private val courseItemFragment: CourseItemFragment,
                          private val allModuleDataList: ArrayList<CourseModule>) : RecyclerView.Adapter<CourseItemAdapterV2.ContentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        // The inflater comes from the fragment's context, so the fragment must be attached while
        // rows are created.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(courseItemFragment.context), R.layout.item_course_content, parent, false)
        return ContentViewHolder(binding as ItemCourseContentBinding)
    }

    override fun getItemCount(): Int {
        return allModuleDataList.size
    }

    inner class ContentViewHolder(val binding: ItemCourseContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val itemBean = allModuleDataList[position]
        /**
         * The module is prepared on every bind, before overTime and the other fields are read
         * below.
         */
        itemBean.init()
        if (itemBean.overTime){
            itemBean.status = CourseModule.Status.OVER_TIME
        }
        holder.binding.courseModule = itemBean
        holder.binding.executePendingBindings()
        val rlPart2 = holder.binding.rlPart2
        val layoutParams = rlPart2.layoutParams as ViewGroup.MarginLayoutParams
        /**
         * With part 1 hidden, part 2 sits flush at the top (0 dp); otherwise it keeps a 16 dp gap.
         */
        layoutParams.topMargin = if (itemBean.hidePart1()) DimentionUtils.convertDpToPx(0) else DimentionUtils.convertDpToPx(16)
        holder.binding.root.setOnClickListener {
            if (itemBean.overTime){
                return@setOnClickListener
            }
            // The result stream moves through LOADING, SUCCESS and ERROR, and each state drives
            // the progress dialog on the host activity, which is cast to BaseActivity.
            courseItemFragment.courseViewModel.moduleParams(itemBean.goodsModuleId.toString()).observe(courseItemFragment, Observer { responseResult ->
                when (responseResult.status) {
                    ResponseResult.Status.SUCCESS -> {
                        // This flag on the fragment records that navigation to the module detail
                        // started.
                        courseItemFragment.isGoModuleDetail = true
                        (courseItemFragment.activity as BaseActivity).closeProgressDialog()
                        val moduleVo = GoodsModuleVo()
                        // A null id anywhere in the response chain becomes 0.
                        moduleVo.goodsCatalogId = responseResult.data?.data?.goodsCatalogId?.toInt()?:0
                        moduleVo.goodsId = responseResult.data?.data?.goodsId?.toInt()?:0
                        moduleVo.moduleId = itemBean.goodsModuleId
                        moduleVo.moduleName = itemBean.goodsModuleName
                        moduleVo.progress = itemBean.progress
                        moduleVo.suitableDate = itemBean.suitableDate
                        moduleVo.teacherList = ArrayList<TeacherVo>()
                        for (item in itemBean.teachers) {
                            // Each teacher id is converted from its stored form to Int for
                            // TeacherVo.
                            moduleVo.teacherList.add(TeacherVo(item.icon, item.teacherId.toInt(),item.teacherName))
                        }
                        // Only media types 1 and 0 open a screen (live_list and vod_list), and
                        // they fill different count fields; any other type does nothing after the
                        // dialog closes.
                        if (itemBean.mediaType == 1) {//直播
                            moduleVo.finishLiveTotal = itemBean.realMediaCount
                            moduleVo.liveTotal = itemBean.mediaCount
                            Router.startUri(courseItemFragment.context, "/live_list?GOODS_MODULE=" + URLEncoder.encode(Gson().toJson(moduleVo), "utf-8") + "&COURSE_TYPE=" + 201)
                        } else if (itemBean.mediaType == 0) {//点播
                            moduleVo.finishVideoTotal = itemBean.realMediaCount
                            moduleVo.videoTotal = itemBean.mediaCount
                            Router.startUri(courseItemFragment.context, "/vod_list?GOODS_MODULE=" + URLEncoder.encode(Gson().toJson(moduleVo), "utf-8") + "&COURSE_TYPE=" + 201)
                        }
                    }

                    ResponseResult.Status.ERROR -> {
                        Toast.makeText(courseItemFragment.context, "网络异常~", Toast.LENGTH_LONG).show()
                        (courseItemFragment.activity as BaseActivity).closeProgressDialog()
                    }
                    ResponseResult.Status.LOADING -> (courseItemFragment.activity as BaseActivity).showProgressDialog(true)
                }
            })
        }

        /**
         * These hold the ACTION_DOWN position for each row so ACTION_UP can measure how far the
         * finger moved.
         */
        var x = 0f
        var y = 0f
        holder.binding.root.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // Returning false lets an overtime row keep its normal touch handling, and the
                // click listener ignores it anyway.
                if (itemBean.overTime){
                    return false
                }
                when(event!!.action){
                    MotionEvent.ACTION_DOWN -> {
                        x = event.getX()
                        y = event.getY()
                        // The pressed status is bound right away so the row shows feedback while
                        // the finger is down.
                        itemBean.status = CourseModule.Status.PRESSED
                        holder.binding.courseModule = itemBean
                        holder.binding.executePendingBindings()
                        // Returning true takes the gesture, so the view gets no click of its own
                        // and the UP branch must call performClick.
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {

                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        itemBean.status = CourseModule.Status.NORMAL
                        holder.binding.courseModule = itemBean
                        holder.binding.executePendingBindings()
                        // Treat as a click only if the finger moved less than the offset
                        val offset: Float = 10.toFloat()
                        // For example, a down at (100, 50) and an up at (106, 58) move 6 and 8 px,
                        // both under 10, so it counts as a click; an up at (100, 62) moves 12 px
                        // vertically and does not.
                        if (event.action == MotionEvent.ACTION_UP && Math.abs(event.getX() - x) < offset && Math.abs(event.getY() - y) < offset) {
                            view!!.performClick()
                        }
                        // The start point is reset so a later gesture never uses stale
                        // coordinates.
                        x = 0f
                        y = 0f
                        return true
                    }
                }
                return true
            }
        })
        /**
         * Recycled views may keep earlier headers visible, so each bind first resets them to only
         * header 1 showing.
         */
        holder.binding.llHeader1.visibility = View.VISIBLE
        holder.binding.llHeader2.visibility = View.GONE
        holder.binding.llHeader3.visibility = View.GONE
        var teachers: List<Teacher> = itemBean.teachers
        /**
         * With no teachers, header 1 shows a default image and a fixed placeholder name.
         */
        if (teachers.size == 0){
            holder.binding.civHead1.setImageResource(R.mipmap.ic_course_default_head_1)
            holder.binding.tvTeacher1.text = "星课讲师"
        }else{
            // Only the first three teachers are shown, because the layout has three header slots.
            teachers = if (teachers.size> 3) teachers.subList(0, 3) else teachers
            for (i in teachers.indices) {
                val teacherVo = teachers[i]
                when (i) {
                    0 -> {
                        holder.binding.llHeader1.visibility = View.VISIBLE
                        ImageLoader.load(courseItemFragment.activity, teacherVo.icon, R.mipmap.ic_course_default_head_1, holder.binding.civHead1)
                        holder.binding.tvTeacher1.text = teacherVo.teacherName
                    }
                    1 -> {
                        holder.binding.llHeader2.visibility = View.VISIBLE
                        ImageLoader.load(courseItemFragment.activity, teacherVo.icon, R.mipmap.ic_course_default_head_1, holder.binding.civHead2)
                        holder.binding.tvTeacher2.text = teacherVo.teacherName
                    }
                    2 -> {
                        holder.binding.llHeader3.visibility = View.VISIBLE
                        ImageLoader.load(courseItemFragment.activity, teacherVo.icon, R.mipmap.ic_course_default_head_1, holder.binding.civHead3)
                        holder.binding.tvTeacher3.text = teacherVo.teacherName
                    }
                }
            }//for
        }
    }
}
