/*
 * Shows the course tab: it first checks activation, then loads the subject list for the stored
 * category and chosen goods into a ViewPager whose page callbacks are forwarded to a
 * CommonNavigator tab strip. EventBus handlers, registered in onCreate and unregistered in
 * onDestroy, switch pages, reload data after a goods change or an accepted agreement, and refresh
 * the last-played banner. loadRealData pairs the subject-list request with the experience-task
 * request, and each successful task response sets up the verification panel through AuthViewModel.
 * SharedSession supplies the category id and name and the comma-separated chosen goods ids that
 * these steps share.
 */
package com.draremex.academy.course.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.BaseJetpackFragment
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.di.Injectable
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.course.adapter.CourseItemPageAdapter
import com.draremex.academy.course.databinding.FragmentCourseBinding
import com.draremex.academy.course.event.GoodsChangeEvent
import com.draremex.academy.course.experiencelesson.RewardClassTaskIntroductionDialog
import com.draremex.academy.course.repository.OkgoRepository
import com.draremex.academy.course.request.AuthRequest
import com.draremex.academy.course.viewmodels.AuthViewModel
import com.draremex.academy.course.viewmodels.AuthViewModelFactory
import com.draremex.academy.course.viewmodels.CourseViewModel
import com.draremex.academy.course.vo.Good
import com.draremex.academy.course.vo.SaveGoodsChooseEntity
import com.draremex.academy.course.vo.Subject
import com.draremex.academy.course.vo.SubjectListData
import com.draremex.academy.course.vo.UserAuthVo
import com.draremex.academy.event.AgreementResultEvent
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent
import com.draremex.academy.event.SelectTabEvent
import com.draremex.academy.event.SubjectChangEvent
import com.draremex.academy.event.SubjectLastPlayEvent
import com.draremex.academy.spi.ISpiModuleCore
import com.draremex.academy.utils.AnalyzeUtils
import com.draremex.academy.utils.Ln
import com.draremex.academy.utils.ScreenUtils
import com.draremex.academy.utils.StringUtils
import com.draremex.academy.utils.ToastAlone
import com.draremex.academy.utils.statusbar.StatusBarUtil
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.annotation.RouterService
import com.sankuai.waimai.router.common.DefaultUriRequest

import java.io.Serializable
import java.net.URLEncoder

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * courseViewModelFactory is never assigned in this class, so it must be set before onCreateView
 * reads it, or the lateinit access throws.
 */
@RouterService
class CourseFragment : BaseJetpackFragment(), Injectable {

    /**
     * REQUEST_CODE_GOODS_LIST tags the goods-picker launch so that onActivityResult can recognize
     * its result.
     */
    companion object {
        var STAGE_LIST = "stageList"
        var GOODS_MODULE_LIST = "goodsModuleList"
        var SUBJECT = "subject"
        var REQUEST_CODE_GOODS_LIST = 100
    }

    /**
     * Built once in onViewCreated over the tabTitleList object and whatever subjectListData holds
     * at that moment.
     */
    private var _adapter: CourseItemPageAdapter? = null
    private lateinit var authViewModel: AuthViewModel
    /**
     * Assigned in onCreateView; every request method below goes through it.
     */
    lateinit var courseViewModel: CourseViewModel
    lateinit var courseViewModelFactory: ViewModelProvider.Factory
    /**
     * Handed to the goods picker, and created empty on the first title click if still null;
     * saveChooseGoodsList turns its chosen entries into the stored id string.
     */
    var goodsList: ArrayList<Good>? = null
    /**
     * Assigned in onCreateView; every handler and observer reads views through it, so none of them
     * may run before that.
     */
    lateinit var inflate: FragmentCourseBinding
    /**
     * Set while a verification request is pending so that a second click sends nothing; cleared by
     * the auth observer or by a failed local check.
     */
    private var isSubmit = false
    /**
     * Tips from the last failed verification; onButtonClick shows them again instead of resending
     * an unchanged name and id.
     */
    private var msg: String? = null
    private lateinit var okgoRepository: OkgoRepository
    private lateinit var spiDbService: ISpiModuleCore

    @JvmField
    var subjectListData: SubjectListData? = null
    /**
     * Created from the fragment context on first use; the pager listener feeds every scroll and
     * selection callback into it.
     */
    val commonNavigator: CommonNavigator by lazy {
        CommonNavigator(context)
    }
    /**
     * One Subject per pager page; onPageSelected and the ivMore click index it by pager position.
     */
    var tabTitleList = ArrayList<Subject>()
    /**
     * Lets the first onPageSelected skip the save request, while later selections send the chosen
     * subject.
     */
    private var isFirstPagerSelected = true
    /**
     * Keyed by Long id; cleared whenever a new goods selection arrives.
     */
    val itemFragmentDataMaps = HashMap<Long, List<CourseItemFragment.GoodsModuleCastDataV2>>()
    /**
     * Created once and reused, so it keeps the last submitted name and id for comparison in
     * onButtonClick.
     */
    private val authBean: AuthRequest.AuthBean by lazy { AuthRequest.AuthBean() }
    /**
     * Records the binding whose fields already got listeners, so that initAuthData, called after
     * every successful task response, does not attach them again.
     */
    private var authBinding: FragmentCourseBinding? = null

    /**
     * Registers with EventBus before super.onCreate, so the handlers below can receive events
     * until onDestroy unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        spiDbService = Router.getService(ISpiModuleCore::class.java, "ModuleCore_Spi", context) as ISpiModuleCore
    }

    /**
     * For goodsIds "12,34" the save request gets [12, 34], the header reports 2 courses, cached
     * page data is dropped, the string is stored and the subject list reloads filtered by it.
     * Every piece must parse as an Int, so an empty string throws here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GoodsChangeEvent) {
        val split = event.goodsIds.split(",")
        val intArray = ArrayList<Int>()
        for (i in split) {
            intArray.add(i.toInt())
        }
        requestSaveChooseGoods(intArray.toTypedArray())
        //重新获取科目数据，更新tab
        inflate.leftHeader.visibility = View.VISIBLE
        inflate.tvGoodsTitle.text = "已选择" + split.size + "个课程合并展示"
        itemFragmentDataMaps.clear()
        SharedSession.getInstance().saveChooseGoodsList(event.goodsIds)
        loadRealData(event.goodsIds)
    }

    /**
     * Moves the pager to the posted position, which in turn runs onPageSelected and saves that
     * subject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SubjectChangEvent) {
        inflate.viewPager.currentItem = event.position
    }

    /**
     * Hides the dialog and backdrop that requestActiveAgreement shows for an inactive user, then
     * loads data without a goods filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AgreementResultEvent) {
        Ln.e("wfs~ onEventMainThread AgreementResultEvent")
        inflate.rlDialog.visibility = View.GONE
        inflate.viewBg.visibility = View.GONE
        loadRealData()
    }

    /**
     * The ViewModel is fetched before the binding exists; setting callBack lets the layout bind
     * click handlers to this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        courseViewModel = ViewModelProviders.of(this, courseViewModelFactory).get(CourseViewModel::class.java)
        inflate = FragmentCourseBinding.inflate(inflater, container, false)
        inflate.callBack = this
        AnalyzeUtils.viewImpression(inflate.ivRecommendEntry, "course_recommend_expose")
        return inflate.root
    }

    /**
     * Colors the status bar once the host activity exists; the null check avoids the forced unwrap
     * on a detached fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            StatusBarUtil.setImmersiveStatusBar(activity, true, ContextCompat.getColor(activity!!, R.color.home_status_bar_color))
        }
    }

    /**
     * Show and hide transactions do not rerun onActivityCreated, so the same status bar styling is
     * reapplied whenever the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (activity != null) {
                StatusBarUtil.setImmersiveStatusBar(activity, true, ContextCompat.getColor(activity!!, R.color.home_status_bar_color))
            }
        }
    }

    /**
     * The experience task is re-requested on every resume, so its view reflects changes made on
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        requestExperienceTask()
    }

    /**
     * The host must be a BaseActivity for the progress dialog cast to succeed.
     */
    private fun requestSubjectList(goodsIds: String? = null) {
        (activity as BaseActivity).showProgressDialog()
        val sharedSession = SharedSession.getInstance()

        // The observer fills the goods title, the subject tabs and their pages, or the no-data page.
        courseViewModel.getSubjectList(sharedSession.categoryId.toString(), goodsIds)
                .observe(this, RequestSubjectListObserver<Any>(this))
    }

    /**
     * The recommend entry stays visible only for a successful, non-empty id list while the
     * experience task view is not showing; errors and empty lists hide it, and other statuses
     * leave it unchanged.
     */
    fun loadPlanExist() {
        courseViewModel.getPlanExist(SharedSession.getInstance().categoryId.toString(),
                SharedSession.getInstance().chooseGoodsList)
                .observe(this, Observer<ResponseResult<ResponseData<List<Long>>>> {
                    when (it.status) {
                        ResponseResult.Status.ERROR -> inflate.ivRecommendEntry.visibility = View.GONE
                        ResponseResult.Status.SUCCESS -> if (it.data?.data.isNullOrEmpty()) {
                            inflate.ivRecommendEntry.visibility = View.GONE
                        } else {
                            if (inflate.exClassTask.visibility != View.VISIBLE) {
                                inflate.ivRecommendEntry.visibility = View.VISIBLE
                            }
                        }
                        else -> {
                        }
                    }
                })
    }

    /**
     * Resets the header title to the category name on each view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflate.tvGoodsTitle.text = "${SharedSession.getInstance().categoryName}课程"

        // Opens the goods picker with the current goodsList under REQUEST_CODE_GOODS_LIST, so
        // onActivityResult can react when it returns RESULT_OK.
        inflate.tvGoodsTitle.setOnClickListener {
            //跳转商品集合页面
            if (goodsList == null)
                goodsList = ArrayList()
            startActivityForResult(Intent(activity!!, GoodsChangeActivity::class.java).putExtra("goods_list", goodsList as Serializable), REQUEST_CODE_GOODS_LIST)
            activity!!.overridePendingTransition(R.anim.bottom_in, R.anim.still)
        }

        // The adapter gets the same tabTitleList object that the page listener indexes, so both
        // see one list.
        _adapter = CourseItemPageAdapter(childFragmentManager, 1, tabTitleList, subjectListData)
        inflate.viewPager.adapter = _adapter
        // Starts the load chain: an active user gets loadRealData, an inactive one gets the
        // agreement dialog.
        requestActiveAgreement()

        inflate.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                commonNavigator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // position must be a valid index into tabTitleList, or this lookup throws.
                val subjectId = tabTitleList[position].subjectId
                // The first selection is not saved back. Later selections resend the stored goods
                // list with the chosen subject id, so chooseGoodsList must hold comma-separated
                // integers (empty when none is chosen), or toInt throws.
                if (isFirstPagerSelected) {
                    isFirstPagerSelected = false
                } else {
                    val split = SharedSession.getInstance().chooseGoodsList.split(",")
                    val intArray = ArrayList<Int>()
                    for (i in split) {
                        if (i.isNotEmpty()) intArray.add(i.toInt())
                    }
                    requestSaveChooseGoods(intArray.toTypedArray(), subjectSelectedIndex = subjectId.toInt())
                }

                // Runs on every selection, including the first one, so the banner always matches
                // the current subject.
                handleSubjectLastPlayView(subjectId.toInt())
                commonNavigator.onPageSelected(position)
            }
        })
        // 标签栏超出屏幕时显示“更多”按钮
        inflate.rlTb.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (isAdded && inflate.magicIndicator != null && inflate.ivMore != null) {
                // Decides the "more" button from the right padding: while it is still 0, an
                // indicator narrower than screen width minus 30dp hides ivMore; otherwise the
                // padding becomes 1dp and ivMore shows. If 30dp converts to 90px on a 1080px
                // screen, the limit is 990px, so a 1200px indicator shows the button. Once the
                // padding is non-zero, later layouts skip the check.
                val padding = inflate.magicIndicator.paddingRight
                val width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 30)
                val width_magic = inflate.magicIndicator.width
                val padding_dp = ScreenUtils.dip2px(activity, 1)
                if (padding == 0) {
                    if (width_magic < width) {
                        inflate.ivMore.visibility = View.GONE
                    } else {
                        inflate.magicIndicator.setPadding(inflate.magicIndicator.paddingLeft,
                                inflate.magicIndicator.paddingTop, padding_dp,
                                inflate.magicIndicator.paddingBottom)
                        inflate.ivMore.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Passes the whole tab list and the current page index to the subject chooser.
        inflate.ivMore.setOnClickListener {
            startActivity(Intent(activity, CourseSubjectChooseActivity::class.java)
                    .putExtra("SUBJECTVOS", tabTitleList as Serializable).putExtra("SUBJECT_INDEX", inflate.viewPager.currentItem))
            activity?.overridePendingTransition(R.anim.bottom_in, R.anim.still)
        }

        val exClassTask = inflate.exClassTask

        // Logs the click before opening the study tips screen.
        inflate.ivRecommendEntry.setOnClickListener {
            AnalyzeUtils.event("course_recommend_click")
            startActivity(Intent(activity, StudyTipsActivity::class.java))
            activity!!.overridePendingTransition(R.anim.right_in, R.anim.still)
        }

        // 体验课任务（悬浮曝光）
        AnalyzeUtils.experienceTaskExpose(exClassTask, SharedSession.getInstance().categoryName)
    }

    /**
     * A category switch expands the app bar, reruns the activation check (which reloads the data)
     * and logs a new exposure of the task view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCategoryChangeEvent(event: ChangeCategoryOrDirectionEvent) {
        scrollToTop()
        requestActiveAgreement()
        // 体验课任务（悬浮曝光）
        AnalyzeUtils.experienceTaskExpose(inflate.exClassTask, SharedSession.getInstance().categoryName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubjectLastPlayEvent(subjectLastPlayEvent: SubjectLastPlayEvent) {
        Ln.e("SubjectLastPlayEvent")
        // Nothing is handled while the pager's current item is not a valid index into tabTitleList.
        tabTitleList.getOrNull(inflate.viewPager.currentItem)?.let { handleSubjectLastPlayView(it.subjectId.toInt()) }
    }

    /**
     * Hides the banner when a freshly fetched module service reports the pay view visible, or when
     * no title is stored for the subject; otherwise it shows the title and binds the click and
     * close actions.
     */
    fun handleSubjectLastPlayView(subjectId: Int) {
        //判断有没有显示最新播放课程的浮点
        if ((Router.getService(ISpiModuleCore::class.java, "ModuleCore_Spi") as ISpiModuleCore).checkPayViewVisible(activity)) {
            inflate.include.llBackground.visibility = View.GONE
            return
        }
        val title = spiDbService.getSubjectLastPlayShowTitle(subjectId)
        if (title.isNullOrEmpty()) {
            inflate.include.llBackground.visibility = View.GONE
            return
        }

        try {
            inflate.include.llBackground.visibility = View.VISIBLE
            inflate.include.tvName.text = title

            inflate.include.llBackground.setOnClickListener {
                // The stored last-play JSON is read again at click time, so the click follows the
                // latest record for this subject rather than the one present when the banner
                // appeared.
                val obj = JSONObject(spiDbService.getSubjectLastPlay(subjectId))
                if (obj.getBoolean("isLive")) {
                    val liveVo = obj.getJSONObject("liveVo")
                    val liveMoudle = obj.getJSONObject("liveMoudle")
                    // Each serviceProvider value picks its own live route, with the JSON URL-encoded;
                    // any other value opens nothing.
                    when (liveVo.getInt("serviceProvider")) {
                        1 -> Router.startUri(context, "/live_ht?LIVE_ENTRY=" + URLEncoder.encode(liveVo.toString(), "utf-8") + "&GOODS_INTENT_DATA=" + URLEncoder.encode(liveMoudle.toString(), "utf-8") + "&FROM_ENTRY_LIVE=204")
                        5 -> Router.startUri(context, "/live_cc?LIVE_ENTRY=" + URLEncoder.encode(liveVo.toString(), "utf-8") + "&GOODS_INTENT_DATA=" + URLEncoder.encode(liveMoudle.toString(), "utf-8") + "&FROM_ENTRY_LIVE=204")
                        0 -> Router.startUri(context, "/live_gensee?LIVE_ENTRY=" + URLEncoder.encode(liveVo.toString(), "utf-8") + "&GOODS_INTENT_DATA=" + URLEncoder.encode(liveMoudle.toString(), "utf-8") + "&FROM_ENTRY_LIVE=204")
                    }
                } else {
                    // Not live: only vodModule is URL-encoded into the video route.
                    val vodModule = obj.getJSONObject("vodModule")
                    Router.startUri(context, "/vod_play?VIDEO_MODULE=" + URLEncoder.encode(vodModule.toString(), "utf-8") + "&FROM_ENTRY_VIDEO=204")
                }
            }

            // Close only hides the banner; the next page selection or last-play event can show it
            // again.
            inflate.include.ivClose.setOnClickListener {
                inflate.include.llBackground.visibility = View.GONE
            }
        } catch (e: Exception) {

        }

    }

    /**
     * With goods 3 (chosen), 5 and 8 (chosen), the builder holds "3,8," and the trailing comma is
     * removed, giving "3,8". No chosen goods or a null goodsList saves an empty string, which
     * onPageSelected then reads as an empty list.
     */
    fun saveChooseGoodsList() {
        val stringBuilder = StringBuilder()
        goodsList?.let {
            for (good in it) {
                if (good.choose) {
                    stringBuilder.append(good.goodsId).append(",")
                }
            }
        }
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        SharedSession.getInstance().saveChooseGoodsList(stringBuilder.toString())
    }

    /**
     * Unregisters in onDestroy to match the register call in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 请求用户激活状态
     */
    fun requestActiveAgreement() {
        // The container and title are shown before the response; only a successful response
        // changes anything after that.
        inflate.clyContainer.visibility = View.VISIBLE
        inflate.tvSkuTitle.text = "${SharedSession.getInstance().categoryName}课程"
        courseViewModel.getActiveAgreement().observe(this, Observer { response ->
            when (response.status) {
                ResponseResult.Status.SUCCESS -> {
                    //已激活
                    if (response.data?.data?.active == true) {
                        // active true loads data; false or missing data shows the dialog and
                        // backdrop, which AgreementResultEvent later hides.
                        loadRealData()
                    } else {
                        inflate.rlDialog.visibility = View.VISIBLE
                        inflate.viewBg.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }
        })
    }

    /**
     * Both indexes default to null: the goods handler sends neither, and onPageSelected sends the
     * new subject as subjectSelectedIndex.
     */
    private fun requestSaveChooseGoods(intArray: Array<Int>, subjectFocusIndex: Int? = null, subjectSelectedIndex: Int? = null) {
        // 保存结果无需处理
        courseViewModel.saveGoodsChoose(SaveGoodsChooseEntity(intArray, subjectFocusIndex, subjectSelectedIndex))
                .observe(this, Observer { })
    }

    /**
     *  显示界面空布局:没有课程该显示界面
     * @param isShow
     */
    fun showNoDataPage(isShow: Boolean) {//无网络、没有数据、服务器异常：共用一个页面
        // Both branches swap noData and llSubjectContent, so exactly one of them is visible
        // afterwards.
        if (isShow) {
            initNoDataView()
            inflate.noData.visibility = View.VISIBLE
            inflate.llSubjectContent.visibility = View.GONE
            inflate.noData.setLlBackgroundPosition()
            // SCROLL_FLAG_ENTER_ALWAYS without SCROLL_FLAG_SCROLL keeps the header fixed over the
            // empty page. With SCROLL_FLAG_SCROLL, the header scrolls away with the subject content.
            setCollapsingToolbarLayoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
        } else {
            // Restores the subject content and lets the header scroll with it again.
            inflate.noData.visibility = View.GONE
            inflate.llSubjectContent.visibility = View.VISIBLE
            setCollapsingToolbarLayoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
        }
    }

    /**
     * 无网络、服务器异常显示 共用
     */
    private fun initNoDataView() {
        // The span recolors its text with no underline and opens category selection with
        // JUST_FINISH_AFTER_CHOOSE set; the span is only applied over characters 3 to 9 of the
        // styled text.
        inflate.noData.setHint("当前考试项目暂无课程")
        val styledText = SpannableString("您可以切换考试项目或")
        val hintSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.text_blue_color)
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                if (activity != null) {
                    val request = DefaultUriRequest(activity!!, "/common/sku/category")
                    request.putExtra("JUST_FINISH_AFTER_CHOOSE", true)
                    Router.startUri(request)
                }
            }
        }
        inflate.noData.setClickHint(styledText, 3, 9, hintSpan)
        inflate.noData.setVisibleNewBtn(true)
        inflate.noData.setBackResource(R.color.white)
        inflate.noData.setIvEmpty(R.mipmap.bg_no_course_data_big)
        // The extra button leads to the course change screen rather than reloading.
        inflate.noData.setNewBtnClick("发现更多课程", View.OnClickListener {
            Router.startUri(it.context, "/change/sku")
        })
    }

    /**
     * 显示 无网络视图;服务器异常
     * @param message  错误提醒 有值；就为图片上字样，没有按照模板编写
     */
    fun showErrorPage(message: String) {
        // An empty message keeps the hint already set; unlike the no-data page, the button reloads
        // through loadRealData without a goods filter.
        if (message.isNotEmpty()) inflate.noData.setHint(message)
        inflate.noData.setVisibleNewBtn(true)
        inflate.noData.setNewBtnClick("刷新", object : View.OnClickListener {
            override fun onClick(v: View) {
                loadRealData()
            }
        })
        inflate.noData.setLlBackgroundPosition()
        setCollapsingToolbarLayoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
        inflate.noData.setIvEmpty(R.mipmap.bg_no_network)
        inflate.noData.visibility = View.VISIBLE
        inflate.llSubjectContent.visibility = View.GONE
    }

    /**
     * Sets the AppBarLayout offset back to 0, which fully expands the header; a different behavior
     * type or an offset that is already 0 leaves it untouched.
     */
    private fun scrollToTop() {
        val layoutParams = inflate.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            val appBarLayoutBehavior = behavior
            if (appBarLayoutBehavior.topAndBottomOffset != 0) {
                appBarLayoutBehavior.topAndBottomOffset = 0
            }
        }
    }

    /**
     * @param scrollFlags AppBarLayout 的滚动标志
     */
    private fun setCollapsingToolbarLayoutFlag(scrollFlags: Int) {
        // The params are assigned back because changing scrollFlags alone does not request a new
        // layout.
        val params = inflate.llAppBarContent.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = scrollFlags
        inflate.llAppBarContent.layoutParams = params
    }

    /**
     * Errors hide the task view; on success a taskStatus of 1 hides it, while any other value,
     * including a missing one, shows it and logs an exposure. Every success then runs
     * initAuthData; other statuses do nothing.
     */
    fun requestExperienceTask() {
        val sharedSession = SharedSession.getInstance()

        courseViewModel.getExperienceTaskInfo(sharedSession.categoryId.toString()).observe(this, Observer {
            when (it.status) {
                ResponseResult.Status.ERROR -> {
                    inflate.exClassTask.visibility = View.GONE
                }
                ResponseResult.Status.SUCCESS -> {
                    if (it.data?.data?.taskStatus?.toInt() == 1) {
                        inflate.exClassTask.visibility = View.GONE
                    } else {
                        inflate.exClassTask.visibility = View.VISIBLE
                        val exClassTask = inflate.exClassTask
                        AnalyzeUtils.experienceTaskExpose(exClassTask, sharedSession.categoryName)
                    }
                    //初始化authData
                    initAuthData()
                }
                else -> {
                }
            }
        })
    }

    /**
     * 注：初始化AuthView中的属性
     */
    fun initAuthData() {
        // A new repository is built on each call, but ViewModelProvider returns the same
        // AuthViewModel for this fragment after the first call, so only the first factory is used.
        okgoRepository = OkgoRepository(context!!)
        authViewModel = ViewModelProvider(this, AuthViewModelFactory(okgoRepository)).get(AuthViewModel::class.java)
        // On repeat calls with the same binding, only the panel visibility is refreshed.
        if (authBinding === inflate) {
            if (authViewModel.userAuthVo.value?.authStatus != 1) inflate.rlAuth.visibility = View.VISIBLE
            return
        }
        authBinding = inflate
        // Removing earlier observers first keeps one observer, so a result triggers one toast and
        // at most one reload.
        authViewModel.userAuthVo.removeObservers(this)
        authViewModel.userAuthVo.observe(this, object : Observer<UserAuthVo> {
            // Every result hides the wait view and unlocks submit; status 1 hides the panel and
            // reloads courses, and any other status keeps and shows the returned tips.
            override fun onChanged(vo: UserAuthVo?) {
                inflate.includeAuth.tvWait.visibility = View.GONE
                isSubmit = false
                if (vo == null)
                    return
                if (vo.authStatus == 1) {
                    ToastAlone.showToastCustom(context, "实名认证成功", 1)
                            .setGravity(Gravity.CENTER, 0, 0)
                    inflate.rlAuth.visibility = View.GONE
                    //重新加载课程数据
                    loadRealData()
                } else {
                    msg = vo.tips
                    ToastAlone.showToastCustom(context, msg, 0).setGravity(Gravity.CENTER, 0, 0)
                }
            }
        })
        // 过滤输入的空格
        val filter = InputFilter { source, _, _, _, _, _ -> if (source.toString() == " ") "" else null }
        // The filter blanks only a source that is exactly one space, so pasted text with inner
        // spaces gets through; the new array replaces any filters the fields already had.
        inflate.includeAuth.etName.filters = arrayOf<InputFilter>(filter)
        inflate.includeAuth.etIdCard.filters = arrayOf<InputFilter>(filter)

        // Both watchers recompute the OK button state after every edit.
        inflate.includeAuth.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                inflate.includeAuth.tvOk.isEnabled = isButtonEnabled
            }
        })

        inflate.includeAuth.etIdCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                inflate.includeAuth.tvOk.isEnabled = isButtonEnabled
            }
        })
        inflate.includeAuth.tvOk.setOnClickListener(View.OnClickListener { v -> onButtonClick(v) })
        // A null auth value also counts as not verified, so the panel shows until status 1
        // arrives.
        if (authViewModel.userAuthVo.value?.authStatus != 1) inflate.rlAuth.visibility = View.VISIBLE
    }


    /**
     * True only when both trimmed fields are non-empty; a name of only spaces leaves the button
     * disabled.
     */
    private val isButtonEnabled: Boolean
        get() {
            var username = inflate.includeAuth.etName.text.toString()
            username = username.trim()
            var idCard = inflate.includeAuth.etIdCard.text.toString()
            idCard = idCard.trim()
            return !(TextUtils.isEmpty(username) || TextUtils.isEmpty(idCard))
        }

    /**
     * isSubmit stays true from here until the observer runs, and every local rejection clears it
     * before returning.
     */
    private fun onButtonClick(v: View) {
        if (isSubmit) {
            return
        }
        isSubmit = true //防止重复请求
        var name = inflate.includeAuth.etName.text.toString()
        name = name.trim()
        // Names shorter than two characters after trimming are rejected before any request.
        if (name.length < 2) {
            ToastAlone.showToastCustom(context, "请输入您的真实姓名", 0).setGravity(Gravity.CENTER, 0, 0)
            isSubmit = false
            return
        }
        var IdCard = inflate.includeAuth.etIdCard.text.toString()
        IdCard = IdCard.trim()
        // && binds tighter than ||, so this rejects lengths other than 15 or 18, and rejects 18-
        // or 15-character ids that fail the checker for their length; a 17-character id fails the
        // first clause.
        if (IdCard.length != 15 && IdCard.length != 18
                || IdCard.length == 18 && !StringUtils.checkIdCard(IdCard)
                || IdCard.length == 15 && !StringUtils.checkIdCard15(IdCard)) {
            ToastAlone.showToastCustom(context, "请输入正确的身份证", 0).setGravity(Gravity.CENTER, 0, 0)
            isSubmit = false
            return
        }
        // Resubmitting the same name and id after a failure shows the stored tips again instead of
        // sending another request.
        if (name == authBean.customerName && IdCard == authBean.customerIdCard && !TextUtils.isEmpty(msg)) {
            ToastAlone.showToastCustom(context, msg, 0).setGravity(Gravity.CENTER, 0, 0)
            isSubmit = false
            return
        }
        // Clearing msg and storing the values lets the next failure be compared with this attempt.
        msg = null
        authBean.customerName = name
        authBean.customerIdCard = IdCard
        inflate.includeAuth.tvWait.visibility = View.VISIBLE
        authViewModel.userAuth(authBean)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the goods picker posts SelectTabEvent(0); other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GOODS_LIST) {
            EventBus.getDefault().post(SelectTabEvent(0))
        }
    }

    fun loadTaskDialog(from: String = "") {
        // Opens the introduction dialog with the given source string and an empty callback in the
        // child fragment manager.
        RewardClassTaskIntroductionDialog.create(from) { }
                .show(childFragmentManager)
    }

    /**
     * A null goodsIds is passed straight to the subject-list request; the experience task is
     * re-requested as well.
     */
    fun loadRealData(goodsIds: String? = null) {
        requestSubjectList(goodsIds)
        requestExperienceTask()
    }
}
