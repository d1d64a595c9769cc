/*
 * Shows one downloadable material item: a PDF is downloaded and then drawn inline in the PDF view.
 * Any other file type gets a combined progress bar and button that starts, pauses, resumes or
 * retries the download, and then offers the finished file through a share chooser. onCreate stores
 * the item from the intent in the view model, and each item it emits runs onItemChanged.
 * onItemChanged reuses the matching task from the "QUEUE_MATERIAL" queue or builds a new one,
 * picks a render path from its state and registers a listener that forwards later state changes of
 * that task to the progress, success and failure renderers. onDestroy removes that listener.
 */
package com.draremex.academy.me.materialdownload.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.draremex.academy.R
import com.draremex.academy.base.BaseAppActivity
import com.draremex.academy.me.materialdownload.analyze.BuryingPointUtil
import com.draremex.academy.me.materialdownload.downloader.HXDownloadManager
import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadState
import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadTask
import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadTaskListener
import com.draremex.academy.me.materialdownload.downloader.http.HXHttpDownloadTask
import com.draremex.academy.me.materialdownload.downloader.http.HXHttpResource
import com.draremex.academy.me.materialdownload.viewmodel.MaterialPreviewViewModel
import com.draremex.academy.me.materialdownload.vo.MaterialDownloadTask
import com.draremex.academy.network.databean.MaterialItemVo
import com.draremex.academy.utils.FileUtils
import com.draremex.academy.utils.MIME
import com.draremex.academy.utils.ToastAlone
import com.draremex.academy.utils.statusbar.StatusBarUtil
import kotlinx.android.synthetic.main.activity_material_preview.*
import java.io.File
import kotlin.math.roundToInt
import com.draremex.academy.utils.NetWorkUtils
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.ScrollHandle

class MaterialPreviewActivity : BaseAppActivity() {

  /**
   * Assigned in onItemChanged and read in onDestroy, so onItemChanged must have run before the
   * activity is destroyed.
   */
  private lateinit var listener : HXDownloadTaskListener
  // the shared layout is set up once; a retry resets it
  private var renderedBasicUI = false
  /**
   * The task on screen; the listener compares each event's task with it, so state changes of other
   * downloads in the same queue are ignored.
   */
  private var task : HXHttpDownloadTask? = null

  private val viewModel by lazy { MaterialPreviewViewModel() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_material_preview)
    StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FAFAFA))
    // The cast requires the "ITEM_VO" extra; without it the null value cannot be cast to the
    // non-null type and onCreate fails here.
    viewModel.setItemVo(intent.extras?.getParcelable<MaterialItemVo>("ITEM_VO") as MaterialItemVo)

    // Every emitted item reruns the whole task lookup and rendering in onItemChanged.
    viewModel.itemVo.observe(this, Observer { onItemChanged(it) })

    header?.setCenterText(resources.getString(R.string.material_title))
    // The getColor overload taking a theme exists only from API 23; older devices use the
    // single-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      header?.setRootBackgroundColor(resources.getColor(R.color.color_FAFAFA, null))
    } else{
      header?.setRootBackgroundColor(resources.getColor(R.color.color_FAFAFA))
    }
  }

  private fun onItemChanged(itemVo: MaterialItemVo) {
    // The type is the text after the last dot, so "notes.PDF" gives "PDF", which counts as a PDF
    // because case is ignored; a null address gives null, which never equals "pdf".
    val fileType = itemVo.fileAddress?.split(".")?.last()
    val isPdf = fileType.equals("pdf", true)
    // Reuses a queued task whose URL equals the item's address, so reopening the screen shows that
    // task's existing progress or result; the cast assumes every task in this queue has an
    // HXHttpResource.
    val target = HXDownloadManager.getInstance()
      .find("QUEUE_MATERIAL")
      .find {
        itemVo.fileAddress ?: "" == (it.resource as HXHttpResource).url
      }.firstOrNull()

    if (target == null) {
      // A missing address or id becomes "" or 0; the new task's state is checked at once, so one
      // that already reports SUCCESS is shown as finished without being queued.
      val newTask = MaterialDownloadTask(HXHttpResource(itemVo.fileAddress ?: "", itemVo.fileName), itemVo.id ?: 0)
      if (newTask.state == HXDownloadState.SUCCESS) {
        renderSuccessUI(isPdf, newTask)
      } else {
        renderWaitingOrLoadingUI(isPdf, newTask, itemVo.fileSize)
      }
      task = newTask
    } else {
      // The item's size overwrites the queued task's total, so percentages use the size the item
      // reports.
      target.totalBytes = itemVo.fileSize
      if (target.state == HXDownloadState.SUCCESS) {
        renderSuccessUI(isPdf, target as HXHttpDownloadTask)
      } else {
        renderWaitingOrLoadingUI(isPdf, target as HXHttpDownloadTask, itemVo.fileSize)
      }
      task = target as HXHttpDownloadTask
    }
    listener = object : HXDownloadTaskListener {
      override fun handleStateChanged(task: HXDownloadTask) {
        if (task is HXHttpDownloadTask && this@MaterialPreviewActivity.task == task) {
          // Both WAITING and DOWNLOADING redraw the percentage; PAUSED is not handled here,
          // because the pause click redraws the screen itself.
          if ((task.state == HXDownloadState.DOWNLOADING) or (task.state == HXDownloadState.WAITING)) {
            renderProgressUI(task, isPdf)
          } else if (task.state == HXDownloadState.SUCCESS) {
            renderSuccessUI(isPdf, task)
          } else if (task.state == HXDownloadState.FAILURE) {
            renderFailedUI(isPdf, task)
          }
        }
      }
    }
    HXDownloadManager.getInstance().find("QUEUE_MATERIAL").addListener(listener)
  }

  /**
   * For PDFs the loading area is replaced by an error hint with a retry button; for other types
   * the full bar becomes a retry button.
   */
  private fun renderFailedUI(isPdf: Boolean, task: HXHttpDownloadTask) {
    if (isPdf) {
      ll_pdf_loading.visibility = View.GONE
      ll_other_type.visibility = View.VISIBLE
      tv_re_download_button.visibility = View.VISIBLE
      tv_compress_hint.text = resources.getString(R.string.material_download_error_str1)

      val drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        resources.getDrawable(R.mipmap.material_ic_download_failed, null)
      } else {
        resources.getDrawable(R.mipmap.material_ic_download_failed)
      }
      // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
      // size first or it would not show.
      drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
      tv_compress_hint.setCompoundDrawables(null, drawable, null, null)
      tv_re_download_button.setOnClickListener {
        // When offline, a retry only shows a toast and the error screen stays.
        if (!NetWorkUtils.isNetworkConnected(this)) {
          ToastAlone.shortToast("请检查网络连接是否正常")
          return@setOnClickListener
        }
        HXDownloadManager.getInstance().find("QUEUE_MATERIAL").add(task)
        // Clearing the flag lets renderBasicUi restore the PDF loading layout, which this method
        // hid.
        renderedBasicUI = false
        renderBasicUi(isPdf)
        renderProgressUI(task, isPdf)
        BuryingPointUtil.INSTANCE.materialDownloadResumeClicked(task.resource.name ?: "unknown")
      }
    } else {
      tv_compress_hint.text = resources.getString(R.string.material_download_error_str2)
      tv_download_button.text = resources.getString(R.string.material_download_retry)
      pb_loading_and_button.progress = 100
      pb_loading_and_button.setOnClickListener {
        HXDownloadManager.getInstance().find("QUEUE_MATERIAL").add(task)
      }
    }
  }

  private fun renderWaitingOrLoadingUI(isPdf: Boolean, task: HXHttpDownloadTask, fileSize: Long) {
    renderBasicUi(isPdf)
    // If the task does not yet know its size, the item's size is used. Example: 2,500,000 of
    // 10,000,000 bytes gives 25.0, rounded to 25; a zero total leaves 0 instead of dividing by
    // zero.
    val totalBytes = if (task.totalBytes == 0L) {
      fileSize
    } else {
      task.totalBytes
    }
    var progress = 0
    if (totalBytes != 0L) {
      progress = (1.0 * task.soFarBytes / totalBytes * 100).roundToInt()
    }
    if (isPdf) {
      pbr_download.progress = progress
      // A PDF download starts on its own: the task is added to the queue each time this path runs.
      HXDownloadManager.getInstance().find("QUEUE_MATERIAL").add(task)
      BuryingPointUtil.INSTANCE.materialDownloadItemClicked(task.resource.name ?: "unknown", task.resource.url.substringAfterLast("."))
    } else {
      // A paused download shows the pause label and its current percentage; a tap re-queues it and
      // switches straight to the progress view.
      if (task.state == HXDownloadState.PAUSED) {
        tv_download_button.text = resources.getString(R.string.material_download_pause_status)
        pb_loading_and_button.progress = progress
        pb_loading_and_button.setOnClickListener {
          HXDownloadManager.getInstance().find("QUEUE_MATERIAL").add(task)
          renderProgressUI(task, isPdf)
          BuryingPointUtil.INSTANCE.materialDownloadResumeClicked(task.resource.name ?: "unknown")
        }
      } else if ((task.state == HXDownloadState.WAITING) or (task.state == HXDownloadState.DOWNLOADING)) {
        renderProgressUI(task, isPdf)
        BuryingPointUtil.INSTANCE.materialDownloadItemClicked(task.resource.name ?: "unknown", task.resource.url.substringAfterLast("."))
      } else if (task.state == HXDownloadState.FAILURE) {
        renderFailedUI(isPdf, task)
      } else {
        // Any state not handled above falls through to the idle screen, which only changes the
        // view for non-PDF files.
        renderIdleUI(isPdf, task, fileSize)
      }
    }
  }

  private fun renderIdleUI(isPdf: Boolean, task: HXHttpDownloadTask, fileSize: Long) {
    if (!isPdf) {
      // The extra defaults to true, so only an explicit false drops the size from the button
      // label.
      if (intent?.extras?.getBoolean("NEED_FILE_SIZE", true) == false) {
        tv_download_button.text = resources.getString(R.string.txt_download)
      } else {
        tv_download_button.text = resources.getString(R.string.material_download_contain_size, FileUtils.formatFileSize2(fileSize))
      }
      pb_loading_and_button.progress = 100
      pb_loading_and_button.setOnClickListener {
        HXDownloadManager.getInstance().find("QUEUE_MATERIAL").add(task)
        BuryingPointUtil.INSTANCE.materialDownloadItemClicked(task.resource.name ?: "unknown", task.resource.url.substringAfterLast("."))
      }
    }
  }

  private fun renderSuccessUI(isPdf: Boolean,
                              task: HXHttpDownloadTask) {
    renderBasicUi(isPdf)
    // The file is checked again inside each click rather than once, so a file removed after this
    // screen is drawn gives a toast instead of a failed open or share.
    val file = File(task.fullpath())
    if (isPdf) {
      ll_pdf_loading.visibility = View.GONE
      fv_download_hint.visibility = View.GONE
      pdfView.visibility = View.VISIBLE
      if (!file.exists()) {
        showNotifyToast("文件不存在！")
        // Returning here also skips adding the header's share action.
        return
      }
      readPdfFile(file)
    } else {
      tv_download_button.text = "使用其他应用打开"
      pb_loading_and_button.progress = 100
      pb_loading_and_button.setOnClickListener {
        if (!file.exists()) {
          showNotifyToast("文件不存在！")
          return@setOnClickListener
        }
        shareFile(this, file, "转发到")
      }
    }
    header!!.setRightText("转发", View.OnClickListener {
      if (!file.exists()) {
        showNotifyToast("文件不存在！")
        return@OnClickListener
      }
      shareFile(this, file, "转发到")
    })
  }

  private fun renderProgressUI(task: HXHttpDownloadTask, isPdf: Boolean) {
    // Unlike renderWaitingOrLoadingUI there is no fallback to the item's size: a zero total shows
    // 0%, and 512 of 2048 bytes shows 25%.
    val progress = if (task.totalBytes == 0L) {
      0
    } else {
      (1.0 * task.soFarBytes / task.totalBytes * 100).roundToInt()
    }

    if (isPdf) {
      pbr_download.progress = progress
      tv_download_progress.text = resources.getString(R.string.material_download_progress_str, progress)
    } else {
      pb_loading_and_button.progress = progress
      tv_download_button.text = resources.getString(R.string.material_download_progress_str, progress)

      pb_loading_and_button.setOnClickListener {
        // Taps after success are ignored until the listener redraws the success view.
        if (task.state == HXDownloadState.SUCCESS) {
          return@setOnClickListener
        }
        HXDownloadManager.getInstance().find("QUEUE_MATERIAL").pause(task)
        // After pausing, the view is redrawn by renderWaitingOrLoadingUI, which chooses its branch
        // from the task's state at that point, with the task's own total as the size.
        renderWaitingOrLoadingUI(isPdf, task, task.totalBytes)
        BuryingPointUtil.INSTANCE.materialDownloadPauseClicked(task.resource.name ?: "unknown")
      }
    }
  }

  private fun renderBasicUi(isPdf: Boolean) {
    // Later calls return here, so a view changed by the other renderers is not reset until the
    // flag is cleared.
    if (renderedBasicUI) return
    renderedBasicUI = true

    // Every type starts with the hint visible and the PDF viewer hidden; renderSuccessUI swaps
    // them for PDFs.
    fv_download_hint.visibility = View.VISIBLE
    pdfView.visibility = View.GONE

    if (isPdf) {
      ll_other_type.visibility = View.GONE
      rl_button.visibility = View.GONE
      ll_pdf_loading.visibility = View.VISIBLE
    } else {
      ll_other_type.visibility = View.VISIBLE
      tv_re_download_button.visibility = View.GONE
      rl_button.visibility = View.VISIBLE
      ll_pdf_loading.visibility = View.GONE
      pb_loading_and_button.progress = 100
      tv_download_button.visibility = View.VISIBLE
    }
  }

  private fun readPdfFile(file: File) {
    // Opens the file scrolling vertically from the first page, with no password and no scroll
    // handle; load errors and per-page errors both surface as toasts with the error message.
    pdfView.fromFile(file)
      .enableSwipe(true)
      .swipeHorizontal(false)
      .enableDoubletap(true)
      .defaultPage(0)
      .onError(OnErrorListener {
        showNotifyToast(it.message)
      })
      .onPageError(OnPageErrorListener { page, t -> showNotifyToast(t.message)
      })
      .enableAnnotationRendering(false)
      .password(null as String?)
      .scrollHandle(null as ScrollHandle?)
      .enableAntialiasing(true)
      .spacing(0)
      .load()
  }

  /**
   * Sends the file through a chooser titled with shareDesc, using the URI from FileUtils and the
   * type from MIME.getMIMETypeForFile.
   */
  private fun shareFile(context: Context, targetFile: File, shareDesc: String) {
    val videoUri = FileUtils.getUriFromFile(context, targetFile)
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = MIME.getMIMETypeForFile(targetFile)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra(Intent.EXTRA_STREAM, videoUri)
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    context.startActivity(Intent.createChooser(intent, shareDesc))
  }

  override fun onDestroy() {
    val queue = HXDownloadManager.getInstance().find("QUEUE_MATERIAL")
    // The queue is shared and outlives this activity, so the listener is removed here to stop it
    // drawing into a destroyed screen.
    queue.removeListener(listener)
    super.onDestroy()
  }
}
