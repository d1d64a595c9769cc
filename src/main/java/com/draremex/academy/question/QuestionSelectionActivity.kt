/*
 * Builds a three-level picker in one RecyclerView for choosing what a new question is about: first
 * a question type, then a record or subject, then, for subjects, a service source, before opening
 * the question-add screen. All rows live in one flat list, adapterItemList, which the adapter
 * reads directly, and every change to it is followed by a matching notifyItem* call so the adapter
 * stays in step. Taps arrive through the adapter callback set in onCreate, which trims the deeper
 * levels, updates selection flags and calls one of the request methods. Each request method first
 * tries its in-memory cache and only calls the network when that cache is empty, so switching back
 * to a type or subject reuses earlier results.
 */
package com.draremex.academy.question

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.draremex.academy.base.BaseAppActivity
import com.draremex.academy.common.CommonStart
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.network.databean.QuestionExamRecord
import com.draremex.academy.network.databean.QuestionVideoRecord
import com.draremex.academy.network.databean.SubjectVo
import com.draremex.academy.network.requests.GetCustomerSubjcetsRequest
import com.draremex.academy.network.requests.GetExamQuestionRecordRequest
import com.draremex.academy.network.requests.GetVideoOrLiveRecordRequest
import com.draremex.academy.question.request.GetServiceSourceRequest
import com.draremex.academy.question.request.ItemBean
import com.draremex.academy.question.request.ItemType
import com.draremex.academy.question.request.QuestionItemBean
import com.draremex.academy.question.request.ServiceSourceVo
import com.draremex.academy.question.request.TitleBean
import com.draremex.academy.utils.DateUtil
import com.draremex.academy.utils.ListUtils
import com.draremex.academy.utils.ToastAlone
import java.util.Date
import unnamed.ActivityQuestionSelectorBinding
import unnamed.R

class QuestionSelectionActivity : BaseAppActivity() {

    /**
     * Set in onCreate before any other method runs; every notify call goes through its
     * recyclerView.adapter.
     */
    private lateinit var _binding: ActivityQuestionSelectorBinding
    /**
     * Read once from the shared session and passed to each list request and to the question-add
     * screen; requestServiceSource reads the session again instead.
     */
    private var _categoryId: Int = 0
    /**
     * Backing list of the adapter, passed by reference, so rows added or removed here must be
     * announced with notifyItem* at the same positions. Layout: position 0 is the type title, 1
     * the row of three types, 2 the level-2 title, then level-2 rows, then optionally a level-3
     * title and its service sources at the end.
     */
    private var adapterItemList = ArrayList<QuestionItemBean<*>>()
    /**
     * Level-2 rows for the first type; refilled only when its request succeeds and kept when the
     * user switches type, so reselecting the type shows them without a new request.
     */
    private var courseItemList = ArrayList<QuestionItemBean<*>>()
    /**
     * Level-2 rows for the second type, cached the same way as courseItemList.
     */
    private var testItemList = ArrayList<QuestionItemBean<*>>()
    /**
     * Subject rows for the third type; the rows keep their selected flags between type switches,
     * which requestLessonData uses to restore level 3.
     */
    private var teacherMaterialItemList = ArrayList<QuestionItemBean<*>>()
    /**
     * Level-3 rows keyed by subject id; filled only when a subject has two or more distinct
     * service sources, so subjects with none or one are requested again on each tap.
     */
    private var serviceSourceMap = hashMapOf<Long, ArrayList<QuestionItemBean<*>>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseAppActivity>.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_question_selector)
        _categoryId = mSharedSession.categoryId
        _binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The index-1 title and the type row are fixed entries; clearBeforeData keeps the first
        // two positions, so they are never removed.
        adapterItemList.add(
            QuestionItemBean(
                TitleBean("选择问题类型", 1), ItemType.TYPE_TITLE
            )
        )
        // These three names must match the strings compared in the level-1 branch below, and their
        // order gives the slots 0, 1 and 2 marked selected there.
        adapterItemList.add(
            QuestionItemBean(
                arrayListOf(
                    ItemBean("课程问题"), ItemBean("试题问题"), ItemBean("教材问题")
                ),
                ItemType.TYPE_SUBJECT_THREE
            )
        )
        // The callback gets the adapter position and the tapped ItemBean; for a row holding
        // several items the position is the row's, so several ItemBeans share one position.
        _binding.recyclerView.adapter =
            QuestionSelectorAdapter(this, adapterItemList) { position, itemBean ->
                // level 1: question type, level 2: subject, level 3: service source
                when (itemBean.level) {
                    1 -> {
                        // At level 1 the tapped row is the type row, whose dataVo is the list of
                        // three ItemBeans.
                        val subjectList = adapterItemList[position].dataVo as List<ItemBean>
                        when (itemBean.name) {
                            "课程问题" -> {
                                // Tapping the type that is already selected and already has cached
                                // rows returns at once, keeping the shown rows; if it is selected
                                // but its cache is empty, it is loaded again.
                                if (itemBean.selected && courseItemList.isNotEmpty()) return@QuestionSelectorAdapter
                                clearSameLevelSelectStatus(itemBean.level)
                                clearBeforeData()
                                // Marks the slot by fixed index rather than the tapped itemBean;
                                // slot 0 is the first option declared in onCreate.
                                subjectList[0].selected = true
                                requestQuestionVideoData()
                            }
                            "试题问题" -> {
                                if (itemBean.selected && testItemList.isNotEmpty()) return@QuestionSelectorAdapter
                                clearSameLevelSelectStatus(itemBean.level)
                                clearBeforeData()
                                subjectList[1].selected = true
                                requestQuestionExamData()
                            }
                            "教材问题" -> {
                                if (itemBean.selected && teacherMaterialItemList.isNotEmpty()) return@QuestionSelectorAdapter
                                clearSameLevelSelectStatus(itemBean.level)
                                clearBeforeData()
                                subjectList[2].selected = true
                                requestLessonData()
                            }
                        }
                    }
                    2 -> {
                        // Same early return as level 1: a subject already selected with its
                        // service sources cached keeps the list as it is.
                        if (itemBean.selected && serviceSourceMap[itemBean.id]?.isNotEmpty() == true) return@QuestionSelectorAdapter
                        clearSameLevelSelectStatus(itemBean.level)
                        // Only the level-3 title and the rows after it are removed, so the subject
                        // rows stay and the new service sources are appended after them.
                        clearThreeLevelData()
                        itemBean.selected = true
                        _binding.recyclerView.adapter?.notifyItemChanged(position)
                        requestServiceSource(itemBean.id, itemBean.name)
                    }
                    3 -> {
                        // Level-3 rows hold one ItemBean each, so clearing level 3 unselects at
                        // most the previously chosen source before this one is marked.
                        clearSameLevelSelectStatus(itemBean.level)
                        itemBean.selected = true
                        _binding.recyclerView.adapter?.notifyItemChanged(position)
                        // The question-add screen opens only if checkCanAsk calls back through the
                        // listener; subId and subName were stored in the row by
                        // requestServiceSource, and itemBean.id is the service-source id.
                        CommonQuestion.checkCanAsk(
                            this@QuestionSelectionActivity,
                            itemBean.subId.toInt(),
                            QuestionAnswerListActivity.OnCanAskListener {
                                CommonStart.toQuestionAddActivity(
                                    this@QuestionSelectionActivity,
                                    -1,
                                    1,
                                    _categoryId,
                                    3,
                                    itemBean.subId.toString(),
                                    itemBean.subName,
                                    itemBean.id,
                                    null,
                                    null,
                                    0,
                                    121
                                )
                            })
                    }

                }
                // Runs after every branch that did not return early, refreshing the tapped row; at
                // levels 2 and 3 this repeats the earlier notifyItemChanged.
                _binding.recyclerView.adapter?.notifyItemChanged(position)
            }
    }

    /**
     * Removes the level-3 title, found as the first TitleBean with index 3, and every row after
     * it, since the level-3 block always ends the list. Example: with 10 rows and the title at
     * position 6, rows 6 to 9 are removed and notifyItemRangeRemoved(6, 4) is sent. Does nothing
     * when no level-3 title is shown.
     */
    private fun clearThreeLevelData() {
        val adapterItemBeanDataList =
            adapterItemList.filter { it.dataVo is TitleBean && (it.dataVo as TitleBean).index == 3 }
                .toList()
        if (adapterItemBeanDataList.isNotEmpty()) {
            val index = adapterItemList.indexOf(adapterItemBeanDataList[0])
            // Collects the rows from index to the end of the list for removal.
            val fromIndex = adapterItemList.mapIndexed { itemIndex, questionItemBean ->
                if (itemIndex >= index) {
                    questionItemBean
                } else {
                    null
                }
            }.filterNotNull().toList()
            adapterItemList.removeAll(fromIndex)
            _binding.recyclerView.adapter?.notifyItemRangeRemoved(index, fromIndex.size)
        }
    }


    /**
     * Keeps only the type title and type row, removing all level-2 and level-3 rows. Example: with
     * 9 rows, the 7 rows from position 2 on are removed and notifyItemRangeRemoved(2, 7) is sent.
     */
    private fun clearBeforeData() {
        if (adapterItemList.size > 2) {
            val clearData = adapterItemList.mapIndexed { index, questionItemBean ->
                if (index >= 2) {
                    questionItemBean
                } else {
                    null
                }
            }.filterNotNull().toList()
            adapterItemList.removeAll(clearData)
            _binding.recyclerView.adapter?.notifyItemRangeRemoved(2, clearData.size)
        }
    }

    /**
     * Shows recent course records under a level-2 title. It relies on clearBeforeData having run
     * first, so appending lands at position 2, where the insert notification points.
     */
    private fun requestQuestionVideoData() {
        if (courseItemList.isNotEmpty()) {
            adapterItemList.add(
                QuestionItemBean(
                    TitleBean("从近期的观看记录中选择要提问的课程", 2),
                    ItemType.TYPE_TITLE
                )
            )
            adapterItemList.addAll(courseItemList)
            // The inserted count is the title plus the cached records; for 5 records, 6 rows from
            // position 2.
            _binding.recyclerView.adapter?.notifyItemRangeInserted(2, courseItemList.size + 1)
        } else {
            showProgressDialog(false)
            // The 20 is passed to the request with the category id; the progress dialog is closed
            // in both callbacks.
            RequestExcutor.execute(
                this,
                GetVideoOrLiveRecordRequest(_categoryId, 20),
                object : HxJsonCallBack<ArrayList<QuestionVideoRecord>>(this) {
                    override fun onSuccess(response: LzyResponse<ArrayList<QuestionVideoRecord>>) {
                        closeProgressDialog()
                        val arrayList = response.data
                        // Sets the isFirst flags before the records are wrapped, so each row
                        // carries its flag into the adapter.
                        initCourseDate(arrayList)
                        // The cache is rebuilt from this response alone.
                        courseItemList.clear()
                        for (data in arrayList) {
                            courseItemList.add(QuestionItemBean(data, ItemType.TYPE_COURSE))
                        }
                        // When the server returns no records nothing is inserted and the list ends
                        // at the type row.
                        if (courseItemList.isNotEmpty()) {
                            adapterItemList.add(
                                QuestionItemBean(
                                    TitleBean("从近期的观看记录中选择要提问的课程", 2),
                                    ItemType.TYPE_TITLE
                                )
                            )
                            adapterItemList.addAll(courseItemList)
                            _binding.recyclerView.adapter?.notifyItemRangeInserted(
                                2, courseItemList.size + 1
                            )
                        }
                    }

                    // On failure the cache stays empty, so the next tap on this type requests
                    // again.
                    override fun onFail(e: Throwable) {
                        closeProgressDialog()
                        ToastAlone.shortToast("获取数据失败，请重试~")
                    }
                })
        }
    }


    /**
     * Same flow as requestQuestionVideoData for exam records: cached rows first, otherwise a
     * request passing 40 with the category id, with the isFirst flags set by initExamDate.
     */
    private fun requestQuestionExamData() {
        if (testItemList.isNotEmpty()) {
            adapterItemList.add(
                QuestionItemBean(
                    TitleBean("从近期的做题记录中选择要提问的试题", 2), ItemType.TYPE_TITLE
                )
            )
            adapterItemList.addAll(testItemList)
            _binding.recyclerView.adapter?.notifyItemRangeInserted(2, testItemList.size + 1)
        } else {
            showProgressDialog(false)
            RequestExcutor.execute(
                this, GetExamQuestionRecordRequest(_categoryId, 40),
                object : HxJsonCallBack<ArrayList<QuestionExamRecord>>(this) {
                    override fun onSuccess(response: LzyResponse<ArrayList<QuestionExamRecord>>) {
                        closeProgressDialog()

                        val arrayList = response.data

                        initExamDate(arrayList)

                        testItemList.clear()
                        for (data in arrayList) {
                            testItemList.add(QuestionItemBean(data, ItemType.TYPE_TEST))
                        }
                        if (testItemList.isNotEmpty()) {
                            adapterItemList.add(
                                QuestionItemBean(
                                    TitleBean("从近期的做题记录中选择要提问的试题", 2),
                                    ItemType.TYPE_TITLE
                                )
                            )
                            adapterItemList.addAll(testItemList)
                            _binding.recyclerView.adapter?.notifyItemRangeInserted(
                                2, testItemList.size + 1
                            )
                        }
                    }

                    override fun onFail(e: Throwable) {
                        closeProgressDialog()
                        ToastAlone.shortToast("获取数据失败，请重试~")
                    }
                })
        }
    }

    /**
     * Shows the subject rows for the third type. On the cached path it also restores the level-3
     * block of a subject chosen earlier, because the rows keep their selected flags between type
     * switches.
     */
    private fun requestLessonData() {
        if (teacherMaterialItemList.isNotEmpty()) {
            adapterItemList.add(
                QuestionItemBean(
                    TitleBean("选择问题科目", 2), ItemType.TYPE_TITLE
                )
            )
            adapterItemList.addAll(teacherMaterialItemList)
            // Counts the restored level-3 rows, title included, so one insert notification covers
            // every added row.
            var size = 0
            // restore the cached service sources of the selected subject
            for (data in teacherMaterialItemList) {
                val selectItem =
                    (data.dataVo as List<ItemBean>).firstOrNull { it.selected }
                // Stops at the first row holding a selected subject, whether or not that subject
                // has cached sources; clearSameLevelSelectStatus leaves at most one level-2 item
                // selected.
                if (selectItem != null) {
                    val serviceSourceList = serviceSourceMap[selectItem.id]
                    if (ListUtils.isNotEmpty(serviceSourceList)) {
                        adapterItemList.add(
                            QuestionItemBean(
                                TitleBean("请选择最近学习的课程", 3), ItemType.TYPE_TITLE
                            )
                        )
                        adapterItemList.addAll(serviceSourceList!!)
                        size = serviceSourceList.size + 1
                    }
                    break
                }
            }
            // Example: 3 cached subject rows and a selected subject with 4 cached sources add 1 +
            // 3 + 1 + 4 = 9 rows from position 2.
            _binding.recyclerView.adapter?.notifyItemRangeInserted(2, teacherMaterialItemList.size + 1 + size)
        } else {
            showProgressDialog(false)
            RequestExcutor.execute(
                this, GetCustomerSubjcetsRequest(_categoryId),
                object : HxJsonCallBack<ArrayList<SubjectVo>>(this) {
                    override fun onSuccess(response: LzyResponse<ArrayList<SubjectVo>>) {
                        closeProgressDialog()

                        val arrayList = response.data

                        teacherMaterialItemList.clear()
                        // subjects are grouped into rows of three
                        val beanList = ArrayList<ItemBean>()
                        for (data in arrayList) {
                            // Null entries are skipped and take no slot in a row; each name uses
                            // the short subject name and falls back to the full name.
                            if (data != null) {
                                if (beanList.size < 3) {
                                    beanList.add(
                                        ItemBean(
                                            data.subjectShortName ?: data.subjectName,
                                            data.subjectId.toLong(),
                                            level = 2
                                        )
                                    )
                                } else {
                                    // A full row is copied into a new list before beanList is
                                    // cleared and reused; without the copy the stored row would be
                                    // emptied. Example: 7 subjects give rows of 3, 3 and 1.
                                    val subBeanList = ArrayList<ItemBean>()
                                    subBeanList.addAll(beanList)
                                    teacherMaterialItemList.add(
                                        QuestionItemBean(
                                            subBeanList,
                                            ItemType.TYPE_SUBJECT_THREE
                                        )
                                    )
                                    beanList.clear()
                                    beanList.add(
                                        ItemBean(
                                            data.subjectShortName ?: data.subjectName,
                                            data.subjectId.toLong(),
                                            level = 2
                                        )
                                    )
                                }
                            }
                        }
                        // The last, possibly partial row keeps beanList itself, which is not
                        // reused afterwards.
                        if (beanList.isNotEmpty()) {
                            teacherMaterialItemList.add(
                                QuestionItemBean(
                                    beanList,
                                    ItemType.TYPE_SUBJECT_THREE
                                )
                            )
                        }
                        // If no subjects come back, nothing is inserted below the type row.
                        if (teacherMaterialItemList.isNotEmpty()) {
                            adapterItemList.add(
                                QuestionItemBean(
                                    TitleBean("选择问题科目", 2), ItemType.TYPE_TITLE
                                )
                            )
                            adapterItemList.addAll(teacherMaterialItemList)
                            _binding.recyclerView.adapter?.notifyItemRangeInserted(
                                2, teacherMaterialItemList.size + 1
                            )
                        }

                    }

                    override fun onFail(e: Throwable) {
                        closeProgressDialog()
                        ToastAlone.shortToast("获取数据失败，请重试~")
                    }
                })
        }
    }

    /**
     * Shows the service sources of one subject as a level-3 block appended at the end of the list,
     * or opens the question-add screen directly when there is nothing to choose. The level-2
     * branch removes any old level-3 block first, so itemCount is the position the new title lands
     * at.
     */
    private fun requestServiceSource(subjectId: Long, subjectName: String?) {
        val serviceSourceList = serviceSourceMap.get(subjectId)
        if (ListUtils.isNotEmpty(serviceSourceList)) {
            val itemCount = adapterItemList.size
            adapterItemList.add(
                QuestionItemBean(
                    TitleBean("请选择最近学习的课程", 3),
                    ItemType.TYPE_TITLE
                )
            )
            adapterItemList.addAll(serviceSourceList!!)
            _binding.recyclerView.adapter?.notifyItemRangeInserted(itemCount, serviceSourceList.size + 1)
        } else {
            showProgressDialog(false)
            // Uses the category id read from the session now rather than _categoryId.
            RequestExcutor.execute(
                this, GetServiceSourceRequest(mSharedSession.categoryId.toLong(), subjectId),
                object : HxJsonCallBack<ArrayList<ServiceSourceVo>>(this) {
                    override fun onFail(e: Throwable?) {
                        closeProgressDialog()
                        ToastAlone.shortToast("获取数据失败，请重试~")
                    }

                    override fun onSuccess(response: LzyResponse<ArrayList<ServiceSourceVo>>?) {
                        closeProgressDialog()
                        val data = response?.data
                        // A subject with no service sources skips level 3: once checkCanAsk
                        // approves, the question-add screen opens with the subject id and name and
                        // no service-source id. Nothing is cached, so the next tap on this subject
                        // requests again.
                        if (data.isNullOrEmpty()) {
                            CommonQuestion.checkCanAsk(
                                this@QuestionSelectionActivity,
                                subjectId.toInt(),
                                QuestionAnswerListActivity.OnCanAskListener {
                                    CommonStart.toQuestionAddActivity(
                                        getActivity(),
                                        -1,
                                        1,
                                        _categoryId,
                                        3,
                                        subjectId.toString(),
                                        subjectName,
                                        null,
                                        null,
                                        0,
                                        121
                                    )
                                })
                        } else {
                            // Distinct ids decide the case, so several records sharing one id
                            // count as one. Example: ids 5, 5 and 5 give a set of size 1, and the
                            // screen opens with 5 without showing a level-3 list.
                            val serviceSourceIds =
                                data.toList().map { it.serviceSourceId }.toSet()
                            // a single service source needs no further choice
                            if (serviceSourceIds.size == 1) {
                                CommonQuestion.checkCanAsk(
                                    this@QuestionSelectionActivity,
                                    subjectId.toInt(),
                                    QuestionAnswerListActivity.OnCanAskListener {
                                        CommonStart.toQuestionAddActivity(
                                            getActivity(),
                                            -1,
                                            1,
                                            _categoryId,
                                            3,
                                            subjectId.toString(),
                                            subjectName,
                                            serviceSourceIds.firstOrNull()?:0,
                                            null,
                                            null,
                                            0,
                                            121
                                        )
                                    })
                            } else {
                                // Each source becomes its own single-item row at level 3, carrying
                                // the subject id and name so the level-3 branch in onCreate can
                                // open the question-add screen; a null id is stored as 0.
                                val itemList = arrayListOf<QuestionItemBean<*>>()
                                for (serviceSourceVo in data) {
                                    val newItem = QuestionItemBean(
                                        ItemBean(
                                            serviceSourceVo.goodsName, serviceSourceVo.serviceSourceId?:0,
                                            level = 3, subId = subjectId, subName = subjectName
                                        ), ItemType.TYPE_SUBJECT_ONE
                                    )
                                    itemList.add(newItem)
                                }
                                if (itemList.isNotEmpty()) {
                                    val itemCount = adapterItemList.size
                                    adapterItemList.add(
                                        QuestionItemBean(
                                            TitleBean("请选择最近学习的课程", 3),
                                            ItemType.TYPE_TITLE
                                        )
                                    )
                                    adapterItemList.addAll(itemList)
                                    _binding.recyclerView.adapter?.notifyItemRangeInserted(
                                        itemCount, itemList.size + 1
                                    )
                                    // Cached only here, after the rows are shown, so a later tap
                                    // on this subject reuses the same row objects and their
                                    // selected flags.
                                    serviceSourceMap.put(subjectId, itemList)
                                }
                            }
                        }
                    }
                })
        }

    }

    /**
     * Sets isFirst to true on each course record whose formatted date has not appeared earlier in
     * the list and false on later records of that date, in list order. createDate is read as
     * milliseconds since the epoch by Date. Example: dates A, A, B, A give true, false, true,
     * false. Null records are skipped by the safe call.
     */
    private fun initCourseDate(arrayList: ArrayList<QuestionVideoRecord>) {
        val dateList = arrayListOf<String>()
        for (i in arrayList.indices) {
            val data = arrayList[i]
            data?.apply {
                val date = Date(createDate.toLong())
                val nowDate = DateUtil.formatDate(date)
                if (dateList.contains(nowDate)) {
                    isFirst = false
                } else {
                    dateList.add(nowDate)
                    isFirst = true
                }
            }
        }
    }

    /**
     * Same marking as initCourseDate, applied to exam records.
     */
    private fun initExamDate(arrayList: ArrayList<QuestionExamRecord>) {
        val dateList = arrayListOf<String>()
        for (i in arrayList.indices) {
            val data = arrayList[i]
            data?.apply {
                val date = Date(createDate.toLong())
                val nowDate = DateUtil.formatDate(date)
                if (dateList.contains(nowDate)) {
                    isFirst = false
                } else {
                    dateList.add(nowDate)
                    isFirst = true
                }
            }
        }
    }

    /**
     * Unselects every ItemBean of the given level across the whole list and refreshes only the
     * rows that changed. Single-ItemBean rows are level-3 sources, list rows hold the type options
     * or subjects, and title rows match neither case and are skipped.
     */
    private fun clearSameLevelSelectStatus(level: Int) {
        for (itemIndex in 0 until adapterItemList.size) {
            val itemBean = adapterItemList[itemIndex]
            when (itemBean.dataVo) {
                is ItemBean -> {
                    var isChange: Boolean = false
                    if ((itemBean.dataVo as ItemBean).level == level && (itemBean.dataVo as ItemBean).selected) {
                        (itemBean.dataVo as ItemBean).selected = false
                        isChange = true
                    }
                    if (isChange) {
                        _binding.recyclerView.adapter?.notifyItemChanged(itemIndex)
                    }
                }
                is ArrayList<*> -> {
                    var isChange = false
                    // A row may hold a selected item of this level in any slot, so every slot is
                    // checked before one notification is sent for the row.
                    for (any in itemBean.dataVo as ArrayList<*>) {
                        if (any is ItemBean && any.level == level && any.selected) {
                            any.selected = false
                            isChange = true
                        }
                    }
                    if (isChange) {
                        _binding.recyclerView.adapter?.notifyItemChanged(itemIndex)
                    }
                }
            }
        }
    }
}
