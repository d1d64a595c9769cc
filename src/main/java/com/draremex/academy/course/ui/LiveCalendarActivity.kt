/*
 * Shows a month calendar above a scrolling list of live sessions, with rows grouped by day under
 * pinned date headers, and keeps the two in step. onCreate sets the calendar's range in
 * CalendarSharedSession, binds the layout, wires the calendar and list listeners, then checks the
 * network and loads both the filter options and the first time window. getVideoList is the only
 * fetch path: type 0 is the first load, type 1 prepends an earlier window and type 2 appends a
 * later one. Each result passes through four parallel lists, from raw to filtered to
 * header-interleaved rows, and the last of these backs LiveAdapter. Scrolling the list moves the
 * calendar selection, and picking a day scrolls the list, with isLocation stopping the echo.
 */
package com.draremex.academy.course.ui

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.entity.Live
import com.draremex.academy.base.entity.Selector
import com.draremex.academy.base.entity.Teacher
import com.draremex.academy.base.entity.VideoLiveListData
import com.draremex.academy.common.ImageLoader
import com.draremex.academy.common.SharedSession
import com.draremex.academy.common.listener.OnLoadMoreListener
import com.draremex.academy.common.listener.OnVisiblePositonListener
import com.draremex.academy.course.R
import com.draremex.academy.course.calendar.CalendarBean
import com.draremex.academy.course.calendar.CalendarHelper
import com.draremex.academy.course.calendar.CalendarSharedSession
import com.draremex.academy.course.calendar.OnCalendarClickListener
import com.draremex.academy.course.calendar.OnCalendarOpenListener
import com.draremex.academy.course.databinding.ItemCalendarLiveBinding
import com.draremex.academy.course.databinding.ItemCalendarLiveTimeBinding
import com.draremex.academy.course.databinding.LiveCalendarActivityBinding
import com.draremex.academy.course.viewmodels.CourceViewModelFactory
import com.draremex.academy.course.viewmodels.CourseViewModel
import com.draremex.academy.view.LoadMoreFootView
import com.draremex.academy.course.vo.VideoListSelectorData
import com.draremex.academy.network.databean.LiveVo
import com.draremex.academy.utils.AnalyzeUtils
import com.draremex.academy.utils.Ln
import com.draremex.academy.utils.NetWorkUtils
import com.draremex.academy.utils.ScreenUtils
import com.draremex.academy.utils.TimeUtils
import com.draremex.academy.utils.statusbar.StatusBarUtil
import com.draremex.academy.view.custom.PinnedHeaderAdapter
import com.draremex.academy.view.custom.PinnedHeaderItemDecoration
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import org.joda.time.DateTime
import com.sankuai.waimai.router.Router

/**
 * Holds the session lists, the loaded time window and the selected day, and drives both the
 * calendar widget and LiveAdapter from them.
 */
class LiveCalendarActivity : BaseActivity(), LifecycleOwner, HasSupportFragmentInjector {
    private lateinit var mLoadMoreFootView: LoadMoreFootView
    /**
     * Mirrors the calendar's expanded state as reported by onCalendarOpen; the toggle itself flips
     * binding.clyContainer.calendarOpen.
     */
    private var isOpen = false
    /**
     * Start and end of the time span already fetched; each prepend lowers startTimeData and each
     * append raises endTimeData, so a new request only asks for the gap beyond them.
     */
    private var startTimeData: Long = 0
    private var endTimeData: Long = 0
    /**
     * Last selected year, month and day. Months are 1-based here, matching CalendarBean and Joda's
     * monthOfYear, so updateCalendarSelectStatus can compare them directly.
     */
    private var mSelectYear: Int = 0
    private var mSelectMonth: Int = 0
    private var mSelectDay: Int = 0
    private lateinit var courseViewModel: CourseViewModel
    /**
     * Raw sessions as returned by the server, across every window loaded so far and kept in time
     * order by prepending or appending.
     */
    var liveListData: MutableList<VideoLiveListData> = mutableListOf()
    /**
     * Sessions from liveListData that passed updateLiveDataView's filter check, in the same order.
     */
    var liveFilterData: MutableList<VideoLiveListData> = mutableListOf()
    /**
     * Filtered sessions plus, from the first load, the empty-today placeholder from
     * checkTodayData; transformCalendar reads this list to mark calendar days.
     */
    var liveAdapterData: MutableList<VideoLiveListData> = mutableListOf()
    /**
     * Rows the adapter shows: liveAdapterData with a header row put before the first session of
     * each day. The adapter keeps a reference to this list, so it must only be changed in place,
     * each change followed by the matching notify call.
     */
    var liveAdapterDataAll: MutableList<VideoLiveListData> = mutableListOf()
    /**
     * Selected filter ids per category; an empty list lets every session through, because
     * checkIsMatchLabel returns true when the filter list is empty.
     */
    var subjectList: MutableList<String> = mutableListOf()
    var typeList: MutableList<String> = mutableListOf()
    var labelList: MutableList<String> = mutableListOf()
    /**
     * Filter options from getFilter; this stays null until that request succeeds with data.
     */
    var filterDataList: List<VideoListSelectorData>? = null
    var liveFilterPopupWindow: LiveFilterPopupWindow? = null
    /**
     * Taken from the calendar container in initCalendarListener, so it is null before that call
     * and every use before then is skipped by the safe calls.
     */
    var calendarHelper: CalendarHelper? = null
    lateinit var courceViewModelFactory: CourceViewModelFactory
    lateinit var binding: LiveCalendarActivityBinding
    /**
     * Set by locationRecyclerItem just before a programmatic scroll, so the next visible-position
     * callback does not move the calendar back; that callback clears it again.
     */
    private var isLocation: Boolean = false
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setImmersiveStatusBar(this, true, ContextCompat.getColor(this, R.color.home_status_bar_color))
        // Order matters: initCalendar fills the shared session read by initCalendarListener,
        // initDataBinding creates the binding every later step uses, and checkNetworkError may
        // call loadData, which needs calendarHelper from initCalendarListener.
        initCalendar()
        initDataBinding()
        initCalendarListener()
        initRefresh()
        checkNetworkError()
        binding.tvFilter.setOnClickListener(FilterClickListener(this))
        showUpButton()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is set after super.onBackPressed so it applies to the finishing
        // transition, the same pair used by the back button.
        overridePendingTransition(R.anim.still, R.anim.right_out);
    }

    /*
     * 初始化日历
     * */
    private fun initCalendar() {
        // Sets today as the selection and bounds the calendar from one year before today to two
        // months after; for example, if today falls in month m, the end flag falls in month m + 2
        // of the same day.
        CalendarSharedSession.getInstance()!!.run {
            selectCalendar = todayCalendar
            //末端时间为当前时间后两个月
            Calendar.getInstance().run {
                // Each block starts a fresh Calendar from today's time so that the month and year
                // shifts do not add up across the two blocks.
                timeInMillis = todayCalendar!!.time
                add(Calendar.MONTH, 2)
                endCalendar = CalendarBean.getFlagCalendar(timeInMillis)
            }
            Calendar.getInstance().run {
                timeInMillis = todayCalendar!!.time
                add(Calendar.YEAR, -1)
                startCalendar = CalendarBean.getFlagCalendar(timeInMillis)
            }
        }

    }

    /**
     * initDataBinding()
     * 初始化统一的ViewModel
     */
    private fun initDataBinding() {
        // The adapter gets liveAdapterDataAll itself, so later in-place edits to that list show up
        // after the notify calls in getVideoList.
        binding = DataBindingUtil.setContentView(this, R.layout.live_calendar_activity) as LiveCalendarActivityBinding
        binding.setViewOnClick(ViewOnClick())
        courseViewModel = ViewModelProviders.of(this, courceViewModelFactory).get(CourseViewModel::class.java)
        binding.rvCourseList.adapter = LiveAdapter(activity!!, liveAdapterDataAll, courseViewModel)
    }


    /**
     * Click handler the layout binding calls through setViewOnClick; it dispatches on the clicked
     * view's id.
     */
    inner class ViewOnClick {
        fun onClickView(view: View) {
            when (view.id) {
                R.id.iv_calendar_down, R.id.iv_calendar_bar,R.id.btv_calendar_title -> {
                    // Flipping calendarOpen expands or collapses the calendar; the arrow images
                    // follow through the OnCalendarOpenListener callback.
                    binding.clyContainer.calendarOpen = !binding.clyContainer.calendarOpen
                }
                R.id.tv_today_position -> {
                    // Jumps to today: stores today as the selection, redraws the calendar on that
                    // date and scrolls the list to the first row dated today.
                    CalendarSharedSession.getInstance()!!.todayCalendar!!.apply {
                        mSelectYear = year
                        mSelectMonth = month
                        mSelectDay = day
                        calendarHelper?.initData(true, true, mSelectYear, mSelectMonth, mSelectDay)
                        // Month and day are not zero-padded here; locationRecyclerItem runs the
                        // text through TimeUtils.getStringTimeAdd0 before comparing it.
                        locationRecyclerItem("$mSelectYear-$mSelectMonth-$mSelectDay")
                    }
                }
                R.id.iv_back -> {
                    // Guards against running finish and the transition on an activity that is
                    // already destroyed.
                    if (isDestroyed) {
                        return;
                    }
                    finish()
                    overridePendingTransition(R.anim.still, R.anim.right_out);
                }

            }

        }

    }

    /**
     * 初始化日历控件
     */
    private fun initCalendarListener() {
        val selectCalendar = CalendarSharedSession.getInstance()!!.selectCalendar
        // The title shows the selection's year and month, and page changes rewrite it below.
        binding.btvCalendarTitle.text=getYearMonth(selectCalendar!!.year, selectCalendar.month)
        calendarHelper = binding.clyContainer.myClockInHelper
        calendarHelper?.setOnCalendarClickListener(object : OnCalendarClickListener {
            override fun onPageChange(isAdd: Boolean, position: Int) {

            }

            override fun onPageChange(position: Int, year: Int, month: Int, day: Int) {
                binding.btvCalendarTitle.text= getYearMonth(year, month)
            }

            /**
             * 日历末端和首端事件回调
             */
            override fun onPageChange(flag: Int, startTime: Long, endTime: Long) {
                // Called when the calendar pages to a range outside what has been fetched. Paging
                // earlier fetches [startTime, startTimeData] as type 1 and paging later fetches
                // [endTimeData, endTime] as type 2. The when takes only the first matching branch,
                // so a range that goes past both ends fetches only the earlier gap.
                when {
                    startTime < startTimeData -> {
                        getVideoList(startTime, startTimeData, 1)
                    }
                    endTime > endTimeData -> {
                        getVideoList(endTimeData, endTime, 2)
                    }
                }
            }

            /**
             * 日历点击回调
             *
             *isDate 是否是有效日期
             *hasLive 是否有直播
             *isSelectedMonth  点击的是否是当前月日期
             *year,month,day
             */

            override fun onClickDate(
                isDate: Boolean,
                hasLive: Boolean,
                isSelectedMonth: Boolean,
                year: Int,
                month: Int,
                day: Int
            ) {
                // Year and month are stored on every click, but the day only when the date is
                // valid and either in the shown month or holding a session. In-month clicks only
                // record the day; clicks on a day outside the shown month that has sessions also
                // scroll the list, and ones without sessions show a toast.
                mSelectYear = year
                mSelectMonth = month
                if (isDate) {
                    if (isSelectedMonth) {//当前月日期
                        mSelectDay = day
                    } else {
                        if (hasLive) {//是否有直播课程
                            mSelectDay = day
                            // Built as year-month-day without padding, the same way as the today
                            // button, for locationRecyclerItem to normalise.
                            val time = "" + year + "-" + month + "-" + day
                            locationRecyclerItem(time)
                        } else {
                            showNotifyToast("该日无直播")
                        }
                    }
                }
            }

            override fun onClickOut(year: Int, month: Int, day: Int) {

            }

        })
        //监听日历展开与折叠
        calendarHelper?.setOnCalendarOpenListener(object : OnCalendarOpenListener {
            override fun onCalendarOpen(isOpen: Boolean) {
                // Qualified with the outer class because the parameter shadows the activity's
                // isOpen field.
                this@LiveCalendarActivity.isOpen = isOpen
                //更换图片
                if (isOpen) {
                    binding.ivCalendarDown.setImageResource(R.mipmap.calendar_arrow_up)
                    binding.ivCalendarBar.setImageResource(R.mipmap.ic_arrow_up)
                } else {
                    binding.ivCalendarDown.setImageResource(R.mipmap.calendar_arrow_down)
                    binding.ivCalendarBar.setImageResource(R.mipmap.ic_arrow_down)
                }

            }

        })
        // Seeds the selection from the calendar's own current selection so the first scroll
        // comparison in updateCalendarSelectStatus has a baseline.
        mSelectYear = calendarHelper!!.currentSelectYear
        mSelectMonth = calendarHelper!!.currentSelectMonth
        mSelectDay = calendarHelper!!.currentSelectDay

    }

    /**
     * 初始化RecyclerView
     */
    private fun initRefresh() {
        binding.rvCourseList.layoutManager = LinearLayoutManager(activity)
        // The decoration keeps the adapter's header rows, those for which isPinnedPosition is
        // true, pinned at the top while their day scrolls.
        binding.rvCourseList.addItemDecoration(PinnedHeaderItemDecoration())
        mLoadMoreFootView = LoadMoreFootView(this)
        binding.rvCourseList.setLoadMoreEnabled(true)
        binding.rvCourseList.setLoadMoreFooter(mLoadMoreFootView)
        binding.rvCourseList.setOnLoadMoreListener(object : OnLoadMoreListener {
            // Load more appends the next window, which starts at the current end and ends where
            // TimeUtils.getLiveStartTime(endTimeData, 2) says; success moves endTimeData forward.
            override fun onLoadMore() {
                val startTime = endTimeData
                val endTime = TimeUtils.getLiveStartTime(endTimeData, 2)
                getVideoList(startTime, endTime, 2)
            }

        })
        binding.rvCourseList.setOnVisibleListener(object : OnVisiblePositonListener {
            override fun onVisiblePosition(firstPosition: Int, lastPosition: Int) {
                // After a programmatic jump the first callback is skipped, so the calendar keeps
                // the day that was tapped. The bounds check covers positions such as -1 or an
                // index past the end, which the list may report while empty or changing.
                if (!isLocation) {
                    if (firstPosition in 0 until liveAdapterDataAll.size) {
                        val data = liveAdapterDataAll[firstPosition]
                        updateCalendarSelectStatus(data)
                    }
                }
                isLocation = false
            }
        })

        //加载下拉刷新控件
        binding.pullRefresh.setColorSchemeColors(resources.getColor(R.color.text_blue_color))
        binding.pullRefresh.isEnabled = true
        binding.pullRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is hidden at once; progress is shown through the calendar's scroll
                // lock in getVideoList, not through the swipe indicator.
                binding.pullRefresh.isRefreshing = false
                // Pulling down fetches the window that ends at the current start, as a type 1
                // prepend.
                val startTime = TimeUtils.getLiveStartTime(startTimeData, 1)
                val endTime = startTimeData
                getVideoList(startTime, endTime, 1)
            }

        })
    }

    /**
     * loadData()
     * 加载数据
     */
    private fun loadData() {
        // Undoes showNetworkError's layout, hiding the empty view and showing the title bar again.
        binding.evNoData.visibility = View.GONE
        binding.layoutTitle.visibility = View.VISIBLE
        // The dialog is closed by whichever of getFilter's success or getVideoList's success or
        // error comes first.
        showProgressDialog()
        getFilter()
        calendarHelper?.apply {
            // The first window is the calendar's own visible range, and the loaded bounds begin
            // there so later prepends and appends extend from it.
            startTimeData = calStartTime
            endTimeData = calEndTime
            getVideoList(startTimeData, endTimeData, 0)
        }
    }

    //收起日历
    private fun showUpButton() {
        binding.clyContainer.calendarOpen=false
    }

    private fun getYearMonth(year: Int, month: Int): String {
        // Year and month are printed as plain numbers, so month 3 appears as 3 and not 03,
        // followed by the 年 and 月 characters.
        return "%s年%s月".format(year, month)
    }

    //课程中的所有时间数据转成日历时间
    fun transformCalendar(source: List<VideoLiveListData>): List<CalendarBean> {
        val calendar = Calendar.getInstance()
        val result: MutableList<CalendarBean> = mutableListOf()
        source.forEach { data ->
            calendar.timeInMillis = data.live.liveStartTime
            // Only the first session of a day creates a bean; later sessions of the same day find
            // it and are skipped.
            if (isExist(result, calendar) == null) {
                CalendarBean().apply {
                    result.add(this)
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    this.year = year
                    this.month = month
                    this.day = day
                    time = data.live.liveStartTime
                    isWatch = isFinish(source, this)
                }
            }

        }
        return result
    }

    //插入日期
    fun liveDataAndTime(source: List<VideoLiveListData>, result: MutableList<VideoLiveListData>) {
        source.forEachIndexed { index: Int, videoLiveListData: VideoLiveListData ->
            if (index == 0) {
                // The header copies the session's start time into its time field and shares its
                // live object; the adapter treats any row whose time is non-zero as a header, and
                // locationRecyclerItem matches the header by that same start time.
                result.add(VideoLiveListData(videoLiveListData.live.liveStartTime, videoLiveListData.live, videoLiveListData.selectorList))
                result.add(videoLiveListData)
            } else {
                val tempData = source[index - 1]
                if (TimeUtils.getFormatDate5(videoLiveListData.live.liveStartTime) != TimeUtils.getFormatDate5(tempData.live.liveStartTime)) {
                    result.add(VideoLiveListData(videoLiveListData.live.liveStartTime, videoLiveListData.live, videoLiveListData.selectorList))
                    result.add(videoLiveListData)
                } else {
                    result.add(videoLiveListData)
                }
            }
        }
    }


    //查询时间是否存在集合里
    private fun isExist(source: List<CalendarBean>, mTempCalendar: Calendar): CalendarBean? {
        // Converts to the same 1-based month as CalendarBean and returns the first bean with the
        // same year, month and day, or null.
        val year = mTempCalendar.get(Calendar.YEAR)
        val month = mTempCalendar.get(Calendar.MONTH) + 1
        val day = mTempCalendar.get(Calendar.DAY_OF_MONTH)
        source.forEach {
            if (it.year == year && it.month == month && it.day == day) {
                return it
            }
        }
        return null
    }

    /*
    * 判断当天的课程是否全部直播完成
    */
    private fun isFinish(source: List<VideoLiveListData>, bean: CalendarBean): Boolean {
        val calendar = Calendar.getInstance()
        val tempList: MutableList<VideoLiveListData> = mutableListOf()
        source.forEach {
            calendar.timeInMillis = it.live.liveStartTime
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            if (bean.year == year && bean.month == month && bean.day == day) {
                if (it.live.property == 1) {
                    tempList.add(it)
                }
            }
        }

        if (tempList.isEmpty()) {
            return false
        }
        tempList.forEach {
            if (!it.live.finish) {
                return false
            }
        }

        return true
    }

    /**
     * 获取直播筛选条件数据
     */
    private fun getFilter() {
        val sharedSession = SharedSession.getInstance()
        // Each call observes a new request result for the current categoryId; the non-null check
        // keeps any earlier options when a success arrives with no data.
        this.courseViewModel.getVideoLiveSelectorList(sharedSession!!.categoryId.toString()).observe(this, Observer { result ->
            when (result!!.status) {
                ResponseResult.Status.SUCCESS -> {
                    if (result.data?.data != null) {
                        filterDataList = result.data?.data
                    }
                    closeProgressDialog()
                }
                ResponseResult.Status.ERROR -> {
                    // no-op
                }
                else -> {     // no-op
                }
            }
        })


    }

    /**
     * 获取视频直播课程数据
     */
    private fun getVideoList(startTime: Long, endTime: Long, type: Int) {
        // Loads sessions for [startTime, endTime] and merges them according to type: 0 for the
        // first load, 1 to prepend and 2 to append. While the request is loading, calendar paging
        // is locked through setNotScroll(true); success and error unlock it, so paging cannot
        // start a second overlapping request in that time.
        val sharedSession = SharedSession.getInstance()
        this.courseViewModel.getVideoList(sharedSession!!.categoryId.toString(), startTime, endTime).observe(this, Observer { result ->
            when (result!!.status) {
                ResponseResult.Status.SUCCESS -> {
                    closeProgressDialog()
                    //请求过数据
                    calendarHelper?.setNotScroll(false)
                    when (type) {
                        1, 0 -> {
                            // For type 0 this is the value loadData already set; for type 1 it
                            // lowers the start to the new window's beginning.
                            startTimeData = startTime
                            liveListData.addAll(0, result.data!!.data)
                            // 对接口中的数据进行筛选过滤
                            val tempData1 = updateLiveDataView(result.data!!.data)
                            liveFilterData.addAll(0, tempData1)
                            if (type == 0) {
                                // 补充今天的占位数据
                                val nowDayData = checkTodayData(tempData1)
                                liveAdapterData.addAll(nowDayData)
                                liveAdapterDataAll.clear()
                                this.liveDataAndTime(this.liveAdapterData, this.liveAdapterDataAll)
                                binding.rvCourseList.adapter?.notifyDataSetChanged()
                            } else {
                                // Prepends a header-interleaved copy of only the new sessions and
                                // reports exactly that many inserted rows at position 0, so the
                                // rows already shown keep their identity.
                                liveAdapterData.addAll(0, tempData1)
                                val tempData2: MutableList<VideoLiveListData> = mutableListOf()
                                this.liveDataAndTime(tempData1, tempData2)
                                liveAdapterDataAll.addAll(0, tempData2)
                                binding.rvCourseList.adapter?.notifyItemRangeInserted(0, tempData2.size)
                            }
                        }
                        2 -> {
                            endTimeData = endTime
                            liveListData.addAll(result.data!!.data)
                            val tempData1 = updateLiveDataView(result.data!!.data)
                            liveFilterData.addAll(tempData1)
                            liveAdapterData.addAll(tempData1)
                            val tempData2: MutableList<VideoLiveListData> = mutableListOf()
                            this.liveDataAndTime(tempData1, tempData2)
                            // Captured before the append so the insertion range and the rebind of
                            // the old last row use the pre-append size.
                            val insertIndex = liveAdapterDataAll.size
                            liveAdapterDataAll.addAll(tempData2)
                            binding.rvCourseList.adapter?.notifyItemRangeInserted(insertIndex, tempData2.size)
                            // The old last row is bound again, so it drops the last row's padding.
                            if (insertIndex > 0) binding.rvCourseList.adapter?.notifyItemChanged(insertIndex - 1)
                        }
                        else -> {

                        }
                    }
                    // Marks the calendar from liveAdapterData, which includes the placeholder, so
                    // today is always among the marked days after the first load.
                    calendarHelper?.setMonthFlagDatas(transformCalendar(liveAdapterData))
                    if (type == 0) {
                        // After the first load the list jumps to the first row dated today, either
                        // real sessions or the placeholder.
                        CalendarSharedSession.getInstance()!!.todayCalendar.let {
                            locationRecyclerItem("${it!!.year}-${it.month}-${it.day}")
                        }
                    }
                }
                ResponseResult.Status.ERROR -> {
                    closeProgressDialog()
                    //请求过数据
                    calendarHelper?.setNotScroll(false)
                    // The server's message is shown as a long toast, and the loaded bounds stay as
                    // they were.
                    Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show()
                }
                ResponseResult.Status.LOADING -> {
                    calendarHelper?.setNotScroll(true)
                }
            }

        })

    }

    // 对获取到的直播课程数据进行筛选过滤
    fun updateLiveDataView(liveData: List<VideoLiveListData>?): List<VideoLiveListData> {
        val temp: MutableList<VideoLiveListData> = mutableListOf()
        liveData!!.forEach {
            val tempSubject: MutableList<String> = mutableListOf()
            val tempType: MutableList<String> = mutableListOf()
            val tempLabel: MutableList<String> = mutableListOf()
            it.selectorList.forEach {
                if (it.value.isNotEmpty()) {
                    when (it.type) {
                        "subjectId" -> {
                            tempSubject.addAll(it.value)
                        }
                        "type" -> {
                            tempType.addAll(it.value)
                        }
                        "liveLabel" -> {
                            tempLabel.addAll(it.value)
                        }
                    }
                }
            }
            if (checkIsMatchLabel(tempSubject, subjectList) && checkIsMatchLabel(tempType, typeList)
                    && checkIsMatchLabel(tempLabel, labelList)) {
                temp.add(it)
            }
        }
        return temp
    }

    /**
     * True when the filter is empty, or when the two lists share at least one id; a non-empty
     * filter against an empty id list is false.
     */
    private fun checkIsMatchLabel(labelIdList: List<String>, labelListFilter: List<String>): Boolean {
        if (labelListFilter.isEmpty()) {
            return true
        }
        if (labelIdList.isEmpty()) {
            return false
        }
        labelIdList.forEach { id ->
            labelListFilter.forEach { labelId ->
                if (id == labelId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns list with a placeholder session for today added when no item starts within today.
     * today's midnight is found by formatting the shared today time with TimeUtils.mFormatDate and
     * parsing it back. The placeholder starts 10 seconds after that midnight, goes before the
     * first item starting more than 86400000 ms after it, or at the end when the list is empty or
     * its last item is before today. An item starting exactly 86400000 ms after midnight is
     * neither today nor past that limit, so it never triggers the in-loop insert.
     */
    fun checkTodayData(list: List<VideoLiveListData>): List<VideoLiveListData> {
        val date = TimeUtils.mFormatDate.format(Date(CalendarSharedSession.getInstance()!!.todayCalendar!!.time))
        val todayStartTime = TimeUtils.getDate(date)
        var isHas = false
        val tempList: MutableList<VideoLiveListData> = mutableListOf()
        list.forEachIndexed { index: Int, videoLiveListData: VideoLiveListData ->
            if (!isHas) {
                // Once a session in [midnight, midnight + 24h) is seen, isHas stays true and no
                // placeholder is added anywhere.
                isHas = videoLiveListData.live.liveStartTime - todayStartTime >= 0 && videoLiveListData.live.liveStartTime - todayStartTime < 1000 * 60 * 60 * 24
            }
            // 补充今天没有直播课程时间数据
            if (!isHas && videoLiveListData.live.liveStartTime - todayStartTime > 86400000) {
                isHas = true
                val live = Live(false, 1, 1, "", false, 1.toLong(),
                        1, 1, 1.toLong(), 1.toLong(), "1", "1",
                        todayStartTime + 10000, 1, 1, 1, 1, 1,
                        "1", "1", false, Teacher("1", 1, "1"), false)
                val tempSelectorList: MutableList<Selector> = mutableListOf()
                tempList.add(VideoLiveListData(live, tempSelectorList))
            }
            tempList.add(videoLiveListData)
        }
        // 补充今天没有直播课程时间数据
        if (!isHas && (list.isEmpty() || list[list.size - 1].live.liveStartTime < todayStartTime)) {
            val live = Live(false, 1, 1, "", false, 1.toLong(),
                    1, 1, 1.toLong(), 1.toLong(), "1", "1",
                    todayStartTime + 10000, 1, 1, 1, 1, 1,
                    "1", "1", false, Teacher("1", 1, "1"), false)
            val tempSelectorList: MutableList<Selector> = mutableListOf()
            tempList.add(VideoLiveListData(live, tempSelectorList))
        }
        return tempList
    }

    /**
     * Scrolls to the first row whose start date, formatted with TimeUtils.mFormatDate, equals the
     * normalised date text; that row is the day's header, since the header shares the first
     * session's start time. The counter is 1-based while scanning and is decremented before use,
     * so with no match the list goes to its last row, and with an empty list the position passed
     * is -1.
     */
    private fun locationRecyclerItem(timer: String) {
        isLocation = true
        val time = TimeUtils.getStringTimeAdd0(timer)
        var list = liveAdapterDataAll
        var position = 0

        for (videoLiveListData in list) {
            position++
            val localDate = TimeUtils.mFormatDate.format(Date(videoLiveListData.live.liveStartTime))
            if (time == localDate) {
                break
            }
        }
        binding.rvCourseList.moveToPosition(--position)
    }

    /**
     * Joda's monthOfYear is 1-based, like mSelectMonth, so the early return skips redrawing the
     * calendar while the top visible row stays on the already selected day.
     */
    private fun updateCalendarSelectStatus(data: VideoLiveListData) {
        val mSelectCalendar = DateTime(data.live.liveStartTime)
        if (mSelectYear == mSelectCalendar.year &&
                mSelectMonth == mSelectCalendar.monthOfYear &&
                mSelectDay == mSelectCalendar.dayOfMonth) {
            return
        }
        mSelectYear = mSelectCalendar.year
        mSelectMonth = mSelectCalendar.monthOfYear
        mSelectDay = mSelectCalendar.dayOfMonth
        calendarHelper?.initData(true, true, mSelectYear, mSelectMonth, mSelectDay)
    }

    private fun showNetworkError() {
        // Replaces the content with a no-network view whose button calls checkNetworkError again,
        // so a retry loads data only once a connection is present.
        binding.evNoData.setHint("请检查网络连接是否正常")
        binding.evNoData.setVisibleNewBtn(true)
        binding.evNoData.setNewBtnClick("点击重试", View.OnClickListener {
            checkNetworkError()
        })
        binding.evNoData.setIvEmpty(R.mipmap.bg_no_network)
        binding.evNoData.visibility = View.VISIBLE
        binding.layoutTitle.visibility = View.GONE
    }

    private fun checkNetworkError() {
        if (NetWorkUtils.isNetworkConnected(activity)) {
            loadData()
        } else {
            showNetworkError()
        }
    }

    /**
     * Renders liveAdapterDataAll as two kinds of rows: day headers, for rows whose time is
     * non-zero, and session cards, for rows whose time is zero. It also opens a live room for a
     * session through the router.
     */
    class LiveAdapter(val context: FragmentActivity, private val dataList: List<VideoLiveListData>, var courseViewModel: CourseViewModel) : PinnedHeaderAdapter<RecyclerView.ViewHolder>() {
        private var VIEW_TYPE_ITEM_TIME: Int = 0
        private val VIEW_TYPE_ITEM_CONTENT: Int = 1

        override fun getItemViewType(position: Int): Int {
            return if (dataList[position].time == 0.toLong()) {
                VIEW_TYPE_ITEM_CONTENT
            } else {
                VIEW_TYPE_ITEM_TIME
            }
        }

        /**
         * Headers are the pinned rows for PinnedHeaderItemDecoration.
         */
        override fun isPinnedPosition(position: Int): Boolean {
            return getItemViewType(position) == VIEW_TYPE_ITEM_TIME
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = dataList[position]

            if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
                val mMyTimeViewHolder = holder as MyTimeViewHolder
                // A header for the current calendar day reads 今天; others show month and day
                // without padding through the M月d日 pattern.
                if (TimeUtils.isSameDay(data.live.liveStartTime, System.currentTimeMillis())) {
                    mMyTimeViewHolder.binding.dataIv.text = "今天"
                } else {
                    val dateFm = SimpleDateFormat("M月d日")
                    val dateStr = dateFm.format(data.live.liveStartTime)
                    mMyTimeViewHolder.binding.dataIv.text = dateStr
                }
            } else {
                val holder = holder as MyViewHolder
                // The teacher image is loaded only when an icon address is present.
                if (data.live != null && data.live.teacher != null && !TextUtils.isEmpty(data.live.teacher.icon)) {
                    ImageLoader.load(context, data.live.teacher.icon, R.mipmap.ic_live_default_head, holder.binding.teacherIconIv)
                }

                if (data.live != null && !TextUtils.isEmpty(data.live.subjectName)) {
                    holder.binding.tvSubject.visibility = View.VISIBLE
                } else {
                    holder.binding.tvSubject.visibility = View.INVISIBLE
                }
                //今天无直播课程
                if (data.live.liveEndTime == 1.toLong()) {
                    holder.binding.todayNoDataTv.visibility = View.VISIBLE
                    holder.binding.liveItemLinear.visibility = View.GONE
                    holder.binding.root.setOnClickListener(null)
                    return
                } else {
                    holder.binding.todayNoDataTv.visibility = View.GONE
                    holder.binding.liveItemLinear.visibility = View.VISIBLE
                }
                if (TextUtils.isEmpty(data.live.liveLabel)) {
                    holder.binding.liveLabelTv.visibility = View.GONE
                } else {
                    holder.binding.liveLabelTv.visibility = View.VISIBLE
                    holder.binding.liveLabelTv.text = data.live.liveLabel
                }
                if (data.live.interactive) {
                    holder.binding.tvHuDong.visibility = View.VISIBLE
                } else {
                    holder.binding.tvHuDong.visibility = View.GONE
                }
                if (data.source == 1) {
                    holder.binding.tvAppointmentCourse.visibility = View.VISIBLE
                    holder.binding.tvLiveDetails.visibility = View.VISIBLE
                } else {
                    holder.binding.tvAppointmentCourse.visibility = View.GONE
                    holder.binding.tvLiveDetails.visibility = View.GONE
                }
                holder.binding.tvStatus.visibility = View.GONE
                //判断是不是直播回放视频
                if (data.live.status == 3 && data.live.playBackStatus == 1) {
                    holder.binding.ivLiving.visibility = View.GONE
                    holder.binding.tvLiving.visibility = View.GONE
                    holder.binding.layoutProgress.visibility = View.VISIBLE
                    holder.binding.circleProgress.setProgress(data.live.progress.toFloat() / 100)
                } else {
                    holder.binding.ivLiving.visibility = View.VISIBLE
                    holder.binding.tvLiving.visibility = View.VISIBLE
                    if (data.live.status == 3) {  //直播已完成
                        if (data.live.playBackStatus == 2) { //回放视频生成中
                            holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_generation)
                            holder.binding.tvLiving.text = "生成中"
                            holder.binding.tvLiving.setTextColor(context!!.resources.getColor(R.color.color_80272755))
                        } else if (data.live.playBackStatus == 3) { //无回放
                            holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_no_playback)
                            holder.binding.tvLiving.text = "无回放"
                            holder.binding.tvLiving.setTextColor(context!!.resources.getColor(R.color.color_80272755))
                        } else {
                            holder.binding.ivLiving.visibility = View.GONE
                        }
                    } else if (data.live.status == 1) {  //未开始
                        if (data.live.playBackStatus == 3) {
                            holder.binding.tvStatus.visibility = View.VISIBLE
                        } else {
                            holder.binding.tvStatus.visibility = View.GONE
                        }
                        // Sessions whose start is less than 30 minutes away by TimeUtils.dxMinutes
                        // show the starting state before the appointment check; later ones show
                        // booked or bookable depending on appointment.
                        if (TimeUtils.dxMinutes(data.live.liveStartTime, System.currentTimeMillis()) < 30) { //即将开始 30分钟内
                            holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_starting)
                            holder.binding.tvLiving.text = "即将开始"
                            holder.binding.tvLiving.setTextColor(context!!.resources.getColor(R.color.color_FFA64D))
                        } else {
                            //预约成功
                            if (data.live.appointment) {
                                holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_appointment_success)
                                holder.binding.tvLiving.text = "预约成功"
                                holder.binding.tvLiving.setTextColor(context!!.resources.getColor(R.color.color_2BC8D8))
                            } else {
                                holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_appointment)
                                holder.binding.tvLiving.text = "预约直播"
                                holder.binding.tvLiving.setTextColor(context!!.resources.getColor(R.color.color_3377FF))
                            }
                        }
                    } else if (data.live.status == 2) { //正在直播
                        if (data.live.playBackStatus == 3) {
                            holder.binding.tvStatus.visibility = View.VISIBLE
                        } else {
                            holder.binding.tvStatus.visibility = View.GONE
                        }
                        holder.binding.ivLiving.setImageResource(R.drawable.liveing_anim)
                        // The animation drawable must be started by hand after it is set, or it
                        // would show only its first frame.
                        val animationDrawable = holder.binding.ivLiving.drawable as AnimationDrawable
                        animationDrawable.start()
                        holder.binding.tvLiving.text = "正在直播"
                        holder.binding.tvLiving.setTextColor(context!!.resources.getColor(R.color.color_FF4445))
                    } else if (data.live.status == 4) { //未直播
                        holder.binding.ivLiving.setImageResource(R.mipmap.ic_course_calendar_no_live)
                        holder.binding.tvLiving.text = "未直播"
                        holder.binding.tvLiving.setTextColor(context!!.resources.getColor(R.color.color_80272755))
                    }
                    holder.binding.layoutProgress.visibility = View.GONE
                }
                holder.binding.data = dataList[position]
                holder.binding.executePendingBindings()
                // Runs after the branches above and after the pending bindings are executed, so
                // for source 1 rows these views always end hidden.
                if (data.source == 1) {
                    holder.binding.liveLabelTv.visibility = View.GONE
                    holder.binding.tvHuDong.visibility = View.GONE
                    holder.binding.layoutProgress.visibility = View.GONE
                    holder.binding.ivLiving.visibility = View.GONE
                    holder.binding.tvLiving.visibility = View.GONE
                }
                holder.binding.root.setOnClickListener(LiveAdapterClickListener(this, data, position))
                // The last row gets 60dp of bottom padding, the others the layout's 10dp.
                if (position == dataList.size - 1) {
                    holder.binding.root.setPadding(holder.binding.root.paddingLeft, holder.binding.root.paddingTop, holder.binding.root.paddingRight, ScreenUtils.dip2px(context, 60))
                } else {
                    holder.binding.root.setPadding(holder.binding.root.paddingLeft, holder.binding.root.paddingTop, holder.binding.root.paddingRight, ScreenUtils.dip2px(context, 10))
                }
                val contentId:String
                val belong:String
                // Source 1 rows report a fixed content id and their sourceBusinessId in the
                // impression event; other rows report 无 for both.
                if(data.source==1){
                    contentId="陆海"
                    belong=data.sourceBusinessId.toString()
                }else{
                    contentId="无"
                    belong="无"
                }
                AnalyzeUtils.eventLiveImpression(holder.binding.root,data.live.liveName,data.live.liveId.toString(),contentId,"直播日历",belong,"无")
            }

        }

        /**
         * Sets the session's progress from the row, or 0 when no row is given, then decides. A
         * finished session opens only if a playback exists and is supported; otherwise a toast
         * explains why. An unfinished session opens only when isIn30Minutes is true.
         */
        fun startLive(entity: LiveVo?, data: VideoLiveListData?) {
            if (entity == null) {
                return
            }
            entity.setProgress(if (data != null && data!!.live != null) data!!.live.progress else 0)

            if (entity.isFinishLive) {// 已结束的直播
                if (entity.isHavePlayback) {// 已经生成回放视频了
                    if (entity.isSupportPlayBack) {
                        toLiveActivity(entity)
                    } else {
                        (context as BaseActivity).showNotifyToast(R.string.video_no_generate_playback)
                    }
                } else {// 没有回放
                    (context as BaseActivity).showNotifyToast(R.string.video_no_playback)
                }
            } else {
                if (entity.isIn30Minutes) {
                    toLiveActivity(entity)
                } else {// 提前30min进入直播间
                    Ln.e("startLive 最多提前30min进直播间喔")
                    (context as BaseActivity).showNotifyToast(R.string.video_start_30_tips)
                }
            }
        }


        /**
         * Picks the route from isFunTalk first, then isCC, then the remaining route. The whole
         * LiveVo goes along as URL-encoded UTF-8 JSON in the LIVE_ENTRY query parameter, together
         * with a FROM_ENTRY_LIVE value.
         */
        private fun toLiveActivity(entity: LiveVo?) {
            if (entity == null) {
                return
            }
            if (entity.isFunTalk) {
                Router.startUri(context, "/live_ht" + "?LIVE_ENTRY=" + URLEncoder.encode(Gson().toJson(entity), "utf-8") + "&FROM_ENTRY_LIVE=202")
            } else if (entity.isCC) {
                Router.startUri(context, "/live_cc" + "?LIVE_ENTRY=" + URLEncoder.encode(Gson().toJson(entity), "utf-8") + "&FROM_ENTRY_LIVE=202")
            } else {
                Router.startUri(context, "/live_gensee" + "?LIVE_ENTRY=" + URLEncoder.encode(Gson().toJson(entity), "utf-8") + "&FROM_ENTRY_LIVE=202")
            }
        }

        /**
         * True for serviceProvider 3 when the session is not finished, or when it has a playback
         * that is supported.
         */
        private fun canCCGuide(entity: LiveVo): Boolean {
            return entity.serviceProvider == 3 && (!entity.isFinishLive || entity.isHavePlayback && entity.isSupportPlayBack)
        }

        /**
         * Reports whether PackageManager finds the named package; the not-found exception is
         * caught and leaves pInfo null, so the result is false.
         */
        fun checkJJXTAppInstalled(): Boolean {
            if (this.context == null) {
                return false
            }
            var pInfo: PackageInfo? = null
            try {
                pInfo = context?.packageManager?.getPackageInfo("com.draremex.highendclass", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return pInfo != null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Header rows use the time item layout and every other view type uses the session card
            // layout; each layout gets its own holder so onBindViewHolder can cast by view type.
            if (viewType == VIEW_TYPE_ITEM_TIME) {
                val binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_calendar_live_time, parent, false) as ItemCalendarLiveTimeBinding
                return MyTimeViewHolder(binding)
            } else {
                val binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_calendar_live, parent, false) as ItemCalendarLiveBinding
                return MyViewHolder(binding)
            }
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can set views and the data variable
     * directly.
     */
    class MyViewHolder(val binding: ItemCalendarLiveBinding) : RecyclerView.ViewHolder(binding.root)
    class MyTimeViewHolder(val binding: ItemCalendarLiveTimeBinding) : RecyclerView.ViewHolder(binding.root)
}
