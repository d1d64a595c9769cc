/*
 * Adapts course modules into a RecyclerView in one of two modes. When `stage` is set, it shows one
 * title row followed by that stage's `goodsModuleList`. When `stage` is null, rows come straight
 * from `allModuleDataList`, where an entry with a null `module` is a section title and every other
 * entry is a content row. `getItemViewType`, `getItemCount` and `onBindViewHolder` all branch on
 * the same `stage`/`allModuleDataList` state, and `isFirstTimeLine`/`isLastItem` decide how the
 * timeline connectors are drawn. Tapping a content row asks the fragment's `courseViewModel` for
 * module parameters, then routes to a live or video list with a JSON-encoded `GoodsModuleVo`.
 * Every setter ends with `notifyDataSetChanged`, so the list is always fully rebound after the
 * state changes.
 */
package com.draremex.academy.course.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.draremex.academy.course.databinding.ItemCourseListContentBinding
import com.draremex.academy.course.databinding.ItemCourseListTitleBinding
import com.draremex.academy.course.ui.CourseItemFragment
import com.draremex.academy.course.ui.CourseItemFragment.GoodsModuleCastData
import com.draremex.academy.course.ui.StageChooseDialogFragment
import com.draremex.academy.course.ui.StageSuggestionActivity
import com.draremex.academy.course.vo.Stage
import com.draremex.academy.network.databean.GoodsModuleVo
import com.draremex.academy.network.databean.TeacherVo
import com.draremex.academy.utils.DimentionUtils
import com.draremex.academy.utils.TimeUtils
import com.sankuai.waimai.router.Router

/**
 * The fragment supplies the context, the fragment manager, the view model and the lifecycle owner
 * used throughout. `stageList` is kept by reference and re-read by `setStageList`.
 * `allModuleDataList` is filled in place by `setGoodsModuleList`, so it must be non-null from the
 * start for that setter to have any effect.
 */
class CourseItemAdapter(
        private val courseItemFragment: CourseItemFragment,
        private var stageList: List<Stage>?,
        private var allModuleDataList: MutableList<GoodsModuleCastData>?//没有展示阶段的数据全集
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Picks the first stage whose `choose` flag is true. A null result, from no chosen stage or a
     * null list, switches the adapter to the flat-list mode.
     */
    private var stage: Stage? = stageList?.find {
        it.choose
    }


    /**
     * Takes no argument and re-scans the list given to the constructor. A new choice is therefore
     * only seen if the caller changed the `choose` flags on those same `Stage` objects.
     */
    fun setStageList() {
        this.stage = stageList?.find {
            it.choose
        }
        this.notifyDataSetChanged()
    }

    /**
     * Replaces the contents of the existing list rather than the reference. If the constructor
     * received null, both `?.` calls do nothing and the adapter keeps showing no flat rows.
     */
    fun setGoodsModuleList(allModuleDataList: MutableList<GoodsModuleCastData>) {
        this.allModuleDataList?.clear()
        this.allModuleDataList?.addAll(allModuleDataList)
        //刷新课程信息
        this.notifyDataSetChanged()
    }


    /**
     * Only two view types exist: 0 inflates the title binding, and any other value inflates the
     * content layout through `DataBindingUtil`. That binding exposes `data` and
     * `executePendingBindings`, which the bind code uses.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val title = ItemCourseListTitleBinding.inflate(LayoutInflater.from(courseItemFragment.context), parent, false)
            holder = TitleViewHolder(title)
        } else {
            //内容部分
            val content = DataBindingUtil.inflate<ItemCourseListContentBinding>(
                    LayoutInflater.from(courseItemFragment.context),
                    R.layout.item_course_list_content,
                    parent,
                    false
            )
            holder = ContentViewHolder(content)
        }
        return holder
    }

    /**
     * In stage mode only position 0 is a title. In flat mode a null `module` marks a title, so the
     * list [title, m, m, title, m] gives the types 0, 1, 1, 0, 1. When both sources are null,
     * `getItemCount` is 0, so this fallback is never reached for a real row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (stage != null) {
            if (position == 0) {
                0
            } else {
                1
            }
        } else {
            if (allModuleDataList != null) {
                if (allModuleDataList!![position].module != null) 1 else 0
            } else {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * A stage with 4 modules gives 5 rows, the extra one being the title. A stage whose module
     * list is null still gives 1 row, the title alone.
     */
    override fun getItemCount(): Int {
        if (stage != null) {
            return 1 + (stage?.goodsModuleList?.size ?: 0)
        }
        return allModuleDataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            if (stage != null) {
                // The title layout holds two headers, and each mode shows one and hides the other.
                // Both are set on every bind because holders are recycled between modes.
                holder.binding.subjectStagesTitle.visibility = View.VISIBLE
                holder.binding.subjectModulesTitle.visibility = View.GONE
                // Start and end dates are formatted with the month-day pattern and then inserted
                // into the date-range string resource.
                holder.binding.tvDate.text = courseItemFragment.context!!.resources.getString(
                        R.string.date_start_end_new,
                        TimeUtils.formatDate(stage!!.startTime, "M月d日"),
                        TimeUtils.formatDate(stage!!.endTime, "M月d日")
                )
                holder.binding.tvStageName.text = stage!!.stageName
                // Opens the stage chooser with the whole `stageList`. The cast requires that list
                // to be an `ArrayList` at runtime.
                holder.binding.tvChangeStage.setOnClickListener {

                    val stageChooseDialogFragment = StageChooseDialogFragment.create(stageList as ArrayList<Stage>)
                            .show(courseItemFragment.childFragmentManager) as StageChooseDialogFragment
                }
                // Tapping the stage name opens the suggestion screen, passing the stage's
                // suggestion, its name and its dates in year.month.day form.
                holder.binding.tvStageName.setOnClickListener {
                    courseItemFragment.startActivity(
                            Intent(
                                    courseItemFragment.context,
                                    StageSuggestionActivity::class.java
                            ).putExtra("suggestion", stage!!.suggest)
                                    .putExtra("stageName", stage!!.stageName)
                                    .putExtra(
                                            "stageDateShow",
                                            courseItemFragment.context!!.resources.getString(
                                                    R.string.date_start_end_new2,
                                                    TimeUtils.formatDate(stage!!.startTime, "yyyy.MM.dd"),
                                                    TimeUtils.formatDate(stage!!.endTime, "yyyy.MM.dd")
                                            )
                                    )
                    )
                }
            } else if (allModuleDataList != null) {
                holder.binding.subjectStagesTitle.visibility = View.GONE
                holder.binding.subjectModulesTitle.visibility = View.VISIBLE
                // In flat mode the title text comes from the `suiteData` of the title entry at
                // this position.
                holder.binding.tvTestSeason.text = courseItemFragment.context!!.resources.getString(R.string.test_season, allModuleDataList!![position].suiteData)
            }
        } else if (holder is ContentViewHolder) {
            if (stage != null) {
                // Subtracts 1 because row 0 in stage mode is the title, so adapter position 3 maps
                // to module index 2.
                val module = stage?.goodsModuleList?.get(position - 1)
                val lastWatch = stage?.goodsModuleList != null && module != null && module.lastWatch
                // A last-watched module uses the same marker in both icon slots. Any other module
                // gets the blue and light timeline pair, and this reset is needed because holders
                // are recycled.
                if (lastWatch) {
                    holder.binding.ivPointType1.setImageResource(R.mipmap.ic_last_watched)
                    holder.binding.ivPointType2.setImageResource(R.mipmap.ic_last_watched)
                } else {
                    holder.binding.ivPointType1.setImageResource(R.mipmap.ic_timeline_blue)
                    holder.binding.ivPointType2.setImageResource(R.mipmap.ic_timeline_light)
                }
            } else {
                val module = allModuleDataList?.get(position)
                val lastWatch = module != null && module.module != null && module.module!!.lastWatch
                if (lastWatch) {
                    holder.binding.ivPointType1.setImageResource(R.mipmap.ic_last_watched)
                    holder.binding.ivPointType2.setImageResource(R.mipmap.ic_last_watched)
                } else {
                    holder.binding.ivPointType1.setImageResource(R.mipmap.ic_timeline_blue)
                    holder.binding.ivPointType2.setImageResource(R.mipmap.ic_timeline_light)
                }
            }
            // The first row of a section uses the `llFirst` layout with no top margin and a 15dp
            // top padding. A section holding a single row also hides its `ivTimelineType1`
            // connector, since nothing follows it.
            if (isFirstTimeLine(stage, allModuleDataList, position)) {
                if (isLastItem(stage, allModuleDataList, position)) {
                    //只有一个数据的情况下
                    holder.binding.ivTimelineType1.visibility = View.INVISIBLE
                } else {
                    //第一个数据  有线无圆点
                    holder.binding.ivTimelineType1.visibility = View.VISIBLE
                }
                holder.binding.llFirst.visibility = View.VISIBLE
                holder.binding.rlOverFirst.visibility = View.GONE
                (holder.binding.rlContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimentionUtils.dp2px(0f, courseItemFragment.context).toInt()
                holder.binding.root?.setPadding(DimentionUtils.dp2px(15f, courseItemFragment.context).toInt(), DimentionUtils.dp2px(15f, courseItemFragment.context).toInt(), 0, 0)
            } else {
                holder.binding.llFirst.visibility = View.GONE
                holder.binding.rlOverFirst.visibility = View.VISIBLE
                (holder.binding.rlContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimentionUtils.dp2px(18f, courseItemFragment.context).toInt()
                holder.binding.root?.setPadding(DimentionUtils.dp2px(15f, courseItemFragment.context).toInt(), 0, 0, 0)

                // The last row of a section hides the `ivTimelineType3` connector, while middle
                // rows keep both connectors visible so the line continues to the next row.
                if (isLastItem(stage, allModuleDataList, position)) {
                    //最后一个数据
                    holder.binding.ivTimelineType3.visibility = View.INVISIBLE
                    holder.binding.ivTimelineType2.visibility = View.VISIBLE
                } else {
                    //中间的数据
                    holder.binding.ivTimelineType3.visibility = View.VISIBLE
                    holder.binding.ivTimelineType2.visibility = View.VISIBLE
                }
            }
            // Resolves the module with the same position mapping as above. In flat mode this is
            // null for title entries.
            val module = if (stage != null) stage?.goodsModuleList?.get(position - 1) else allModuleDataList?.get(position)?.module
            if (module != null) {
                holder.binding.data = module
                // Resets the avatars to one default head and two hidden slots before the loop.
                // Slots 2 and 3 reappear only if those teachers exist.
                holder.binding.civHead1.visibility = View.VISIBLE
                holder.binding.civHead1.setImageResource(R.mipmap.ic_course_default_head_1)
                holder.binding.civHead2.visibility = View.GONE
                holder.binding.civHead3.visibility = View.GONE
                val builder = StringBuilder()
                // At most the first three teachers are used. For the teachers A, B, C, D, the loop
                // fills three avatar slots and builds "A/B/C/", and the step below trims the
                // trailing slash.
                val teacherVos = if (module.teachers?.size!! > 3) module.teachers!!.subList(0, 3) else module.teachers
                teacherVos.forEachIndexed { index, teacher ->
                    builder.append(teacher.teacherName).append("/")
                    when (index) {
                        0 -> {
                            holder.binding.civHead1.visibility = View.VISIBLE
                            ImageLoader.load(courseItemFragment.activity as Activity?,
                                    teacher.icon,
                                    R.mipmap.ic_course_default_head_1,
                                    holder.binding.civHead1  as ImageView)
                        }
                        1 -> {
                            holder.binding.civHead2.visibility = View.VISIBLE
                            ImageLoader.load(courseItemFragment.activity as Activity?,
                                    teacher.icon,
                                    R.mipmap.ic_course_default_head_1,
                                    holder.binding.civHead2  as ImageView)
                        }
                        2 -> {
                            holder.binding.civHead3.visibility = View.VISIBLE
                            ImageLoader.load(courseItemFragment.activity as Activity?,
                                    teacher.icon,
                                    R.mipmap.ic_course_default_head_1,
                                    holder.binding.civHead3  as ImageView)
                        }
                    }
                }

                // Removes the trailing separator. A module with an empty teacher list shows the
                // fixed fallback label instead.
                if (builder.isNotEmpty()) {
                    builder.deleteCharAt(builder.lastIndex)
                    holder.binding.tvTeacher.text = builder.toString()
                } else {
                    holder.binding.tvTeacher.text = "星课讲师"
                }
                // Shows the realMediaCount of mediaCount progress through the update-count string
                // resource.
                holder.binding.tvUpdateNum.text = courseItemFragment.context!!.resources.getString(
                        R.string.module_update_number,
                        module.realMediaCount,
                        module.mediaCount
                )
                holder.binding.tvUpdateFlag.visibility = if (module.newMedia) View.VISIBLE else View.GONE
                // Flushes the layout's binding expressions now, so the `llDate` check below reads
                // the values applied for this module.
                holder.binding.executePendingBindings()
                // When `llDate` is gone, both text views start flush at the top. Otherwise only
                // `tvVideoType` gets the 18dp gap, and `tvCourseName` keeps its current margin.
                if (holder.binding.llDate.visibility == View.GONE) {
                    (holder.binding.tvVideoType.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimentionUtils.dp2px(0f, courseItemFragment.context).toInt();
                    (holder.binding.tvCourseName.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimentionUtils.dp2px(0f, courseItemFragment.context).toInt();
                } else {
                    (holder.binding.tvVideoType.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimentionUtils.dp2px(18f, courseItemFragment.context).toInt();
                }
            }
            holder.binding.root?.setOnClickListener {
                // An expired module only shows a toast and never reaches the network call.
                if (module?.overTime == true) {
                    Toast.makeText(courseItemFragment.context, "课程已过期，无法观看", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                // Observes the returned LiveData with the fragment as lifecycle owner, so the
                // callbacks stop once the fragment is destroyed. Each status handler casts the
                // fragment's activity to `BaseActivity` to control the progress dialog.
                courseItemFragment.courseViewModel.moduleParams(module?.goodsModuleId.toString())
                        .observe(courseItemFragment, Observer {
                            when (it.status) {
                                ResponseResult.Status.LOADING -> {
                                    (courseItemFragment.activity as BaseActivity).showProgressDialog(true)
                                }
                                ResponseResult.Status.SUCCESS -> {
                                    // The flag is set on the fragment before navigation starts,
                                    // while the progress dialog is still being closed.
                                    courseItemFragment.isGoModuleDetail = true
                                    (courseItemFragment.activity as BaseActivity).closeProgressDialog()
                                    // The catalog and goods IDs come from the response and fall
                                    // back to 0 when missing. The module ID, name and progress
                                    // come from the tapped row.
                                    val goodsModuleVo = GoodsModuleVo()
                                    goodsModuleVo.goodsCatalogId = it.data?.data?.goodsCatalogId?.toInt() ?: 0
                                    goodsModuleVo.goodsId = it.data?.data?.goodsId?.toInt() ?: 0
                                    goodsModuleVo.moduleId = module?.goodsModuleId ?: 0
                                    goodsModuleVo.moduleName = module?.goodsModuleName
                                    goodsModuleVo.progress = module?.progress ?: 0
                                    goodsModuleVo.teacherList = ArrayList()
                                    // Copies each teacher into a `TeacherVo`, converting
                                    // `teacherId` to Int.
                                    module?.teachers?.map {
                                        goodsModuleVo.teacherList.add(
                                                TeacherVo(
                                                        it.icon,
                                                        it.teacherId.toInt(),
                                                        it.teacherName
                                                )
                                        )
                                    }
                                    // `mediaType` 1 fills the live totals and opens the live list,
                                    // while 0 fills the video totals and opens the video list. Any
                                    // other value builds the object but navigates nowhere. In both
                                    // routes the object is serialized with Gson, URL-encoded as
                                    // UTF-8 into `GOODS_MODULE`, and sent with the fixed
                                    // `COURSE_TYPE=201`.
                                    when (module?.mediaType) {
                                        1 -> {
                                            goodsModuleVo.finishLiveTotal = module?.realMediaCount ?: 0
                                            goodsModuleVo.liveTotal = module?.mediaCount ?: 0
                                            Router.startUri(
                                                    courseItemFragment.context,
                                                    "/live_list?GOODS_MODULE=${URLEncoder.encode(Gson().toJson(goodsModuleVo), "utf-8")}&COURSE_TYPE=201"
                                            )
                                        }
                                        0 -> {
                                            goodsModuleVo.finishVideoTotal = module?.realMediaCount ?: 0
                                            goodsModuleVo.videoTotal = module?.mediaCount ?: 0
                                            Router.startUri(
                                                    courseItemFragment.context,
                                                    "/vod_list?GOODS_MODULE=${URLEncoder.encode(Gson().toJson(goodsModuleVo), "utf-8")}&COURSE_TYPE=201"
                                            )
                                        }
                                    }
                                }
                                // On error the user sees a toast, and the progress dialog opened
                                // during loading is closed.
                                ResponseResult.Status.ERROR -> {
                                    Toast.makeText(courseItemFragment.context, "网络异常~", Toast.LENGTH_LONG).show()
                                    (courseItemFragment.activity as BaseActivity).closeProgressDialog()
                                }
                            }
                        })
            }
            // These are fresh locals on each bind, captured by the touch listener to remember
            // where the current press began.
            var startX = 0f
            var startY = 0f
            // Returns true for every event and so consumes the whole gesture. Clicks therefore
            // happen only through the `performClick` call below.
            holder.binding.root?.setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    // While the row is pressed it turns grey, and the connectors that this row's
                    // bind made visible are hidden. That means type 1 for a first, non-last row,
                    // types 2 and 3 for a middle row, and type 2 for a last row.
                    MotionEvent.ACTION_DOWN -> {
                        startX = motionEvent.x
                        startY = motionEvent.y
                        if (isFirstTimeLine(stage, allModuleDataList, position)) {
                            if (!isLastItem(stage, allModuleDataList, position)) {
                                holder.binding.ivTimelineType1.visibility = View.INVISIBLE
                            }

                        } else {
                            if (!isLastItem(stage, allModuleDataList, position)) {
                                holder.binding.ivTimelineType2.visibility = View.INVISIBLE
                                holder.binding.ivTimelineType3.visibility = View.INVISIBLE
                            } else {
                                holder.binding.ivTimelineType2.visibility = View.INVISIBLE
                            }
                        }
                        holder.binding.root?.setBackgroundResource(R.color.color_line)
                    }
                    // Restores exactly the connectors hidden on press and the white background,
                    // for both release and cancel.
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        if (isFirstTimeLine(stage, allModuleDataList, position)) {
                            if (!isLastItem(stage, allModuleDataList, position)) {
                                holder.binding.ivTimelineType1.visibility = View.VISIBLE
                            }
                        } else {
                            if (!isLastItem(stage, allModuleDataList, position)) {
                                holder.binding.ivTimelineType2.visibility = View.VISIBLE
                                holder.binding.ivTimelineType3.visibility = View.VISIBLE
                            } else {
                                holder.binding.ivTimelineType2.visibility = View.VISIBLE
                            }
                        }
                        holder.binding.root?.setBackgroundResource(R.color.white)
                        // Only a release within 10 px on both axes counts as a tap. A press at
                        // (100,50) released at (106,58) clicks, while a release at (112,50) does
                        // not. A cancel never clicks.
                        if (motionEvent.action == MotionEvent.ACTION_UP && Math.abs(motionEvent.x - startX) < 10 && Math.abs(motionEvent.y - startY) < 10) {
                            view.performClick()
                        }
                        startX = 0f
                        startY = 0f

                    }
                }
                return@setOnTouchListener true
            }
        }
    }

    /**
     * 是否是最后一个数据
     */
    private fun isLastItem(stage: Stage?, list: MutableList<GoodsModuleCastData>?, position: Int): Boolean {
        // Returns true for the final adapter row. In flat mode it is also true when the next entry
        // is a title, which ends a section. In [title, m, m, title, m], positions 2 and 4 are
        // last.
        return position == itemCount - 1 ||
                (stage != null && position == itemCount - 1) ||
                (stage == null && list != null && position + 1 < list.size && list[position + 1].module == null)
    }

    /**
     * 是否是每段时间的第一个数据
     */
    private fun isFirstTimeLine(stage: Stage?, list: MutableList<GoodsModuleCastData>?, position: Int): Boolean {
        // In stage mode only row 1, right after the title, starts the timeline. In flat mode a row
        // whose previous entry is a title starts it, giving positions 1 and 4 in [title, m, m,
        // title, m]. Position 0 never qualifies.
        return (stage != null && position == 1) ||
                (stage == null && list != null && position >= 1 && list[position - 1].module == null)
    }

    /**
     * Both holders expose their binding so that `onBindViewHolder` can reach the views directly.
     */
    inner class TitleViewHolder(val binding: ItemCourseListTitleBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ContentViewHolder(val binding: ItemCourseListContentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Sets the stage directly without reading any `choose` flags. A later `setStageList` call
     * replaces it with whichever stage is flagged.
     */
    fun setStage(stage: Stage) {
        this.stage = stage
        notifyDataSetChanged()
    }
}
