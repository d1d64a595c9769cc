/*
 * Shows a weekly study report screen, with a toolbar that fades in as the page scrolls. onCreate
 * binds the layout, builds MyViewModel from the injected factory, sets up the fade, and starts a
 * two-step load. The status request runs first, and the report request runs only when that status
 * is 3. The progress dialog opens before the status request and is closed by whichever request
 * ends the chain. Failed or empty responses show hint 1. A successful report fills the metric
 * cards, the advice text and the per-subject watch-time chart.
 */
package com.draremex.academy.my.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.api.ResponseResult.Status
import com.draremex.academy.base.utils.BaseJetPackContanst
import com.draremex.academy.common.SharedConfig
import com.draremex.academy.common.SharedSession
import com.draremex.academy.my.R
import com.draremex.academy.my.databinding.LayoutStudyReportBinding
import com.draremex.academy.my.entity.StudyReportEntity
import com.draremex.academy.my.entity.StudyReportList
import com.draremex.academy.my.entity.StudyStatusEntity
import com.draremex.academy.my.entity.SubjectWatchTime
import com.draremex.academy.my.ui.dialog.ReportHintDialog
import com.draremex.academy.my.viewmodel.MyViewModel
import com.draremex.academy.my.viewmodel.MyViewModelFactory
import com.draremex.academy.utils.TimeUtils
import com.draremex.academy.utils.statusbar.StatusBarUtil
import java.text.SimpleDateFormat
import javax.inject.Inject
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

/**
 * Implements HasSupportFragmentInjector so fragments hosted here can ask the activity for their
 * Dagger injector.
 */
class StudyReportActivity : BaseActivity(), HasSupportFragmentInjector {
    private lateinit var binding: LayoutStudyReportBinding
    private lateinit var myViewModel: MyViewModel
    /**
     * The factory must be injected before onCreate builds the view model; otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var myViewModelFactory: MyViewModelFactory
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Returns the injected dispatcher, which fragments use to inject themselves.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created first because scrollChange, setBarAlpha and both response
        // handlers read views through it.
        binding = DataBindingUtil.setContentView<LayoutStudyReportBinding>(this, R.layout.layout_study_report)
        // Clicks from the layout reach ViewOnClick.onClickView.
        binding.setViewOnClick(ViewOnClick())
        myViewModel = ViewModelProviders.of(this, myViewModelFactory).get<MyViewModel>(MyViewModel::class.java)
        // The fade is set up before loading starts, so the bar begins fully transparent.
        scrollChange()
        getStudyStatus()
    }

    /**
     * Maps the vertical scroll offset to a bar alpha from 0 to 255, capped once scrollY reaches
     * the bar's height. For example, a 200 px bar at scrollY 50 gives 50/200*255 = 63.75, which
     * truncates to 63, and any scrollY of 200 or more gives 255. The update runs only while
     * BaseJetPackContanst.INSTANCE.context is non-null.
     */
    private fun scrollChange() {
        setBarAlpha(0)
        binding.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (BaseJetPackContanst.INSTANCE.context != null) {
                    val alphaHeight = binding.lvBar.height
                    val alpha = (Math.min(scrollY, alphaHeight).toFloat() / alphaHeight * 255).toInt()
                    setBarAlpha(alpha)
                }
            }
        })
    }

    /**
     * mutate() gives the bar its own drawable state, so the alpha change does not spread to other
     * views that share the same background drawable. The icons, title and status bar switch only
     * at exactly 0 (white icons, hidden title, plain immersive bar) or exactly 255 (dark icons,
     * visible title, coloured bar). Values in between change only the background and keep
     * whichever icon set was applied last.
     */
    private fun setBarAlpha(alpha: Int) {
        binding.lvBar.background.mutate().setAlpha(alpha)
        if (alpha == 0) {
            binding.ivBack.setImageResource(R.mipmap.ic_back_new_white)
            binding.ivHint.setImageResource(R.mipmap.study_report_hint)
            binding.tvTitle.setVisibility(View.GONE)
            binding.tvTitle.setTextColor(Color.parseColor("#FFFFFFFF"))
            StatusBarUtil.setImmersiveStatusBar(this, false)
        } else if (alpha == 255) {
            binding.ivBack.setImageResource(R.mipmap.ic_back_new)
            binding.ivHint.setImageResource(R.mipmap.study_report_hint_back)
            binding.tvTitle.setVisibility(View.VISIBLE)
            binding.tvTitle.setTextColor(Color.parseColor("#272755"))
            StatusBarUtil.setImmersiveStatusBar(this, true, ContextCompat.getColor(this, R.color.home_status_bar_color))
        }
    }

    /**
     * Requests the report status for the session's category id and shows the report's date range
     * as start-end, each part in yyyy.MM.dd format.
     */
    private fun getStudyStatus() {
        showProgressDialog()
        val categoryId = SharedSession.getInstance().categoryId
        myViewModel.getStudyStatus(categoryId.toString()).observe(this, object : Observer<ResponseResult<ResponseData<StudyStatusEntity>>> {
            override fun onChanged(responseResult: ResponseResult<ResponseData<StudyStatusEntity>>) {
                when (responseResult.status) {
                    Status.SUCCESS -> if (responseResult.data != null && responseResult.data!!.data != null) {
                        val data = responseResult.data!!.data
                        // SimpleDateFormat uses the device's default locale here.
                        val sdf = SimpleDateFormat("yyyy.MM.dd")
                        val date = TimeUtils.getDate(data!!.startDate)
                        val date2 = TimeUtils.getDate(data!!.endDate)
                        binding.tvReportDate.text = sdf.format(date) + "-" + sdf.format(date2)
                        // Status 3 leaves the progress dialog open, because getStudyReport closes
                        // it. Any other status closes the dialog and passes to showStatusHint,
                        // which changes the views only for 1 or 2.
                        if (data.status == 3) {
                            getStudyReport()
                        } else {
                            closeProgressDialog()
                            showStatusHint(data.status)
                        }
                    } else {
                        // A success with no payload is handled the same way as an error.
                        closeProgressDialog()
                        // 状态接口异常展示1
                        showStatusHint(1)
                    }
                    Status.ERROR -> {
                        closeProgressDialog()
                        // 失败展示1
                        showStatusHint(1)
                    }
                    // Loading needs no action because the progress dialog is already showing.
                    Status.LOADING -> {
                    }
                }
            }
        })
    }

    /**
     * Runs only after the status request reports 3. It stores the server's currServerDate through
     * SharedConfig, then shows the report sections and hides the hint. Every non-loading outcome
     * closes the progress dialog.
     */
    private fun getStudyReport() {
        val categoryId = SharedSession.getInstance().categoryId
        myViewModel.getStudyReport(categoryId.toString()).observe(this, object : Observer<ResponseResult<ResponseData<StudyReportEntity>>> {
            override fun onChanged(responseResult: ResponseResult<ResponseData<StudyReportEntity>>) {
                when (responseResult.status) {
                    Status.SUCCESS -> if (responseResult.data != null && responseResult.data!!.data != null) {
                        closeProgressDialog()
                        if (responseResult.data != null) {
                            val responseTime = responseResult.data!!.currServerDate
                            SharedConfig.getInstance().putStudyReportTime(responseTime)
                        }
                        // The watch-time section is made visible here, but the empty-list check or
                        // updateStudyTime's minimum total can hide it again.
                        binding.lvReportBase.setVisibility(View.VISIBLE)
                        binding.lvSubjectWatchTime.setVisibility(View.VISIBLE)
                        binding.flStatusHint.setVisibility(View.GONE)
                        val reportEntity = responseResult.data!!.data
                        updateReportList(reportEntity!!.studyReportList)
                        if (reportEntity.subjectWatchTimeList == null || reportEntity.subjectWatchTimeList.isEmpty()) {
                            // 如果为空，不显示科目观看时长布局
                            binding.lvSubjectWatchTime.setVisibility(View.GONE)
                        } else {
                            updateStudyTime(reportEntity.subjectWatchTimeList)
                        }
                    } else {
                        // 成功，数据为空，展示1
                        closeProgressDialog()
                        showStatusHint(1)
                    }
                    Status.ERROR -> {
                        // 失败展示1
                        closeProgressDialog()
                        showStatusHint(1)
                    }
                    Status.LOADING -> {
                    }
                }
            }
        })
    }

    /**
     * Status 1 is the "no report yet" message and 2 is the "report being generated" message. Both
     * hide the report and watch-time sections and show the hint. Any other value changes nothing.
     */
    private fun showStatusHint(status: Int) {
        when (status) {
            1 -> {
                // 暂无周报
                binding.lvReportBase.setVisibility(View.GONE)
                binding.lvSubjectWatchTime.setVisibility(View.GONE)
                binding.flStatusHint.setVisibility(View.VISIBLE)
                binding.tvStatusHint.setText("努力学习就会看到进步，我们将会在周日晚24点为您生成本周的学习周报，敬请期待~")
            }
            2 -> {
                // 周报生成中
                binding.lvReportBase.setVisibility(View.GONE)
                binding.lvSubjectWatchTime.setVisibility(View.GONE)
                binding.flStatusHint.setVisibility(View.VISIBLE)
                binding.tvStatusHint.setText("学习周报正在生成中，请于周一早上六点后查看~")
            }
        }
    }

    /**
     * Picks one entry per type: 1 for study time, 2 for exam count and 3 for accuracy. A later
     * entry with the same type overwrites an earlier one. The advice from every entry, whatever
     * its type, is joined in list order with no separator. A missing type leaves its card as the
     * layout defines it.
     */
    private fun updateReportList(reportList: List<StudyReportList>) {
        var studyTime: StudyReportList? = null
        var examNumber: StudyReportList? = null
        var axcurracyRate: StudyReportList? = null
        val stringBuilder = StringBuilder()
        for (entity in reportList) {
            when (entity.type) {
                1 -> studyTime = entity
                2 -> examNumber = entity
                3 -> axcurracyRate = entity
            }
            stringBuilder.append(entity.advice)
        }
        if (studyTime != null) {
            // When the text before "小时" has more than one character, tvStudyTime1 is used instead
            // of tvStudyTime. A value shaped like "12小时..." has the prefix "12" and goes to
            // tvStudyTime1, while "3小时..." goes to tvStudyTime. Text without "小时" always uses
            // tvStudyTime.
            val value = myViewModel.timeToString1(studyTime.value)
            val index = value.indexOf("小时", 0, false)
            if (index != -1) {
                val substring = value.substring(0, index)
                if (substring.length > 1) {
                    binding.tvStudyTime.setVisibility(View.GONE)
                    binding.tvStudyTime1.setVisibility(View.VISIBLE)
                    binding.tvStudyTime1.setText(value)
                } else {
                    binding.tvStudyTime.setVisibility(View.VISIBLE)
                    binding.tvStudyTime1.setVisibility(View.GONE)
                    binding.tvStudyTime.setText(value)
                }
            } else {
                binding.tvStudyTime.setVisibility(View.VISIBLE)
                binding.tvStudyTime1.setVisibility(View.GONE)
                binding.tvStudyTime.setText(value)
            }
            // Only the size of the change is printed. Its sign picks the up or down arrow, and
            // zero counts as up. The same rule applies to all three cards.
            binding.tvStudyTimeDiff.setText(myViewModel.timeToString2(Math.abs(studyTime.change)))
            binding.tvStudyTimeDiff.setCompoundDrawablesWithIntrinsicBounds(if (studyTime.change >= 0)
                R.mipmap.study_report_up
            else
                R.mipmap.study_report_down, 0, 0, 0)
            // winPercent drives the card's circular progress.
            binding.ccpTime.setCurrentProgress(studyTime.winPercent.toFloat())
        }
        if (examNumber != null) {
            binding.tvStudyExamNumber.setText(examNumber.value.toString() + "道")
            binding.tvStudyExamNumberDiff.setText(Math.abs(examNumber.change).toString() + "道")
            binding.tvStudyExamNumberDiff.setCompoundDrawablesWithIntrinsicBounds(if (examNumber.change >= 0)
                R.mipmap.study_report_up
            else
                R.mipmap.study_report_down, 0, 0, 0)
            binding.ccpExamNumber.setCurrentProgress(examNumber.winPercent.toFloat())
        }
        if (axcurracyRate != null) {
            var axcurracy = axcurracyRate.value
            // Only the displayed accuracy is capped at 100. The change value is shown as received.
            if (axcurracy > 100) {
                axcurracy = 100
            }
            binding.tvStudyAccuracyRate.setText(axcurracy.toString() + "%")
            binding.tvStudyAccuracyRateDiff.setText(Math.abs(axcurracyRate.change).toString() + "%")
            binding.tvStudyAccuracyRateDiff.setCompoundDrawablesWithIntrinsicBounds(if (axcurracyRate.change >= 0)
                R.mipmap.study_report_up
            else
                R.mipmap.study_report_down, 0, 0, 0)
            binding.ccpAccuracyRate.setCurrentProgress(axcurracyRate.winPercent.toFloat())
        }
        // Empty advice leaves the existing text in tvStudyPropose unchanged.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            binding.tvStudyPropose.setText(stringBuilder.toString())
        }
    }

    /**
     * Subjects with zero video and zero live time are skipped, so liveList, vocList and nameList
     * stay index-aligned for the chart. Each raw time is divided by 60 for the chart, and maxTime
     * is the largest rounded per-subject total in those divided units.
     */
    private fun updateStudyTime(subjectWatchTimeList: List<SubjectWatchTime>) {
        val liveList = ArrayList<Float>()
        val vocList = ArrayList<Float>()
        val nameList = ArrayList<String>()
        var studyVideoTime = 0
        var studyLiveTime = 0
        var maxTime = 0
        var vodTime = 0f
        var liveTime = 0f
        for (time in subjectWatchTimeList) {
            if (time.videoTime == 0 && time.liveTime == 0) {
                continue
            }
            val vocTime = (time.videoTime / 60f)
            val minute = (time.liveTime / 60f)
            liveList.add(minute)
            vocList.add(vocTime)
            nameList.add(time.subjectName)
            val totalTime = Math.round(vocTime + minute)
            if (maxTime < totalTime) {
                maxTime = totalTime
            }
            vodTime += vocTime
            liveTime += minute
            studyVideoTime += time.videoTime
            studyLiveTime += time.liveTime
        }

        // 如果总时长小于半小时，不显示此布局
        if (studyVideoTime + studyLiveTime < 30) {
            binding.lvSubjectWatchTime.setVisibility(View.GONE)
            return
        } else {
            binding.lvSubjectWatchTime.setVisibility(View.VISIBLE)
        }

        // Rounds maxTime down to a multiple of 5 and adds 5, so the axis top is always above every
        // bar. For example, 12 gives 15, 15 gives 20, and 0 gives 5.
        val heightMax = maxTime / 5 * 5 + 5
        binding.bpvVoLive.setData(heightMax.toFloat(), liveList, vocList, nameList)
        binding.bpvVoLive.startAnimation()

        // allTime is at least 0.5 here because the raw sum passed the check of 30, so the two
        // shares never divide by zero and add up to 1. For example, raw video 90 and live 30
        // become 1.5 and 0.5, which gives shares of 0.75 and 0.25.
        val allTime = vodTime + liveTime
        val vocScale = vodTime / allTime
        val liveScale = liveTime / allTime
        Log.e("StudyReport", "vod:$vocScale,live:$liveScale")
        Log.e("StudyReport", "vod:$vodTime,live:$liveTime,total:$allTime")
        binding.rpbVod.setProgress(vocScale)
        binding.rpbLive.setProgress(liveScale)
        // The labels show the raw totals formatted by timeToString, not the divided chart values.
        binding.tvVoTime.setText("(" + myViewModel.timeToString(studyVideoTime) + ")")
        binding.tvLiveTime.setText("(" + myViewModel.timeToString(studyLiveTime) + ")")
    }

    /**
     * Bound to the layout through setViewOnClick. The back icon closes the screen, and the hint
     * icon opens ReportHintDialog.
     */
    inner class ViewOnClick {
        fun onClickView(view: View) {
            when (view.getId()) {
                R.id.iv_back -> finish()
                R.id.iv_hint -> ReportHintDialog(getActivity()).show()
            }
        }
    }

}
