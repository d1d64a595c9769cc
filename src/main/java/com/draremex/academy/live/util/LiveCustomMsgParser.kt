/*
 * Decodes live-room custom messages and routes them to caller callbacks. load optionally
 * Base64-decodes the text and parses it with Gson into LiveMsg. It then drops messages with
 * missing or unknown type fields, or with a passed expireTime, and calls the online or offline
 * callback. The ext helpers return null unless resourceType matches.
 */
package com.draremex.academy.live.util

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.draremex.academy.common.SharedSession

/**
 * 直播间自定义消息处理类
 *
 */
object LiveCustomMsgParser {
    private const val ACTION_TYPE_ONLINE = "ONLINE"
    private const val ACTION_TYPE_OFFLINE = "OFF_LINE"
    const val GOODS = "GOODS"
    const val MD_TASK = "MD_TASK"
    const val WEALTH_ACTIVITY = "WEALTH_ACTIVITY"


    private fun base64ToJson(base64: String): String {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return String(bytes, Charsets.UTF_8)
    }

    fun parse(json: String): LiveMsg {
        return Gson().fromJson(json, LiveMsg::class.java)
    }

    /**
     * MD_TASK 参数解析
     *
     */
    fun parseLHExt(liveMsg: LiveMsg): ExtLHTask? {
        return if (liveMsg.resourceType != MD_TASK) null else ExtLHTask().apply {
            liveMsg.ext?.let {
                it as LinkedTreeMap<*, *>
                appletId = it["appletId"] as? String
                appletPath = it["appletPath"] as? String
                // Gson reads an untyped ext object as a LinkedTreeMap with numbers as Double, so
                // 2.0 becomes 2; the cast above throws if ext is not a JSON object.
                appletType = (it["appletType"] as? Double)?.toInt() ?: it["appletType"] as Int?
            }
        }
    }

    /**
     * 商品
     *
     */
    fun parseGoodsExt(liveMsg: LiveMsg): ExtGoods? {
        // Round-trips ext through JSON to map it onto ExtGoods; a null ext serializes to "null"
        // and yields null.
        return if (liveMsg.resourceType != GOODS) null else Gson().toJson(liveMsg.ext).let {
            return@let Gson().fromJson(it, ExtGoods::class.java)
        }
    }

    fun load(
            msg: String, dataIsJson: Boolean,
            renderOnlineCallback: (resourceType: String, liveMsg: LiveMsg) -> Unit,
            renderOfflineCallback: (resourceType: String, liveMsg: LiveMsg) -> Unit
    ) {
        // 为 true 时 msg 为 Base64 编码
        val liveMsg = parse(if (dataIsJson) base64ToJson(msg) else msg)

        // A true result means the message is invalid, so it is dropped before the expiry check
        // runs.
        if (checkParamEnable(liveMsg)) return

        if (checkMsgExpired(liveMsg)) return

        when (liveMsg.actionType) {
            // The non-null assertion holds because checkParamEnable already rejected a null
            // resourceType.
            ACTION_TYPE_ONLINE -> renderOnlineCallback.invoke(liveMsg.resourceType!!, liveMsg)
            ACTION_TYPE_OFFLINE -> renderOfflineCallback.invoke(liveMsg.resourceType!!, liveMsg)
        }
    }

    private fun checkMsgExpired(liveMsg: LiveMsg): Boolean {
        // A null expireTime means the message never expires.
        return liveMsg.expireTime?.let {
            val currentTimeAddTimeOffset =
                System.currentTimeMillis() + SharedSession.getInstance().timeOffset
            // Milliseconds left; expireTime 10000 against an adjusted now of 10000 gives 0, which
            // counts as expired.
            val lastTime = liveMsg.expireTime!! - currentTimeAddTimeOffset
            if (lastTime <= 0) {
                return true
            }
            return false
        } ?: false
    }

    private fun checkParamEnable(liveMsg: LiveMsg): Boolean {
        //其中ext业务字段可为空
        return liveMsg.resourceType == null ||
                liveMsg.actionType == null ||
                liveMsg.resourceType != GOODS && liveMsg.resourceType != MD_TASK && liveMsg.resourceType != WEALTH_ACTIVITY ||
                liveMsg.actionType != ACTION_TYPE_ONLINE && liveMsg.actionType != ACTION_TYPE_OFFLINE
    }


}
