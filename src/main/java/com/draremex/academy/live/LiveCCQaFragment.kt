/*
 * Keeps a live or playback Q&A list where each row pairs one question with its answers, shown
 * through a RecyclerView. Answers are matched to questions through questionCacheList, so a
 * question must be cached before its answer arrives or that answer is dropped. Rows for
 * unpublished questions from other users wait in a pending list until addItem(questionId) releases
 * them. For history, packageQaMsg fills cacheItem. loadHistoryMsg then adds it all sorted by time,
 * or loadQaMsg adds rows as playback time reaches them. initViews must run before any add, because
 * the adapter is created there.
 */
package com.draremex.academy.live

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.draremex.academy.live.bean.AnswerCCVo
import com.draremex.academy.live.bean.LiveCCQaVo
import com.draremex.academy.live.bean.QuestionCCVo
import com.draremex.academy.utils.ListUtils
import unnamed.IAnswerMsg
import unnamed.IQuestionMsg

class LiveCCQaFragment : BaseLiveInterActiveFragment() {


    /**
     * Assigned only in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _adapter: LiveCCQaAdapter

    val adapter: LiveCCQaAdapter
        get() = _adapter

    /**
     * This same list is handed to the adapter, so each change here must be followed by a notify
     * call.
     */
    private val qaList = mutableListOf<LiveCCQaVo>()
    // 只用于关联问题，不用于渲染列表
    private val questionCacheList = mutableListOf<QuestionCCVo>()
    /**
     * Rows whose question is unpublished and was not asked by adapter.uid, held until
     * addItem(questionId) publishes them.
     */
    private val liveCCQaVoNoPublishCacheList = mutableListOf<LiveCCQaVo>()

    override fun initViews() {
        super.initViews()

        _adapter = LiveCCQaAdapter(activity as Context, qaList)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = _adapter
        tvChatEmpty.text = if (isPlayBack) "您在直播时没有提问" else "您还没有提问"
    }

    private fun checkEmpty() {
        llEmpty.visibility = if (!ListUtils.isEmpty(qaList)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Duplicates (by equals) are skipped; otherwise the row goes at the end, e.g. after growing to
     * 4 rows it is inserted at position 3.
     */
    private fun addItem(vo: LiveCCQaVo) {
        if (checkInvalidItem(vo)) {
            return
        }
        qaList.add(vo)
        _adapter.notifyItemRangeInserted(qaList.size - 1, 1)
        checkEmpty()
        scrollTo(qaList.size - 1)
    }

    private fun checkInvalidItem(vo: LiveCCQaVo): Boolean {
        qaList.forEach {
            if (it == vo) {
                return true
            }
        }
        return false
    }

    /**
     * Example: 5 incoming rows with 2 already shown add 3, inserted from size-3. If every row is a
     * duplicate, the insert is notified with count 0.
     */
    private fun addItem(list: List<LiveCCQaVo>) {
        val newList = list.filterNot {
            checkInvalidItem(it)
        }
        qaList.addAll(newList)
        _adapter.notifyItemRangeInserted(qaList.size - newList.size, newList.size)
        checkEmpty()
        scrollTo(qaList.size - 1)
    }

    /**
     * Marks an already shown row as published, then moves the matching pending row into the list.
     * The pending entry itself stays in the pending list.
     */
    fun addItem(questionId: String) {
        qaList.firstOrNull {
            it.questionVo.id == questionId
        }?.questionVo?.isPublish = 1

        findCacheNoPublishLiveCCQaVo(questionId)?.let {
            it.questionVo?.isPublish = 1
            addItem(it)
        }
    }

    /**
     * The question is cached first so that answers arriving later can find it.
     */
    fun addItem(questionCCVo: QuestionCCVo) {
        addCacheQuestion(questionCCVo)
        val vo = castQuestionToItemBean(questionCCVo)
        // 问题没有发布，只有自己可以看到
        if (vo.questionVo.uid == adapter.uid || vo.questionVo.isPublish == 1) {
            addItem(vo)
        }
        else if (!liveCCQaVoNoPublishCacheList.contains(vo)) {
            liveCCQaVoNoPublishCacheList.add(vo)
        }
    }

    fun addItem(answerCCVo: AnswerCCVo) {
        // Returns early when the question was never cached.
        val vo = castAnswerToItemBean(answerCCVo) ?: return

        // A private answer is shown only to the user who asked the question.
        if (vo.answerVoList?.firstOrNull()?.isPrivate == 1 && vo.questionVo.uid != adapter.uid) {
            return
        }

        // 问题没有发布，只有自己可以看到
        if (vo.questionVo.uid == adapter.uid || vo.questionVo.isPublish == 1) {
            addItem(vo)
        }
        else if (!liveCCQaVoNoPublishCacheList.contains(vo)) {
            liveCCQaVoNoPublishCacheList.add(vo)
        }
    }

    /**
     * Unpublished questions also reach the pending list through addCacheQuestionList; the contains
     * check stops a second copy when the rows compare equal.
     */
    fun addItemList(questionCCVoList: List<QuestionCCVo>) {
        addCacheQuestionList(questionCCVoList)

        val list = questionCCVoList.filter {
            it.isPublish == 1
        }.map {
            castQuestionToItemBean(it)
        }
        addItem(list)

        questionCCVoList.filter {
            it.isPublish == 0
        }.map {
            castQuestionToItemBean(it)
        }.forEach {
            if (!liveCCQaVoNoPublishCacheList.contains(it)) {
                liveCCQaVoNoPublishCacheList.add(it)
            }
        }
    }

    fun addItemList(answerCCVoList: List<AnswerCCVo>, needUpdateCache: Boolean = true) {
        val list = answerCCVoList.map {
            castAnswerToItemBean(it)
        }.mapNotNull {
            it
        }.filter {
            // Own questions always pass. Others need a published question and a non-private first
            // answer, where a null isPrivate counts as 0.
            if (it.questionVo.uid == adapter.uid) {
                return@filter true
            }

            if (it.questionVo.isPublish != 1) {
                return@filter false
            }

            if ((it.answerVoList?.firstOrNull()?.isPrivate ?: 0) != 0) {
                return@filter false
            }

            true
        }
        addItem(list)

        answerCCVoList.map {
            castAnswerToItemBean(it)
        }.mapNotNull {
            it
        }.filter {
            it.questionVo.isPublish == 0
        }.forEach {
            if (!liveCCQaVoNoPublishCacheList.contains(it)) {
                liveCCQaVoNoPublishCacheList.add(it)
            }
        }
    }

    /**
     * Returns null when no cached question has the answer's questionId, and callers drop that
     * answer.
     */
    private fun castAnswerToItemBean(vo: AnswerCCVo): LiveCCQaVo? {
        return findCacheQuestion(vo)?.let {
            LiveCCQaVo(it, mutableListOf(vo))
        }
    }

    private fun castQuestionToItemBean(vo: QuestionCCVo): LiveCCQaVo {
        return LiveCCQaVo(vo, mutableListOf())
    }

    private fun findCacheQuestion(vo: AnswerCCVo): QuestionCCVo? {
        return questionCacheList.firstOrNull {
            it.id == vo.questionId
        }
    }

    /**
     * 先找有回答的待发布问题，如果没有找到那么找提问的问题
     */
    private fun findCacheNoPublishLiveCCQaVo(questionId: String): LiveCCQaVo? {
        return liveCCQaVoNoPublishCacheList.filter {
            it.questionVo.id == questionId
        }.let {
            it.firstOrNull { !it.answerVoList.isNullOrEmpty() } ?: it.firstOrNull()
        }
    }

    private fun addCacheQuestion(vo: QuestionCCVo) {
        if (!questionCacheList.contains(vo)) {
            questionCacheList.add(vo)
        }
    }

    /**
     * Runs in three steps: queue unpublished questions as pending, add questions whose id is new,
     * then copy isPublish onto cached questions with the same id.
     */
    private fun addCacheQuestionList(list: List<QuestionCCVo>) {

        list.forEach {
            if (it.isPublish == 0) {
                val vo = castQuestionToItemBean(it)
                if (!liveCCQaVoNoPublishCacheList.contains(vo)) {
                    liveCCQaVoNoPublishCacheList.add(vo)
                }
            }
        }

        if (!questionCacheList.containsAll(list)) {
            // Example: the cache holds id A with isPublish 0 and the list brings A with isPublish
            // 1. A is not added again, and the loop below sets the cached A to 1.
            questionCacheList.addAll(list.filter { nit -> questionCacheList.none { it.id == nit.id } })
        }
        list.forEach {
            questionCacheList.firstOrNull {
                sit -> sit.id == it.id && sit.isPublish != it.isPublish
            }?.isPublish = it.isPublish
        }
    }

    fun clearCacheQuestionList() {
        questionCacheList.clear()
    }

    /**
     * History rows filled by packageQaMsg that are not shown yet.
     */
    private val cacheItem = mutableListOf<LiveCCQaVo>()

    /**
     * A row's time is its first answer's time, or its question's time when there are no answers.
     * With time 120, a row stamped "100" is added and removed from the cache, while "150" waits.
     * Non-numeric times throw NumberFormatException.
     */
    fun loadQaMsg(time: Long) {
        if (cacheItem.isEmpty()) return
        val list = mutableListOf<LiveCCQaVo>()
        cacheItem.forEach {
            val timeItem = if (it.answerVoList.isNullOrEmpty()) {
                it.questionVo.time
            } else {
                it.answerVoList!![0].time
            }
            if (Integer.parseInt(timeItem) <= time && !qaList.contains(it)) {
                addItem(it)
                list.add(it)
            }
        }
        cacheItem.removeAll(list)
    }

    fun loadHistoryMsg(iQuestionMsgList: List<IQuestionMsg>, iAnswerMsgList: List<IAnswerMsg>) {
        packageQaMsg(iQuestionMsgList, iAnswerMsgList)

        // Sorted by the same time key that loadQaMsg uses, so history appears in time order.
        cacheItem.sortBy {
            if (it.answerVoList.isNullOrEmpty()) {
                Integer.parseInt(it.questionVo.time)
            } else {
                it.answerVoList?.firstOrNull()?.time?.toInt() ?: 0
            }
        }
        addItem(cacheItem)
        cacheItem.clear()
    }

    /**
     * Questions are cached before the answers are converted, so answers in the same batch find
     * their questions. With needUpdateCache false, only the question cache changes.
     */
    fun packageQaMsg(iQuestionMsgList: List<IQuestionMsg>, iAnswerMsgList: List<IAnswerMsg>, needUpdateCache: Boolean = true) {
        addCacheQuestionList(iQuestionMsgList.map { QuestionCCVo(it) })

        val qaMsgList = iQuestionMsgList.map {
            QuestionCCVo(it)
        }.filter {
            it.isPublish == 1
        }.map {
            castQuestionToItemBean(it)
        }
        val answerList = iAnswerMsgList.map {
            AnswerCCVo(it)
        }.map {
            castAnswerToItemBean(it)
        }.mapNotNull {
            it
        }.filter {
            it.questionVo.isPublish == 1
        }
        if (needUpdateCache) {
            cacheItem.clear()
            cacheItem.addAll(qaMsgList)
            cacheItem.addAll(answerList)
        }
    }

    /**
     * Only the shown rows are cleared; the pending list and the caches are kept.
     */
    override fun clearMsg() {
        qaList.clear()
        checkEmpty()
        _adapter.notifyDataSetChanged()
    }


}
