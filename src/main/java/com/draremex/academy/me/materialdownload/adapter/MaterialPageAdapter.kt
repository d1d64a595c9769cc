/*
 * Binds paged MaterialTaskItem entries to item_material rows, matching rows across pages by file
 * name and refreshing them when the material differs. Select mode is read once from the hosting
 * activity's view model and can then be set directly. Each bind writes the mode, a selection reset
 * and the position into the item's customParams before handing the item and checkChange to the
 * holder. Taps either toggle the checkbox or open a preview of the material, and every bind
 * reports an exposure event.
 */
package com.draremex.academy.me.materialdownload.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.draremex.academy.me.materialdownload.analyze.BuryingPointUtil
import com.draremex.academy.me.materialdownload.ui.MaterialDownloadActivity
import com.draremex.academy.me.materialdownload.ui.MaterialPreviewActivity
import com.draremex.academy.me.materialdownload.vo.MaterialTaskItem

import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagedListAdapter
import unnamed.R

class MaterialPageAdapter(val context: Context) :
    PagedListAdapter<MaterialTaskItem, PageViewHolder>(DIFF_CALLBACK) {

    
    /**
     * Passed to the holder on each bind; the default does nothing.
     */
    var checkChange: () -> Unit = {}
    
    var isSelectMode: Boolean = false

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MaterialTaskItem>() {
            override fun areItemsTheSame(
                oldConcert: MaterialTaskItem, newConcert: MaterialTaskItem
            ): Boolean {
                // Two items whose fileName values are equal, including both null, count as the
                // same row.
                return oldConcert.material.fileName == newConcert.material.fileName
            }


            override fun areContentsTheSame(
                oldItem: MaterialTaskItem, newItem: MaterialTaskItem
            ): Boolean {
                return oldItem.material == newItem.material
            } 
        }
    }

    init {
        // The cast throws ClassCastException unless the adapter is built with a
        // MaterialDownloadActivity; an unset LiveData value gives false.
        isSelectMode = (context as MaterialDownloadActivity).getViewModel().isSelectMode().value ?: false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder = PageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_material, parent, false))

    /**
     * The id is the position, so a row's id changes when items shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The !! throws when the page at this position has not loaded yet.
        val item = getItem(position)!!
        item.customParams.isSelectMode = isSelectMode
        if (!isSelectMode) {
            // Clears any selection left over from select mode.
            item.customParams.selected = false
        }
        item.customParams.position = position
        holder.bind(item, checkChange)
        // Select mode with a disabled checkbox falls to the last branch, which removes the
        // listener so a recycled holder keeps no old action.
        if (isSelectMode && holder.cbSelect.isEnabled) {
            holder.itemView.setOnClickListener {
                holder.cbSelect.performClick()
            }
        } else if (!isSelectMode) {
            holder.itemView.setOnClickListener {
                context.startActivity(
                    Intent(context, MaterialPreviewActivity::class.java)
                        .putExtra("ITEM_VO", getItem(position)?.material)
                )
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }
        // The extension is the text after the last dot, so an address with no dot reports in full.
        BuryingPointUtil.INSTANCE.materialDownloadItemExpose(
            holder.itemView,
            item.material.fileName ?: "unknown",
            item.material.fileAddress?.substringAfterLast(".") ?: "unknown"
        )
    }
}
