package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.bokecc.sdk.mobile.live.pojo.QualityInfo

abstract class BaseLivePlayer : LivePlayer {
    private val STATE_INIT = 0
    private val STATE_IDLE = 1
    protected var context: Context? = null
    protected var handler: Handler? = null
    protected var firstLayout: FrameLayout? = null
    protected var secondLayout: FrameLayout? = null
    private var state = STATE_IDLE
    protected var roomId: String? = null

    private var role: Int = 1
    protected var userId: String? = null
    protected var password: String? = null
    protected var username: String? = null
    private var sessionId: String? = null
    protected var qualityIndex: Int = 0
    protected var qualityList: List<QualityInfo>? = null
    protected var playerListener: PlayerListener? = null
    protected var chatListener: ChatListener? = null
    protected var questionListener: QuestionListener? = null
    protected var classStatusListener: ClassStatusListener? = null
    protected var broadcastListener: BroadcastListener? = null
    protected var loginListener: LoginListener? = null
    protected var resultCallback: ResultCallback<Any>? = null

    /**
     * 5 * 1000 = 5000 ms.
     */
    protected var timeoutMillis:Long = 5 * 1000
    // Fails the pending callback once it has timed out
    protected var timeoutRunnable: Runnable = Runnable {
        resultCallback?.onFailure("")
        resultCallback = null
    }

    override fun init(context: Context, param: HashMap<String, Any>, firstLayout: FrameLayout?, secondLayout: FrameLayout?, listener: PlayerListener?) {
        this.playerListener = listener
        this.context = context
        this.firstLayout = firstLayout
        this.secondLayout = secondLayout
        // Bound to the context's main looper, so whatever runOnUiThread posts runs on the main
        // thread.
        handler = Handler(this.context!!.mainLooper)
        state = STATE_INIT
    }

    override fun addChatListener(onChatListener: ChatListener) {
        chatListener = onChatListener
    }

    override fun addQuestionListener(listener: QuestionListener) {
        this.questionListener = listener
    }

    override fun addLiveListener(onClassStatusListener: ClassStatusListener) {
        classStatusListener = onClassStatusListener
    }

    override fun addBroadcastListener(onBroadcastListener: BroadcastListener) {
        broadcastListener = onBroadcastListener
    }

    override fun addLoginListener(onLoginStatusListener: LoginListener) {
        loginListener = onLoginStatusListener
    }

    /**
     * Only keys that are present overwrite a field. A wrong type or a null value throws at the
     * cast. That failure is reported as onInitFail(199, ...) and the method returns false. Fields
     * set before the bad key keep their new values.
     */
    protected fun parseParams(map: HashMap<String, Any>): Boolean {
        try {
            if (map.containsKey("userId")) {
                userId = map["userId"] as String
            }
            if (map.containsKey("username")) {
                username = map["username"] as String
            }
            if (map.containsKey("roomId")) {
                roomId = map["roomId"] as String
            }
            if (map.containsKey("pwd")) {
                password = map["pwd"] as String
            }
            if (map.containsKey("role")) {
                role = map["role"] as Int
            }
            if (map.containsKey("sessionId")) {
                sessionId = map["sessionId"] as String
            }

            return true
        } catch (t: Exception) {
            playerListener?.onInitFail(199, t.toString())
        }

        return false
    }

    /**
     * A positive delay always posts. With no delay, the runnable runs inline on the main thread
     * and is posted otherwise. Before init or after release the handler is null, so the runnable
     * is silently dropped.
     */
    protected fun runOnUiThread(runnable: Runnable, delayMillis: Long = 0L) {
        if (delayMillis > 0) {
            handler?.postDelayed(runnable, delayMillis)
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                handler?.post(runnable)
            }
        }
    }

    /** The layout the document (slides) view goes in: the first layout given to init. */
    protected val docLayout: FrameLayout?
        get() = firstLayout

    /** The layout the video goes in: the second layout given to init. */
    protected val videoLayout: FrameLayout?
        get() = secondLayout

    /** The name the viewer logs in with: the "username" param. */
    protected val viewerName: String?
        get() = username

    /** The token the viewer logs in with: the "pwd" param. */
    protected val viewerToken: String?
        get() = password

    private var lines: Int = 0

    /** Number of lines (sources) the live offers, as the SDK reported at init. */
    protected fun setLineCount(count: Int) {
        lines = count
    }

    /** The qualities (definitions) the live offers, as the SDK reported at init. */
    protected fun setQualityInfos(infos: List<QualityInfo>?) {
        qualityList = infos
    }

    /**
     * Reads the params and checks that the room and the user are named. A missing one is reported
     * as onInitFail(199, ...) and false is returned.
     */
    protected fun checkParam(param: HashMap<String, Any>): Boolean {
        if (!parseParams(param)) {
            return false
        }
        if (roomId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            playerListener?.onInitFail(199, "roomId and userId are required")
            return false
        }
        return true
    }

    /** Logs the message under the name of the method that called this. */
    protected fun logWithCaller(msg: String) {
        val caller = Throwable().stackTrace.getOrNull(1)?.methodName ?: ""
        Log.d(javaClass.simpleName, "$caller: $msg")
    }

    /** Runs the action on the UI thread, after delayMillis when that is positive (see runOnUiThread). */
    protected fun postToUi(action: () -> Unit, delayMillis: Long = 0L) {
        runOnUiThread(Runnable(action), delayMillis)
    }

    override fun setSpeed(speed: Float) {
        LivePlayer.LivePlayerDefaults.setSpeedDefault(this, speed)
    }

    override fun getDuration(): Long {
        return LivePlayer.LivePlayerDefaults.getDurationDefault(this)
    }

    override fun seekTo(position: Int) {
        LivePlayer.LivePlayerDefaults.seekToDefault(this, position)
    }

    /** A live has no other line to switch to here, so the callback is never called. */
    override fun changeLine(line: Int, callback: Function2<in Int, in Int, Unit>) {
    }

    override fun stop() { state = STATE_IDLE }
    override fun prepare() { state = 5 }
    override fun start2() { state = 6 }
    override fun pause() { state = 5 }
    override fun resume() { state = STATE_IDLE }
    /**
     * resultCallback is cleared at once so a pending timeout finds nothing to fail. Views and
     * listeners are cleared on the main thread, so a call from another thread can set state to
     * IDLE before that cleanup runs.
     */
    override fun release() {
        resultCallback = null
        runOnUiThread(Runnable {
            firstLayout?.removeAllViews()
            secondLayout?.removeAllViews()
            handler?.removeCallbacksAndMessages(null)
            handler = null
            context = null
            playerListener = null
            chatListener = null
            classStatusListener = null
            broadcastListener = null
        })
        state = STATE_IDLE
    }
}
