/*
 * Binds one material row in a RecyclerView from a MaterialTaskItem: the selection checkbox,
 * file-type icon, new dot, download status icon, name, size, date and subjects. When the size is
 * still unknown, bind shows a calculating label and starts a coroutine on the main thread. That
 * coroutine suspends in getFileSize, which looks up the size on the IO dispatcher and stores the
 * result or a failure flag on the item. Holders are recycled, so before the coroutine writes the
 * label it checks that adapterPosition still equals the position stored in the item's
 * customParams.
 */
package com.draremex.academy.me.materialdownload.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadState
import com.draremex.academy.me.materialdownload.vo.MaterialTaskItem
import com.draremex.academy.utils.FileUtils
import com.draremex.academy.utils.Ln
import com.draremex.academy.utils.NetWorkUtils
import com.draremex.academy.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.R

class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Public and assigned again in every bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cbSelect: CheckBox

    fun bind(
        item: MaterialTaskItem?,
        checkChange: () -> Unit
    ) {
        cbSelect = itemView.findViewById(R.id.cb_select)
        val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
        val viewRedDot = itemView.findViewById<View>(R.id.view_red_dot)
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        val tvFileSize = itemView.findViewById<TextView>(R.id.tv_file_size)
        val ivDownloadStatus = itemView.findViewById<ImageView>(R.id.iv_download_status)
        val tvDate = itemView.findViewById<TextView>(R.id.tv_date)
        val tvSubjects = itemView.findViewById<TextView>(R.id.tv_subjects)

        //选择框
        val custom = item?.customParams
        // The checkbox shows only in select mode; rows that are waiting, downloading or downloaded
        // stay visible but disabled, so they cannot be toggled.
        if (item != null && custom != null && custom.isSelectMode) {
            cbSelect.visibility = View.VISIBLE
            when (item.task.state) {
                HXDownloadState.DOWNLOADING, HXDownloadState.WAITING, HXDownloadState.SUCCESS -> cbSelect.isEnabled =
                    false

                else -> cbSelect.isEnabled = true
            }
            // The listener from the previously bound item is removed first, otherwise setting
            // isChecked would fire it and change the other item's selection.
            cbSelect.setOnCheckedChangeListener(null)
            cbSelect.isChecked = item.customParams.selected
        } else {
            cbSelect.visibility = View.GONE
        }
        // The listener is attached in both branches, but it only acts in select mode and when the
        // state differs, so setting the same value again neither writes nor calls checkChange.
        cbSelect.setOnCheckedChangeListener { _, isChecked ->
            if (item != null && item.customParams?.isSelectMode == true) {
                if (item.customParams.selected != isChecked) {
                    item.customParams.selected = isChecked
                    checkChange.invoke()
                }
            }
        }

        // The extension is the text after the last dot, so "a.v2.pdf" gives "pdf"; an address with
        // no dot yields the whole address and gets the default icon, as does "PDF", since matching
        // is case-sensitive.
        val type = item?.material?.fileAddress?.split(".")?.last()
        if (type != null) when (type) {
            "pdf" -> ivIcon.setImageResource(R.mipmap.material_ic_pdf)
            "mp3" -> ivIcon.setImageResource(R.mipmap.material_ic_mp3)
            "mp4" -> ivIcon.setImageResource(R.mipmap.material_ic_mp4)
            "wma" -> ivIcon.setImageResource(R.mipmap.material_ic_wma)
            "doc", "docx" -> ivIcon.setImageResource(R.mipmap.material_ic_word)
            "ppt", "pptx" -> ivIcon.setImageResource(R.mipmap.material_ic_ppt)
            "zip", "rar" -> ivIcon.setImageResource(R.mipmap.material_ic_zip)
            else -> ivIcon.setImageResource(R.mipmap.material_ic_default_type)
        } else ivIcon.setImageResource(R.mipmap.material_ic_default_type)


        //新标签
        val need = if (item?.material?.tagNew ?: 0 == 1) {
            // The red dot shows only when tagNew is 1 and the task is still IDLE.
            if (item?.task?.state == HXDownloadState.IDLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
        viewRedDot.visibility = need

        //初始化下载相关状态
        ivDownloadStatus.visibility = View.VISIBLE
        // WAITING shares the downloading icon; IDLE or a null state hides the status icon.
        when (item?.task?.state) {
            HXDownloadState.WAITING,
            HXDownloadState.DOWNLOADING ->
                ivDownloadStatus.setImageResource(R.mipmap.material_ic_downloading)
            HXDownloadState.PAUSED ->
                ivDownloadStatus.setImageResource(R.mipmap.material_ic_download_pause)
            HXDownloadState.SUCCESS ->
                ivDownloadStatus.setImageResource(R.mipmap.material_ic_downloaded)
            HXDownloadState.FAILURE ->
                ivDownloadStatus.setImageResource(R.mipmap.material_ic_download_failed_status)
            else ->
                ivDownloadStatus.visibility = View.GONE
        }

        //名称
        tvName.text = item?.material?.fileName ?: ""

        //大小
        if (item?.material?.fileSize!! > 0) {
            tvFileSize.text = FileUtils.formatFileSize2(item!!.material.fileSize)
        } else {
            // A size of zero or below means unknown; after a failed lookup the failure label is
            // shown and no new request is made.
            if (item!!.customParams.gotFileSizeFailed) {
                tvFileSize.text = itemView.context.resources.getString(R.string.material_file_size_failed)
            } else {
                //显示正在计算大小，在列表显示的时候通过协程异步获取文件大小
                tvFileSize.text = itemView.context.resources.getString(R.string.material_file_size_cal)
                // Runs on the main dispatcher so the label can be set once getFileSize resumes;
                // the request itself runs on IO.
                GlobalScope.launch(Dispatchers.Main) {
                    //更换为子线程
                    getFileSize(item)
                    //判断是否为重用view
                    if (adapterPosition != item.customParams.position) {
                        // The holder was rebound to another position while the request ran, so the
                        // label now belongs to another item and is left alone; the fetched value
                        // is still kept on this item.
                        Ln.i("wfs~~return")
                    } else {
                        // A size still at or below zero means either the lookup failed and set
                        // gotFileSizeFailed, or the server reported zero bytes, which leaves the
                        // calculating label.
                        if(item.material.fileSize <= 0){
                            Ln.i("id:${item.material.id} view:${this@PageViewHolder} size:${item.material.fileSize}")
                            if(item.customParams.gotFileSizeFailed){
                                tvFileSize.text = itemView.context.resources.getString(R.string.material_file_size_failed)
                            }else{
                                tvFileSize.text = itemView.context.resources.getString(R.string.material_file_size_cal)
                            }
                        }else{
                            tvFileSize.text = FileUtils.formatFileSize2(item.material.fileSize)
                        }
                    }

                }
            }

        }

        //日期
        tvDate.text = TimeUtils.getFormatDate(item?.material?.createDate ?: 0)

        //专业
        tvSubjects.text = item?.material?.subjectNames?.joinToString(separator = "、")
    }

    /**
     * Requests the size of the material's address on IO and records it on the item: any result
     * other than -1 becomes fileSize, while -1 sets gotFileSizeFailed. A null item, material or
     * address sends an empty URL.
     */
    private suspend fun getFileSize(item: MaterialTaskItem?) {
        withContext(Dispatchers.IO) {
            val url =
                if (item != null && item.material != null && item.material.fileAddress != null) {
                    item.material.fileAddress
                } else {
                    ""
                }
            val fileSize = NetWorkUtils.getFileSizeHead(url)
            if (fileSize != -1L) {
                item?.material?.fileSize = fileSize
            } else {
                item?.customParams?.gotFileSizeFailed = true
            }
        }

    }


}
