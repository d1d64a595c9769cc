/*
 * Shows a subject's study plan as a vertical list of stage cards, each with a date range, a
 * suggestion text and a nested course list, and lets the user expand or collapse each stage.
 * requestSubjectStageList fetches the stages through CourseViewModel. On an IO coroutine it then
 * applies each stage's saved open flag, or opens a default stage chosen by updateStudyTips when
 * none are saved, and passes the list to updateUI on the main thread. The fragment, the adapter
 * and the item decoration all read the one mStage list, so that list is refilled in place. Header
 * taps in the adapter flip a stage's flag and write it back through the view model, keyed by user,
 * category, subject and stage.
 */
package com.draremex.academy.course.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draremex.academy.base.BaseJetpackFragment
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.di.Injectable
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.course.adapter.CourseItemAdapterV3
import com.draremex.academy.course.databinding.FragmentStudyTipsBinding
import com.draremex.academy.course.databinding.FragmentStudyTipsCourseBinding
import com.draremex.academy.course.viewmodels.CourseViewModel
import com.draremex.academy.course.vo.CourseModule
import com.draremex.academy.course.vo.Stage
import com.draremex.academy.course.vo.StudyTipsEntity
import com.draremex.academy.utils.AnalyzeUtils
import com.draremex.academy.utils.ScreenUtils
import com.draremex.academy.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Runs its own MainScope coroutines, which onDestroy cancels.
 */
class StudyTipsFragment : BaseJetpackFragment(), Injectable, CoroutineScope by MainScope() {

    private lateinit var binding: FragmentStudyTipsBinding
    lateinit var courseViewModel: CourseViewModel
    @Inject
    lateinit var courseViewModelFactory: ViewModelProvider.Factory

    /**
     * Read from the "subjectId" argument in onCreateView; Bundle.getLong yields 0 when the key is
     * absent.
     */
    private var subjectId: Long? = null
    /**
     * Backing list for the adapter and the item decoration; updateUI clears and refills it rather
     * than reassigning it, so both keep seeing the current data.
     */
    private var mStage: MutableList<Stage> = mutableListOf()
    /**
     * Built on the first successful load and reused for later loads.
     */
    private var mAdapter: StudyTipsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        courseViewModel = ViewModelProviders.of(this,courseViewModelFactory).get(CourseViewModel::class.java)
        binding = FragmentStudyTipsBinding.inflate(inflater,container,false)
        subjectId = arguments!!.getLong("subjectId")
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Offsets are recomputed on each layout pass, so a toggle followed by a notify call
        // changes the gaps.
        binding.rvStage.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                // An open stage leaves a 12dp gap below its card.
                if (mStage[itemPosition].isOpen) {
                    outRect.bottom = ScreenUtils.dip2px(this@StudyTipsFragment.context, 12)
                } else if (itemPosition != mStage.size - 1) {
                    // A closed stage other than the last gets a negative 30dp bottom offset,
                    // pulling the next card up over it; a closed last stage keeps a zero offset.
                    outRect.bottom = -ScreenUtils.dip2px(this@StudyTipsFragment.context, 30)
                }
            }
        })
        val linearLayoutManager = LinearLayoutManager(this.context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvStage.layoutManager = linearLayoutManager

        // The swipe gesture is turned off here; requestSubjectStageList still resets isRefreshing
        // on success or error.
        binding.pullRefresh.isEnabled = false
        binding.pullRefresh.setOnRefreshListener {
            requestSubjectStageList()
        }
        requestSubjectStageList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the adapter's scope as well as the fragment's, so coroutines still pending from
        // header toggles or from stage loading are cancelled.
        if (mAdapter != null) {
            mAdapter!!.cancel()
        }
        cancel()
    }

    fun updateUI(data: List<Stage>) {
        // Copies into the existing list instead of replacing it, because the adapter was given
        // this same list instance.
        mStage.clear()
        mStage.addAll(data)
        binding.lvNoData.visibility = View.GONE
        binding.pullRefresh.visibility = View.VISIBLE
        // Stable ids are enabled, and getItemId returns the position.
        if (mAdapter == null) {
            mAdapter = StudyTipsAdapter(subjectId!!,courseViewModel,this@StudyTipsFragment, mStage)
            mAdapter?.setHasStableIds(true)
        }
        if (binding.rvStage.adapter !== mAdapter) {
            binding.rvStage.adapter = mAdapter
        }
        // Full rebind so every card picks up the new open flags.
        mAdapter!!.notifyDataSetChanged()
    }

    fun requestSubjectStageList() {
        val mShareSession = SharedSession.getInstance()
        // Each call subscribes a new Observer to the LiveData returned by getSubjectList, tied to
        // the fragment's lifecycle.
        courseViewModel.getSubjectList(
            mShareSession.categoryId.toString(),
            mShareSession.chooseGoodsList,
            subjectId.toString()
        ).observe(this, Observer { listResult ->
            when (listResult.status) {
                ResponseResult.Status.SUCCESS -> {
                    binding.pullRefresh.isRefreshing = false;
                    val result = listResult.data
                    val response = result?.data
                    val stageList = response?.stageList
                    // An absent or empty stage list shows the empty-state hint instead of the
                    // list.
                    if (stageList != null && stageList.isNotEmpty()){
                        // Reading the saved flags runs off the main thread; updateUI is posted
                        // back to Main afterwards because it touches views.
                        launch(Dispatchers.IO){
                            val shareSession = SharedSession.getInstance()
                            val uid = shareSession.uid
                            val categoryId = shareSession.categoryId.toLong()
                            val filterTips = courseViewModel.getStudyTipsById(uid, categoryId, subjectId!!)
                            // Saved rows for this user, category and subject take precedence. Each
                            // matching stageId copies its stored 1/0 into isOpen, and stages
                            // without a row keep the isOpen they arrived with.
                            if (filterTips.isNotEmpty()) {
                                filterTips.forEach { entity ->
                                    stageList.forEach { stage ->
                                        if (entity.stageId == stage.stageId) {
                                            stage.isOpen = (entity.isOpen == 1)
                                        }
                                    }
                                }
                            } else {
                                // With no saved rows, a default stage is picked. The server time
                                // is formatted and parsed again with TimeUtils.mFormatDate, so
                                // only the fields that pattern keeps remain before it is compared
                                // with the stage bounds.
                                val format = TimeUtils.mFormatDate.format(Date(shareSession.serverTime))
                                val serverTime = TimeUtils.mFormatDate.parse(format).time
                                updateStudyTips(stageList, serverTime)
                            }

                            launch(Dispatchers.Main){
                                updateUI(stageList)
                            }
                        }
                    }else{
                        binding.lvNoData.visibility = View.VISIBLE
                        binding.tvHint.text = "该科目的学习计划正在筹备中…"
                        binding.pullRefresh.visibility = View.GONE
                    }
                }
                // Shows the empty-state hint without hiding pullRefresh, unlike the empty-success
                // branch.
                ResponseResult.Status.ERROR -> {
                    binding.pullRefresh.isRefreshing = false;
                    binding.lvNoData.visibility = View.VISIBLE
                    binding.tvHint.text = "该科目的学习计划正在筹备中…"
                }
                // Loading only changes the hint text; visibility is left as it was.
                ResponseResult.Status.LOADING ->{

                    binding.tvHint.text = "正在加载数据..."
                }
            }
        })

    }

    /**
     * Marks open every stage whose startTime..endTime range contains serverTime, bounds inclusive.
     * If none does, it opens the one stage whose nearer bound is closest to serverTime, with ties
     * going to the later stage. The list must not be empty, since stages[0] is read first; the
     * caller checks this.
     */
    fun updateStudyTips(
        stages: List<Stage>,
        serverTime: Long
    ) {
        // The closest-stage search starts from the first stage's distance to its nearer bound.
        var stage = stages[0]
        var diff = min(abs(serverTime - stage.startTime), abs(serverTime - stage.endTime))
        var nIndex = 0
        // nIndex counts the stages that do not contain serverTime and also serves as the index of
        // the next candidate, so when no stage matches, stages 1 through size-1 are each compared
        // once.
        for (s in stages) {
            if (serverTime >= s.startTime && serverTime <= s.endTime) {
                s.isOpen = true
                continue
            }
            // Example: serverTime 10 with stages [0,5], [20,30] and [40,50]. diff starts at 5,
            // stage 1 gives 10 and stage 2 gives 30, and neither is <= 5, so nIndex ends at 3 and
            // stage 0 opens.
            nIndex++
            if (nIndex < stages.size) {
                val s1 = stages[nIndex]
                val min = min(abs(serverTime - s1.startTime), abs(serverTime - s1.endTime))
                if (min <= diff) {
                    diff = min
                    stage = s1
                }
            }
        }

        // nIndex reaches stages.size only when no stage contained serverTime, so the fallback
        // applies only then.
        if (nIndex == stages.size) {
            stage.isOpen = true
        }
    }

    /**
     * Holds the fragment's own mStage list, so changes the fragment makes in place appear on the
     * next notify call; persistence writes are launched in the adapter's own MainScope.
     */
    class StudyTipsAdapter(
        private var subjectId: Long,
        private var courseViewModel: CourseViewModel,
        private val studyTipsFragment: StudyTipsFragment,
        private val dataList: List<Stage>
    ) : RecyclerView.Adapter<MyViewHolder>(), CoroutineScope by MainScope() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val binding: FragmentStudyTipsCourseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(studyTipsFragment.context),
                R.layout.fragment_study_tips_course,
                parent,
                false
            )
            return MyViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Ids equal positions, matching the stable-ids setting in updateUI.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val stage = dataList[position]
            holder.binding.tvStageTitle.text = stage.stageName
            holder.binding.tvStageContent.text = stage.suggest
            //tvStageContent超过3行时可展开/收起
            holder.binding.tvStageContent.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Runs after the suggestion text is laid out, since lineCount is only known then;
                // the listener removes itself at the end, so it acts once per bind.
                override fun onGlobalLayout() {
                    if (holder.binding.tvStageContent.lineCount > 3) {
                        // Tag "1" marks the 3-line collapsed state and "2" the expanded one.
                        // Collapsed shows lvStageContentStatus, and expanded shows
                        // ivStageContentStatus.
                        if ("1" == holder.binding.flStageContent.tag.toString()) {
                            holder.binding.lvStageContentStatus.visibility = View.VISIBLE
                            holder.binding.ivStageContentStatus.visibility = View.GONE
                        } else {
                            holder.binding.lvStageContentStatus.visibility = View.GONE
                            holder.binding.ivStageContentStatus.visibility = View.VISIBLE
                        }
                        // Tapping the text area flips between the two states; in the expanded
                        // state the arrow icon can also collapse it.
                        holder.binding.flStageContent.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                if ("1" == holder.binding.flStageContent.tag.toString()) {
                                    holder.binding.tvStageContent.maxLines = Integer.MAX_VALUE
                                    holder.binding.flStageContent.tag = "2"
                                    holder.binding.lvStageContentStatus.visibility = View.GONE
                                    holder.binding.ivStageContentStatus.visibility = View.VISIBLE
                                    holder.binding.ivStageContentStatus.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            holder.binding.tvStageContent.maxLines = 3
                                            holder.binding.flStageContent.tag = "1"
                                            holder.binding.lvStageContentStatus.visibility = View.VISIBLE
                                            holder.binding.ivStageContentStatus.visibility = View.GONE
                                        }
                                    })
                                } else {
                                    // A tap while expanded returns the text to 3 lines and tag
                                    // "1".
                                    holder.binding.tvStageContent.maxLines = 3
                                    holder.binding.flStageContent.tag = "1"
                                    holder.binding.lvStageContentStatus.visibility = View.VISIBLE
                                    holder.binding.ivStageContentStatus.visibility = View.GONE
                                }
                            }
                        })
                    } else {
                        // Text of 3 lines or fewer needs no toggle, so both indicators are hidden
                        // and their click listeners cleared.
                        holder.binding.lvStageContentStatus.visibility = View.GONE
                        holder.binding.ivStageContentStatus.visibility = View.GONE
                        holder.binding.lvStageContentStatus.setOnClickListener(null)
                        holder.binding.ivStageContentStatus.setOnClickListener(null)
                    }
                    holder.binding.tvStageContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            // Formats each bound with the month-day pattern and joins the two with a hyphen.
            val sdf = SimpleDateFormat("M月d日")
            val startDateStr: String = java.lang.String.valueOf(sdf.format(stage.startTime))
            val endDateStr: String = java.lang.String.valueOf(sdf.format(stage.endTime))
            holder.binding.tvTime.text = java.lang.String.format("%s-%s", startDateStr, endDateStr)
            // Builds a fresh CourseItemAdapterV3 for the nested course list on every bind;
            // goodsModuleList must not be null.
            initCourse(holder.binding.rvCourse, stage.goodsModuleList!!)
            // The label and arrow reflect the current flag, which the header tap below flips.
            holder.binding.tvOpen.text = if (stage.isOpen) "收起" else "展开"
            holder.binding.tvOpen.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0, if (stage.isOpen) R.mipmap.ic_stage_up else R.mipmap.ic_stage_down, 0
            )
            holder.binding.lvHead.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AnalyzeUtils.event("recommend_stage_click")
                    // The flag is flipped on the shared Stage object, so the rebind and the item
                    // decoration see the new state at once, before the IO write finishes.
                    stage.isOpen = !stage.isOpen
                    launch(Dispatchers.IO){
                        val shareSession = SharedSession.getInstance()
                        val uid = shareSession.uid
                        val categoryId = shareSession.categoryId.toLong()

                        // Looks up the saved row for this stage. If there is none, a new entity
                        // with id 0 is built; otherwise the existing row gets the new 1/0 value.
                        // Either way, insert receives it.
                        val studyTipsById = courseViewModel.getStudyTipsById(uid, categoryId, subjectId, stage.stageId)
                        if (studyTipsById == null){
                            val entity = StudyTipsEntity(0, uid, categoryId, subjectId, stage.stageId, if (stage.isOpen) 1 else 0)
                            courseViewModel.insert(entity)
                        }else{
                            studyTipsById.isOpen = if (stage.isOpen) 1 else 0
                            courseViewModel.insert(studyTipsById)
                        }

                    }
                    // Rebinds this card and then all cards, which also reruns the decoration's
                    // offsets.
                    notifyItemChanged(position)
                    notifyDataSetChanged()
                }
            })
            // Open stages show the course body, and closed stages other than the last show tvBody
            // instead. A closed last stage shows neither, matching the decoration's zero offset
            // for it.
            if (stage.isOpen) {
                holder.binding.lvBody.visibility = View.VISIBLE
                holder.binding.tvBody.visibility = View.GONE
            } else {
                if (position == dataList.size - 1) {
                    holder.binding.lvBody.visibility = View.GONE
                    holder.binding.tvBody.visibility = View.GONE

                } else {
                    holder.binding.lvBody.visibility = View.GONE
                    holder.binding.tvBody.visibility = View.VISIBLE
                }
            }

            // Positions 0 to 5 get corner backgrounds 1 to 6; later positions get no call here and
            // keep whatever background their view already has.
            when (position + 1) {
                1 -> holder.binding.lvStage.setBackgroundResource(R.drawable.shape_stage_corner1)
                2 -> holder.binding.lvStage.setBackgroundResource(R.drawable.shape_stage_corner2)
                3 -> holder.binding.lvStage.setBackgroundResource(R.drawable.shape_stage_corner3)
                4 -> holder.binding.lvStage.setBackgroundResource(R.drawable.shape_stage_corner4)
                5 -> holder.binding.lvStage.setBackgroundResource(R.drawable.shape_stage_corner5)
                6 -> holder.binding.lvStage.setBackgroundResource(R.drawable.shape_stage_corner6)
            }
            // Reports an impression of this card under "recommend_stage_expose".
            AnalyzeUtils.viewImpression(holder.itemView, "recommend_stage_expose")
        }

        /**
         * courseAdapter
         */
        fun initCourse(rc: RecyclerView, allModuleDataList: List<CourseModule>) {
            // Uses a vertical LinearLayoutManager bound to the fragment's context.
            val mAdapter = CourseItemAdapterV3(studyTipsFragment, allModuleDataList)
            rc.layoutManager = LinearLayoutManager(studyTipsFragment.context, LinearLayoutManager.VERTICAL, false)
            rc.adapter = mAdapter
        }
    }

    /**
     * Wraps the data binding of one stage card so onBindViewHolder can reach its views directly.
     */
    class MyViewHolder(val binding: FragmentStudyTipsCourseBinding) :
        RecyclerView.ViewHolder(binding.root)
}
