/*
 * Runs one live or playback class screen on top of BaseLiveActivity. It picks a source: a cached
 * download, online playback from the fetched play info, or a live stream. It then builds a
 * LivePlayer through HxLiveFactory for that mode, and both initPlay and startPlayBack release any
 * earlier player first. initData goes straight to checkPlayMode when a cache path exists, and
 * otherwise requests play info first. After login, chat, question and broadcast events reach the
 * chat or Q&A fragment chosen by mChatMode. The goods window and the min view stub each run their
 * own countdown timer. Their should-show flags let onConfigurationChanged restore them when the
 * screen returns to portrait.
 */
package com.draremex.academy.live

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.draremex.academy.common.SharedSession
import com.draremex.academy.common.listener.OnNetworkOkListener
import com.draremex.academy.database.DBController
import com.draremex.academy.event.LiveUpdateEvent
import com.draremex.academy.event.NpsLiveEvent
import com.draremex.academy.live.base.HxLiveFactory
import com.draremex.academy.live.bean.AnswerCCVo
import com.draremex.academy.live.bean.QuestionCCVo
import com.draremex.academy.live.request.LiveLastPushingResourceRequest
import com.draremex.academy.live.util.LiveMsg
import com.draremex.academy.live.util.PublicLiveBusinessProcessor
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.HxStringCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.LiveChatVo
import com.draremex.academy.network.databean.LiveDownload
import com.draremex.academy.network.databean.LiveQaVo
import com.draremex.academy.network.databean.LiveVo
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.network.databean.PlayInfoVo
import com.draremex.academy.network.databean.WebcastPlaybackItemVo
import com.draremex.academy.network.requests.PlayInfoRequest
import com.draremex.academy.utils.DimentionUtils
import com.draremex.academy.utils.ListUtils
import com.draremex.academy.utils.Ln
import com.draremex.academy.utils.NetWorkUtils
import com.draremex.academy.utils.ScreenUtils
import com.draremex.academy.utils.StringUtils
import com.draremex.academy.utils.SystemUtils
import com.draremex.academy.utils.TimeUtils
import com.draremex.academy.utils.ToastAlone
import com.draremex.academy.vod.WifiObservable

import java.util.HashMap

import org.json.JSONObject

import unnamed.R
import unnamed.LivePlayer
import unnamed.BroadcastListener
import unnamed.ChatListener
import unnamed.LoginListener
import unnamed.PlayerListener
import unnamed.QuestionListener
import unnamed.LineBean
import unnamed.IAnswerMsg
import unnamed.IQuestionMsg
import org.greenrobot.eventbus.EventBus

class LiveCCActivity : BaseLiveActivity() {

    /**
     * Read and set only by getLiveDownloadInfo; once true it stays true for the life of this
     * activity instance.
     */
    private var hasReverse = false
    /**
     * initTabLayout assigns either this fragment or liveCCQaFragment, chosen by mChatMode, never
     * both in one call, so every use here goes through a null check or a safe call.
     */
    var liveCCOrCCChatFragment: LiveGsOrCCChatFragment? = null

    var liveCCQaFragment: LiveCCQaFragment? = null
    /**
     * Replaced by initPlay and startPlayBack, and set to null by releasePlayBack, so code that
     * runs between those calls must handle null.
     */
    var mLivePlayer: LivePlayer? = null

    /**
     * Drives the buy label of the goods window; resetGoodsCountDownTimer cancels it before each
     * new one starts and again on close and destroy.
     */
    private var goodsCountDownTimer: CountDownTimer? = null
    var jLCountDownTimer: CountDownTimer? = null
    private var mIsTeacherPause = false
    var viewMain: View? = null
    private var viewMin: View? = null
    /**
     * Definition and line choices for the switch panel. When both lists are empty,
     * updateTitleMoreButton hides the More button, and showSwitchLayout hides both grids.
     */
    var mDefinitionList: List<LineBean> = arrayListOf()
    var mLineList: List<LineBean> = arrayListOf()
    private var mHxLiveFactory = HxLiveFactory()
    val publicLiveBusinessProcessor = PublicLiveBusinessProcessor()

    /**
     * Feeds Q&A events from the player into liveCCQaFragment through safe calls. In chat mode 1
     * that fragment is never created, so these fragment updates are dropped.
     */
    val onQuestionListener: QuestionListener = object : QuestionListener {
        override fun onQuestion(iQuestionMsg: IQuestionMsg) {
            if (liveEditViewCC != null) {
                liveEditViewCC.clearEditText()
            }
            liveCCQaFragment?.addItem(QuestionCCVo(iQuestionMsg))
        }

        override fun onAnswer(iAnswerMsg: IAnswerMsg) {
            liveCCQaFragment?.addItem(AnswerCCVo(iAnswerMsg))
        }

        override fun onHistoryQuestionAnswer(
            iQuestionMsgList: List<IQuestionMsg>,
            iAnswerMsgList: List<IAnswerMsg>
        ) {
            // Live sessions load the history lists directly; in playback the same pair of lists
            // goes to packageQaMsg instead.
            if (!mIsPlayBack) {
                liveCCQaFragment?.loadHistoryMsg(iQuestionMsgList, iAnswerMsgList)
            } else {
                liveCCQaFragment?.packageQaMsg(iQuestionMsgList, iAnswerMsgList)
            }
        }

        override fun onPublish(questionId: String) {
            liveCCQaFragment?.addItem(questionId)
        }

        override fun onChatGag(msg: String) {

            ToastAlone.shortToast(msg)
        }

    }
    val onChatListener: ChatListener = LiveCCActivityChatListener(this)
    val onBroadcastListener: BroadcastListener = LiveCCBroadcastListener()

    /**
     * Only initPlay attaches this listener; startPlayBack does not, so the three message listeners
     * below are registered only for live play. The cc_uid value goes to both fragment adapters
     * through a string template, so a missing key arrives as the text null.
     */
    private val loginStatusListener = object : LoginListener {
        override fun onLoginSuccess(param: HashMap<String, Any>) {
            if (mLivePlayer != null) {
                mLivePlayer!!.addChatListener(onChatListener)
            }
            if (mLivePlayer != null) {
                mLivePlayer!!.addQuestionListener(onQuestionListener)
            }
            if (mLivePlayer != null) {
                mLivePlayer!!.addBroadcastListener(onBroadcastListener)
            }
            Ln.e("wfs_cc::onLoginSuccess")
            liveCCOrCCChatFragment?.adapter?.setmUid("${param["cc_uid"]}")
            liveCCQaFragment?.adapter?.setUid("${param["cc_uid"]}")
        }

        override fun onLoginError(param: HashMap<String, Any>) {

        }
    }
    /**
     * Player callbacks for both live and playback; seekPosition also calls its onPlayError
     * directly to report an offline seek.
     */
    private var listener: PlayerListener = LiveCCPlayerListener(this)

    /**
     * Registered in initListener and unregistered in onDestroy. A Wi-Fi or 4G reconnect retries
     * only when a play error is flagged: it hides the error view and runs checkPlayMode again. A
     * disconnect only logs.
     */
    private val mObserver = object : WifiObservable.DefaultWifiObserver() {

        override fun onWifiConnected() {
            if (mIsPlayError) {
                showPlayNetErrorView(false)
                checkPlayMode()
            }
        }

        override fun on4gConnected() {
            Ln.e("on4gConnected")
            if (mIsPlayError) {
                showPlayNetErrorView(false)
                checkPlayMode()
            }
        }

        override fun onDisConnected() {
            Ln.e("onDisConnected")
        }
    }
    /**
     * lateinit, read by checkPlayMode, initPlay and startPlayBack; reading it before it is
     * assigned throws UninitializedPropertyAccessException. initData skips the play-info request
     * only when a cache path exists. In that case checkPlayMode goes to the cached branch of
     * startPlayBack, which does not read this field.
     */
    lateinit var playInfo: PlayInfoVo

    /**
     * Cancels the JL timer, hides both stubs and clears their should-show flags, so a later
     * rotation to portrait in onConfigurationChanged does not bring them back.
     */
    fun renderJLOffline() {
        resetJLCountDowTimer()
        viewStubMain.visibility = View.GONE
        viewStubMin.visibility = View.GONE
        shouldShowViewStubMin = false
        shouldShowViewStubMain = false
    }

    /**
     * Shows the min stub, keeping the view returned by LiveCCActivityKt.toVisibleWhenPortrait in
     * viewMin. The label is filled by priority: a countdown when expireTime is set, a limit text
     * when only limitNum is set, and otherwise empty.
     */
    fun renderJlMinLayout(liveMsg: LiveMsg) {
        viewMin = LiveCCActivityKt.toVisibleWhenPortrait(viewStubMin, viewMin)
        // The click listener is replaced on every render, so it always uses the latest liveMsg. It
        // opens the web view, then makes two tracking calls with the message ids.
        viewMin.let {
            it?.setOnClickListener {
                publicLiveBusinessProcessor.openWebView(this, liveMsg)
                publicLiveBusinessProcessor.buryPointPublicLive(
                    this,
                    liveMsg.activityId, liveMsg.resourceId, liveMsg.resourceType
                )
                publicLiveBusinessProcessor.livePublicWealthClick(
                    mLiveId.toLong(),
                    liveName,
                    liveMsg.activityId,
                    liveMsg.resourceName
                )
            }
        }
        val view = viewMin?.findViewById<TextView>(R.id.tv_public_live_min_show)
        shouldShowViewStubMin = true
        if (liveMsg.expireTime != null) {
            val endTime = liveMsg.expireTime!!
            val currentTime = System.currentTimeMillis()
            // The device clock is corrected by the session timeOffset. For example, expireTime
            // 100000, now 40000 and offset 10000 give 100000 - 50000 = 50000 ms, counted down in
            // 1000 ms ticks.
            val countDown = endTime - (currentTime + SharedSession.getInstance().timeOffset)
            // The old timer is cancelled before its reference is overwritten, so it stops updating
            // the same label.
            resetJLCountDowTimer()
            jLCountDownTimer = JlMinCountDownTimer(
                this, view,
                countDown, countDown, 1000
            ).start()
        } else if (liveMsg.limitNum != null) {
            view?.text = "限量${liveMsg.limitNum}名"
        } else {
            view?.text = ""
        }
    }

    /**
     * With isVis set, shows the goods window. The buy label uses the reverse priority of
     * renderJlMinLayout: limitNum wins over expireTime. The close button and the hide branch both
     * cancel the timer and clear shouldShowGoodsWindow, so later tab changes and rotations keep
     * the window hidden.
     */
    fun renderGoodsWindowLayout(isVis: Boolean, liveMsg: LiveMsg) {
        if (isVis) {
            LiveCCActivityKt.toVisibleWhenPortrait(rlGoodsWindow)
            shouldShowGoodsWindow = true
            tvGoodsTitle.setDrawable(resources.getDrawable(R.drawable.live_goods_ic_title))
            tvGoodsTitle.setMarginEndValue(DimentionUtils.convertDpToPx(4))
            tvGoodsTitle.setText(liveMsg.resourceName)
            ivGoodsWindowClose.setOnClickListener {
                resetGoodsCountDownTimer()
                shouldShowGoodsWindow = false
                rlGoodsWindow.visibility = View.GONE
            }
            if (liveMsg.limitNum != null) {
                tvBuy.setText("立即购买 限量${liveMsg.limitNum}名")
            } else if (liveMsg.expireTime != null) {
                val endTime = liveMsg.expireTime!!
                // The timer runs from the offset-corrected expireTime. The first label instead
                // comes from remainingTime, which is taken as seconds and asserted non-null
                // whenever expireTime is set; for example, 90 becomes 90000 ms.
                val currentTime = System.currentTimeMillis() + SharedSession.getInstance().timeOffset
                val countDown = endTime - currentTime
                tvBuy.text = "立即购买 ${TimeUtils.getMinuteSTime(liveMsg.remainingTime!! * 1000.toLong())}"
                resetGoodsCountDownTimer()
                goodsCountDownTimer = GoodsWindowCountDownTimer(
                    this, liveMsg,
                    countDown, countDown, 1000
                ).start()
            } else {
                tvBuy.text = "立即购买"
            }
            tvBuy.setOnClickListener {
                publicLiveBusinessProcessor.livePublicGoodsClick(
                    mLiveId.toLong(),
                    liveName,
                    liveMsg.activityId,
                    liveMsg.resourceName
                )
                publicLiveBusinessProcessor.buy(this, liveMsg)
                publicLiveBusinessProcessor.buryPointPublicLive(
                    this,
                    liveMsg.activityId, liveMsg.resourceId, liveMsg.resourceType
                )
            }
        } else {
            resetGoodsCountDownTimer()
            shouldShowGoodsWindow = false
            rlGoodsWindow.visibility = View.GONE
        }
    }

    /**
     * Cancels and drops the goods timer; when no timer is set it only writes null.
     */
    private fun resetGoodsCountDownTimer() {
        if (goodsCountDownTimer != null) {
            goodsCountDownTimer!!.cancel()
        }
        goodsCountDownTimer = null
    }

    fun resetJLCountDowTimer() {
        if (jLCountDownTimer != null) {
            jLCountDownTimer!!.cancel()
        }
        jLCountDownTimer = null
    }

    /**
     * With clearLiveEnd true, a restart also clears the live-ended flag before the base class
     * handles the start; with false, mIsLiveEnd stays as it was.
     */
    public override fun processPlayStart(clearLiveEnd: Boolean) {
        if (clearLiveEnd) {
            mIsLiveEnd = false
        }
        super.processPlayStart(clearLiveEnd)
    }

    /**
     * Shows the More button when at least one of the line or definition lists has entries.
     */
    fun updateTitleMoreButton() {
        ui(Runnable {
            if (mLineList.isEmpty() && mDefinitionList.isEmpty()) {
                imvMore.visibility = View.GONE
            } else {
                imvMore.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Returns early when the retry view is already in the requested state, so repeated error
     * reports from the player and the network observer do not run the base show or hide again.
     */
    public override fun showPlayNetErrorView(show: Boolean) {
        if (show == (llPlayNetRetry.visibility == View.VISIBLE)) return
        super.showPlayNetErrorView(show)
    }

    override fun initListener() {
        super.initListener()
        WifiObservable.getInstance().register(mObserver)
    }


    /**
     * A cached download path leads to local play, and the UI is built at once. Without one, a
     * progress dialog is shown, and setup continues in PlayInfoCallback after the play-info
     * request.
     */
    override fun initData() {
        super.initData()
        Ln.e("initData")
        showProgressBar(true)
        mLiveCachePath = checkCachePathValid()
        if (!StringUtils.isBlank(mLiveCachePath)) {
            checkPlayMode()
            loadUi()
        } else {
            showProgressDialog()
            requestPlayInfo(PlayInfoCallback(this))
        }
    }

    /**
     * Fetches the latest pushed resource and passes its data through onChatListener.onCustomMsg,
     * as if it were a chat message, with false as the second argument. A missing key, JSON null or
     * the text null is ignored, and a failed request is silent.
     */
    fun requestLastPushingResource(pushingId: Int) {
        RequestExcutor.execute(this, LiveLastPushingResourceRequest(pushingId.toString()), object : HxStringCallBack(this) {
            override fun onSuccess(body: String) {
                val json = JSONObject(body)
                val data = json.opt("data")
                if (data == null || "null" == "$data") return
                onChatListener.onCustomMsg(data.toString(), false)
            }

            override fun onFail(e: Throwable?) {

            }

        })
    }

    /**
     * initData calls this after checkPlayMode, so initTabLayout reads the mIsPlayBack value that
     * startPlayBack set whenever that ran synchronously.
     */
    fun loadUi() {
        ui(Runnable {
            initTitleLayout()
            initTabLayout()
        })
    }

    /**
     * The live id is taken from mLiveVo, else from mDownloadData, else 0. func receives data or an
     * error; a successful response with no data passes null for both.
     */
    private fun requestPlayInfo(func: (PlayInfoVo?, Throwable?) -> Unit) {
        val liveId = (mLiveVo?.liveId ?: mDownloadData?.liveId ?: 0).toLong()
        RequestExcutor.execute(this, PlayInfoRequest(liveId), object : HxJsonCallBack<PlayInfoVo>(this) {
            override fun onFail(e: Throwable?) {
                func(null, e)
            }

            override fun onSuccess(response: LzyResponse<PlayInfoVo>?) {
                func(response?.data, null)
            }
        })
    }


    /**
     * Refreshes the More button once the base title bar exists.
     */
    override fun initTitleLayout() {
        super.initTitleLayout()
        updateTitleMoreButton()
    }


    /**
     * Source order: a valid cache path plays locally. Otherwise, non-empty playbacks in playInfo
     * start online playback. Otherwise, if mLiveVo supports playback, module info is requested and
     * initPlayBack runs. Otherwise the network is confirmed before live play, and declining shows
     * the error view. showPlayUI and the base checkPlayMode run after whichever branch was taken.
     */
    public override fun checkPlayMode() {
        mLiveCachePath = checkCachePathValid()
        if (mLiveCachePath.isNullOrEmpty()) {
            val data: List<PlayInfoVo.PlaybacksBean>? = playInfo.playbacks
            if (data != null && data.isNotEmpty()) {
                Ln.e("checkPlayMode mLiveVo = null")
                startPlayBack()
            } else if (mLiveVo.isSupportPlayBack) {
                Ln.e("checkPlayMode isSupportPlayBack")
                mLiveCachePath = checkCachePathValid()
                requestLiveMoudleInfo(false)
                initPlayBack()
            } else {
                checkNetwork(false, object : OnNetworkOkListener {
                    override fun onPositiveClick() {
                        initPlay()
                    }

                    override fun onNegativeClick() {
                        showPlayNetErrorView(true)
                    }
                })
            }
        } else {
            Ln.e("checkPlayMode mLiveVo = null")
            startPlayBack()
        }
        showPlayUI()
        super.checkPlayMode()
    }

    /**
     * The flag bundle is filled only in playback or full screen; otherwise the fragment gets an
     * empty bundle. mChatMode 1 builds the chat fragment, and any other value builds the Q&A
     * fragment. Each gets two titles, and the fragment is added to fragments before super builds
     * the pager from it.
     */
    override fun initTabLayout() {
        val data = Bundle()
        if (mIsPlayBack || mIsFullScreen) {
            data.putBoolean("IS_PLAY_BACK", mIsPlayBack)
            data.putBoolean("IS_FROM_CC", true)
        }
        if (mChatMode == 1) {
            titles = arrayOf("聊天", "课表")

            liveCCOrCCChatFragment = LiveGsOrCCChatFragment()
            liveCCOrCCChatFragment!!.arguments = data
            fragments.add(liveCCOrCCChatFragment)
        } else {
            titles = arrayOf("问答", "课表")

            liveCCQaFragment = LiveCCQaFragment()
            liveCCQaFragment!!.arguments = data
            fragments.add(liveCCQaFragment)
        }
        super.initTabLayout()
    }

    /**
     * Tab 0 holds the chat or Q&A fragment, so the input view appears only there during live,
     * non-full-screen play. On that tab the goods window comes back only when
     * shouldShowGoodsWindow is set, and any other tab hides both. When the live has ended or not
     * started, visibility is left to the base class.
     */
    override fun updateChatEditView(position: Int) {
        super.updateChatEditView(position)
        if (mIsLiveEnd || mIsLiveNotStart) return
        if (position == 0) {
            if (!mIsPlayBack && !mIsFullScreen) {
                liveEditViewCC.visibility = View.VISIBLE
                if (shouldShowGoodsWindow) {
                    rlGoodsWindow.visibility = View.VISIBLE
                }
            } else {
                liveEditViewCC.visibility = View.GONE
            }
        } else {
            liveEditViewCC.visibility = View.GONE
            rlGoodsWindow.visibility = View.GONE
        }
    }


    /**
     * The input is wired only for live, non-full-screen play. The send listener adds the user's
     * message to the chat fragment only while that fragment is attached and the activity is not
     * finishing; onAsk does nothing here.
     */
    fun initChatView() {

        if (mIsPlayBack || mIsFullScreen) {
            liveEditViewCC.visibility = View.GONE
            return
        }
        liveEditViewCC.visibility = View.VISIBLE
        liveEditViewCC.setPlayer(mLivePlayer)
        liveEditViewCC.setChatMode(mChatMode)
        liveEditViewCC.setmActivity(this)
        liveEditViewCC.setOnSendListener(object : AbsLiveEditView.OnSendListener {
            override fun onSend(liveChatVo: LiveChatVo) {
                if (isFinish) return
                if (liveCCOrCCChatFragment != null
                    && liveCCOrCCChatFragment!!.isAdded) {
                    liveCCOrCCChatFragment!!.addChat(liveChatVo)
                }
            }

            override fun onAsk(liveQaVo: LiveQaVo) {

            }
        })
        // Applies the tab rules again after forcing VISIBLE above, so opening on a tab other than
        // 0 still hides the input.
        updateChatEditView(viewPager.currentItem)
        liveEditViewCC.setHeightChangedListener(ChatHeightChangedListener(this))

    }

    /**
     * Landscape hides every overlay. Portrait restores them only for live play, and only those
     * whose should-show flag is still set, which is why the render and close paths keep those
     * flags current.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            liveEditViewCC.visibility = View.GONE
            viewStubMain.visibility = View.GONE
            viewStubMin.visibility = View.GONE
            rlGoodsWindow.visibility = View.GONE
        } else if (!mIsPlayBack) {
            liveEditViewCC.visibility = View.VISIBLE
            if (shouldShowViewStubMain) {
                viewStubMain.visibility = View.VISIBLE
            }
            if (shouldShowViewStubMin) {
                viewStubMin.visibility = View.VISIBLE
            }
            if (shouldShowGoodsWindow) {
                rlGoodsWindow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Live path. It needs externalUserId, externalId and customerToken from playInfo; if any is
     * null it shows a toast and returns, leaving mLivePlayer unchanged. The login listener is
     * attached before init, which receives the player listener and the PPT and video layouts.
     */
    override fun initPlay() {
        Ln.e("initPlay")
        releasePlay()
        setSeekBarEnable(true)
        showPlaySpeed()
        mIsPlayBack = false
        if (playInfo.externalUserId == null || playInfo.externalId == null || playInfo.customerToken == null) {
            ToastAlone.shortToast("播放器初始化失败")
            return
        }
        mLivePlayer?.release()
        mLivePlayer = mHxLiveFactory.getPlayer("CC", mIsPlayBack)
        val params = hashMapOf<String, Any>()
        params["userId"] = playInfo.externalUserId
        params["username"] = SharedSession.getInstance().userName
        params["type"] = 2
        params["roomId"] = playInfo.externalId
        params["pwd"] = playInfo.customerToken
        mLivePlayer?.addLoginListener(loginStatusListener)
        mLivePlayer?.init(this, params, layoutPpt, layoutVideo, listener)
    }

    /**
     * Without a cache path, startPlayBack waits for the network confirmation; with one, the
     * download plays directly.
     */
    override fun initPlayBack() {
        showProgressBar(true)
        Ln.e("initPlayBack mLiveCachePath = $mLiveCachePath")
        if (StringUtils.isBlank(mLiveCachePath)) {
            Ln.e("initPlayBack 线上回放")
            checkNetwork(false, object : OnNetworkOkListener {
                override fun onPositiveClick() {
                    startPlayBack()
                }

                override fun onNegativeClick() {
                    showPlayNetErrorView(true)
                }
            })
        } else {
            Ln.e("initPlayBack 从下载路径播放")
            startPlayBack()
        }
    }

    override fun initFloatBoxView() {
        super.initFloatBoxView()
    }


    /**
     * Sets playback mode and speed label, then swaps in a new playback player. It passes either
     * the local play_path or the online ids of the item at mSubsectionIndex, sending missing
     * values as empty strings. mSubsectionIndex must lie within playInfo.playbacks when online.
     */
    private fun startPlayBack() {
        Ln.e("startPlayBack")
        val context: Context = this
        mIsPlayBack = true
        showPlaySpeed()
        mLivePlayer?.release()
        mLivePlayer = mHxLiveFactory.getPlayer("CC", mIsPlayBack)!!
        val params = hashMapOf<String, Any>()
        if (!mLiveCachePath.isNullOrEmpty()) {
            params["play_path"] = mLiveCachePath!!
        } else {
            params["userId"] = playInfo.playbacks?.get(mSubsectionIndex)?.externalUserId ?: ""
            params["roomId"] = playInfo.playbacks?.get(mSubsectionIndex)?.externalId ?: ""
            params["liveId"] = playInfo.externalId ?: ""
            params["recordId"] = playInfo.playbacks?.get(mSubsectionIndex)?.externalRecordId ?: ""
            params["name"] = SharedSession.getInstance().userName
            params["viewerToken"] = playInfo.playbacks?.get(mSubsectionIndex)?.rememberToken ?: ""
        }
        if (params.size > 0) {
            mLivePlayer?.init(context, params, layoutPpt, layoutVideo, listener)
        }
        setSeekBarEnable(true)
        // Local play is defined by a non-blank cache path at this moment.
        mIsPlayLocal = !StringUtils.isBlank(this.mLiveCachePath)
        Ln.e("startPlayBack mLiveCachePath = $mLiveCachePath")
        Ln.e("startPlayBack mIsPlaying = $mIsPlaying")

    }

    /**
     * The resume point is mCurrentVideoProgress when non-zero, else the stored last position. A
     * fresh open (not restart or next) with a positive point marks seeking and shows progress. A
     * restart keeps the current progress, which replayCurrent sets to 0. Positions are in ms and
     * seekTo takes seconds, so 65400 ms seeks to 65.
     */
    public override fun continuePlay() {
        var i = getLastPlaybackPosition().toInt()
        if (mCurrentVideoProgress != 0) {
            i = mCurrentVideoProgress
        }
        Ln.e("continuePlay lastWatchPosition = $i")
        Ln.e("continuePlay mPlayBackDuration = $mPlayBackDuration")
        if (!mIsReStartOrNext && i > 0) {
            this.mLastVideoProgress = i
            this.mIsSeeking = true
            if (mCurrentVideoProgress == 0) {
                mCurrentVideoProgress = i
            }
            showProgressBar(true)
        } else {
            this.mLastVideoProgress = mCurrentVideoProgress
        }
        mLivePlayer!!.seekTo(mLastVideoProgress / 1000)
        Ln.e("continuePlay mLastVideoProgress = $mLastVideoProgress")
        runOnUiThread { updateProgressUI() }
    }

    /**
     * Empties both view containers and releases the player, but mLivePlayer keeps its reference.
     */
    override fun clearGsView() {
        layoutPpt.removeAllViews()
        layoutVideo.removeAllViews()
        mLivePlayer?.release()
    }

    /**
     * Hides the keyboard first. When the screen is portrait, it calls setScreenPortrait with true
     * and hides the input; otherwise it calls it with false and shows the input for live play
     * only.
     */
    override fun switchFullScreen() {
        SystemUtils.hideInputMethod(this, liveEditViewCC)
        imvFull.isSelected = !imvFull.isSelected
        if (ScreenUtils.isScreenPortrait(this)) {
            ScreenUtils.setScreenPortrait(this, true)
            liveEditViewCC.visibility = View.GONE
        } else {
            ScreenUtils.setScreenPortrait(this, false)
            if (!mIsPlayBack) {
                liveEditViewCC.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Works only in playback with a player, before finish; when mIsAudiGoods is set it shows the
     * VIP dialog instead. The index wraps from the last entry back to 0: for example, 2 (1.5x)
     * becomes 3 (1.75x), and 4 (2x) becomes 0 (1x).
     */
    override fun changePlaySpeed() {
        val mPlaySpeeds = mPlaySpeeds
        if (mLivePlayer == null || !mIsPlayBack || mIsPlayFinish) {
            return
        }
        if (mIsAudiGoods) {
            showVipDialog()
            return
        }
        OnSpeedChangedBefore()
        mVideoSpeedIndex = if (mVideoSpeedIndex == mPlaySpeeds.size - 1) {
            0
        } else {
            mVideoSpeedIndex + 1
        }
        Ln.e("changePlaySpeed mVideoSpeedIndex = $mVideoSpeedIndex")
        mLivePlayer?.setSpeed(mPlaySpeeds[mVideoSpeedIndex])
        showPlaySpeed()
        super.changePlaySpeed()
    }

    /**
     * Mirrors mPlaySpeeds by index, and any index above 3 shows 2.0, so the two tables must change
     * together. In live mode the label is hidden.
     */
    override fun showPlaySpeed() {
        if (!mIsPlayBack) {
            txtPlaySpeed.visibility = View.GONE
            return
        }
        val speed: Float
        speed = when (mVideoSpeedIndex) {
            0 -> {
                1.0f
            }
            1 -> {
                1.25f
            }
            2 -> {
                1.5f
            }
            3 -> {
                1.75f
            }
            else -> {
                2.0f
            }
        }
        txtPlaySpeed.visibility = View.VISIBLE
        txtPlaySpeed.text = "${speed}X"
    }

    /**
     * While the small video box is hidden, a call only reveals it with the in-animation, creating
     * that animation on first use, and returns. Later calls swap which box holds the PPT and video
     * views. Both views are removed from their parents first, because an Android view can have
     * only one parent.
     */
    override fun switchPPT() {
        ui(Runnable {
            if (layoutVideoBox.visibility != View.VISIBLE) {
                imvPpt.setImageResource(R.drawable.live_switch)
                imvFullPpt.setImageResource(R.drawable.live_switch)
                layoutVideoBox.clearAnimation()
                layoutVideoBox.visibility = View.VISIBLE
                if (mAnimationSetBoxIn == null) {
                    initVideoAnim()
                }
                layoutVideoBox.startAnimation(mAnimationSetBoxIn)
                layoutVideo.visibility = View.VISIBLE
                return@Runnable
            }
            mIsShowPpt = !mIsShowPpt
            LiveCCActivityKt.removeFromParent(layoutVideo)
            LiveCCActivityKt.removeFromParent(layoutPpt)
            if (mIsShowPpt) {
                layoutPptBox.addView(layoutPpt, 0)
                layoutVideoBox.addView(layoutVideo, 0)
            } else {
                layoutPptBox.addView(layoutVideo, 0)
                layoutVideoBox.addView(layoutPpt, 0)
            }
        })
    }

    /**
     * Restarts the current item from 0, and mIsReStartOrNext makes continuePlay skip the saved
     * position. On the last of several subsections, initSubsection moves back to the first item.
     */
    override fun replayCurrent() {
        releasePlayBack()
        mIsReStartOrNext = true
        mCurrentVideoProgress = 0
        if (mIsHaveMultiSubsection && mIsLatestSubsection) {
            initSubsection()
            updateSubsection()
        }
        mLiveCachePath = checkCachePathValid()
        initPlayBack()
        layoutVideoPlayNext.visibility = View.GONE
    }

    /**
     * Moves to the next of at most 6 playback items. With 8 items the size is capped at 6, and
     * index 4 becomes 5, which equals size - 1, so mIsLatestSubsection is set. If the index passes
     * the cap or the item is null, the current source plays again through initPlayBack.
     */
    override fun playNextSubsection() {
        if (!mIsHaveMultiSubsection) return
        if (mIsLatestSubsection) return
        if (mLiveVo == null) return
        val itemList = mLiveVo.webcast.playbackItems
        if (ListUtils.isEmpty(itemList)) return
        var size: Int = itemList.size
        if (size > 6) {
            size = 6
        }
        mSubsectionIndex++
        Ln.e("playNextSubsection mSubsectionIndex = $mSubsectionIndex")
        if (mSubsectionIndex < size) {
            if (mSubsectionIndex == size - 1) {
                mIsLatestSubsection = true
            }
            val entity = itemList[mSubsectionIndex]
            if (entity != null) {
                playNextSubsection(entity)
                updateSubsection()
                layoutVideoPlayNext.visibility = View.GONE
                notifyTableFragmentSubsection()
                return
            }
        }
        initPlayBack()
        layoutVideoPlayNext.visibility = View.GONE
    }

    /**
     * When offline it only shows a toast. Otherwise it hides the error view and rebuilds the
     * player for the current mode.
     */
    override fun retryPlay() {

        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNotifyToast(R.string.error_net_not_connect)
            return
        }
        showPlayNetErrorView(false)
        if (mIsPlayBack) {
            releasePlayBack()
            startPlayBack()
        } else {
            releasePlay()
            initPlay()
        }
    }

    /**
     * When online, hides the cache overlay 200 ms later; when offline it shows a toast.
     */
    override fun playSwitch() {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNotifyToast(R.string.error_net_not_connect)
            return

        }
        layoutVideoCache.postDelayed({ layoutVideoCache.visibility = View.GONE }, 200)
    }


    /**
     * Toggles pause and resume in playback, and returns early when mIsAuditioned is set or in live
     * mode. If the player is missing, has errored or has finished, it restarts the current item
     * and shows the playing UI instead. pauseVodUI receives the state from before the toggle.
     */
    override fun pausePlayBack() {
        Ln.e("pausePlayBack")

        if (mIsAuditioned) {
            return
        }
        if (!mIsPlayBack) {
            return
        }
        if (mLivePlayer == null || mIsPlayError || mIsPlayFinish) {
            replayCurrent()
            pauseVodUI(false)
            return
        }
        pauseVodUI(mIsPlaying)
        if (mIsPlaying) {
            mLivePlayer?.pause()
        } else {
            mLivePlayer!!.resume()
        }
        mIsPlaying = !mIsPlaying
    }

    /**
     * Only playback is paused on leaving the screen; live play keeps running.
     */
    override fun onPause() {
        super.onPause()
        Ln.e("onPause")
        if (mIsPlayBack) {
            if (mLivePlayer != null) {
                mLivePlayer?.pause()
            }
        }
    }

    /**
     * onPause does not change mIsPlaying, so playback resumes only if it was playing before.
     */
    override fun onResume() {
        super.onResume()
        Ln.e("onResume")
        updateChatEditView(viewPager.currentItem)
        if (mIsPlaying && mIsPlayBack) {
            mLivePlayer?.resume()
        }
    }

    override
    /**
     * Pauses and stores the current progress, in ms, in the download record. A downloaded live
     * also posts LiveUpdateEvent with that record.
     */
    fun stopPlayBack() {
        Ln.e("stopPlayBack")
        setSeekBarEnable(false)
        stopPlayMenuTimer()
        mLivePlayer?.pause()
        if (mDownloadData != null) {
            mDownloadData!!.progress = mCurrentVideoProgress.toLong()
            DBController.getInstance().newOrUpdateLive(mDownloadData)
            if (mIsDownloadLive) {
                EventBus.getDefault().post(LiveUpdateEvent(mDownloadData))
            }
        }
    }

    /**
     * Runs stopPlayBack first, so progress is written before the player is released and nulled.
     */
    override fun releasePlayBack() {
        stopPlayBack()
        mIsPlaying = false
        mLivePlayer?.release()
        mLivePlayer = null
    }

    /**
     * Only logs; initPlay releases the previous live player itself.
     */
    override fun releasePlay() {
        Ln.e("releasePlay")
    }

    /**
     * With no cache path and no network, it pauses, shows the error view and reports code 1001
     * through the player listener. Otherwise, in playback with a player before finish, a paused
     * player is resumed through the pausePlayBack toggle. It then updates progress and seeks,
     * converting ms to seconds as in continuePlay.
     */
    override fun seekPosition(progress: Int) {
        val checkCachePathValid = checkCachePathValid()
        if (checkCachePathValid.isNullOrEmpty() && !NetWorkUtils.isNetworkConnected(this)) {
            if (mLivePlayer != null) {
                mLivePlayer?.pause()
            }
            showPlayNetErrorView(true)
            listener.onPlayError(1001, "播放器出错")
            return
        }
        if (!mIsPlayBack) {
            return
        }
        if (mLivePlayer == null || mIsPlayFinish) {
            return
        }
        if (!mIsPlaying) {
            pausePlayBack()
        }
        Ln.e("seekPosition progress = $progress")
        mIsSeeking = true
        mCurrentVideoProgress = progress
        updateProgressUI()
        OnSeekToBefore()
        mLivePlayer?.seekTo(progress / 1000)
    }


    /**
     * Works as a toggle, so a tap while the panel is shown hides it. The panel is sized to
     * mSrcScreenWidth, and the PPT and lock buttons are hidden while it shows. A definition pick
     * marks only that item as selected; line picks go to SwitchLayoutItemClickListener.
     */
    override fun showSwitchLayout(isAnimate: Boolean) {
        if (layoutSwitchLineDefinition.visibility == View.VISIBLE) {
            hideSwitchLayout(false)
            return
        }
        val params = layoutSwitchLineDefinitionChild.layoutParams as LinearLayout.LayoutParams
        params.width = mSrcScreenWidth
        layoutSwitchLineDefinitionChild.layoutParams = params
        imvPpt.visibility = View.GONE
        imvLock.visibility = View.GONE
        layoutSwitchLineDefinition.visibility = View.VISIBLE
        if (isAnimate) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.top_in)
            layoutSwitchLineDefinition.startAnimation(animation)
        }
        if (mDefinitionList.isNotEmpty()) {
            layoutSwitchDefinition.visibility = View.VISIBLE
            val adapter = LiveSwitchDefinitionLineAdapter(this, mDefinitionList)
            layoutSwitchDefinitionGrid.adapter = adapter
            layoutSwitchDefinitionGrid.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    mDefinitionList.forEach { it.isSelected = false }
                    mDefinitionList[position].isSelected = true
                    (layoutSwitchDefinitionGrid.adapter as BaseAdapter).notifyDataSetChanged()
                    hideSwitchLayout(false)
                }
            }
        } else {
            layoutSwitchDefinition.visibility = View.GONE
        }
        if (mLineList.isEmpty()) {
            layoutSwitchLineGrid.visibility = View.GONE
            txtSwitchLine.visibility = View.GONE

        } else {
            layoutSwitchLineGrid.visibility = View.VISIBLE
            txtSwitchLine.visibility = View.VISIBLE
            val adapter = LiveSwitchDefinitionLineAdapter(this, mLineList)
            layoutSwitchLineGrid.adapter = adapter
            layoutSwitchLineGrid.onItemClickListener = SwitchLayoutItemClickListener(this)
        }
    }

    /**
     * Restores imvLock in full screen, else imvPpt. With isAnimate the panel hides at once and
     * plays the out-animation. Without it, the same happens after 200 ms and is skipped if the
     * activity is finishing.
     */
    public override fun hideSwitchLayout(isAnimate: Boolean) {
        if (layoutSwitchLineDefinition.visibility == View.GONE) {
            return
        }
        val view = if (mIsFullScreen) imvLock else imvPpt
        view.visibility = View.VISIBLE
        if (isAnimate) {
            layoutSwitchLineDefinition.visibility = View.GONE
            val animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
            layoutSwitchLineDefinition.startAnimation(animation)
        } else {
            layoutSwitchLineDefinition.postDelayed(Runnable {
                if (isFinish()) {
                    return@Runnable
                }
                layoutSwitchLineDefinition.visibility = View.GONE
                val animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
                layoutSwitchLineDefinition.startAnimation(animation)
            }, 200)
        }
    }

    /**
     * Returns early without mLiveVo, playback support or a webcast. Otherwise it makes the first
     * playback item current. Five or more items set multi-subsection mode with mIsLatestSubsection
     * false; fewer, including none, set it true and hide the bar.
     */
    fun initSubsection() {
        if (mLiveVo == null) {
            return
        }
        if (mLiveVo.isNotSupportPlayBack) {
            return
        }
        if (mLiveVo.webcast == null) return
        var size: Int
        val itemList = mLiveVo.webcast.playbackItems
        if (ListUtils.isEmpty(itemList)) {
            size = 0
        } else {
            size = itemList.size
            mPlayBackEntity = itemList[0]
            mVideoId = mPlayBackEntity.playbackUrlId
            mVideoPsw = mPlayBackEntity.playbackToken
            mSubsectionIndex = 0
            Ln.e("initSubsection size = $size")
        }
        if (size < 5) {
            mIsLatestSubsection = true
            layoutSubsection.visibility = View.GONE
        } else {
            layoutSubsection.visibility = View.VISIBLE
            mIsHaveMultiSubsection = true
            mIsLatestSubsection = false
            updateSubsection()
        }
        notifyTableFragmentSubsection()
    }

    private fun notifyTableFragmentSubsection() {
        if (liveTableFragment != null && liveTableFragment!!.isAdded) {
            liveTableFragment!!.updateSubsection(mLiveVo, mSubsectionIndex)
        }
    }

    /**
     * Hides the subsection bar whatever the state.
     */
    private fun updateSubsection() {
        layoutSubsection.visibility = View.GONE
    }

    /**
     * Clears chat and Q&A history and resets the speed to 1x even for a null entity. Only a
     * non-null entity releases the old playback, resets progress and runs checkPlayMode again.
     * Once mDownloadData is null, stopPlayBack no longer writes progress to a download record.
     */
    private fun playNextSubsection(entity: WebcastPlaybackItemVo?) {
        if (liveCCOrCCChatFragment != null) {
            liveCCOrCCChatFragment!!.clearMsg()
        }
        if (liveCCQaFragment != null) {
            liveCCQaFragment!!.clearMsg()
        }
        this.mVideoSpeedIndex = 0
        showPlaySpeed()
        layoutVideoPlayNext.visibility = View.GONE
        layoutAdvertText.visibility = View.GONE
        if (entity == null) {
            return
        }
        releasePlayBack()
        mCurrentVideoProgress = 0
        mIsReStartOrNext = true
        mPlayBackEntity = entity
        mVideoId = mPlayBackEntity.playbackUrlId
        mVideoPsw = mPlayBackEntity.playbackToken
        mDownloadData = null
        Ln.e("playNextSubsection mVideoId = $mVideoId")
        updateProgressUI()
        checkPlayMode()
    }

    /**
     * Cancels both overlay timers before super.onDestroy, then posts NpsLiveEvent and unregisters
     * the network observer.
     */
    override fun onDestroy() {
        if (!mIsPlayBack) {
            if (mLivePlayer != null) {
                mLivePlayer?.resume()
            }
        }
        resetGoodsCountDownTimer()
        resetJLCountDowTimer()
        super.onDestroy()
        EventBus.getDefault().post(NpsLiveEvent())
        WifiObservable.getInstance().unregister(mObserver)
    }

    /**
     * Stops the watch timer, stores the chosen index and last flag, then plays that item.
     * currentSubsectionIndex must lie within playbackItems when vo supports playback.
     */
    override fun onLiveContentChanged(vo: LiveVo?, currentSubsectionIndex: Int, isLastSubsection: Boolean) {
        watchTimerKt.stopTimer()
        this.mIsLatestSubsection = isLastSubsection
        this.mSubsectionIndex = currentSubsectionIndex
        if (vo != null && !vo.isNotSupportPlayBack && vo.webcast != null) {
            val itemList = vo.webcast.playbackItems
            if (itemList.isEmpty()) {
                return
            }
            playNextSubsection(itemList[mSubsectionIndex])
        }
    }

    /**
     * Only a vo flagged isCC with non-empty playback items is reversed; the base class receives vo
     * either way.
     */
    override fun getLiveDownloadInfo(vo: LiveVo?): List<LiveDownload>? {
        // CC playback items are reversed in place, only once per activity
        if (vo?.isCC == true && vo.webcast?.playbackItems?.isNotEmpty() == true && !hasReverse) {
            vo.webcast.playbackItems!!.reverse()
            hasReverse = true
        }
        return super.getLiveDownloadInfo(vo)
    }

    companion object {
        /**
         * Indexed by mVideoSpeedIndex in changePlaySpeed; showPlaySpeed hard-codes the same five
         * values for the label.
         */
        @JvmStatic
        val mPlaySpeeds = floatArrayOf(1f, 1.25f, 1.5f, 1.75f, 2f)
        const val EMOJI_TO_KEY_BOADR_INPUT = 0

        var defaultChatMode = 2

    }


}
