/*
 * Shows one subject's course modules grouped by exam season: a row of season tabs built inside
 * llExamSeason sits above a RecyclerView whose adapter shares the mutable currentExamSeasonList.
 * Data comes from the parent CourseFragment's itemFragmentDataMaps cache if present, otherwise
 * from the GOODS_MODULE_LIST argument, and otherwise from courseViewModel.getSubjectList. Each
 * source is grouped into GoodsModuleCastDataV2 objects and passed to handleData, which caches new
 * data in the parent, rebuilds the tabs and fills the list. Tapping a tab swaps the list contents
 * and records currentChooseIndex, which later rebuilds restore. EventBus registration spans
 * onCreate to onDestroy so a SubjectLastPlayEvent can reload the data while isGoModuleDetail is
 * set.
 */
package com.draremex.academy.course.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.base.di.Injectable
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.course.adapter.CourseItemAdapterV2
import com.draremex.academy.course.databinding.FragmentCourseItemBinding
import com.draremex.academy.course.viewmodels.CourseViewModel
import com.draremex.academy.course.vo.CourseModule
import com.draremex.academy.course.vo.SaveGoodsChooseEntity
import com.draremex.academy.course.vo.Subject
import com.draremex.academy.event.SubjectLastPlayEvent
import com.draremex.academy.utils.DimentionUtils
import com.draremex.academy.utils.Ln
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dagger.android.support.AndroidSupportInjection

class CourseItemFragment : Fragment(), Injectable {
    /**
     * View binding, assigned in onCreateView; being lateinit, any access before that throws.
     */
    lateinit var inflate: FragmentCourseItemBinding

    @Inject
    lateinit var courseviewmodelFactory: ViewModelProvider.Factory

    lateinit var courseViewModel: CourseViewModel
    lateinit var subject: Subject
    lateinit var allModuleAdapter: CourseItemAdapterV2
    private var haveInitData = false
    /**
     * The adapter is built on this same list instance in initView, so the list is always cleared
     * and refilled followed by notifyDataSetChanged; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private var currentExamSeasonList = arrayListOf<CourseModule>()
    /**
     * Only while this is true does onSubjectLastPlayEvent reload, and it resets the flag first, so
     * each true value yields at most one reload.
     */
    var isGoModuleDetail = false
    /**
     * Position of the last tapped tab within llExamSeason; it outlives handleData calls so a
     * reload can reselect the same season.
     */
    private var currentChooseIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        // Injection has to run before the next statement because the factory is a lateinit
        // injected field.
        AndroidSupportInjection.inject(this)
        courseViewModel =
            ViewModelProviders.of(this, courseviewmodelFactory).get(CourseViewModel::class.java)
        // The non-null assertion makes creation throw when no SUBJECT parcelable was passed in the
        // arguments.
        subject = arguments?.getParcelable(CourseFragment.SUBJECT)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflate = FragmentCourseItemBinding.inflate(inflater, container, false)
        return inflate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context == null) {
            return
        }
        println("CourseRepository send onViewCreated    :  ")
        showNoDataPage(false)
        initView()
        // The hard cast throws unless this fragment is hosted inside a CourseFragment; a non-empty
        // cached list for this subject skips both the arguments and the network.
        val list = (parentFragment as CourseFragment).itemFragmentDataMaps.get(subject.subjectId)
        if (list != null && list.isNotEmpty()) {
            // Inside the delayed block the parent is looked up again with a safe cast, since the
            // fragment may have been detached during the 250 ms; fromIntent is true so the cached
            // list is not written back.
            Handler(activity!!.mainLooper).postDelayed({
                (parentFragment as? CourseFragment)?.itemFragmentDataMaps?.get(subject.subjectId)?.let {
                    handleData(it, true)
                }
            }, 250)
        } else {
            Ln.e("wfs~courseItemFragment onViewCreated getSubjectList")
            // initIntentData sets haveInitData when the arguments carried modules, which is what
            // skips the request below.
            initIntentData()
            if (!haveInitData) {
                requestModuleList()
            }
        }
    }

    private fun requestModuleList() {
        courseViewModel.getSubjectList(
            SharedSession.getInstance().categoryId.toString(),
            SharedSession.getInstance().getChooseGoodsList(),
            subject.subjectId.toString()
        ).observe(this) {
            when (it.status) {
                ResponseResult.Status.SUCCESS -> {
                    println("CourseRepository success onViewCreated      : stageList size ${it.data?.data?.stageList?.size}")
                    val goodsModuleList = it.data?.data?.goodsModuleList
                    // A null or empty goodsModuleList shows the empty page and ends this emission
                    // without touching the adapter.
                    if (goodsModuleList.isNullOrEmpty()) {
                        showNoDataPage(true)
                        return@observe
                    }
                    showNoDataPage(false)
                    if (goodsModuleList.isNotEmpty()) {
                        // handleData is called with fromIntent false, so this response also
                        // becomes the parent's cached copy for the subject.
                        val castData = castSubjectData2AllModuleListDataV2(goodsModuleList)
                        handleData(castData, false)
                    }
                    // The progress dialog is only shown or closed while resumed; the activity must
                    // be a BaseActivity or the cast throws.
                    if (isResumed) {
                        (activity as BaseActivity).closeProgressDialog()
                    }
                    inflate.recyclerView.adapter = allModuleAdapter
                }

                ResponseResult.Status.ERROR -> {
                    Ln.e("wfs~courseItemFragment onViewCreated getSubjectList error")
                    // A null message becomes an empty string, which showErrorPage treats as
                    // keeping the current hint.
                    showErrorPage(it.message ?: "")
                    if (isResumed) {
                        (activity as BaseActivity).closeProgressDialog()
                    }
                }

                ResponseResult.Status.LOADING -> {
                    if (isResumed) {
                        (activity as BaseActivity).showProgressDialog()
                    }
                }
            }
        }
    }

    /**
     * fromIntent true means the list came from the parent's cache, so it is not stored again.
     */
    private fun handleData(castData: List<GoodsModuleCastDataV2>, fromIntent: Boolean = false) {
        if (!fromIntent) {
            (parentFragment as CourseFragment).itemFragmentDataMaps[subject.subjectId] =
                castData
        }
        // The cache write above still happens when the activity is gone; everything after needs it
        // for TextViews and resources.
        if (activity == null || (activity != null && activity!!.isDestroyed)) return
        // Tabs are rebuilt from scratch on every call, one TextView per group in castData order.
        inflate.llExamSeason.removeAllViews()
        // Restores the user's last season pick when the data is rebuilt, for example after the
        // refresh triggered by SubjectLastPlayEvent. Index 0, or an index that castData no longer
        // has, relies on the default selection made by castSubjectData2AllModuleListDataV2.
        if (currentChooseIndex != 0 && currentChooseIndex < castData.size) {
            castData.forEach {
                it.selected = false
            }
            castData[currentChooseIndex].selected = true
        }
        castData.forEachIndexed { index, goodsModuleCastDataV2 ->
            if (goodsModuleCastDataV2.selected) {
                currentExamSeasonList.clear()
                currentExamSeasonList.addAll(goodsModuleCastDataV2.moduleList)
                allModuleAdapter.notifyDataSetChanged()
            }
            val textView = TextView(activity)
            // The tag carries the group object itself, so the click handler reads and flips the
            // same selected flag that is held in the parent's cache.
            textView.tag = goodsModuleCastDataV2
            textView.text = goodsModuleCastDataV2.suitData
            textView.setTextColor(
                activity!!.resources.getColor(if ((textView.tag as GoodsModuleCastDataV2).selected) R.color.color_3377FF else R.color.color_80272755)
            )
            textView.setBackgroundResource(if ((textView.tag as GoodsModuleCastDataV2).selected) R.drawable.shape_blue_stroke_corner8 else R.drawable.shape_gray_no_stoke_corner8)
            val params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only tabs after the first get an 8 dp start margin.
            if (index != 0) {
                params.marginStart = DimentionUtils.convertDpToPx(8)
            }
            textView.layoutParams = params
            textView.setPadding(
                DimentionUtils.convertDpToPx(8),
                DimentionUtils.convertDpToPx(8),
                DimentionUtils.convertDpToPx(8),
                DimentionUtils.convertDpToPx(8)
            )
            inflate.llExamSeason.addView(textView)
            // Taps on the already selected tab do nothing; otherwise the old tab's flag is cleared
            // and restyled, the list is refilled from this group, and this tab is marked selected.
            textView.setOnClickListener {
                val moduleCastDataV2 = it.tag as GoodsModuleCastDataV2
                if (!moduleCastDataV2.selected) {
                    inflate.llExamSeason.children.forEach {
                        if ((it.tag as GoodsModuleCastDataV2).selected) {
                            (it.tag as GoodsModuleCastDataV2).selected = false
                            (it as TextView).setTextColor(
                                activity!!.resources.getColor(if ((textView.tag as GoodsModuleCastDataV2).selected) R.color.color_3377FF else R.color.color_80272755)
                            )
                            it.setBackgroundResource(if ((textView.tag as GoodsModuleCastDataV2).selected) R.drawable.shape_blue_stroke_corner8 else R.drawable.shape_gray_no_stoke_corner8)
                        }
                    }
                    currentExamSeasonList.clear()
                    currentExamSeasonList.addAll((it.tag as GoodsModuleCastDataV2).moduleList)
                    allModuleAdapter.notifyDataSetChanged()
                    (it.tag as GoodsModuleCastDataV2).selected = true
                    (it as TextView).setTextColor(
                        activity!!.resources.getColor(if ((textView.tag as GoodsModuleCastDataV2).selected) R.color.color_3377FF else R.color.color_80272755)
                    )
                    it.setBackgroundResource(if ((textView.tag as GoodsModuleCastDataV2).selected) R.drawable.shape_blue_stroke_corner8 else R.drawable.shape_gray_no_stoke_corner8)
                    // Tabs were added in castData order, so this child index equals the group
                    // index; tapping the third tab stores 2, and the next handleData reselects
                    // castData[2] if the new data still has at least three groups.
                    currentChooseIndex = inflate.llExamSeason.children.indexOf(it)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubjectLastPlayEvent(subjectLastPlayEvent: SubjectLastPlayEvent) {
        Ln.e("SubjectLastPlayEvent")
        if (isGoModuleDetail) {
            isGoModuleDetail = false
            requestModuleList()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Wraps the ids into SaveGoodsChooseEntity in the order goodsIds, moduleId, categoryId and
     * observes the call with an empty observer, so the result is ignored.
     */
    private fun saveGoodsChoose(
        goodsIds: Array<Int>,
        categoryId: Int?,
        moduleId: Int? = null
    ) {
        courseViewModel.saveGoodsChoose(SaveGoodsChooseEntity(goodsIds, moduleId, categoryId))
            .observe(this) {

            }
    }

    private fun initView() {
        // The adapter receives the fragment and the shared season list.
        allModuleAdapter = CourseItemAdapterV2(this, currentExamSeasonList)
        inflate.recyclerView.layoutManager =
            LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        inflate.recyclerView.adapter = allModuleAdapter
    }

    private fun initIntentData() {
        // The Serializable argument is cast unchecked to ArrayList<CourseModule>.
        val courseModuleList = arguments?.getSerializable(CourseFragment.GOODS_MODULE_LIST)
        if (courseModuleList != null && (courseModuleList as ArrayList<CourseModule>).isNotEmpty()) {
            // fromIntent false stores the argument-built groups in the parent's cache as well.
            handleData(
                castSubjectData2AllModuleListDataV2(if (courseModuleList == null) null else courseModuleList as ArrayList<CourseModule>),
                false
            )
            haveInitData = true
        }
    }

    private fun showNoDataPage(isNoData: Boolean) {
        // Switches between the empty-course placeholder and slContainer, which hold the content.
        if (isNoData) {
            inflate.noData.setHint("当前考试项目暂无课程")
            inflate.noData.setIvEmpty(R.mipmap.bg_no_course_data_normal)
            inflate.noData.visibility = View.VISIBLE
            inflate.slContainer.visibility = View.GONE
        } else {
            inflate.noData.visibility = View.GONE
            inflate.slContainer.visibility = View.VISIBLE
        }
    }

    private fun showErrorPage(msg: String) {
        // An empty message keeps whatever hint noData already shows.
        if (msg.isNotEmpty()) {
            inflate.noData.setHint(msg)
        }
        inflate.noData.setIvEmpty(R.mipmap.bg_no_network)
        inflate.noData.setVisibleNewBtn(true)
        inflate.noData.setNewBtnClick("刷新") {}
        inflate.noData.visibility = View.VISIBLE
        inflate.slContainer.visibility = View.GONE
    }

    /**
     * Builds a flat list: for each distinct non-empty suitableDate, in first-appearance order, a
     * header entry of type 0 with a null module followed by type 1 entries for its modules, then
     * one more header and rows for modules with no date. Modules A(X), B(Y), C(X), D(no date) give
     * header X, A, C, header Y, B, fixed-label header, D.
     */
    private fun castSubjectData2AllModuleListData(data: ArrayList<CourseModule>?): List<GoodsModuleCastData> {
        val allModuleList =
            arrayListOf<GoodsModuleCastData>()
        val suitableDateList = arrayListOf<String>()
        data?.forEach {
            if (!it.suitableDate.isNullOrEmpty() && !suitableDateList.contains(it.suitableDate)) {
                suitableDateList.add(it.suitableDate)
            }
        }
        suitableDateList.forEach {
            allModuleList.add(GoodsModuleCastData(it, 0, null))
            data?.forEach { courseModule ->
                if (courseModule.suitableDate == it) {
                    allModuleList.add(GoodsModuleCastData(it, 1, courseModule))
                }
            }
        }
        val data1 = data?.filter {
            it.suitableDate.isNullOrEmpty()
        }
        if (!data1.isNullOrEmpty()) {
            allModuleList.add(GoodsModuleCastData("其他", 0, null))
            data1.forEach {
                allModuleList.add(GoodsModuleCastData("其他", 1, it))
            }
        }
        return allModuleList
    }

    /**
     * Groups modules by distinct non-empty suitableDate in first-appearance order, each group
     * keeping input order, and appends one fixed-label group for undated modules. A(X), B(Y),
     * C(X), D(no date) give [X: A, C], [Y: B], [undated: D], with the first group selected.
     */
    private fun castSubjectData2AllModuleListDataV2(data: ArrayList<CourseModule>?): List<GoodsModuleCastDataV2> {
        val allModuleList =
            arrayListOf<GoodsModuleCastDataV2>()
        val suitableDateList = arrayListOf<String>()
        data?.forEach {
            if (!it.suitableDate.isNullOrEmpty() && !suitableDateList.contains(it.suitableDate)) {
                suitableDateList.add(it.suitableDate)
            }
        }
        suitableDateList.forEach {
            val moduleCastDataV2 = GoodsModuleCastDataV2("${it}考季", arrayListOf(), false)
            data?.forEach { courseModule ->
                if (courseModule.suitableDate == it) {
                    moduleCastDataV2.moduleList.add(courseModule)
                }
            }
            allModuleList.add(moduleCastDataV2)
        }
        val data1 = data?.filter {
            it.suitableDate.isNullOrEmpty()
        }
        if (!data1.isNullOrEmpty()) {
            val moduleCastDataV2 = GoodsModuleCastDataV2("其他考季", arrayListOf(), false)
            data1.forEach { courseModule ->
                moduleCastDataV2.moduleList.add(courseModule)
            }
            allModuleList.add(moduleCastDataV2)
        }
        // With nothing selected yet, the first exam season becomes the selected one
        if (allModuleList.none {
                it.selected
            }) {
            // first() throws on an empty list; both callers pass only non-empty module lists, and
            // any non-empty list yields at least one group.
            allModuleList.first().selected = true
        }
        return allModuleList
    }

    /**
     * Row model for castSubjectData2AllModuleListData: type 0 is a season header with a null
     * module, type 1 a module row.
     */
    data class GoodsModuleCastData(
        val suiteData: String,
        val type: Int,
        var module: CourseModule?
    )

    /**
     * Tab model: moduleList is mutable so the grouping code can append to it, and selected is
     * changed in place by handleData and by tab clicks, so a selection stays on the cached
     * objects.
     */
    data class GoodsModuleCastDataV2(
        val suitData: String,
        var moduleList: MutableList<CourseModule>,
        var selected: Boolean = false
    )

    override fun onDestroy() {
        /**
         * Matches the registration in onCreate so the bus stops delivering events to a destroyed
         * fragment.
         */
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
