/*
 * Shows a full-width popup of filter groups laid out as a four-column grid, where each
 * VideoListSelectorData becomes a full-width title row followed by one toggleable label per
 * filter. All selection state lives in the selected flags of dataList, which the window and
 * FilterAdapter share by reference: the adapter reads a flag when binding and flips it on tap.
 * Assigning selectFilterDataList marks labels whose value and parentType match an entry. Cancel
 * clears every flag but leaves the window open, while OK sets keepData and then dismisses.
 */
package com.draremex.academy.course.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.draremex.academy.course.databinding.ItemLabelContentBinding
import com.draremex.academy.course.databinding.ItemLabelTitleBinding
import com.draremex.academy.course.databinding.PopupLiveFilterBinding
import com.draremex.academy.course.vo.VideoListSelectorData

class LiveFilterPopupWindow(context: Context, liveSelectorDatas: MutableList<VideoListSelectorData>) : PopupWindow(context) {

    /**
     * Flat list in display order, with titles and labels interleaved; the adapter holds this same
     * instance, so flag changes show up on the next notify.
     */
    var dataList: MutableList<FilterData> = ArrayList()
    lateinit var inflate : PopupLiveFilterBinding

    var selectFilterDataList: MutableList<FilterData>? = null
        set(value) {
            field = value
            // The rows are built in init, before a caller can set this, so they take it here.
            dataList.filter { it.type == 1 }.forEach { data ->
                data.selected = value?.find { it.value == data.value && it.parentType == data.parentType } != null
            }
            // inflate is assigned in init, so it is ready by the time a caller can use this
            // setter.
            inflate.recyclerView.adapter?.notifyDataSetChanged()
        }

    /**
     * Only the OK button sets this to true; closing by back press or an outside touch leaves it
     * false.
     */
    var keepData = false

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        // Focusable so that back presses reach the popup; together with isOutsideTouchable, a
        // touch outside the window dismisses it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        inflate = PopupLiveFilterBinding.inflate(LayoutInflater.from(context))
        contentView = inflate.root
        // Fills dataList before the adapter is created, so the first layout already contains every
        // row.
        castOriginData2AdapterData(liveSelectorDatas)
        inflate.recyclerView.adapter = FilterAdapter(context, dataList)
        val gridLayoutManager = GridLayoutManager(context, 4)
        // Title rows take the whole row, content labels one column each
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The view type is FilterData.type, so a title (0) spans all 4 columns, and a
                // label, or a null adapter, takes 1.
                val viewType = inflate.recyclerView.adapter?.getItemViewType(position)
                val spanSize = when (viewType) {
                    0 -> {
                        4
                    }
                    else -> {
                        1
                    }
                }
                return spanSize
            }
        }
        inflate.recyclerView.layoutManager = gridLayoutManager
        // Spacing is given in dp and converted to pixels by SpaceItemDecoration.
        inflate.recyclerView.addItemDecoration(SpaceItemDecoration(15, 15, context))

        inflate.tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This also resets the title rows, which have no effect because titles never read
                // the selected flag.
                dataList.forEach {
                    it.selected = false
                }
                (inflate.recyclerView.adapter as FilterAdapter).notifyDataSetChanged()
            }
        })

        inflate.tvOk.setOnClickListener {
            keepData = true
            dismiss()
        }

    }

    /**
     * Turns a group "Grade" of type "g" with filters A and B into three rows: [title "Grade" whose
     * value is "g", label A with parentType "g", label B with parentType "g"].
     */
    private fun castOriginData2AdapterData(liveSelectorDatas: MutableList<VideoListSelectorData>?) {
        if (liveSelectorDatas == null) return
        for (i in liveSelectorDatas.indices) {
            val videoListSelectorData = liveSelectorDatas[i]
            dataList.add(FilterData(videoListSelectorData.name,videoListSelectorData.type,0))
            for (j in videoListSelectorData.filters.indices) {
                val filterData = videoListSelectorData.filters[j]
                dataList.add(FilterData(filterData.name,filterData.value,1,videoListSelectorData.type,selectFilterDataList?.find {
                    it.value == filterData.value && it.parentType == videoListSelectorData.type
                } != null))
            }
        }
    }

    class FilterAdapter(private val context: Context, private val filterDataList: MutableList<FilterData>) : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemViewType(position: Int): Int {
            // The type stored in FilterData selects the holder kind.
            return filterDataList[position].type
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when (viewType) {
                0 -> {
                    val inflate = ItemLabelTitleBinding.inflate(LayoutInflater.from(context))
                    LabelTitleViewHolder(inflate)
                }
                1 -> {
                    val inflate = ItemLabelContentBinding.inflate(LayoutInflater.from(context))
                    LabelContentViewHolder(inflate)
                }else -> {
                    val inflate = ItemLabelTitleBinding.inflate(LayoutInflater.from(context))
                    LabelTitleViewHolder(inflate)
                }
            }
        }

        override fun getItemCount(): Int {
            return filterDataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder is LabelTitleViewHolder) {
                holder.binding.name = filterDataList[position].name
                holder.binding.executePendingBindings()
            } else if (holder is LabelContentViewHolder) {
                holder.binding.name = filterDataList[position].name
                holder.binding.executePendingBindings()
                // The label's selected state mirrors the flag, so the XML styling can show the
                // selection.
                holder.binding.tvContent.isSelected = filterDataList[position].selected
                holder.binding.tvContent.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The flag is flipped in the shared list, and the whole list is rebound so
                        // that every label shows its current state.
                        filterDataList[position].selected = !filterDataList[position].selected
                        notifyDataSetChanged()
                    }
                })
            }
        }

        class LabelTitleViewHolder(val binding: ItemLabelTitleBinding) : RecyclerView.ViewHolder(binding.root)

        class LabelContentViewHolder(val binding: ItemLabelContentBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * For a title row, value holds the group's type and parentType stays empty; a label carries
     * its filter value and its group's type as parentType.
     */
    data class FilterData(
        val name: String,
        val value: String,
        val type: Int,
        val parentType: String = "",
        var selected : Boolean = false
    )


    class SpaceItemDecoration(
        private var spaceTop: Int,
        private var spaceLeft: Int,
        private var context: Context
    ) :
        RecyclerView.ItemDecoration() {
        /**
         * Labels get spaceLeft and spaceTop dp of offset, and titles get twice spaceTop above them
         * to set groups apart. At a density of 2.0 with 15/15, a label gets 30px on the left and
         * 30px on top, while a title gets 30px on the left and 60px on top.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val childViewHolder = parent.getChildViewHolder(view)
            if (childViewHolder is FilterAdapter.LabelContentViewHolder) {
                outRect.left = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    spaceLeft.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
                outRect.top = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    spaceTop.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
            }else {
                outRect.left = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    spaceLeft.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
                outRect.top = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (spaceTop*2).toFloat(),
                    context.resources.displayMetrics
                ).toInt()
            }
        }
    }
}
