/*
 * Shows the subjects passed in the intent as a three-column grid, with the one at the given index
 * marked as selected. A tap posts the tapped position on the EventBus and closes the page with a
 * slide-out animation. onCreate wraps each subject in a StatusSubject, which the inner adapter
 * both draws and changes. Because the adapter is an inner class, it reads the activity's mode to
 * choose which event type to post.
 */
package com.draremex.academy.course.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.course.R
import com.draremex.academy.course.databinding.ActivityCourseSubjectChooseBinding
import com.draremex.academy.course.databinding.ItemCourseSubjectChooseBinding
import com.draremex.academy.course.vo.Subject
import com.draremex.academy.event.ExamSubjectChangEvent
import com.draremex.academy.event.SubjectChangEvent
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus

class CourseSubjectChooseActivity : BaseActivity(){
    companion object {
        /**
         * Intent extra key for the mode. Only CHOOSE_EXAM_SUBJECT posts ExamSubjectChangEvent; any
         * other value, including the default -1, posts SubjectChangEvent.
         */
        var CHOOSE_MODE = "CHOOSE_MODE"
        val CHOOSE_EXAM_SUBJECT = 1
    }
    /**
     * 科目列表
     */
    private lateinit var  subjectList:ArrayList<Subject>

    /**
     * 科目状态信息
     */
    data class StatusSubject(val subject: Subject,var selected:Boolean = false)
    /**
     * Kept in the same order as subjectList, so an adapter position is also the subject's index in
     * the intent's list, and that index is what the events carry.
     */
    private val statusSubjectList = ArrayList<StatusSubject>()

    lateinit var binding: ActivityCourseSubjectChooseBinding

    var mode:Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityCourseSubjectChooseBinding>(this, R.layout.activity_course_subject_choose)
        setStatusBarLightMode()
        // The extra must be an ArrayList of Subject under SUBJECTVOS; otherwise the cast throws
        // and onCreate fails.
        subjectList = intent.getSerializableExtra("SUBJECTVOS") as ArrayList<Subject>
        val index = intent.getIntExtra("SUBJECT_INDEX",-1)
        mode = intent.getIntExtra(CHOOSE_MODE,-1)
        for (i in 0 until subjectList.size){
            // Only the item whose index equals SUBJECT_INDEX starts selected, so index 2 marks the
            // third cell; -1 or an out-of-range index leaves none selected.
            statusSubjectList.add(StatusSubject(subjectList[i],i == index))
        }
        binding.rv.layoutManager = GridLayoutManager(activity,3)
        binding.rv.addItemDecoration(SpaceItemDecoration(15,15,this))

        binding.rv.adapter = LessonFilterSubjectAdapter(this,statusSubjectList)

        binding.ivClose.setOnClickListener {
            finishPage()
        }
    }

    fun finishPage(){
        finish()
        // Called after finish so the closing uses the bottom_out animation, matching the
        // back-press path below.
        overridePendingTransition(R.anim.still, R.anim.bottom_out)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.still, R.anim.bottom_out)
    }

    /**
     * 科目筛选
     */
    inner class LessonFilterSubjectAdapter(private val context: Context, private val statusSubjectList:List<StatusSubject>): RecyclerView.Adapter<LessonFilterSubjectAdapter.MyViewHolder>(){


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonFilterSubjectAdapter.MyViewHolder {
            val mBinding = ItemCourseSubjectChooseBinding.inflate(LayoutInflater.from(context))
            return MyViewHolder(mBinding)
        }

        override fun getItemCount(): Int {
            return statusSubjectList.size
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Falls back to the full name when shortName is empty.
            holder.binding.setName(if (statusSubjectList[position].subject.shortName.isEmpty()) statusSubjectList[position].subject.name else statusSubjectList[position].subject.shortName)
            holder.binding.tvContent.isSelected = statusSubjectList[position].selected
            holder.binding.root.setOnClickListener {
                // All flags are cleared before the toggle, so the toggle always sets the tapped
                // item to true and at most one item stays selected.
                statusSubjectList.forEach {
                    it.selected = false
                }
                statusSubjectList[position].selected = !statusSubjectList[position].selected
                notifyDataSetChanged()
                // The event carries the position, which matches the subject's index in the intent
                // list.
                if (mode == CHOOSE_EXAM_SUBJECT){
                    EventBus.getDefault().post(ExamSubjectChangEvent(position))
                }else{
                    EventBus.getDefault().post(SubjectChangEvent(position))
                }

                finishPage()
            }
        }
        inner class MyViewHolder(val binding: ItemCourseSubjectChooseBinding):RecyclerView.ViewHolder(binding.root){

        }

    }


    class SpaceItemDecoration(private var spaceTop:Int,private var spaceLeft:Int,private var context: Context): RecyclerView.ItemDecoration(){
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Each side gets half of spaceLeft, so adjacent cells are spaced by twice that half.
            // With integer division, 15/2 gives 7dp per side and 14dp between cells, converted to
            // pixels.
            outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (spaceLeft/2).toFloat(), context.resources.displayMetrics).toInt()
            outRect.left= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (spaceLeft/2).toFloat(), context.resources.displayMetrics).toInt()
            // Holders of the LiveFilterPopupWindow label type get spaceTop (15dp). Any other
            // holder, including this adapter's MyViewHolder, gets twice that (30dp).
            if (parent.getChildViewHolder(view) is LiveFilterPopupWindow.FilterAdapter.LabelContentViewHolder )
                outRect.top =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceTop.toFloat(), context.resources.displayMetrics).toInt()

            else outRect.top =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (2*spaceTop).toFloat(), context.resources.displayMetrics).toInt()
        }

    }
}
