/*
 * Drives a RecyclerView list that mixes section titles, selectable subject chips, live or recorded
 * course entries and exam question entries, each row described by a QuestionItemBean whose type
 * picks the layout and whose dataVo holds the row's data. getItemViewType hands the item's type
 * value to onCreateViewHolder, which inflates the matching binding; onBindViewHolder then branches
 * on the holder class and casts dataVo to the type that layout expects. Taps on subject chips go
 * back to the caller through the action callback with the row position and the tapped ItemBean,
 * while course and exam rows open other screens themselves. The adapter only reads the list by
 * index and never changes it.
 */
package com.draremex.academy.question

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draremex.academy.base.BaseAppActivity
import com.draremex.academy.common.CommonStart
import com.draremex.academy.common.ImageLoader
import com.draremex.academy.exam.CommonExam
import com.draremex.academy.network.databean.QuestionExamRecord
import com.draremex.academy.network.databean.QuestionVideoRecord
import com.draremex.academy.question.request.ItemBean
import com.draremex.academy.question.request.ItemType
import com.draremex.academy.question.request.QuestionItemBean
import com.draremex.academy.question.request.TitleBean
import com.draremex.academy.utils.DateUtil
import com.draremex.academy.utils.StringUtils
import com.draremex.academy.utils.getDp
import unnamed.LessonSubjectItemBinding
import unnamed.LessonTitleItemBinding
import unnamed.ItemLessonSubject3Binding
import unnamed.QuestionSelectionCourseItemBinding
import unnamed.QuestionSelectionTestItemBinding
import com.draremex.app.android.DraremexAcademy.h4.R

/**
 * The context is used to inflate layouts and load images, and course rows also cast it to
 * BaseAppActivity, so it must be that activity type. The action callback is the only way selection
 * taps leave the adapter; the adapter itself never flips the selected flag.
 */
class QuestionSelectorAdapter(private val context: Context,
                              private val itemList: List<QuestionItemBean<*>>,
                              private val action: (position: Int, bean: ItemBean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The viewType values come from getItemViewType, so each ItemType constant maps to exactly one
     * layout and holder class here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         when(viewType){
            ItemType.TYPE_TITLE.value -> {
                val binding = LessonTitleItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return TitleViewHolder(binding)
            }

            ItemType.TYPE_SUBJECT_ONE.value -> {
                val binding = LessonSubjectItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemOneViewHolder(binding)
            }

            ItemType.TYPE_SUBJECT_THREE.value -> {
                val binding = ItemLessonSubject3Binding.inflate(LayoutInflater.from(context), parent, false)
                return ItemThreeViewHolder(binding)

            }

            ItemType.TYPE_COURSE.value -> {
                val binding = QuestionSelectionCourseItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemCourseViewHolder(binding)
            }

            ItemType.TYPE_TEST.value -> {
                val binding = QuestionSelectionTestItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemExamViewHolder(binding)
            }
        }
        // Any viewType not matched above falls through to the single-subject layout, so an unknown
        // type still gets a row instead of a missing holder.
        val binding = LessonSubjectItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemOneViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The branch is chosen by holder class, not by item type, so each cast of dataVo holds only
     * while an item's type matches the data stored in it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when(holder){
        is TitleViewHolder ->{
            val bean = itemList[position].dataVo as TitleBean
            holder.binding.tvNumberOne.text = bean.index.toString()
            holder.binding.tvTitleName.text = bean.title
            val rl = holder.binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            // The first section title sits 20dp from the top and every later one 50dp, which
            // spaces sections apart; the margin is reassigned in both cases because recycled views
            // keep the old value.
            if (bean.index == 1){
                rl.topMargin = 20.getDp().toInt()
            }else{
                rl.topMargin = 50.getDp().toInt()
            }
            holder.binding.rootLayout.layoutParams = rl
        }

        is ItemOneViewHolder -> {
            val itemBean = itemList[position].dataVo as ItemBean
            holder.binding.tvName.text = itemBean.name
            holder.binding.tvName.isSelected = itemBean.selected
            // The listener is replaced on every bind, so a recycled view reports the position and
            // bean of its current item, not an earlier one.
            holder.binding.tvName.setOnClickListener {
                action.invoke(position, itemBean)
            }

        }

        is ItemThreeViewHolder ->
            try {

                // All three chips are hidden first, since a recycled row may have shown three; a
                // list of two entries then leaves only the third chip invisible, keeping its space
                // so columns stay aligned.
                holder.binding.subject.visibility = View.INVISIBLE
                holder.binding.subjectName.visibility = View.INVISIBLE
                holder.binding.subjectDesc.visibility = View.INVISIBLE

                // A three-column row stores a list of up to three ItemBeans; entries past index 2
                // get no view, and any cast or binding exception is caught and printed so one bad
                // row does not stop the list.
                val itemBeanList = itemList[position].dataVo as List<ItemBean>

                for (i in 0 until itemBeanList.size) {
                    when (i){
                        0 ->{
                            holder.binding.subject.visibility = View.VISIBLE
                            holder.binding.subject.text = itemBeanList[0].name
                            holder.binding.subject.isSelected = itemBeanList[0].selected
                            holder.binding.subject.setOnClickListener {
                                action.invoke(position, itemBeanList[0])
                            }
                        }

                        1 -> {
                            holder.binding.subjectName.visibility = View.VISIBLE
                            holder.binding.subjectName.text = itemBeanList[1].name
                            holder.binding.subjectName.isSelected = itemBeanList[1].selected
                            holder.binding.subjectName.setOnClickListener {
                                action.invoke(position, itemBeanList[1])
                            }

                        }
                        2 -> {
                            holder.binding.subjectDesc.visibility = View.VISIBLE
                            holder.binding.subjectDesc.text = itemBeanList[2].name
                            holder.binding.subjectDesc.isSelected = itemBeanList[2].selected
                            holder.binding.subjectDesc.setOnClickListener {
                                action.invoke(position, itemBeanList[2])
                            }
                        }
                    }

                }

            }catch (e:Exception){

                e.printStackTrace()
            }

        is ItemCourseViewHolder ->{
            val record = itemList[position].dataVo as QuestionVideoRecord
            // createDate is a numeric string read as epoch milliseconds, so a non-numeric value
            // throws here.
            val s = DateUtil.formatDate(java.util.Date(record.createDate.toLong()))
            // Only the first record of a group shows the date header; the divider is hidden on
            // that row and shown on the rest so the header and a separator never stack.
            if (record.isFirst){
                holder.binding.tvVedioDate.visibility = View.VISIBLE
                holder.binding.tvVedioDate.text = s
                holder.binding.divider.visibility = View.GONE
            }else{
                holder.binding.tvVedioDate.visibility = View.GONE
                holder.binding.divider.visibility = View.VISIBLE
            }

            // The percent sign is stripped and a blank value counts as "0", so "75%" gives 0.75 on
            // the circle and the label "75".
            var progress = if (StringUtils.isNotBlank(record.progress)) record.progress.replace("%", "") else "0"
            holder.binding.circleProgress.setProgress(progress.toFloat() / 100)
            // The label is capped at "100", so "120%" reads "100" while the circle still receives
            // 1.2.
            if (progress.toFloat() > 100){
                holder.binding.txtProgress.text = "100"
            }else
                holder.binding.txtProgress.text = progress
            if (record.isLive){
                holder.binding.ivVideoType.setImageResource(R.drawable.lesson_item_live)
                holder.binding.tvVideoType.text = "直播"
            }else{
                holder.binding.ivVideoType.setImageResource(R.drawable.lesson_item_record)
                holder.binding.tvVideoType.text = "录播"
            }
            holder.binding.tvCourseName.text = record.subjectName
            holder.binding.tvVideoTitle.text = record.name
            // Asking a question is gated: CommonQuestion.checkCanAsk is given the subject id and
            // the add-question screen opens only from its onCanAsk callback.
            holder.binding.rlCourseContent.setOnClickListener {
                // This local shadows the adapter field and throws ClassCastException at tap time
                // if the adapter was built with a context that is not a BaseAppActivity.
                val context = context as BaseAppActivity
                CommonQuestion.checkCanAsk(context,record.subjectId, object : QuestionAnswerListActivity.OnCanAskListener {
                    override fun onCanAsk() {
                        // source type: 5 for a live video, 1 for a recorded one
                        val typeId: Int = if (record.isLive) {
                            5
                        } else {
                            1
                        }
                        CommonStart.toQuestionAddActivity(context, 0,1,record.sourceId,typeId,record.helpId,record.name, null, null, 0, 121)

                    }
                })

            }

        }

        is ItemExamViewHolder ->{
            // Exam records follow the same date grouping as course rows, but the first record of a
            // group hides the whole question body instead of a divider.
            val testItemBean = itemList[position].dataVo as QuestionExamRecord
            val s = DateUtil.formatDate(java.util.Date(testItemBean.createDate.toLong()))
            if (testItemBean.isFirst){
                holder.binding.tvTestDate.visibility = View.VISIBLE
                holder.binding.tvTestDate.text = s
                holder.binding.rlTestRoot.visibility = View.GONE
            }else{
                holder.binding.tvTestDate.visibility = View.GONE
                holder.binding.rlTestRoot.visibility = View.VISIBLE
            }
            // If any titleArray entry has type "text", the row shows the first entry's content as
            // text; otherwise it treats that first entry's content as an image address and loads
            // it without cropping.
            var isText = false
            for (bean in testItemBean.titleArray) {
                if (bean.type == "text"){
                    isText = true
                    break
                }
            }
            if (isText){
                holder.binding.tvTestContent.visibility = View.VISIBLE
                holder.binding.ivTest.visibility = View.GONE
                holder.binding.tvTestContent.text = testItemBean.titleArray[0].content
            }else{
                holder.binding.tvTestContent.visibility = View.GONE
                holder.binding.ivTest.visibility = View.VISIBLE
                ImageLoader.loadNoCrop(context, testItemBean.titleArray[0].content, holder.binding.ivTest)
            }


            // A blank isCorrect hides the mark and clears the tap listener, so a recycled view
            // does not keep the previous record's link; returning here also skips the listener set
            // below.
            if (StringUtils.isBlank(testItemBean.isCorrect)) {
                holder.binding.ivIsCorrect.visibility = View.GONE
                holder.binding.flTestContent.setOnClickListener(null)
                return
            }
            // "No" and "Yes" show the wrong and right labels and "Subject" hides the mark; any
            // other non-blank value leaves the mark as the recycled view last had it, yet still
            // wires the tap.
            when (testItemBean.isCorrect) {
                "No" -> {
                    holder.binding.ivIsCorrect.visibility = View.VISIBLE
                    holder.binding.ivIsCorrect.setImageResource(R.drawable.question_wrong_answer_label)
                }
                "Yes" -> {
                    holder.binding.ivIsCorrect.visibility = View.VISIBLE
                    holder.binding.ivIsCorrect.setImageResource(R.drawable.question_right_answer_label)
                }
                "Subject" -> {
                    holder.binding.ivIsCorrect.visibility = View.GONE
                }
            }
            //跳转试题解读
            holder.binding.flTestContent.setOnClickListener {
                CommonExam.toRelativeExam(context,testItemBean.sourceId,false,testItemBean.helpId)
            }
        }
    }
    }

    /**
     * The stored ItemType value is what onCreateViewHolder switches on, so it must be one of the
     * values handled there or the fallback layout is used.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type.value
    }

}
