/*
 * Adapts a live-streaming SDK to the BaseLivePlayer contract: init builds a document view and a
 * TextureView, wires a DWLivePlayer into the shared DWLive singleton, then logs in. A successful
 * login registers LiveEventListener and, 500 ms later, starts the live session. Video appears only
 * once the SDK reports PLAYING, login is done and a Surface exists; both onSurfaceTextureAvailable
 * and onPrepared try that through startPlayback, so whichever comes last attaches the surface.
 * Most callbacks are re-posted to the UI thread before reaching the chat, question, broadcast and
 * player listeners held by the base class.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.DWLivePlayer
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Answer
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.QualityInfo
import com.bokecc.sdk.mobile.live.pojo.Question
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.SettingInfo
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.bokecc.sdk.mobile.live.widget.DocView
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.util.ArrayList

class CcLivePlayer : BaseLivePlayer() {
    private var player: DWLivePlayer? = null
    private var docView: DocView? = null
    private var textureView: TextureView? = null
    private var viewerId : String? = null
    /**
     * Set only by startLive and cleared only by stopLive, both synchronized, so dwLive.start and
     * dwLive.stop run at most once per start/stop cycle even when resume fires repeatedly.
     */
    private var liveStarted = false
    private var loggedIn = false
    /**
     * Wraps the TextureView's current SurfaceTexture; null until the texture is available and
     * again after it is destroyed, which keeps startPlayback from attaching anything.
     */
    private var surface: Surface? = null
    /**
     * Holds the last size fitted by resetVideoArea, not the stream's raw size, and is the baseline
     * it compares against to skip redundant layout changes.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    private val eventListener: MediaListener = MediaListener()
    /**
     * Ties the TextureView's lifecycle to the player: a new texture creates a Surface and tries
     * playback, destruction detaches and frees it.
     */
    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(
            texture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            logWithCaller("onSurfaceTextureSizeChanged width height")
            // Refits using the last fitted size as the video size, against the parent's current
            // dimensions.
            resetVideoArea(videoWidth, videoHeight)
        }

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}

        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            logWithCaller("onSurfaceTextureDestroyed")
            // Captured before posting so the posted block releases the Surface that belonged to
            // this texture.
            val oldSurface = surface
            postToUi({
                surface = null
                player?.setSurface(null)
                oldSurface?.release()
                texture.release()
            })
            // Returning false tells TextureView not to release the SurfaceTexture itself; the
            // posted block above calls texture.release() after detaching the player.
            return false
        }

        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            logWithCaller("onSurfaceTextureAvailable")
            surface = Surface(texture)
            // startPlayback runs before resetVideoArea; both post to the UI thread, so playback
            // attaches first and the resize follows 1 ms later.
            startPlayback()
            resetVideoArea(videoWidth, videoHeight)
        }
    }
    private val liveListener: DWLiveListener = LiveEventListener()

    /**
     * Looks up the SDK singleton on every access rather than caching it.
     */
    private val dwLive: DWLive
        get() = DWLive.getInstance()

    @Synchronized
    fun startLive() {
        // Starting needs a completed login; calls before onLogin's posted block sets loggedIn do
        // nothing.
        if (!this.liveStarted && this.loggedIn) {
            logWithCaller("startDWLive")
            // The document view is handed over right before each start so the SDK draws into the
            // current DocView.
            dwLive.setDWLivePlayDocView(this.docView)
            dwLive.start(null)
            this.liveStarted = true
        }
    }

    @Synchronized
    fun stopLive() {
        if (this.liveStarted) {
            logWithCaller("stopDwLive")
            dwLive.stop()
            this.liveStarted = false
        }
    }

    override fun init(
        context: Context,
        param: HashMap<String, Any>,
        docLayout: FrameLayout?,
        videoLayout: FrameLayout?,
        playerListener: PlayerListener?
    ) {
        super.init(context, param, docLayout, videoLayout, playerListener)
        // On invalid parameters no views or player are created, so player, docView and textureView
        // stay null and later calls skip their work.
        if (!checkParam(param)) return
        createViews()
        val player = DWLivePlayer(context.applicationContext)
        player.setOnInfoListener(eventListener)
        player.setOnErrorListener(eventListener)
        player.setOnPreparedListener(eventListener)
        player.setOnVideoSizeChangedListener(eventListener)
        this.player = player
        // The player is registered with DWLive before login, so it is in place when the SDK starts
        // the live session.
        dwLive.setDWLivePlayer(this.player)
        this.login()
    }

    private fun login() {
        val info = LoginInfo()
        info.userId = userId
        info.roomId = roomId
        info.viewerName = viewerName
        info.viewerToken = viewerToken
        // onLogin runs its work on the UI thread: it records the viewer id, reports it under
        // "cc_uid", registers liveListener, marks loggedIn and schedules startLive 500 ms later; a
        // failed login reports onInitFail with code 2001.
        dwLive.setDWLiveLoginParams(object : DWLiveLoginListener {
            override fun onLogin(
                templateInfo: TemplateInfo?,
                viewer: Viewer?,
                roomInfo: RoomInfo?,
                publishInfo: PublishInfo?
            ) {
                logWithCaller("onLogin:" + templateInfo + " " + viewer + " " + roomInfo + " " + publishInfo)
                postToUi({
                    val map = HashMap<String, Any>()
                    val id = viewer?.id ?: ""
                    map["cc_uid"] = id
                    // A missing viewer or id leaves viewerId and the reported id as empty strings.
                    viewerId = viewer?.id ?: ""
                    loginListener?.onLoginSuccess(map)
                    // liveListener is registered only here, so no LiveEventListener callbacks are
                    // wired until a login succeeds.
                    dwLive.setDWLivePlayParams(liveListener, context)
                    logWithCaller("onLogin ban:" + roomInfo?.isBan)
                    // Must be set before the delayed startLive, which checks it.
                    loggedIn = true
                    postToUi({
                        startLive()
                    }, 500)
                })
            }

            override fun onException(e: DWLiveException?) {
                logWithCaller("onException:$e")
                postToUi({
                    playerListener?.onInitFail(2001, "")
                })

            }
        }, info)
        dwLive.startLogin()
    }


    override fun sendMsg(
        msg: String,
        callback: ResultCallback<Any>?,
        type: Int
    ) {
        // A callback still pending from an earlier send makes the new callback receive onFailure
        // at once. The message is then not sent, and the pending callback stays installed.
        resultCallback?.also {
            callback?.onFailure("发送过于频繁")
            return
        }
        // Only types 1 and 2 reach the SDK, as public chat and question messages.
        if (type == 1) {
            dwLive.sendPublicChatMsg(msg)
        } else if (type == 2) {
            dwLive.sendQuestionMsg(msg)
        }
        // The callback is resolved in onPublicChatMessage when a matching message comes back, or
        // by timeoutRunnable after timeoutMillis.
        resultCallback = callback
        handler?.postDelayed(timeoutRunnable, timeoutMillis)
    }

    @Synchronized
    private fun startPlayback() {
        context?.also {
            // Playback is not attached while a lifecycle-aware context is below STARTED; the next
            // onPrepared or texture availability retries.
            if (it is LifecycleOwner && !it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }
        }
        postToUi({
            dwLive.also { live ->
                val player = player
                val surface = surface
                // All four conditions must hold at once; onPlayStart fires only together with the
                // surface being set.
                if (live.playStatus == DWLive.PlayStatus.PLAYING && loggedIn && player != null && surface != null) {
                    logWithCaller("startLive and textureView.isAvailable")
                    playerListener?.onPlayStart()
                    player.setSurface(surface)
                }
            }
        })
    }

    // Scales the video size down to fit inside the box, keeping its aspect ratio.
    private fun fitSize(vw: Int, vh: Int, boxW: Int, boxH: Int): Point {
        var boxH = boxH
        var boxW = boxW
        // Fits by width first, otherwise by height. Example: 1920x1080 in a 1000x400 box gives
        // snVh = 1000*1080/1920 = 562, above 400, so boxW = 1920*400/1080 = 711 and the result is
        // (711, 400). Callers must pass a non-zero vw and vh.
        val snVh = boxW * vh / vw
        if(snVh <= boxH) boxH = snVh else boxW = vw * boxH /vh
        return Point(boxW, boxH)
    }

    /**
     * Runs on the UI thread after a 1 ms delay, reading the parent's size there, and centres the
     * TextureView inside the parent at the fitted size.
     */
    private fun resetVideoArea(width: Int, height: Int) {
        postToUi({
            logWithCaller("resetVideoArea width:" + width + " height:" + height)
            // A zero dimension would divide by zero in fitSize, so such sizes are dropped.
            if (width == 0 || height == 0) return@postToUi
            val parent = textureView?.parent as? ViewGroup ?: return@postToUi
            val textureView = textureView ?: return@postToUi
            val boxW = parent.width
            val boxH = parent.height
            fitSize(width, height, boxW, boxH).also {
                // When the fit matches the stored size the layout is left untouched, which also
                // stops the refit triggered by onSurfaceTextureSizeChanged from repeating work.
                if (it.x == videoWidth && it.y == videoHeight) return@postToUi
                videoWidth = it.x
                videoHeight = it.y
                val video = textureView.layoutParams
                val params = if (video is ViewGroup.MarginLayoutParams) video else ViewGroup.MarginLayoutParams(video)
                // Continuing the 711x400 fit in a 1000x400 parent: marginStart = (1000 - 711) / 2
                // = 144 and topMargin = 0.
                params.marginStart = (boxW - it.x) / 2
                params.topMargin = (boxH - it.y) / 2
                // A dimension that fills the parent becomes MATCH_PARENT, so in that example only
                // the width is fixed at 711.
                params.width = if (it.x == boxW) ViewGroup.LayoutParams.MATCH_PARENT else it.x
                params.height = if (it.y == boxH) ViewGroup.LayoutParams.MATCH_PARENT else it.y
                textureView.minimumWidth = it.x
                textureView.minimumHeight = it.y
                textureView.layoutParams = params
            }
        }, delayMillis = 1)
    }

    /**
     * Delegates to resume after 500 ms rather than starting the session directly.
     */
    override fun start() {
        logWithCaller("start")
        postToUi({
            this.resume()
        }, delayMillis = 500)
    }

    /**
     * stopLive is posted, while super.stop() runs right away on the calling thread.
     */
    override fun stop() {
        postToUi({
            this.stopLive()
        })
        super.stop()
    }

    override fun resume() {
        logWithCaller("resume")
        postToUi({
            dwLive.also {
                val textureView = textureView
                // Nothing happens unless the SDK already reports PLAYING and the TextureView
                // exists.
                if (it.playStatus == DWLive.PlayStatus.PLAYING && textureView != null) {
                    if (textureView.isAvailable) {
                        startLive()
                    } else {
                        // With no available texture, a fresh login runs instead; its onLogin
                        // schedules startLive again.
                        login()
                    }
                }
            }
        })
    }

    /**
     * Detaches the surface before stopping the session, then reports onPlayStop.
     */
    override fun pause() {
        logWithCaller("pause")
        postToUi({
            player?.setSurface(null)
            stopLive()
            playerListener?.onPlayStop()
        })
    }

    /**
     * The SDK is torn down before the player is detached; an exception from setDWLivePlayer(null)
     * is only logged, and one from docView.release() is only printed, so release always finishes.
     */
    override fun release() {
        super.release()
        dwLive.onDestroy()
        try {
            dwLive.setDWLivePlayer(null)
        }catch (e  : Exception){
            logWithCaller("release player,but sdk throw this:"+e.message)
        }
        try {
            docView?.also {
                it.release()
            }
        }catch (e  : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Bridges low-level player events: buffering and errors go to playerListener, size changes to
     * the layout, and onPrepared retries attaching the surface.
     */
    private inner class MediaListener : IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {
        override fun onInfo(
            iMediaPlayer: IMediaPlayer?,
            what: Int,
            extra: Int
        ): Boolean {
            logWithCaller("onInfo " + iMediaPlayer + " " + what + " " + extra)
            when (what) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> postToUi({ playerListener?.onBufferStart() })
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> postToUi({ playerListener?.onBufferEnd() })
                else -> {}
            }
            // Returns true for every info code, including those it ignores.
            return true
        }

        override fun onError(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int): Boolean {
            logWithCaller("onError " + iMediaPlayer + " " + what + " " + extra)
            // Called straight on the player's callback thread, not posted to the UI thread, always
            // with code 1001.
            playerListener?.onPlayError(1001, "播放器出错")
            return true
        }

        override fun onVideoSizeChanged(
            iMediaPlayer: IMediaPlayer?,
            width: Int, height: Int, sarNum: Int, sarDen: Int
        ) {
            // Passes the stream's own dimensions; resetVideoArea turns them into the fitted size.
            resetVideoArea(width, height)
            logWithCaller("onVideoSizeChanged " + iMediaPlayer + " " + width + " " + height + " " + sarNum + " ")
        }

        override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
            logWithCaller("onPrepared surface player:$player")
            startPlayback()
        }
    }

    /**
     * Does nothing without a context, leaving both views null.
     */
    private fun createViews() {
        this.context?.also {
            DocView(it).also { docView ->
                docView.setScrollable(false)
                // -1 is MATCH_PARENT, so the document view and, below, the TextureView fill their
                // layouts.
                docLayout?.addView(docView, ViewGroup.LayoutParams(-1, -1))
                this.docView = docView
            }
            TextureView(it).also { textureView ->
                textureView.surfaceTextureListener = (surfaceListener)
                videoLayout?.addView(textureView, ViewGroup.LayoutParams(-1, -1))
                this.textureView = textureView
            }

        }
    }

    /**
     * The callback reports 0 and the requested index at once, without waiting for the SDK to
     * finish switching.
     */
    override fun onDefinitionChange(definitionIndex: Int, callback: (Int, Int) -> Unit) {
        dwLive.changePlaySource(definitionIndex)
        callback(0, definitionIndex)
    }

    /**
     * Receives room events from DWLive after login; many are only logged, and the rest are
     * converted and posted to the UI thread for the matching listener.
     */
    inner class LiveEventListener : DWLiveListener {
        override fun onOnlineTeachers(arrayList: List<TeacherInfo>?) {
            logWithCaller("onOnlineTeachers")
        }

        override fun onBanDeleteChat(s: String?) {
            logWithCaller("onBanDeleteChat")
        }

        override fun onRoomSettingInfo(settingInfo: SettingInfo?) {
            logWithCaller("onRoomSettingInfo")
        }

        override fun onAnswer(answer: Answer?) {
            logWithCaller("onAnswer:$answer")
            answer?.also {
                postToUi({
                    questionListener?.onAnswer(it.toAnswerMsg())
                })
            }
        }

        override fun onPracticeSubmitResult(practiceSubmitResultInfo: PracticeSubmitResultInfo?) {
            logWithCaller("onPracticeSubmitResult:$practiceSubmitResultInfo")
        }

        override fun onCustomMessage(s: String?) {
            logWithCaller("onCustomMessage:$s")
            s?.also {
                postToUi({
                    chatListener?.onCustomMsg(it,true)
                })
            }
        }

        override fun onHistoryQuestionAnswer(questionList: List<Question>?, answerList: List<Answer>?) {
            logWithCaller("onHistoryQuestionAnswer:" + questionList + "," + answerList)
            postToUi({
                if (questionList != null && answerList != null) {
                    questionListener?.onHistoryQuestionAnswer(questionList.map { it.toQuestionMsg() }, answerList.map { it.toAnswerMsg() })
                }
            })
        }

        override fun onStreamStart() {
            logWithCaller("onStreamStart:")
        }

        override fun onLivePlayedTimeException(e: Exception?) {
            logWithCaller("onLivePlayedTimeException:$e")
        }

        override fun onQuestionnairePublish(questionnaireInfo: QuestionnaireInfo?) {
            logWithCaller("onQuestionnairePublish:$questionnaireInfo")
        }

        override fun onVoteStart(i: Int, i1: Int) {
            logWithCaller("onVoteStart:$i")
        }

        /**
         * Reported directly on the SDK's callback thread with code 1001; a null exception or
         * message becomes an empty string.
         */
        override fun onException(e: DWLiveException?) {
            logWithCaller("onException:" + e)
            playerListener?.onPlayError(1001, e?.message ?: "")
        }

        override fun onVoteResult(jsonObject: JSONObject?) {
            logWithCaller("onVoteResult:$jsonObject")
        }

        override fun onInitFinished(i: Int, definitions: List<QualityInfo>?) {
            val roomInfo = dwLive.roomInfo
            logWithCaller("onInitFinished:" + i + " ban:" + roomInfo.isBan)
            // Definitions come first, each indexed by the hash of its desc plus "DEFINITION";
            // without definitions the list starts empty when i > 0 and stays null otherwise.
            val list = definitions?.map { LineBean(
                title = it.desc,
                type = LineType.DEFINITION,
                index = ("${it.desc}${LineType.DEFINITION.name}").hashCode()
            )}?.toMutableList() ?: if (i > 0) mutableListOf<LineBean>() else null
            // The cast relies on list being non-null whenever i > 0.
            if (i > 0) {
                for (t in 0 until i) {
                     (list as MutableList<LineBean>).add(LineBean(
                        title = "线路${t + 1}",
                        type = LineType.LINE,
                        index = ("${"线路${t + 1}"}${LineType.LINE.name}").hashCode()
                        )
                     )
                }
            }
            // The raw line count and definitions are stored before onInitFinished is reported.
            setLineCount(i)
            setQualityInfos(definitions)
            playerListener?.onInitFinished(list)
        }

        override fun onVoteStop() {
            logWithCaller("onVoteStop")
        }

        override fun onPrizeSend(i: Int, s: String?, s1: String?) {
            logWithCaller("onPrizeSend:$i")
        }

        override fun onPublicChatMessage(chatMessage: ChatMessage?) {
            logWithCaller("onPublicChatMessage:$chatMessage ")
            logWithCaller("onPublicChatMessage:role, classRole:"
                    + chatMessage?.classRole
                    + " userRole:"
                    + chatMessage?.userRole +" "
            )
            chatMessage?.also {
                postToUi({
                    val viewer = dwLive.viewer
                    // Converted with the current viewer's id; a message marked isSelected resolves
                    // the pending send instead of going to chatListener.
                    val chatMsg = it.toChatMessage(false, viewer.id)
                    if(chatMsg.isSelected){
                        // The timeout is cancelled first so timeoutRunnable cannot also fire for
                        // this send.
                        handler?.removeCallbacks(timeoutRunnable)
                        resultCallback?.onSuccess(chatMsg)
                        // Clearing the callback lets sendMsg accept the next message.
                        resultCallback = null
                    }else{
                        chatListener?.onReceived(chatMsg)
                    }
                }, delayMillis = 0)
           }
        }

        override fun onNotification(s: String?) {
            logWithCaller("onNotification:$s")
        }

        override fun onPracticStatis(practiceStatisInfo: PracticeStatisInfo?) {
            logWithCaller("onPracticStatis:$practiceStatisInfo")
        }

        override fun onPracticeStop(s: String?) {
            logWithCaller("onPracticeStop:$s")
        }

        override fun onPrivateChat(privateChatInfo: PrivateChatInfo?) {
            logWithCaller("onPrivateChat:$privateChatInfo")
        }

        override fun onExeternalQuestionnairePublish(s: String?, s1: String?) {
            logWithCaller("onExeternalQuestionnairePublish:$s")
        }

        override fun onAnnouncement(b: Boolean, s: String?) {
            logWithCaller("onAnnouncement:$b")
        }

        /**
         * Clears both document drawing layers and detaches the surface whatever b is;
         * onPlayComplete fires only when b is true.
         */
        override fun onStreamEnd(b: Boolean) {
            logWithCaller("onStreamEnd:$b")
            postToUi({
                docView?.imageView?.clear()
                docView?.imageView?.clearDrawInfo()
                docView?.webView?.clearDrawInfo()
                player?.setSurface(null)
                if(b) playerListener?.onPlayComplete()
            })
        }

        override fun onHistoryChatMessage(chatMessageArrayList: ArrayList<ChatMessage>?) {
            logWithCaller("onHistoryChatMessage:$chatMessageArrayList")
            chatMessageArrayList?.also {
                // Conversion runs on the SDK's callback thread, and only delivering the list is
                // posted.
                val list = it.map {
                    val viewer = dwLive.viewer
                    it.toChatMessage(true, viewer.id)
                }
                postToUi({ chatListener?.onHistoryChatMsg(list) })
            }
        }

        override fun onBroadcastMsg(s: String?) {
            logWithCaller("onBroadcastMsg:$s")
            s?.also { postToUi({broadcastListener?.onBroadcasted(it)}) }
        }

        override fun onSwitchVideoDoc(b: Boolean) {
            logWithCaller("onSwitchVideoDoc:$b")
        }

        override fun onStartLottery(s: String?) {
            logWithCaller("onStartLottery:$s")
        }

        override fun onBanChat(i: Int) {
            logWithCaller("onBanChat:$i")
            // A ban reports onChatGag(false) and an unban reports onChatGag(true).
            postToUi({chatListener?.onChatGag(false)})
        }

        override fun onUnBanChat(i: Int) {
            logWithCaller("onUnBanChat:$i")
            postToUi({chatListener?.onChatGag(true)})
        }

        override fun onBanStream(s: String?) {
            logWithCaller("onBanStream:$s")
        }

        override fun onKickOut(i: Int) {
            logWithCaller("onKickOut:$i")
            postToUi({
                // Kick-out is reported only as error code 2008.
                playerListener?.onError(2008)
            })
        }

        override fun onQuestionnaireStop(s: String?) {
            logWithCaller("onQuestionnaireStop:$s")
        }

        override fun onStatisticsParams(map: Map<String, String>?) {
            logWithCaller("onStatisticsParams:$map")
        }

        override fun onLiveStatus(playStatus: DWLive.PlayStatus?) {
            logWithCaller("onLiveStatus:$playStatus")
            // Only PLAYING counts as success: initSuccess fires at once and resume follows 500 ms
            // later so playback can start; any other status, including null, reports error code
            // 2002.
            if (playStatus == DWLive.PlayStatus.PLAYING) {
                postToUi({
                    playerListener?.initSuccess()
                })
                postToUi({
                    resume()
                }, delayMillis = 500)
            } else {
                postToUi({
                    playerListener?.onError(2002)
                })
            }
        }

        override fun onPracticePublish(practiceInfo: PracticeInfo?) {
            logWithCaller("onPracticePublish:$practiceInfo")
        }

        override fun onPracticeClose(s: String?) {
            logWithCaller("onPracticeClose:$s")
        }

        override fun onStopLottery(s: String?) {
            logWithCaller("onStopLottery:$s")
        }

        override fun onLivePlayedTime(i: Int) {
            logWithCaller("onLivePlayedTime:$i")
        }

        override fun onQuestion(question: Question?) {
            logWithCaller("onQuestion:$question")
            postToUi({
                question?.also {
                    questionListener?.onQuestion(it.toQuestionMsg())
                }
            })
        }

        override fun onPracticRanking(practiceRankInfo: PracticeRankInfo?) {
            logWithCaller("onPracticRanking:$practiceRankInfo")
        }

        override fun onRollCall(i: Int) {
            logWithCaller("onRollCall:$i")
        }

        override fun onUnbanStream() {
            logWithCaller("onUnbanStream:")
        }

        override fun onPrivateChatSelf(privateChatInfo: PrivateChatInfo?) {
            logWithCaller("onPrivateChatSelf:$privateChatInfo")
        }

        override fun onQuestionnaireStatis(questionnaireStatisInfo: QuestionnaireStatisInfo?) {
            logWithCaller("onQuestionnaireStatis:$questionnaireStatisInfo")
        }

        override fun onHistoryBroadcastMsg(broadCastMsgList: ArrayList<BroadCastMsg>?) {
            logWithCaller("onHistoryBroadcastMsg:$broadCastMsgList")
        }

        override fun onPublishQuestion(s: String?) {
            logWithCaller("onPublishQuestion:$s")
            s?.also { postToUi({questionListener?.onPublish(it) }) }
        }

        override fun onSilenceUserChatMessage(chatMessage: ChatMessage?) {
            logWithCaller("onSilenceUserChatMessage:$chatMessage")
        }

        override fun onInformation(s: String?) {
            logWithCaller("onInformation:$s")
            if (s != null) {
                // Matched against exact SDK texts: the first mutes chat, the second passes the
                // text to questionListener, and any other text is ignored.
                when (s) {
                    "讲师暂停了文字聊天，请专心看直播吧" -> {
                        postToUi({ chatListener?.onChatGag(false) })
                    }
                    "讲师暂停了问答，请专心看直播吧" -> {
                        postToUi({ questionListener?.onChatGag(s) })
                    }
                    else -> {

                    }
                }
            }
        }

        override fun onLotteryResult(b: Boolean, s: String?, s1: String?, s2: String?) {
            logWithCaller("onLotteryResult:$b")
        }

        override fun onSwitchSource(s: String?) {
            logWithCaller("onSwitchSource:$s")
        }

        override fun onPageChange(s: String?, s1: String?, i: Int, i1: Int, i2: Int, i3: Int) {
            logWithCaller("onPageChange:$s")
        }

        override fun onChatMessageStatus(s: String?) {
            logWithCaller("onChatMessageStatus:$s")
        }

        override fun isPlayedBack(b: Boolean) {
            logWithCaller("isPlayedBack:$b")
        }

        /**
         * User count updates are neither logged nor forwarded.
         */
        override fun onUserCountMessage(i: Int) {}
    }
}
