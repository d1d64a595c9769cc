/*
 * Shows a bottom-anchored, screen-wide dialog that lists stages with a cycling dot icon and a
 * start–end date line. The create method stores the list in the arguments under "stageList", and
 * initData reads it back from there and hands it to StageChooseAdapter. Tapping a row posts a
 * StageChangeEvent carrying that stage on the default EventBus and then dismisses the dialog, so
 * listeners learn of the choice only through the event. initData uses the binding that getRootView
 * assigns, so the base class must call getRootView first.
 */
package com.draremex.academy.course.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draremex.academy.base.BaseDialogFragment
import com.draremex.academy.course.R
import com.draremex.academy.course.databinding.DialogChooseStageBinding
import com.draremex.academy.course.databinding.ItemStageChooseBinding
import com.draremex.academy.course.event.StageChangeEvent
import com.draremex.academy.course.vo.Stage
import com.draremex.academy.utils.ScreenUtils
import com.draremex.academy.utils.TimeUtils

import org.greenrobot.eventbus.EventBus

class StageChooseDialogFragment : BaseDialogFragment() {

    private lateinit var binding: DialogChooseStageBinding

    override fun getRootView(): View {
        binding = DialogChooseStageBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initData() {
        // The list is present only when the fragment was built through create, which puts it under
        // this same key.
        val serializable =
            arguments?.getSerializable("stageList") as ArrayList<Stage>
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = StageChooseAdapter(context!!, serializable)
    }

    override fun initWindow(window: Window) {
        val attributes = window.attributes
        window.setGravity(Gravity.BOTTOM)
        // Full display width, a wrapping height and bottom gravity make the dialog sit like a
        // bottom sheet.
        attributes.width = ScreenUtils.getDisplayWidth(context)
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.verticalMargin = 0f
        window.attributes = attributes
    }

    inner class StageChooseAdapter(private val context: Context, private val stageList: ArrayList<Stage>) : RecyclerView.Adapter<StageChooseAdapter.StageChooseViewHolder>() {
        /**
         * Icons repeat every four rows; for example, position 5 gives 5 % 4 = 1, which is
         * shape_circle_2.
         */
        private val resIds = arrayOf(R.drawable.shape_circl_blue, R.drawable.shape_circle_2, R.drawable.shape_circle_3, R.drawable.shape_circle_4)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StageChooseViewHolder {
            val inflate = ItemStageChooseBinding.inflate(LayoutInflater.from(context))
            return StageChooseViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return stageList.size
        }

        override fun onBindViewHolder(holder: StageChooseViewHolder, position: Int) {
            val stage = stageList[position]
            holder.binding.ivPoint.setImageResource(resIds[position%resIds.size])
            holder.binding.tvStageName.text = stage.stageName
            // Both times are formatted with the same month-day pattern and inserted into the
            // date_start_end string.
            holder.binding.tvStageDate.text =
                context.resources.getString(R.string.date_start_end,
                    TimeUtils.formatDate(stage.startTime, "M月d日"), TimeUtils.formatDate(stage.endTime, "M月d日"))
            // The event is posted before the dismiss call, so subscribers receive the chosen stage
            // while the dialog is still closing.
            holder.binding.root.setOnClickListener {
                EventBus.getDefault().post(StageChangeEvent(stage))
                dismiss()
            }
        }

        inner class StageChooseViewHolder(val binding: ItemStageChooseBinding) : RecyclerView.ViewHolder(binding.root)

    }

    override fun getLayoutId(): Int {
        return 0
    }


    companion object {
        /**
         * Builds the dialog with its stage list attached as a Serializable argument; the dialog
         * can be cancelled by back press or an outside tap.
         */
        fun create(stageList: ArrayList<Stage>): StageChooseDialogFragment {
            val stageChooseDialogFragment = StageChooseDialogFragment()
            stageChooseDialogFragment.isCancelable = true
            val bundle = Bundle()
            bundle.putSerializable("stageList",stageList)
            stageChooseDialogFragment.arguments = bundle
            return stageChooseDialogFragment
        }
    }
}
